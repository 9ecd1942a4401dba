package com.talvitix.filmy.data.responses

import com.talvitix.filmy.data.Status

/**
 * Outcome of a view-model action. item tags which action succeeded; data carries the id that
 * went with it (or the success flag when none did).
 */
data class GenericResponse(val status: Status,
                           val item: ITEM_RESPONSE? = null,
                           val data: Any? = null,
                           val error: String? = null) {

    enum class ITEM_RESPONSE {
        POST_MEME,
        FAVE_MEME,
        DELETE_MEME,
        REPORT_MEME,
        DELETE_FAVE
    }

    companion object {
        fun loading() = GenericResponse(Status.LOADING)

        fun success(success: Boolean, item: ITEM_RESPONSE? = null, id: String? = null) =
            GenericResponse(Status.SUCCESS, item, id ?: success)

        fun error(error: String) = GenericResponse(Status.ERROR, error = error)
    }
}
