/*
 * Wraps one post fetch: the companion factories give LOADING with no payload, SUCCESS with the
 * ObservableMeme, or ERROR with a message, leaving the other fields null.
 */
package com.talvitix.filmy.data.responses

import com.talvitix.filmy.data.Status
import com.talvitix.filmy.data.wrappers.ObservableMeme

/**
 * Outcome of fetching one post.
 */
data class MemesResponse(val status: Status,
                         val data: ObservableMeme? = null,
                         val error: String? = null) {

    companion object {
        fun loading() = MemesResponse(Status.LOADING)

        fun success(data: ObservableMeme) = MemesResponse(Status.SUCCESS, data)

        fun error(error: String) = MemesResponse(Status.ERROR, error = error)
    }
}
