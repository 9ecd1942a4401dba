/*
 * Signs the user in with Google, Facebook or as a guest, then opens the main screen. Each button
 * starts SocialLogin with its login type behind a progress dialog; a provider success hands the
 * user to the users view model to save, and a provider error closes the dialog and shows the
 * message. The view model's generic response then closes the dialog and either navigates or shows
 * a toast. onActivityResult passes every activity result on to SocialLogin.
 */
package com.talvitix.filmy.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.talvitix.filmy.R
import com.talvitix.filmy.common.architecture.singleClickEvent
import com.talvitix.filmy.common.navigation.Routes
import com.talvitix.filmy.common.navigation.navigateUpTo
import com.talvitix.filmy.common.social.LoginType
import com.talvitix.filmy.common.social.SocialLogin
import com.talvitix.filmy.data.Result
import com.talvitix.filmy.data.Status
import com.talvitix.filmy.ui.base.BaseActivity
import com.talvitix.filmy.ui.viewmodels.UsersViewModel
import com.talvitix.filmy.utils.toast
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Signs in with Google, Facebook or as a guest, saves the user and opens the main screen.
 */
class LoginActivity : BaseActivity() {

    private val usersViewModel: UsersViewModel by viewModel()
    private lateinit var socialLogin: SocialLogin

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        socialLogin = SocialLogin(this)

        findViewById<View>(R.id.loginGoogle).singleClickEvent { login(LoginType.GOOGLE) }
        findViewById<View>(R.id.loginFacebook).singleClickEvent { login(LoginType.FACEBOOK) }
        findViewById<View>(R.id.loginGuest).singleClickEvent { login(LoginType.GUEST) }

        initResponseObserver()
    }

    private fun login(loginType: LoginType) {
        // The dialog stays up across the whole flow: it is hidden here on a provider error, or
        // later by the save response.
        showLoading(getString(R.string.login_progress))
        // On success the provider's user goes to saveUser, whose outcome arrives through
        // genericResponseLiveData, not through this callback.
        socialLogin.login(this, loginType) { result ->
            when (result) {
                is Result.Success -> usersViewModel.saveUser(result.data)
                is Result.Error -> {
                    hideLoading()
                    toast(result.error)
                }
            }
        }
    }

    private fun initResponseObserver() {
        usersViewModel.genericResponseLiveData.observe(this, Observer { response ->
            when (response.status) {
                // LOADING leaves the dialog that login already opened.
                Status.LOADING -> Unit
                Status.SUCCESS -> {
                    hideLoading()
                    navigateUpTo(Routes.MAIN_SCREEN)
                }
                Status.ERROR -> {
                    hideLoading()
                    toast("${response.error}. Please try again")
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after super, for any request code; SocialLogin receives the result together
        // with this activity.
        socialLogin.handleActivityResult(this, requestCode, resultCode, data)
    }
}
