// App glue: stands for the view accessors the kotlin-android-extensions plugin generates for
// res/layout/activity_main.xml, only the names the code uses; each looks its view up by id in
// an activity.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.gelostech.nonswipableviewpager.NonSwipeableViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.talvitix.filmy.R

val Activity.mainToolbar: Toolbar
    get() = findViewById(R.id.mainToolbar)

val Activity.toolbarTitle: TextView
    get() = findViewById(R.id.toolbarTitle)

val Activity.etSearch: TextInputEditText
    get() = findViewById(R.id.etSearch)

val Activity.mainViewPager: NonSwipeableViewPager
    get() = findViewById(R.id.mainViewPager)

val Activity.bottomNavigation: BottomNavigationViewEx
    get() = findViewById(R.id.bottomNavigation)

val Activity.createPost: FloatingActionButton
    get() = findViewById(R.id.createPost)
