/*
 * Interface for items identified by a string id.
 */
package com.talvitix.filmy.data.wrappers

interface ItemViewModel {
    val id: String
}
