/*
 * Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links, not served here).
 * Builds the long link locally and makes a short link from it with no network: the domain prefix
 * followed by a code derived from the long link (the same long link always gives the same short one).
 */
package com.google.firebase.dynamiclinks

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.math.BigInteger
import java.security.MessageDigest

class FirebaseDynamicLinks private constructor() {

    fun createDynamicLink(): DynamicLink.Builder = DynamicLink.Builder()

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}

class DynamicLink private constructor(val uri: Uri) {

    class Builder internal constructor() {
        var link: Uri? = null
        var domainUriPrefix: String? = null
        private var androidParameters: AndroidParameters? = null

        fun setAndroidParameters(parameters: AndroidParameters): Builder {
            androidParameters = parameters
            return this
        }

        fun buildDynamicLink(): DynamicLink {
            val prefix = requireNotNull(domainUriPrefix) { "No domainUriPrefix set" }
            val target = requireNotNull(link) { "No link set" }
            val long = Uri.parse(prefix).buildUpon().appendQueryParameter("link", target.toString())
            androidParameters?.let { long.appendQueryParameter("apn", it.packageName) }
            return DynamicLink(long.build())
        }

        /**
         * Here the task fails only when the prefix or link is missing; the Dynamic Links service
         * call can also fail, for instance without a network connection.
         */
        fun buildShortDynamicLink(): Task<ShortDynamicLink> = try {
            val long = buildDynamicLink().uri
            val digest = MessageDigest.getInstance("SHA-256").digest(long.toString().toByteArray())
            val code = BigInteger(1, digest.copyOf(8)).toString(36)
            val short = Uri.parse(domainUriPrefix!!.trimEnd('/') + "/" + code)
            Tasks.forResult<ShortDynamicLink>(object : ShortDynamicLink {
                override val shortLink: Uri = short
            })
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    class AndroidParameters private constructor(val packageName: String) {
        class Builder(private val packageName: String = FirebaseApp.getInstance().applicationContext.packageName) {
            fun build() = AndroidParameters(packageName)
        }
    }
}

interface ShortDynamicLink {
    val shortLink: Uri?
}
