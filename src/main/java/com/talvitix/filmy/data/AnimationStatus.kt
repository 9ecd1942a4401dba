/*
 * Enumerates four animation lifecycle states: started, completed, cancelled and repeated.
 */
package com.talvitix.filmy.data

enum class AnimationStatus {

    STARTED,

    COMPLETED,

    CANCELLED,

    REPEATED
}
