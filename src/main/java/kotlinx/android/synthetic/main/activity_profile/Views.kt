// App glue: stands for the view accessors the kotlin-android-extensions plugin generates for
// res/layout/activity_profile.xml, only the names the code uses; each looks its view up by id in
// an activity.
package kotlinx.android.synthetic.main.activity_profile

import android.app.Activity
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.dinuscxj.refresh.RecyclerRefreshLayout
import com.talvitix.filmy.R

val Activity.viewProfileToolbar: Toolbar
    get() = findViewById(R.id.viewProfileToolbar)

val Activity.profileRefresh: RecyclerRefreshLayout
    get() = findViewById(R.id.profileRefresh)

val Activity.viewProfileRv: ShimmerRecyclerView
    get() = findViewById(R.id.viewProfileRv)

val Activity.emptyState: LinearLayout
    get() = findViewById(R.id.emptyState)
