// Stand-in for androidx.databinding:databinding-runtime's DataBinderMapper (the runtime is not
// served): makes the binding object for a layout's root view.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /** Returns the binding for root, inflated from layoutId, or null if layoutId has none. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId);
}
