/*
 * Base fragment that gives subclasses the injected SessionManager, the current user id and short
 * or long toasts. Toasts show only while an activity is attached; otherwise the call does nothing.
 * uid reads the id from SessionManager on each access.
 */
package com.talvitix.filmy.ui.base

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.talvitix.filmy.utils.SessionManager
import com.talvitix.filmy.utils.toast
import org.koin.android.ext.android.inject

abstract class BaseFragment : Fragment() {
    val sessionManager: SessionManager by inject()

    fun toast(message: String) {
        activity?.let {
            it.toast(message)
        }
    }

    fun longToast(message: String) {
        activity?.let {
            Toast.makeText(it, message, Toast.LENGTH_LONG).show()
        }
    }

    val uid get() = sessionManager.getUserId()
}
