/*
 * Builds and launches outgoing Android intents for inviting friends, rating the app, opening store
 * pages and URLs, sending feedback email and sharing images. Image sharing runs as a chain of
 * callbacks. A URL is first loaded into a bitmap off the main thread, then written to a temp file,
 * then paired with an app link, and finally offered through a chooser that leaves out this app.
 * Both invites and image shares wait for generateAppShortLink, which reads and fills a single
 * cached link in the default preferences, so the callbacks may run well after the calling method
 * returns.
 */
package com.talvitix.filmy.common.share

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StrictMode
import com.bumptech.glide.Glide
import com.codemybrainsout.ratingdialog.RatingDialog
import com.talvitix.filmy.R
import com.talvitix.filmy.common.coroutines.doAsync
import com.talvitix.filmy.common.coroutines.uiThread
import com.talvitix.filmy.utils.Preferences
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

private const val MARKET_DEV_URL = "https://play.google.com/store/apps/dev?id=DEVELOPER_ID"

private const val MARKET_URL_PREFIX = "https://play.google.com/store/apps/details?id="

private const val DOMAIN_PREFIX = "https://links.example"

private const val APP_SHORT_LINK = "app_short_link"

object Share {

    /**
     * Glide's submit().get() blocks until the image is ready, so the load runs inside doAsync, and
     * the callback is handed the bitmap back on the UI thread.
     */
    fun loadBitmap(context: Context, url: String, callback: ((Bitmap) -> Unit)?) {
        doAsync {
            val bitmap = Glide.with(context).asBitmap().load(url).submit().get()
            uiThread { callback?.invoke(bitmap) }
        }
    }

    fun sendInvite(context: Context, userName: String) {
        // The chooser opens only when the link callback fires, which may be right away from the
        // cache or later after Firebase completes.
        generateAppShortLink(context) { appLink ->

            val appName = context.getString(R.string.app_name)
            // label_invite_message is formatted with the user name first and the app name second,
            // and the link is then appended on its own line.
            val message = context.getString(R.string.label_invite_message).format(userName, appName)
            val text = message + "\n" + appLink

            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(
                Intent.EXTRA_SUBJECT,
                appNameWithVersion(appName)
            )
            intent.putExtra(Intent.EXTRA_TEXT, text)
            context.startActivity(
                Intent.createChooser(
                    intent,
                    context.getString(R.string.intent_invite_friends)
                )
            )
        }
    }

    fun rateApp(context: Context, showAlways: Boolean = false) {
        // showAlways is passed to showAnyway, and the store URL is the details prefix plus this
        // package's name, so a package a.b gives details?id=a.b.
        RatingDialog.Builder(context).icon(context.getDrawable(R.drawable.ic_logo))
            .showAnyway(showAlways)
            .threshold(3f)
            .session(7).formTitle(context.getString(R.string.label_rating_suggestion))
            .playstoreUrl("$MARKET_URL_PREFIX${context.packageName}").build().show()
    }

    fun moreApps(context: Context) {
        val uri = Uri.parse(MARKET_DEV_URL)

        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // If no activity accepts this flagged intent, the catch below retries once with a plain
        // VIEW intent for the same URI and no flags.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        try {
            context.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    fun openUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(intent)
    }

