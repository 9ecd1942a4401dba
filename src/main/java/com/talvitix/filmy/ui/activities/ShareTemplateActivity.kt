/*
 * Lets the user pick an image and submit it as a template, optionally showing an interstitial ad
 * first. An image picker or crop result sets imageUri and previews it. The toolbar's post item
 * calls showAdAndShareTemplate, which either shows a loaded ad and submits when it closes, asks
 * the user to wait while an ad is loading, or submits right away. shareTemplate builds a Template
 * from session data and passes it with the URI to PostViewModel, whose statusLiveData drives the
 * loading dialog, finishing on success and an error toast. The connectivity listener, registered
 * from onResume to onPause, hides the post item while offline and reloads the ad on reconnect.
 */
package com.talvitix.filmy.ui.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.talvitix.connectivity.ConnectionListener
import com.talvitix.connectivity.Connectivity
import com.talvitix.filmy.R
import com.talvitix.filmy.common.architecture.singleClickEvent
import com.talvitix.filmy.common.picker.Picker
import com.talvitix.filmy.data.Result
import com.talvitix.filmy.data.Status
import com.talvitix.filmy.data.models.Template
import com.talvitix.filmy.databinding.ActivityShareTemplateBinding
import com.talvitix.filmy.ui.base.BaseActivity
import com.talvitix.filmy.ui.factory.Dialog
import com.talvitix.filmy.ui.factory.Dialog.DialogResult
import com.talvitix.filmy.ui.viewmodels.PostViewModel
import com.talvitix.filmy.utils.hideKeyboard
import com.talvitix.filmy.utils.toast
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import kotlinx.android.synthetic.main.activity_share_template.*
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

class ShareTemplateActivity : BaseActivity(), ConnectionListener {

    /**
     * Koin supplies the view model on first access, and onCreate touches it when binding, so it
     * exists before the observers are set up.
     */
    private val postViewModel: PostViewModel by lazy {
        getViewModel<PostViewModel>()
    }

    private lateinit var interstitialAd: InterstitialAd
    private var shareMenuItem: MenuItem? = null
    /**
     * Stays uninitialized until a picker or crop result arrives; showAdAndShareTemplate checks
     * isInitialized, and shareTemplate reads it unchecked, so submission must only be reached
     * through that check.
     */
    lateinit var imageUri: Uri

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityShareTemplateBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_share_template)
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = this
        binding.viewModel = postViewModel

        // The ad is created here, before onResume registers the connectivity listener, so the
        // lateinit is set by the time onConnectivityChanged reads it.
        interstitialAd = InterstitialAd(this)
        interstitialAd.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        loadAd()

        btnSelectTemplate.singleClickEvent {
            // On success the chosen URI replaces any earlier one and is previewed at once; on
            // error only a toast is shown and imageUri keeps its previous state.
            Picker.imagePicker(this) { result ->
                when (result) {
                    is Result.Success -> {
                        imageUri = result.data
                        postSelectImage.setImageURI(imageUri)
                    }
                    is Result.Error -> {
                        toast(result.error)
                    }
                }
            }
        }

        initViews()
        initMemesObserver()
    }

    override fun onResume() {
        super.onResume()
        Connectivity.addConnectionListener(this)
    }

    override fun onPause() {
        super.onPause()
        Connectivity.removeConnectionListener(this)
    }

    override fun onConnectivityChanged(connected: Boolean) {
        // shareMenuItem is null until onCreateOptionsMenu runs, and the ?. skips the update until
        // then.
        shareMenuItem?.isVisible = connected
        if (connected) {
            // A reload is requested only when no ad is ready, so an ad that is already loaded is
            // kept.
            if (!interstitialAd.isLoaded) loadAd()
        }
    }

    private fun initViews() {
        setSupportActionBar(postToolbar)
        supportActionBar?.let {
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.title = null
        }
    }

    private fun initMemesObserver() {
        postViewModel.statusLiveData.observe(this, Observer {
            // The !! throws if a null status is ever posted.
            when (it!!) {
                Status.LOADING -> {
                    showLoading("Posting...")
                    hideKeyboard()
                }
                Status.SUCCESS -> {
                    hideLoading()
                    // The session manager records that a new template was posted before the screen
                    // closes.
                    postViewModel.sessionManager.hasNewTemplate(true)
                    finish()
                }
                Status.ERROR -> {
                    hideLoading()
                    toast("Something went wrong, please try again!")
                }
            }
        })
    }

    private fun loadAd() {
        val adRequest = AdRequest.Builder().build()
        interstitialAd.loadAd(adRequest)
    }


    private fun showAdAndShareTemplate() {
        if (!this::imageUri.isInitialized) {
            toast("Please select an image first")
            return
        }

        // Three outcomes: a ready ad is shown and submission waits for it to close; an ad still
        // loading blocks with a toast; otherwise, for example after a failed load, the template is
        // sent without an ad.
        if (interstitialAd.isLoaded) {
            // Submit the template once the ad has been dismissed
            interstitialAd.adListener = object : AdListener() {
                override fun onAdClosed() {
                    shareTemplate()
                }
            }
            interstitialAd.show()
        } else {
            if (interstitialAd.isLoading) {
                // Nothing is submitted here, so the user must tap post again once loading ends.
                toast("Please wait...")
            } else {
                shareTemplate()
            }
        }
    }

    private fun shareTemplate() {
        // The author fields come from the session, and time is the submission moment in epoch
        // milliseconds.
        val template = Template()
        template.apply {
            username = postViewModel.sessionManager.getUsername()
            userAvatar = postViewModel.sessionManager.getUserAvatar()
            userId = postViewModel.sessionManager.getUserId()
            time = System.currentTimeMillis()
        }

        postViewModel.submitTemplate(imageUri, template)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_post_meme, menu)
        // This reference lets onConnectivityChanged show or hide the post item later.
        shareMenuItem = menu?.findItem(R.id.menu_post)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_post -> {
                showAdAndShareTemplate()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only crop results are handled, and the result is parsed before resultCode is checked.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val resultUri = result.uri
                    postSelectImage.setImageURI(resultUri)
                    // A successful crop replaces imageUri, so the cropped image is what gets
                    // submitted.
                    imageUri = resultUri
                }
                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                    val error = result.error
                    // Crop errors are only logged, so imageUri and the preview stay as they were.
                    Timber.e("Error cropping meme: ${error.localizedMessage}")
                }
            }
        }
    }

    private fun startCropActivity(imageUri: Uri) {
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this)
    }

    override fun onBackPressed() {
        // Back is ignored while a submission is in progress
        if (postViewModel.statusLiveData.value != null && postViewModel.statusLiveData.value == Status.LOADING) {
            return
        }
        // Only a positive answer leaves through the default back handling, and a negative one just
        // logs.
        Dialog.confirm(this, "Are you sure to cancel submitting template?") {
            when (it) {
                DialogResult.POSITIVE -> super.onBackPressed()
                DialogResult.NEGATIVE -> Timber.d("Cancelled")
            }
        }
    }
}
