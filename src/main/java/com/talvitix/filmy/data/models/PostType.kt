/*
 * The two kinds of post; Post.type holds one or stays null.
 */
package com.talvitix.filmy.data.models

enum class PostType {
    MEME,
    DIALOGUE
}
