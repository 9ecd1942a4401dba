/*
 * Builds and immediately shows a progress dialog from the shared progress-bar layout, with either
 * a default please-wait message or a given one. Each call inflates a new view and returns the
 * shown Dialog, which the caller must keep in order to dismiss it.
 */
package com.talvitix.filmy.ui.widgets

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.talvitix.filmy.R
import com.talvitix.filmy.databinding.LayoutProgressBarBinding

object ProgressDialog {
    fun genericDialog(context: Context, cancelable: Boolean = false): Dialog {
        val binding = DataBindingUtil.inflate<LayoutProgressBarBinding>(LayoutInflater.from(context),
                R.layout.layout_progress_bar, null, false)
        binding.message = context.getString(R.string.label_please_wait)
        return Dialog(context, R.style.ProgressDialogStyle).apply {
            setContentView(binding.root)
            // Defaults to false, so back presses and outside taps don't close it.
            setCancelable(cancelable)
            show()
        }
    }

    fun show(context: Context, message: String, cancelable: Boolean = false): Dialog {
        val binding = DataBindingUtil.inflate<LayoutProgressBarBinding>(LayoutInflater.from(context),
                R.layout.layout_progress_bar, null, false)
        binding.message = message
        return Dialog(context, R.style.ProgressDialogStyle).apply {
            setContentView(binding.root)
            setCancelable(cancelable)
            show()
        }
    }
}
