/*
 * Gives every subclass ViewModel a SessionManager, resolved from Koin lazily on first access.
 */
package com.talvitix.filmy.ui.viewmodels.base

import androidx.lifecycle.ViewModel
import com.talvitix.filmy.utils.SessionManager
import org.koin.core.KoinComponent
import org.koin.core.inject

abstract class BaseViewModel : ViewModel(), KoinComponent {
    val sessionManager: SessionManager by inject()
}
