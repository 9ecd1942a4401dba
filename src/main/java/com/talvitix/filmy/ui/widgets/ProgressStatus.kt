/*
 * Load states ProgressImageView maps to spinner visibility: LOADING shows it, the others hide it.
 */
package com.talvitix.filmy.ui.widgets

enum class ProgressStatus {
    LOADING,
    COMPLETED,
    FAILED
}
