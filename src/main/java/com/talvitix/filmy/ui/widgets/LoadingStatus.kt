/*
 * Names three states of a load: started, completed and failed.
 */
package com.talvitix.filmy.ui.widgets

enum class LoadingStatus {
    STARTED,
    COMPLETED,
    FAILED
}
