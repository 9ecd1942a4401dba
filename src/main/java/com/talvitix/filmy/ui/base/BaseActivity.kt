/*
 * Shared base for the app's screens. It initialises Mobile Ads on create and writes the user's
 * last-active time to Firebase Realtime Database on every resume. It also shows and hides one
 * progress dialog and forwards activity results to Picker. Back navigation goes to the main screen
 * when this activity is the task root, and every finish runs slideLeft.
 */
package com.talvitix.filmy.ui.base

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.talvitix.filmy.R
import com.talvitix.filmy.common.navigation.Routes
import com.talvitix.filmy.common.navigation.navigateToAndClose
import com.talvitix.filmy.common.picker.Picker
import com.talvitix.filmy.ui.widgets.ProgressDialog
import com.talvitix.filmy.utils.SessionManager
import com.talvitix.filmy.utils.TimeFormatter
import com.talvitix.filmy.utils.slideLeft
import com.google.android.gms.ads.MobileAds
import com.google.firebase.database.DatabaseReference
import org.koin.android.ext.android.inject
import timber.log.Timber

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Holds only the latest dialog. Calling showLoading twice replaces the reference, so
     * hideLoading dismisses only the second dialog.
     */
    private var progressDialog: Dialog? = null
    private val firebaseDatabase: DatabaseReference by inject()
    private val sessionManager: SessionManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The completion callback only logs the initialisation status, at error level.
        MobileAds.initialize(this) {
            Timber.e("Admob initialized: %s", it.toString())
        }
    }

    fun showLoading(message: String) {
        progressDialog = ProgressDialog.show(this, message)
    }

    fun hideLoading() {
        progressDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to any screen rewrites the timestamp.
        updateLastActive(sessionManager.getUserId())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home/up arrow is treated as back, and the item is still passed to super.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {

        // At task root there is no activity below this one, so plain back would leave the app. The
        // main screen is opened and this one closed instead.
        if (isTaskRoot) {
            navigateToAndClose(Routes.MAIN_SCREEN)
        } else {
            super.onBackPressed()
        }
    }

    fun setDarkStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            val decor = window.decorView
            // Setting zero clears every system UI flag, including light-status-bar and fullscreen.
            decor.systemUiVisibility = 0
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.black)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result, whatever its requestCode, is also passed to Picker.
        Picker.onActivityResult(requestCode, resultCode, data)
    }

    //Update current user last active
    private fun updateLastActive(userId: String) {
        // Writes under metadata/last-active, then the value of getFullYear for now, then the user
        // id. setValue overwrites what was there, so each user keeps one entry per year key.
        firebaseDatabase.child("metadata").child("last-active").child(TimeFormatter().getFullYear(System.currentTimeMillis())).child(userId).setValue(TimeFormatter().getTime(System.currentTimeMillis()))
    }

    override fun finish() {
        super.finish()
        slideLeft()
    }
}
