package com.talvitix.filmy.data

/**
 * Status of a resource that is loaded.
 */
enum class Status {

    /**
     * Set by FavoriteDataSource before the initial fetch, then replaced by SUCCESS or ERROR.
     */
    LOADING,

    SUCCESS,

    ERROR
}
