// App glue: stands for the view accessors the kotlin-android-extensions plugin generates for
// res/layout/activity_share_template.xml, only the names the code uses; each looks its view up by id in
// an activity.
package kotlinx.android.synthetic.main.activity_share_template

import android.app.Activity
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.button.MaterialButton
import com.talvitix.filmy.R

val Activity.postToolbar: Toolbar
    get() = findViewById(R.id.postToolbar)

val Activity.postSelectImage: ImageView
    get() = findViewById(R.id.postSelectImage)

val Activity.btnSelectTemplate: MaterialButton
    get() = findViewById(R.id.btnSelectTemplate)
