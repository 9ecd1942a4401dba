/*
 * Decides where the app goes at startup. On a first launch it goes straight to login without
 * showing a layout. Otherwise it shows the splash layout, and once the window first gains focus it
 * bounces the logo and slides and fades in the container. The bounce callback then picks the main
 * or login screen from isLoggedIn, and each route goes through navigateToAndClose.
 */
package com.talvitix.filmy.ui.activities

import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.talvitix.filmy.R
import com.talvitix.filmy.common.navigation.Routes
import com.talvitix.filmy.common.navigation.navigateToAndClose
import com.talvitix.filmy.utils.SessionManager
import com.talvitix.filmy.utils.bounce
import org.koin.android.ext.android.getKoin

class SplashActivity : AppCompatActivity() {

    /**
     * Focus can be gained many times, and this flag makes the animation start only once.
     */
    private var animationStarted = false
    private val sessionManager: SessionManager by lazy {
        getKoin().get<SessionManager>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is in place before any view is created.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        if (sessionManager.isFirstLaunch()) {
            launch(Routes.LOGIN_SCREEN)
            return
        }
        setContentView(R.layout.activity_splash)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Waiting for focus means the layout is already on screen when the animation starts.
        if (hasFocus && !animationStarted) {
            animationStarted = true
            animate()
            super.onWindowFocusChanged(hasFocus)
        }
    }

    private fun animate() {
        val imageView = findViewById<ImageView>(R.id.imageView)
        imageView.bounce(duration = 1000) {
            if (sessionManager.isLoggedIn()) {
                launch(Routes.MAIN_SCREEN)
            } else {
                launch(Routes.LOGIN_SCREEN)
            }
        }

        val container = findViewById<LinearLayout>(R.id.layoutContainer)
        // The container moves 100 pixels down over 300 ms while alphaBy adds 1 to its current
        // alpha.
        container.animate()
                .translationY(100F)
                .alphaBy(1f)
                .setDuration(300)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
    }

    private fun
            launch(target: String) {
        navigateToAndClose(target)
    }
}
