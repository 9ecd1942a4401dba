package com.talvitix.filmy

import android.view.View
import com.talvitix.filmy.ui.activities.LoginActivity
import com.talvitix.filmy.utils.SessionManager
import org.junit.Test

class ProbeATest : AppTest() {
    @Test
    fun probe() {
        val login = launch(LoginActivity::class.java).get()
        login.findViewById<View>(R.id.loginGuest).performClick()
        for (i in 0 until 50) {
            idle(100)
            println("PROBE $i ${SessionManager(app).isLoggedIn()} threads=" + Thread.getAllStackTraces().keys.map { it.name }.filter { !it.startsWith("pool") })
            if (SessionManager(app).isLoggedIn()) break
            Thread.sleep(100)
        }
    }
}
