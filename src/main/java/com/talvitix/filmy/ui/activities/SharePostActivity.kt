/*
 * Lets the user caption an image passed in through the launching intent and submit it as a post
 * through PostViewModel, optionally showing an interstitial ad first. onCreate binds the layout to
 * the view model, starts loading the ad, reads the intent extras and subscribes to statusLiveData.
 * The toolbar share item calls showAdAndSharePost, which ends in sharePost and submitPost. Status
 * updates then drive the loading dialog, the return to the main screen on success and the error
 * toast. Connectivity callbacks, registered only between onResume and onPause, hide the share item
 * while offline and retry the ad load on reconnect.
 */
package com.talvitix.filmy.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.talvitix.connectivity.ConnectionListener
import com.talvitix.connectivity.Connectivity
import com.talvitix.filmy.R
import com.talvitix.filmy.common.navigation.Routes
import com.talvitix.filmy.common.navigation.navigateUpTo
import com.talvitix.filmy.data.Status
import com.talvitix.filmy.data.models.Post
import com.talvitix.filmy.data.models.PostType
import com.talvitix.filmy.databinding.ActivitySharePostBinding
import com.talvitix.filmy.ui.base.BaseActivity
import com.talvitix.filmy.ui.factory.Dialog
import com.talvitix.filmy.ui.viewmodels.PostViewModel
import com.talvitix.filmy.utils.asHashTag
import com.talvitix.filmy.utils.hideKeyboard
import com.talvitix.filmy.utils.toast
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.theartofdev.edmodo.cropper.CropImage
import kotlinx.android.synthetic.main.activity_share_post.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SharePostActivity : BaseActivity(), ConnectionListener {
    private val postViewModel: PostViewModel by viewModel()

    /**
     * Set from the intent in initViews and replaced by a successful crop result; this is the image
     * that submitPost receives.
     */
    private lateinit var imageUri: Uri
    private var isMemePost: Boolean = false
    /**
     * Null until onCreateOptionsMenu runs, so connectivity changes before the menu exists have no
     * visible effect.
     */
    private var shareMenuItem: MenuItem? = null

    /**
     * Created in onCreate before any other method reads it.
     */
    private lateinit var interstitialAd: InterstitialAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivitySharePostBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_share_post)

        binding.lifecycleOwner = this
        binding.viewModel = postViewModel

        interstitialAd = InterstitialAd(this)
        interstitialAd.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        loadAd()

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
        // Offline, the share item is hidden so no post can be started.
        shareMenuItem?.isVisible = connected
        if (connected && !interstitialAd.isLoaded) {
            loadAd()
        }
    }

    private fun initViews() {
        setSupportActionBar(postToolbar)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = null
        }

        // The default of -1 matches no ordinal, so a missing extra makes the post a DIALOGUE
        // rather than a MEME.
        isMemePost = (PostType.MEME.ordinal == intent.getIntExtra("post_type", -1))
        // Requires the launching intent to carry a Uri under EXTRA_STREAM.
        imageUri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as Uri
        postSelectImage.setImageURI(imageUri)
        captionEt.asHashTag()
    }

    private fun initMemesObserver() {
        postViewModel.statusLiveData.observe(this, Observer {
            if (it != null) {
                when (it) {
                    Status.LOADING -> {
                        showLoading("Posting...")
                        hideKeyboard()
                    }
                    Status.SUCCESS -> {
                        hideLoading()
                        // Records through the session manager that a new post exists before
                        // leaving this screen.
                        postViewModel.sessionManager.hasNewPost(true)
                        this.navigateUpTo(Routes.MAIN_SCREEN)
                    }
                    Status.ERROR -> {
                        hideLoading()
                        toast("Something went wrong, please try again!")
                    }
                    else -> {
                        // No op
                    }
                }
            }
        })
    }

    private fun loadAd() {
        val adRequest = AdRequest.Builder().build()
        interstitialAd.loadAd(adRequest)
    }

    // Shows the interstitial first when ready; the post is shared once it is closed.
    private fun showAdAndSharePost() {
        when {
            interstitialAd.isLoaded -> {
                // The listener is set just before show, so closing the ad is what triggers the
                // upload.
                interstitialAd.adListener = object : AdListener() {
                    override fun onAdClosed() {
                        sharePost()
                    }
                }
                interstitialAd.show()
            }
            // While the ad is still loading nothing is posted; the user has to tap share again.
            interstitialAd.isLoading -> {
                toast("Please wait...")
            }
            else -> {
                // With no ad ready and none loading, for example after a failed load, the post is
                // submitted at once.
                sharePost()
            }
        }
    }

    private fun sharePost() {
        postViewModel.submitPost(imageUri, Post().apply {
            // Trimmed, so a caption of "  #fun " is stored as "#fun"; the blank check in
            // onOptionsItemSelected ensures something remains after trimming.
            caption = captionEt.text.toString().trim()
            likesCount = 0
            commentsCount = 0
            poster = postViewModel.sessionManager.getUsername()
            posterAvatar = postViewModel.sessionManager.getUserAvatar()
            posterId = postViewModel.sessionManager.getUserId()
            time = System.currentTimeMillis()
            type = if (isMemePost) PostType.MEME else PostType.DIALOGUE
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_post_meme, menu)
        shareMenuItem = menu?.findItem(R.id.menu_post)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_post -> {
                // isNullOrBlank treats whitespace-only text as empty, so a caption of spaces is
                // rejected here.
                if (captionEt.text.isNullOrBlank()) {
                    toast("Please write a caption")
                } else {
                    showAdAndSharePost()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is read before the result code is checked, so both the success and
            // the error branch can use it.
            val result = CropImage.getActivityResult(data)
            if (resultCode == RESULT_OK) {
                val imageResultUri = result.uri
                postSelectImage.setImageURI(imageResultUri)
                imageUri = imageResultUri
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                val error = result.error
                Timber.e("Error cropping meme: ${error.localizedMessage}")
            }
        }
    }

    override fun onBackPressed() {
        // Back is ignored while an upload is in progress, so the screen cannot be left mid-submit.
        if (postViewModel.statusLiveData.value == Status.LOADING) {
            // No op
            return
        }
        // Only a positive answer leaves the screen; a negative answer or any other result keeps
        // the user here.
        Dialog.confirm(this, "Do you want to edit selected image?") {
            when (it) {
                Dialog.DialogResult.POSITIVE -> {
                    super.onBackPressed()
                }
                Dialog.DialogResult.NEGATIVE -> {
                    Timber.d("Cancelled")
                }
                else -> {
                    // No op
                }
            }
        }
    }
}