    fun email(context: Context) {
        val appName = context.getString(R.string.app_name)

        // ACTION_SENDTO takes its recipient from the data URI in the intent_dev_email string
        // rather than from an extra.
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse(context.getString(R.string.intent_dev_email))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, appNameWithVersion(appName))
        context.startActivity(
            Intent.createChooser(
                emailIntent,
                context.getString(R.string.intent_send_feedback)
            )
        )
    }

    fun shareImage(context: Context, url: String, callback: ((Boolean) -> Unit)? = null) {
        // The callback is passed through unchanged; it gets false only when the temp file write
        // fails, and otherwise gets the share activity's result.
        Share.loadBitmap(context, url) { bitmap -> shareImage(context, bitmap, callback) }
    }

    fun shareImage(context: Context, bitmap: Bitmap, callback: ((Boolean) -> Unit)? = null) {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)

        // createTempFile puts generated characters between "temp" and the suffix; if
        // getExternalFilesDir returns null, Java falls back to the system temp directory.
        val file = File.createTempFile(
            "temp",
            ".png", context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        )
        // The file is removed only when the JVM exits normally, so it must survive until the
        // receiving app has read it.
        file.deleteOnExit()
        try {
            FileOutputStream(file).use { it.write(stream.toByteArray()) }
        } catch (e: IOException) {
            // Without the whole image there is nothing to share.
            e.printStackTrace()
            callback?.invoke(false)
            return
        }

        // Allow sharing a file:// URI on Android N and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A failure of this reflective call is only logged, and sharing still goes ahead.
            try {
                val m = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
                m.invoke(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        generateAppShortLink(context) { shortLink ->
            shareInternal(context, file, shortLink, callback)
        }
    }

    // Uses the cached short link if present, otherwise creates and caches one
    private fun generateAppShortLink(context: Context, callback: ((String) -> Unit)? = null) {
        // Only a successful Firebase task writes the cache. A failed task returns the store URL
        // without caching it, so the next call tries again. A successful task with no shortLink
        // caches the store URL itself.
        val preferences = Preferences.defaultPrefs(context)
        val value = preferences.getString(APP_SHORT_LINK, null)
        if (value != null) {
            callback?.invoke(value)
            return
        }

        val marketUrl = "$MARKET_URL_PREFIX${context.packageName}"
        Firebase.dynamicLinks.shortLinkAsync {
            link = Uri.parse(marketUrl)
            domainUriPrefix = DOMAIN_PREFIX
            androidParameters {}
        }.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // Short link created
                val shortLink = task.result?.shortLink?.toString() ?: marketUrl
                preferences.edit().putString(APP_SHORT_LINK, shortLink).apply()
                callback?.invoke(shortLink)
            } else {
                callback?.invoke(marketUrl)
            }
        }
    }

    private fun shareInternal(
        context: Context,
        imageFile: File,
        appLink: String,
        callback: ((Boolean) -> Unit)? = null
    ) {

        val intent = createShareIntentExcludingApp(context, imageFile, appLink)

        val contextIntentHandler = ContextIntentHandler(context, intent)
        // The data argument is ignored, and success means only that the result code equals
        // RESULT_OK.
        contextIntentHandler.startActivityForResult { resultCode, data ->
            callback?.invoke(resultCode == Activity.RESULT_OK)
        }
    }

    private fun createShareIntentExcludingApp(
        ctx: Context,
        imageFile: File,
        appLink: String
    ): Intent {
        val targetedShare = createShareIntent(ctx, imageFile, appLink)
        val intentList = ArrayList<Intent>()

        // A new intent is built for each resolved activity because setPackage changes the intent
        // it is called on. Matches on this app's package are skipped without regard to case. For
        // example, if three activities resolve and one belongs to this app, two intents remain:
        // the first becomes the chooser's target and the other goes into EXTRA_INITIAL_INTENTS.
        val resInfo = ctx.packageManager.queryIntentActivities(targetedShare, 0)
        if (!resInfo.isNullOrEmpty()) {
            for (info in resInfo) {
                val shareIntent = createShareIntent(ctx, imageFile, appLink)
                val packageName = info.activityInfo.packageName
                if (!packageName.equals(ctx.packageName, true)) {
                    shareIntent.setPackage(packageName)
                    intentList.add(shareIntent)
                }
            }

            // Create a chooser from the first targeted intent
            val chooserIntent =
                Intent.createChooser(intentList.removeAt(0), ctx.getString(R.string.label_share_title))

            // Add all other intents
            val extraIntents = intentList.toTypedArray()
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents)
            return chooserIntent
        }

        // When nothing resolves, the untargeted intent is returned and started directly, without a
        // chooser.
        return targetedShare
    }

    private fun createShareIntent(context: Context, imageFile: File, appLink: String): Intent {
        val appName = context.getString(R.string.app_name)
        // label_share_message takes only the app name, and the app link is added below it on a new
        // line.
        val message = context.getString(R.string.label_share_message).format(appName)
        val text = message + "\n" + appLink

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_SUBJECT, appNameWithVersion(appName))
        intent.putExtra(Intent.EXTRA_TEXT, text)

        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile))
        return intent
    }

    /**
     * The version is fixed in code rather than read from package info, so for an app name X the
     * subject is "X 1.0.3".
     */
    private fun appNameWithVersion(appName: String) = "$appName 1.0.3"

}
