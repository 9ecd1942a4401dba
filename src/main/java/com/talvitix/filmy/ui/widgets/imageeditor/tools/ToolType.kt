package com.talvitix.filmy.ui.widgets.imageeditor.tools

import androidx.annotation.StringRes
import com.talvitix.filmy.R

/**
 * The image editor's tools, each with the label its button shows. ComposePostActivity acts on the
 * one chosen.
 */
enum class ToolType(@StringRes val label: Int) {
    BRUSH(R.string.label_brush),
    TEXT(R.string.label_text),
    ERASER(R.string.label_eraser),
    FILTER(R.string.label_filter),
    EMOJI(R.string.label_emoji),
    STICKER(R.string.label_sticker),
    IMAGE(R.string.label_image)
}
