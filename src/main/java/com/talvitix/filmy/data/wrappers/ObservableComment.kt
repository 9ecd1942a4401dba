/*
 * Pairs an id with an Observable of Comment, without implementing ItemViewModel.
 */
package com.talvitix.filmy.data.wrappers

import com.talvitix.filmy.data.models.Comment

import io.reactivex.Observable

data class ObservableComment(val id: String, val comment: Observable<Comment>)
