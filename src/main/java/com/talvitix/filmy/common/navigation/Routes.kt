/*
 * Names the app's screens with string keys and binds each key to the class that shows it. Every
 * constant's value equals its own name, and navigationMap pairs each of the fifteen keys with
 * exactly one class, so a screen is looked up by key to get its Class.
 */
package com.talvitix.filmy.common.navigation

import com.talvitix.filmy.ui.activities.AboutActivity
import com.talvitix.filmy.ui.activities.CommentActivity
import com.talvitix.filmy.ui.activities.ComposePostActivity
import com.talvitix.filmy.ui.activities.CreatePostChooserActivity
import com.talvitix.filmy.ui.activities.EditProfileActivity
import com.talvitix.filmy.ui.activities.FavoriteActivity
import com.talvitix.filmy.ui.activities.FullScreenViewActivity
import com.talvitix.filmy.ui.activities.LoginActivity
import com.talvitix.filmy.ui.activities.MainActivity
import com.talvitix.filmy.ui.activities.MemeActivity
import com.talvitix.filmy.ui.activities.ProfileActivity
import com.talvitix.filmy.ui.activities.ReportsActivity
import com.talvitix.filmy.ui.activities.SharePostActivity
import com.talvitix.filmy.ui.activities.ShareTemplateActivity
import com.talvitix.filmy.ui.fragments.NotificationsActivity

object Routes {

    /**
     * Values must stay distinct: two constants sharing a value would make the later hashMapOf pair
     * silently overwrite the earlier one.
     */
    const val LOGIN_SCREEN = "LOGIN_SCREEN"
    const val MAIN_SCREEN = "MAIN_SCREEN"
    const val COMPOSE_POST_CHOOSER_SCREEN = "COMPOSE_POST_CHOOSER_SCREEN"
    const val COMPOSE_POST_SCREEN = "COMPOSE_POST_SCREEN"
    /**
     * This key is bound to SharePostActivity, and POST_TEMPLATE_SCREEN to ShareTemplateActivity,
     * so key and class names differ here; check the map before renaming either.
     */
    const val POST_DATA_SCREEN = "POST_DATA_SCREEN"
    const val POST_TEMPLATE_SCREEN = "POST_TEMPLATE_SCREEN"
    const val MEME_SCREEN = "MEME_SCREEN"
    const val COMMENT_SCREEN = "COMMENT_SCREEN"
    const val EDIT_PROFILE_SCREEN = "EDIT_PROFILE_SCREEN"
    const val PROFILE_SCREEN = "PROFILE_SCREEN"

    const val FAVORITES_SCREEN = "FAVORITES_SCREEN"
    const val REPORTS_SCREEN = "REPORTS_SCREEN"
    const val NOTIFICATIONS_SCREEN = "NOTIFICATIONS_SCREEN"
    const val FULL_SCREEN_VIEW_SCREEN = "FULL_SCREEN_VIEW_SCREEN"
    const val ABOUT_SCREEN = "ABOUT_SCREEN"

    /**
     * A key that is not one of these constants gives null from get rather than an exception. The
     * map is typed read-only but backed by a HashMap, so the order of pairs carries no meaning.
     */
    val navigationMap: Map<String, Class<*>> = hashMapOf(
        Pair(LOGIN_SCREEN, LoginActivity::class.java),
        Pair(MAIN_SCREEN, MainActivity::class.java),
        Pair(COMPOSE_POST_CHOOSER_SCREEN, CreatePostChooserActivity::class.java),
        Pair(COMPOSE_POST_SCREEN, ComposePostActivity::class.java),
        Pair(POST_DATA_SCREEN, SharePostActivity::class.java),
        Pair(POST_TEMPLATE_SCREEN, ShareTemplateActivity::class.java),
        Pair(MEME_SCREEN, MemeActivity::class.java),
        Pair(COMMENT_SCREEN, CommentActivity::class.java),
        Pair(EDIT_PROFILE_SCREEN, EditProfileActivity::class.java),
        Pair(PROFILE_SCREEN, ProfileActivity::class.java),
        Pair(FAVORITES_SCREEN, FavoriteActivity::class.java),
        Pair(REPORTS_SCREEN, ReportsActivity::class.java),
        Pair(NOTIFICATIONS_SCREEN, NotificationsActivity::class.java),
        Pair(FULL_SCREEN_VIEW_SCREEN, FullScreenViewActivity::class.java),
        Pair(ABOUT_SCREEN, AboutActivity::class.java),
    )
}
