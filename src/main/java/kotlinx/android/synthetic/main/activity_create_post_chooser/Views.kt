// App glue: stands for the view accessors the kotlin-android-extensions plugin generates for
// res/layout/activity_create_post_chooser.xml, only the names the code uses; each looks its view up by id in
// an activity.
package kotlinx.android.synthetic.main.activity_create_post_chooser

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.talvitix.filmy.R

val Activity.rootLayout: ConstraintLayout
    get() = findViewById(R.id.rootLayout)

val Activity.fabDialogue: FloatingActionButton
    get() = findViewById(R.id.fabDialogue)

val Activity.fabMeme: FloatingActionButton
    get() = findViewById(R.id.fabMeme)

val Activity.tvDialogue: TextView
    get() = findViewById(R.id.tvDialogue)

val Activity.tvMeme: TextView
    get() = findViewById(R.id.tvMeme)
