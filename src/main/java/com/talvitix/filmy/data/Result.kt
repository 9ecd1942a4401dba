/*
 * Wraps an outcome as Success with non-null data, or Error with a message usable as any Result
 * type.
 */
package com.talvitix.filmy.data

sealed class Result<out T> {

    data class Success<out T : Any>(val data: T) : Result<T>()

    data class Error(val error: String) : Result<Nothing>()
}
