// Stand-in for the DataBindingComponent interface the data-binding build tool generates; this app
// has no instance binding adapters, so it holds nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
