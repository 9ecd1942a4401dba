/*
 * Process-wide setup, run in order in onCreate: the context field is filled first, logging is
 * planted, Firebase gets a default app built from string resources only when none exists, and Koin
 * starts last with the one module held in the companion. Screens and view models then resolve
 * their dependencies from that module, while updateNotificationToken builds its own SessionManager
 * and goes straight to Firestore without Koin.
 */
package com.talvitix.filmy.application

import android.app.Application
import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.storage.FirebaseStorage
import com.talvitix.filmy.R
import com.talvitix.filmy.data.repositories.NotificationsRepository
import com.talvitix.filmy.data.repositories.PostsRepository
import com.talvitix.filmy.data.repositories.TemplatesRepository
import com.talvitix.filmy.ui.viewmodels.CommentsViewModel
import com.talvitix.filmy.ui.viewmodels.ComposePostViewModel
import com.talvitix.filmy.ui.viewmodels.CreatePostChooserViewModel
import com.talvitix.filmy.ui.viewmodels.NotificationsViewModel
import com.talvitix.filmy.ui.viewmodels.PostViewModel
import com.talvitix.filmy.ui.viewmodels.SearchViewModel
import com.talvitix.filmy.ui.viewmodels.TemplatesViewModel
import com.talvitix.filmy.ui.viewmodels.UsersViewModel
import com.talvitix.filmy.utils.SessionManager
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module
import timber.log.Timber

/**
 * The application: keeps the app context, sets up Firebase and starts Koin with every object the
 * screens, view models and data sources inject.
 */
class FilmyApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // appContext is lateinit, so reading it before this line runs throws
        // UninitializedPropertyAccessException.
        appContext = applicationContext
        Timber.plant(Timber.DebugTree())
        // Initializing a second default FirebaseApp throws IllegalStateException, so the manual
        // options are applied only when no app exists yet.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, FirebaseOptions.Builder()
                    .setApplicationId(getString(R.string.firebase_application_id))
                    .setApiKey(getString(R.string.firebase_api_key))
                    .setProjectId(getString(R.string.firebase_project_id))
                    .setGcmSenderId(getString(R.string.firebase_sender_id))
                    .build())
        }
        // startKoin may run once per process; calling it again throws
        // KoinAppAlreadyStartedException.
        startKoin {
            androidContext(this@FilmyApp)
            modules(appModule)
        }
    }

    companion object {
        lateinit var appContext: Context

        /**
         * single entries give one shared instance per Koin start, factory gives a new object on
         * every injection, and viewModel ties each instance to the requesting owner's
         * ViewModelStore.
         */
        private val appModule = module {
            single { SessionManager(get()) }
            single { FirebaseFirestore.getInstance() }
            single { FirebaseStorage.getInstance().reference }
            single { FirebaseDatabase.getInstance().reference }
            single { PostsRepository(get(), get()) }
            single { TemplatesRepository(get(), get()) }
            single { NotificationsRepository(get()) }
            // Each injection gets a fresh builder carrying the ad unit id from resources, so
            // configuring one loader does not alter another's builder.
            factory { AdLoader.Builder(get(), get<Context>().getString(R.string.native_ad_unit_id)) }
            viewModel { PostViewModel(get(), get()) }
            viewModel { SearchViewModel(get()) }
            viewModel { NotificationsViewModel(get()) }
            viewModel { TemplatesViewModel(get()) }
            viewModel { ComposePostViewModel() }
            viewModel { CreatePostChooserViewModel() }
            viewModel { UsersViewModel(get(), get()) }
            viewModel { CommentsViewModel(get()) }
        }

        /** Stores this device's messaging token on the signed-in user's document. */
        fun updateNotificationToken(context: Context) {
            // An empty user id returns before any Firestore call, as does a null token on the next
            // line.
            val userId = SessionManager(context).getUserId().ifEmpty { return }
            val token = FirebaseInstanceId.getInstance().token ?: return
            // Firestore update fails when the document does not exist; that failure, like any
            // other, is only logged.
            FirebaseFirestore.getInstance().collection("users").document(userId)
                    .update("userToken", token)
                    .addOnFailureListener { Timber.e(it) }
        }
    }
}
