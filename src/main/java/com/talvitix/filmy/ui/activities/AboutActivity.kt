/*
 * Shows the about screen: onCreate sets the layout, makes the toolbar the action bar with an up
 * arrow and no title, tints its navigation icon, and fills the version label. Each click handler
 * takes the clicked View: two open link resources through Share, one shows a toast, one calls
 * Share.moreApps.
 */
package com.talvitix.filmy.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.talvitix.filmy.R
import com.talvitix.filmy.common.share.Share
import com.talvitix.filmy.ui.base.BaseActivity
import com.talvitix.filmy.utils.toast

class AboutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        setSupportActionBar(findViewById<Toolbar>(R.id.aboutToolbar))
        // The null check guards the following !! calls.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.title = null
        }
        // This runs after the up arrow is enabled; if navigationIcon is null, the tint is skipped.
        findViewById<Toolbar>(R.id.aboutToolbar)?.apply {
            navigationIcon?.setTint(ContextCompat.getColor(baseContext, R.color.color_dark))
        }

        findViewById<TextView>(R.id.tvAppVersion).text =
                "1.0.3"
    }

    fun onPrivacyPolicyClicked(v: View) {
        Share.openUrl(v.context, getString(R.string.link_privacy))
    }

    fun onTermsAndConditionsClicked(v: View) {
        Share.openUrl(v.context, getString(R.string.link_terms))
    }

    fun onThirdPartyLibrariesClicked(v: View) {
        toast("Adding soon...")
    }

    fun onMoreAppsClicked(v: View) {
        Share.moreApps(v.context)
    }
}
