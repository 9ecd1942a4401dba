/*
 * Builds and shows Material alert dialogs and a date picker through overloaded helpers on one
 * stateless object. The shorter info, error and confirm overloads fill in a title or message from
 * string resources and pass it to a fuller overload. That overload builds the dialog and calls
 * show() at once, returning the dialog where its signature allows. Each button handler dismisses
 * the dialog before it calls the caller's listener. The date picker parses day/month/year strings
 * split on "/", opens on today's date when the selected date is absent or can't be used, and
 * blocks dates after the current moment.
 */
package com.talvitix.filmy.ui.factory

import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import com.talvitix.filmy.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Calendar
import java.util.Date
import timber.log.Timber

/**
 * Holds no state, so each call builds a fresh dialog from the context it is given.
 */
object Dialog {

    // region Info Dialog
    /*
     * Shows info dialog With Message, Title
     * */
    fun info(context: Context, resId: Int) = info(context, context.getString(resId))

    /**
     * Takes its title from the dialog_info_title resource and hands off to the three-argument
     * overload.
     */
    fun info(context: Context, message: String): android.app.Dialog {
        val title = context.getString(R.string.dialog_info_title)
        return info(context, title, message)
    }

    fun info(context: Context, title: String, message: String): android.app.Dialog {
        return MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_action_ok) { dialog, _ ->
                    dialog.dismiss()
                }.show()
    }

    /**
     * The listener only ever receives true, because OK is the only button. Closing the dialog any
     * other way, such as with back, does not call the listener.
     */
    fun info(context: Context, title: String, message: String, listener: (Boolean) -> Unit): android.app.Dialog {
        return MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_action_ok) { dialog, _ ->
                    dialog.dismiss()
                    listener.invoke(true)
                }.show()
    }

    /*
    * Shows info dialog with custom layout
    * */
    fun info(context: Context, view: View, title: String): android.app.Dialog {
        // The message is cleared so that only the title, the custom view and the OK button appear.
        // The button label is resolved with getString here rather than passed as a resource id.
        return MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(null)
                .setPositiveButton(context.getString(R.string.dialog_action_ok))
                { dialog, _ ->
                    dialog.dismiss()
                }
                .setView(view)
                .show()
    }
    // endregion

    // region Error Dialog
    /*
    * Shows Generic error Message
    * */
    fun error(context: Context, listener: (Boolean) -> Unit) {
        // Both title and message come from resources, then the private four-argument overload
        // builds the dialog. The shown dialog is not returned to the caller.
        val title = context.getString(R.string.dialog_title_error)
        val msg = context.getString(R.string.dialog_error_generic)
        error(context, title, msg, listener)
    }

    /*
    * Shows Error dialog with custom Message
    * */
    fun error(context: Context, message: String = context.getString(R.string.dialog_error_generic),
              listener: (Boolean) -> Unit) {
        // Only the title is filled in here. The message falls back to the generic error text when
        // the caller leaves it out.
        val title = context.getString(R.string.dialog_title_error)
        error(context, title, message, listener)
    }

    /*
    * Shows Error dialog with custom message
    * */
    fun error(context: Context, message: String = context.getString(R.string.dialog_error_generic)): android.app.Dialog {
        // This is the error variant without a listener, and the only one that hands the shown
        // dialog back.
        return MaterialAlertDialogBuilder(context)
                .setTitle(context.getString(R.string.dialog_title_error))
                .setMessage(message)
                .setPositiveButton(R.string.dialog_action_ok) { dialog, _ ->
                    dialog.dismiss()
                }.show()
    }

    /**
     * This private builder is shared by the listener-taking public error overloads. As with info,
     * the listener fires only from the OK button, and always with true.
     */
    private fun error(context: Context, title: String, message: String, listener: (Boolean) -> Unit): android.app.Dialog {
        return MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_action_ok) { dialog, _ ->
                    dialog.dismiss()
                    listener.invoke(true)
                }.show()
    }
    // endregion

    // region Confirmation Dialog
    enum class DialogResult {
        /**
         * POSITIVE is sent from the yes/positive button and NEGATIVE from the cancel/negative
         * button. A dismissal without a button press sends neither.
         */
        POSITIVE,
        NEGATIVE
    }


    /*
    * Shows yes/no dialog
    * */
    fun confirm(context: Context, message: String, listener: (DialogResult) -> Unit) {
        // Uses the dialog_title_confirm resource as the title, then delegates to the four-argument
        // overload.
        val title = context.getString(R.string.dialog_title_confirm)
        confirm(context, title, message, listener)
    }


    /*
    * Shows yes/no dialog
    * */
    fun confirm(context: Context, title: String, message: String, listener: (DialogResult) -> Unit) {
        // Button labels come from the yes and cancel resources. Nothing is returned, so the caller
        // cannot dismiss this dialog in code.
        MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.dialog_action_yes), { dialog, _ ->
                    dialog.dismiss()
                    listener.invoke(DialogResult.POSITIVE)
                })
                .setNegativeButton(context.getString(R.string.dialog_action_cancel), { dialog, _ ->
                    dialog.dismiss()
                    listener.invoke(DialogResult.NEGATIVE)
                })
                .show()
    }

    /*
    * Shows yes/no dialog
    * */
    fun confirm(context: Context, view: View, title: String, message: String, positiveButtonText: String, negativeButtonText: String, listener: (DialogResult) -> Unit) {
        // The custom view is shown together with the title and message, with caller-supplied
        // button labels.
        MaterialAlertDialogBuilder(context)
                .setView(view)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, { dialog, _ ->
                    dialog.dismiss()
                    listener.invoke(DialogResult.POSITIVE)
                })
                .setNegativeButton(negativeButtonText, { dialog, _ ->
                    dialog.dismiss()
                    listener.invoke(DialogResult.NEGATIVE)
                })
                .show()
    }

    /*
    * Shows yes/no dialog with custom title & message
    * */
    fun confirm(context: Context, title: String, message: String, positiveButtonText: String, negativeButtonText: String, listener: (DialogResult) -> Unit) {
        // Same as the view overload above, but without a custom view.
        MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, { dialog, _ ->
                    dialog.dismiss()
                    listener.invoke(DialogResult.POSITIVE)
                })
                .setNegativeButton(negativeButtonText, { dialog, _ ->
                    dialog.dismiss()
                    listener.invoke(DialogResult.NEGATIVE)
                })
                .show()
    }

    /**
     * Both date strings are read day first, then month, then year. The 1-based month is shifted to
     * the picker's 0-based index. For example, "05/03/2021" gives day 5, month index 2 and year
     * 2021. A selectedDate that is null, at most two characters long, or split into fewer than
     * three parts goes to the private overload instead.
     */
    fun datePicker(context: Context, calStartDate: String? = null, selectedDate: String? = null, listener: (Date) -> Unit) {
        if (selectedDate != null && selectedDate.length > 2) {
            val dateArr = selectedDate.split("/")
            if (dateArr.size > 2) {
                // Any exception in this block, including one from parsing calStartDate, is logged
                // and leads to the fallback picker that opens on today's date.
                try {
                    val day = dateArr[0].toInt()
                    val month = dateArr[1].toInt()
                    val year = dateArr[2].toInt()
                    // The picker already reports a 0-based month, so it is stored without
                    // adjustment. The Calendar starts from the current instant, so the returned
                    // Date carries the current time of day.
                    val dialog = DatePickerDialog(context, DatePickerDialog.OnDateSetListener { _, selYear, selMonth, selDay ->
                        val calSel: Calendar = Calendar.getInstance()
                        calSel.set(Calendar.YEAR, selYear)
                        calSel.set(Calendar.MONTH, selMonth)
                        calSel.set(Calendar.DAY_OF_MONTH, selDay)
                        listener.invoke(calSel.time)
                    }, year, month - 1, day)
                    // The minimum date is parsed in the same day/month/year order. If the string
                    // is too short or has fewer than three parts, no lower bound is set.
                    if (calStartDate != null && calStartDate.length > 2) {
                        val calStartDateArr = calStartDate.split("/")
                        if (calStartDateArr.size > 2) {
                            val minDay = calStartDateArr[0].toInt()
                            val minMonth = calStartDateArr[1].toInt()
                            val minYear = calStartDateArr[2].toInt()
                            val minTime = Calendar.getInstance()
                            minTime.set(Calendar.YEAR, minYear)
                            minTime.set(Calendar.MONTH, minMonth - 1)
                            minTime.set(Calendar.DAY_OF_MONTH, minDay)
                            // minDate is set as epoch milliseconds, taken from the Calendar's
                            // Date.
                            dialog.datePicker.minDate = minTime.time.time
                        }
                    }
                    // The upper bound is the current moment, so dates after now cannot be picked.
                    dialog.datePicker.maxDate = System.currentTimeMillis()
                    dialog.show()
                } catch (e: Exception) {
                    Timber.d(e.localizedMessage)
                    datePicker(context, calStartDate, listener)
                }
            } else datePicker(context, calStartDate, listener)
        } else datePicker(context, calStartDate, listener)
    }

    /**
     * Used when there is no usable selected date. It opens the picker on today's year, month and
     * day.
     */
    private fun datePicker(context: Context, calStartDate: String?, listener: (Date) -> Unit) {
        val cal = Calendar.getInstance()
        val dialog = DatePickerDialog(context, DatePickerDialog.OnDateSetListener { _, year, month, day ->
            val calSel = Calendar.getInstance()
            calSel.set(Calendar.YEAR, year)
            calSel.set(Calendar.MONTH, month)
            calSel.set(Calendar.DAY_OF_MONTH, day)
            listener.invoke(calSel.time)
        }, cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH])

        // Unlike the public overload, this parsing is not wrapped in a try block.
        if (calStartDate != null && calStartDate.length > 2) {
            val calStartDateArr = calStartDate.split("/")
            if (calStartDateArr.size > 2) {
                val minDay = calStartDateArr[0].toInt()
                val minMonth = calStartDateArr[1].toInt()
                val minYear = calStartDateArr[2].toInt()
                val minTime = Calendar.getInstance()
                minTime.set(Calendar.YEAR, minYear)
                minTime.set(Calendar.MONTH, minMonth - 1)
                minTime.set(Calendar.DAY_OF_MONTH, minDay)
                dialog.datePicker.minDate = minTime.time.time
            }
        }

        // Date().time gives the current epoch milliseconds, matching the upper bound in the public
        // overload.
        dialog.datePicker.maxDate = Date().time
        dialog.show()
    }
// endregion

}
