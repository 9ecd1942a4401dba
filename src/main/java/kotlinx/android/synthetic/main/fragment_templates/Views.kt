// App glue: stands for the view accessors the kotlin-android-extensions plugin generates for
// res/layout/fragment_templates.xml, only the names the code uses; each looks its view up by id in
// a fragment's view.
package kotlinx.android.synthetic.main.fragment_templates

import androidx.fragment.app.Fragment
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.dinuscxj.refresh.RecyclerRefreshLayout
import com.google.android.material.button.MaterialButton
import com.talvitix.filmy.R

val Fragment.templateRefresh: RecyclerRefreshLayout
    get() = view!!.findViewById(R.id.templateRefresh)

val Fragment.templateRv: ShimmerRecyclerView
    get() = view!!.findViewById(R.id.templateRv)

val Fragment.btnNewContent: MaterialButton
    get() = view!!.findViewById(R.id.btnNewContent)
