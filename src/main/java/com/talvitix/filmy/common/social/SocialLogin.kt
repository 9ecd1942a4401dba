/*
 * Signs a user in through Facebook, Google or an anonymous Firebase account, and reports the
 * outcome as a Result<User> to a single stored listener. login stores the listener and clears the
 * existing sessions through signOut. It starts the chosen flow only once the Google sign-out task
 * completes. The Facebook and Google flows leave the app, so the host activity must forward its
 * onActivityResult to handleActivityResult, which routes the Google request code to the Google
 * handler and any other code to the Facebook callback manager. Each successful flow gets a
 * Firebase sign-in first, then builds a User stamped by updateUserProperties before invoking the
 * listener.
 */
package com.talvitix.filmy.common.social

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.talvitix.filmy.R
import com.talvitix.filmy.application.FilmyApp
import com.talvitix.filmy.data.Result
import com.talvitix.filmy.data.models.User
import com.talvitix.filmy.utils.TimeFormatter
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.iid.FirebaseInstanceId
import org.json.JSONObject
import timber.log.Timber

/**
 * Marks the Google sign-in intent; handleActivityResult compares request codes against it, so any
 * other code goes to the Facebook callback manager.
 */
private const val RC_SIGN_IN = 12123

/**
 * The Google client is bound to the activity passed to the constructor, while each login call
 * supplies the activity that launches the flow.
 */
class SocialLogin(activity: AppCompatActivity) {

    companion object{
        /**
         * Deletes the current Firebase user only when it is anonymous, so a guest account is
         * removed on sign-out; provider users and a null current user are left alone, and the
         * delete task is not awaited.
         */
        fun deleteGuestUser(){
            FirebaseAuth.getInstance().let {
                it.currentUser?.let { user ->
                    if (user.isAnonymous) {
                        user.delete()
                    }
                }
            }
        }
    }

    /**
     * Holds the listener from the most recent login call, and every flow reports through it; a
     * second login replaces the first caller's listener, and it stays null until login runs.
     */
    private var loginCallback: ((Result<User>) -> Unit)? = null
    /**
     * Created on first use, either when loginWithFacebook registers its callback or when
     * handleActivityResult forwards a result that is not from Google.
     */
    private val callbackManager: CallbackManager by lazy {
        CallbackManager.Factory.create()
    }
    private val googleSignInClient : GoogleSignInClient



    init {


        // Initialises the Facebook SDK with the application context before login or signOut reach
        // LoginManager.
        FacebookSdk.sdkInitialize(FilmyApp.appContext)

        // Configure google sign-in
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(FilmyApp.appContext.getString(R.string.default_web_client_id))
                .requestProfile()
                .build()
        // The ID token requested in these options is what authenticateGoogleWithFirebase turns
        // into a Firebase credential.
        googleSignInClient = GoogleSignIn.getClient(activity, gso)
    }

    fun login( activity: Activity, loginType: LoginType, listener: (Result<User>) -> Unit){
        // Stored before signOut because every flow finishes asynchronously and reports through
        // this field later.
        loginCallback = listener

        // The provider flow runs only inside the signOut listener, after the Google sign-out task
        // completes, so the previous session, including a guest account, is cleared first.
        signOut {
            when(loginType){
                LoginType.FACEBOOK -> {
                    // The Facebook result comes back through handleActivityResult, and the
                    // callback registered by loginWithFacebook on the next line handles it.
                    LoginManager.getInstance().logInWithReadPermissions(activity, listOf("email", "public_profile"))
                    loginWithFacebook(activity)
                }
                LoginType.GOOGLE -> {
                    val signInIntent = googleSignInClient.signInIntent
                    // The account returns in onActivityResult with RC_SIGN_IN, which
                    // handleActivityResult passes to handleGoogleSignInResult.
                    activity.startActivityForResult(signInIntent, RC_SIGN_IN)
                }
                LoginType.GUEST -> {
                    // Guest login never leaves the app and finishes through a Firebase task
                    // listener instead of handleActivityResult.
                    loginAsGuest(activity)
                }
            }
        }
    }

