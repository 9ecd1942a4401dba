/*
 * Pairs an id with an Observable of Post as an ItemViewModel.
 */
package com.talvitix.filmy.data.wrappers

import com.talvitix.filmy.data.models.Post

import io.reactivex.Observable

data class ObservableMeme(override val id: String, val post: Observable<Post>) : ItemViewModel
