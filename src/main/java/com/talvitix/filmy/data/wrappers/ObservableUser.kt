/*
 * Pairs an id with an Observable of User as an ItemViewModel.
 */
package com.talvitix.filmy.data.wrappers

import com.talvitix.filmy.data.models.User

import io.reactivex.Observable

data class ObservableUser(override val id: String, val user: Observable<User>) : ItemViewModel