    fun handleActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {

        // For example, request code 12123 goes to the Google handler, and any other value is
        // handed to the Facebook callback manager, whatever its origin.
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleGoogleSignInResult(activity, task)
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }



    // --- Login Methods ---

    private fun loginWithFacebook(activity: Activity){

        // Registers on the shared callbackManager each time a Facebook login starts; onSuccess
        // continues to Firebase, while cancel and error report a Result.Error straight to the
        // listener.
        LoginManager.getInstance().registerCallback(callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    Timber.d("FB Login successful")
                    authenticateFirebaseWithFacebook(activity, loginResult.accessToken)
                }

                override fun onCancel() {
                    Timber.d("FB Login cancelled")
                    loginCallback?.invoke(Result.Error("Login Cancelled by User"))
                }

                override fun onError(exception: FacebookException) {
                    Timber.d("FB Login error: ${exception.message}")
                    // Falls back to a generic message when the exception carries none.
                    loginCallback?.invoke(Result.Error(exception.message ?: "Something went wrong, please try again"))
                }
            })
    }

    /**
     * Exchanges the Facebook access token for a Firebase credential; the completion listener is
     * scoped to the given activity.
     */
    private fun authenticateFirebaseWithFacebook(activity: Activity, token: AccessToken) {
        FirebaseAuth.getInstance().run {

            // Get Facebook credential
            val credential = FacebookAuthProvider.getCredential(token.token)

            // Sign in to Firebase with the credential
            signInWithCredential(credential)
                .addOnCompleteListener(activity) { task ->

                    if (task.isSuccessful) {
                        // The Graph profile is fetched only after Firebase accepts the credential,
                        // so the listener never receives a Facebook user that Firebase rejected.
                        fetchFacebookUserDetails(token)
                    } else {
                        val e = task.exception
                        // A collision exception gets a message pointing the user to Google login;
                        // any other failure, including a null exception, gets the generic message.
                        if (e != null && e is FirebaseAuthUserCollisionException) {
                            loginCallback?.invoke(Result.Error("You were logged-in with Google. Please try login with same"))
                        }else{
                            loginCallback?.invoke(Result.Error("Something went wrong, please try again"))
                        }
                    }
                }
        }
    }

    private fun fetchFacebookUserDetails(token: AccessToken){
        // Requests the profile of the token's owner from the Graph API; this callback runs when
        // executeAsync completes.
        val request = GraphRequest.newMeRequest(token) { `object`, response ->
            try {
                // A null object yields only the generic error, without reading the response.
                if (`object` != null) {
                    // getString throws when a field is absent, for example an account without an
                    // email, and the catch below turns that into a Result.Error.
                    loginCallback?.invoke(
                        Result.Success(
                            User(
                                `object`.getString("id"),
                                `object`.getString("name"),
                                null,
                                getFacebookProfileImage(`object`),
                                `object`.getString("email"),
                                null, null, null, null, null, null, false, true
                            ).updateUserProperties()
                        )
                    )
                } else {
                    loginCallback?.invoke(Result.Error("Something went wrong, please try again"))
                }

            }catch (e: Exception){
                e.printStackTrace()
                loginCallback?.invoke(Result.Error(e.message ?: "Something went wrong, please try again" ))
            }
        }

        // We set parameters to the GraphRequest using a Bundle.
        val parameters = Bundle()
        // Asks for name, email, id and the large picture, whose picture.data.url nesting
        // getFacebookProfileImage reads.
        parameters.putString("fields", "name, email ,id ,picture.type(large)")
        request.setParameters(parameters)
        // Initiate the GraphRequest
        request.executeAsync()
    }

    /**
     * Returns null only when the picture field is absent; a picture lacking data or url throws,
     * and fetchFacebookUserDetails catches that.
     */
    private fun getFacebookProfileImage(jsonObject: JSONObject): String?{
        if ((jsonObject.has("picture"))) {
            return jsonObject.getJSONObject("picture").getJSONObject("data").getString("url")
        }
        return null
    }

    private fun handleGoogleSignInResult(
        activity: Activity, task: Task<GoogleSignInAccount>) {
        try {
            // Google Sign In was successful, authenticate with Firebase
            task.getResult(ApiException::class.java)?.also{
                authenticateGoogleWithFirebase(activity, it)
            }


        } catch (e: ApiException) {
            Timber.d("Google Login failed: ${e.message}")
            loginCallback?.invoke(Result.Error(e.message ?: "Something went wrong, please try again" ))
        }
    }

    private fun authenticateGoogleWithFirebase(activity: Activity, account: GoogleSignInAccount) {
        FirebaseAuth.getInstance().run {

            // Get Google credential
            val credential = GoogleAuthProvider.getCredential(account.idToken, null)

            // Sign in to Firebase with the credential
            signInWithCredential(credential)
                .addOnCompleteListener(activity) { task ->
                    if (task.isSuccessful) {
                        // Profile data comes straight from the signed-in Google account, with no
                        // further request.
                        fetchGoogleUserDetails(account)
                    } else {
                        loginCallback?.invoke(
                            Result.Error("Something went wrong, please try again")
                        )
                    }
                }
        }
    }

    private fun fetchGoogleUserDetails(account: GoogleSignInAccount){
        // The id falls back to the ID token, then to the current time in milliseconds as a string,
        // so the User always has a non-null id.
        loginCallback?.invoke(
            Result.Success(
                User(
                    account.id ?: account.idToken ?: System.currentTimeMillis().toString(),
                    account.displayName,
                    null,
                    account.photoUrl?.toString(),
                    account.email,
                    null, null, null, null, null, null, false, true
                ).updateUserProperties()
            )
        )
    }

    /**
     * Creates an anonymous Firebase account, which deleteGuestUser removes on the next signOut or
     * login.
     */
    private fun loginAsGuest(activity: Activity){
        FirebaseAuth.getInstance().let { auth ->
            auth.signInAnonymously().addOnCompleteListener(activity) { task ->
                if (task.isSuccessful) {
                    // Sign in success, pass the signed-in user's information to the callback
                    Timber.d("signInAnonymously:success")
                    // The anonymous uid becomes the User id; if currentUser is null despite
                    // success, the listener is not called.
                    auth.currentUser?.let { user ->
                        loginCallback?.invoke(
                            Result.Success(
                                User(
                                    user.uid,
                                    user.displayName,
                                    null,
                                    user.photoUrl?.toString(),
                                    user.email,
                                    null, null, null, null, null, null, false, true
                                ).updateUserProperties()
                            )
                        )
                    }
                } else {
                    Timber.d("signInAnonymously:failure")
                    loginCallback?.invoke(Result.Error("Something went wrong, please try again"))
                }
            }
        }
    }


    fun signOut(listener: ((Result<Boolean>) -> Unit)? = null){
        // Must run before Firebase signOut, because afterwards there is no current user for
        // deleteGuestUser to find.
        deleteGuestUser()
        FirebaseAuth.getInstance().signOut()
        LoginManager.getInstance().logOut()

        // Only the Google sign-out is awaited; the listener receives Success(true) when it
        // completes, whether or not it succeeded.
        googleSignInClient.signOut().addOnCompleteListener {
            listener?.invoke(Result.Success(true))
        }

    }

}

/**
 * Stamps the creation and update dates with the current time, attaches the Firebase instance token
 * and sets admin to 0. It changes the receiver and returns it so it can wrap each User constructor
 * call.
 */
internal fun User.updateUserProperties(): User{

    dateCreated = TimeFormatter().getNormalYear(System.currentTimeMillis())
    dateUpdated = TimeFormatter().getNormalYear(System.currentTimeMillis())
    userToken = FirebaseInstanceId.getInstance().token
    admin = 0

    return this
}
