/*
 * Names the three sign-in routes that SocialLogin.login dispatches on.
 */
package com.talvitix.filmy.common.social

enum class LoginType {
    FACEBOOK,
    GOOGLE,
    GUEST
}
