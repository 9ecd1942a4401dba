/*
 * Lets the logged-in user change name, bio and avatar. onCreate fills the fields from the
 * session's stored user, lets the picker replace the avatar preview, and saves when the button is
 * pressed. saveProfile checks the name, then passes the trimmed text and the picked image to the
 * users view model. The generic response stream drives the button's loading animation, and success
 * closes the screen.
 */
package com.talvitix.filmy.ui.activities

import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.talvitix.filmy.R
import com.talvitix.filmy.common.picker.Picker
import com.talvitix.filmy.data.Result
import com.talvitix.filmy.data.Status
import com.talvitix.filmy.databinding.ActivityEditProfileBinding
import com.talvitix.filmy.ui.base.BaseActivity
import com.talvitix.filmy.ui.viewmodels.UsersViewModel
import com.talvitix.filmy.utils.AppUtils
import com.talvitix.filmy.utils.BindingAdapter
import com.talvitix.filmy.utils.hideKeyboard
import com.talvitix.filmy.utils.toast
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Edits the logged-in user's name, bio and avatar.
 */
class EditProfileActivity : BaseActivity() {

    private val usersViewModel: UsersViewModel by viewModel()

    private lateinit var binding: ActivityEditProfileBinding
    /**
     * Stays null until an image is picked; updateUser then receives null for the avatar.
     */
    private var avatarUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile)
        binding.lifecycleOwner = this
        binding.viewModel = usersViewModel

        setSupportActionBar(binding.editProfileToolbar)
        supportActionBar?.apply {
            title = null
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        val user = usersViewModel.sessionManager.getUser()
        binding.editProfileName.setText(user.userName)
        binding.editProfileBio.setText(user.userBio)
        // Shows the stored avatar through the shared image adapter before any new one is picked.
        BindingAdapter.loadImage(binding.editProfileImage, user.userAvatar, 0, null)

        binding.editProfilePickImage.setOnClickListener {
            // Only a Success result replaces the preview and the pending avatar; any other result
            // leaves both as they were.
            Picker.imagePicker(this) { result ->
                if (result is Result.Success) {
                    avatarUri = result.data
                    binding.editProfileImage.setImageURI(result.data)
                }
            }
        }
        binding.editProfileButton.setOnClickListener { saveProfile() }

        initResponseObserver()
    }

    private fun saveProfile() {
        // When AppUtils.validated rejects the name field, the save stops here, before the keyboard
        // is hidden or anything is sent.
        if (!AppUtils.validated(binding.editProfileName)) {
            toast("Please enter your name")
            return
        }
        hideKeyboard()
        // Both texts are trimmed, so a bio made only of spaces is sent as an empty string.
        usersViewModel.updateUser(
            binding.editProfileName.text.toString().trim(),
            binding.editProfileBio.text.toString().trim(),
            avatarUri
        )
    }

    private fun initResponseObserver() {
        usersViewModel.genericResponseLiveData.observe(this, Observer { response ->
            when (response.status) {
                // LOADING starts the button animation; both SUCCESS and ERROR revert it.
                Status.LOADING -> binding.editProfileButton.startAnimation()
                Status.SUCCESS -> {
                    binding.editProfileButton.revertAnimation()
                    toast("Profile updated")
                    // The toast is queued before finish, so it still shows after this screen
                    // closes.
                    finish()
                }
                Status.ERROR -> {
                    binding.editProfileButton.revertAnimation()
                    toast("${response.error}. Please try again")
                }
            }
        })
    }
}
