package com.talvitix.filmy.common.share

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
import android.content.Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION
import android.util.AndroidRuntimeException
import android.widget.Toast

/**
 * Starts an intent, optionally wrapped in a chooser, with fallbacks when no activity can handle it.
 */
open class ContextIntentHandler(private val context: Context, private val createdIntent: Intent) {

    private var activityResultCallback: ActivityResultCallback? = null
    private var failCallback: FailCallback? = null
    private var failIntent: Intent? = null
    private var failContextIntentHandler: ContextIntentHandler? = null
    private var toastMessage: String? = null

    /**
     * When set and non-empty, getIntent returns a chooser instead of the created intent.
     */
    protected var chooserTitle: String? = null
        private set(value) {
            field = value
            chooserIntent = null
        }

    /**
     * The chooser getIntent built for the current title, kept so that flags added later reach it.
     */
    private var chooserIntent: Intent? = null

    fun chooserTitle(chooserTitle: CharSequence): ContextIntentHandler {
        this.chooserTitle = chooserTitle.toString()
        return this
    }

    fun chooserTitle(chooserTitle: String): ContextIntentHandler {
        this.chooserTitle = chooserTitle
        return this
    }

    fun chooserTitle(chooserTitle: Int): ContextIntentHandler {
        this.chooserTitle = context.getText(chooserTitle).toString()
        return this
    }

    protected fun createChooserIntent(): Intent {
        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
        chooserIntent.putExtra(Intent.EXTRA_INTENT, createdIntent)

        if (chooserTitle != null) {
            chooserIntent.putExtra(Intent.EXTRA_TITLE, chooserTitle)
        }

        // Only the URI grant flags are carried over, because the chooser has to hold the grants
        // itself.
        val permFlags = createdIntent.flags and (FLAG_GRANT_READ_URI_PERMISSION or FLAG_GRANT_WRITE_URI_PERMISSION or FLAG_GRANT_PERSISTABLE_URI_PERMISSION or FLAG_GRANT_PREFIX_URI_PERMISSION)
        if (permFlags != 0) {
            // pass the uri permissions on to the chooser through clip data
            var targetClipData: ClipData? = createdIntent.clipData

            // Without clip data, one is built from the data URI so that the grants reach the
            // chosen target.
            if (targetClipData == null && createdIntent.data != null) {
                val item = ClipData.Item(createdIntent.data)
                val mimeType = createdIntent.type
                val mimeTypes = if (mimeType != null) arrayOf(mimeType) else arrayOf<String>()
                targetClipData = ClipData(null, mimeTypes, item)
            }

            // Flags are copied only together with clip data. With neither clip data nor a data
            // URI, the chooser gets no grants.
            if (targetClipData != null) {
                chooserIntent.clipData = targetClipData
                chooserIntent.addFlags(permFlags)
            }
        }
        return chooserIntent
    }

    /**
     * for fail on trying to use the intent
     */
    fun failToast(message: String): ContextIntentHandler {
        toastMessage = message
        return this
    }

    fun failToast(message: Int): ContextIntentHandler {
        toastMessage = context.getString(message)
        return this
    }

    fun failIntent(failIntent: Intent): ContextIntentHandler {
        this.failIntent = failIntent
        return this
    }

    fun failCallback(failCallback: FailCallback): ContextIntentHandler {
        this.failCallback = failCallback
        return this
    }

    /**
     * use another contextIntent when the first intent fails
     */
    fun failIntentHandler(failIntentHandler: ContextIntentHandler?): ContextIntentHandler {
        this.failContextIntentHandler = failIntentHandler
        return this
    }


    /**
     * Only ActivityNotFoundException goes to the fail handlers; other exceptions propagate.
     */
    fun startActivity() {
        val intent = getIntent()
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            handleStartActivityException(e)
        }

    }

    /**
     * The retry sends the same intent again, now with FLAG_ACTIVITY_NEW_TASK added.
     */
    private fun startActivity(intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (e: AndroidRuntimeException) {
            // retry in a new task, needed when the context is not an activity
            intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * starts the activity through ShareResultActivity and passes the result to the callback
     */
    fun startActivityForResult(callback: ActivityResultCallback) {
        activityResultCallback = callback
        ShareResultActivity.start(context, this)
    }

    /**
     * Every configured fallback runs, in the order toast, callback, fail intent, fail handler. The
     * method throws only when none is configured, and a blank toast counts as none.
     */
    protected fun handleStartActivityException(exc: ActivityNotFoundException) {
        // show toast when given and not empty
        if (toastMessage != null && !toastMessage!!.isBlank()) {
            Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
        }

        //use the FailCallback when given
        if (failCallback != null) {
            failCallback!!.onActivityStartError(exc)
        }

        // start a intent
        if (failIntent != null) {
            // Started directly, without the new-task retry.
            context.startActivity(failIntent)
        }

        // start another intentHandler
        if (failContextIntentHandler != null) {
            failContextIntentHandler!!.startActivity()
        }

        // no given error handler? crash app
        if ((toastMessage == null || toastMessage!!.isBlank())
                && failCallback == null
                && failIntent == null
                && failContextIntentHandler == null
        ) {
            throw RuntimeException(exc)
        }
    }

    /**
     * Does nothing unless a callback was given through startActivityForResult.
     */
    protected fun onActivityResult(resultCode: Int, data: Intent?) {
        if (activityResultCallback != null) {
            activityResultCallback!!.onActivityResult(resultCode, data)
        }
    }

    /**
     * the created intent, or a chooser for it when a chooser title is set
     */
    fun getIntent(): Intent {
        // An empty title means no chooser, but a title of only spaces still produces one.
        return if (chooserTitle == null || chooserTitle!!.isEmpty()) {
            createdIntent
        } else chooserIntent ?: createChooserIntent().also { chooserIntent = it }
    }

    fun addFlagsClearBackStack(): ContextIntentHandler {
        return addFlags(FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK)
    }

    fun addFlags(flags: Int): ContextIntentHandler {
        getIntent().addFlags(flags)
        return this
    }

    fun setFlags(flags: Int): ContextIntentHandler {
        getIntent().flags = flags
        return this
    }
}
