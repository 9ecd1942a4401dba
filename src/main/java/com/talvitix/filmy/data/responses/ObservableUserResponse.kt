/*
 * Carries one user fetch as a status plus either an ObservableUser or an error message; each
 * factory below fills only the field that suits its status.
 */
package com.talvitix.filmy.data.responses

import com.talvitix.filmy.data.Status
import com.talvitix.filmy.data.wrappers.ObservableUser

/**
 * Outcome of fetching one user as an ObservableUser.
 */
data class ObservableUserResponse(val status: Status,
                                  val user: ObservableUser? = null,
                                  val error: String? = null) {

    companion object {
        fun loading() = ObservableUserResponse(Status.LOADING)

        fun success(user: ObservableUser) = ObservableUserResponse(Status.SUCCESS, user)

        /**
         * error is passed by name because user comes before it in the constructor.
         */
        fun error(error: String) = ObservableUserResponse(Status.ERROR, error = error)
    }
}
