/*
 * Report record; every property defaults to null, so Kotlin also generates a no-argument
 * constructor.
 */
package com.talvitix.filmy.data.models

data class Report(var id: String? = null,
                  var memeId: String? = null,
                  var memePosterId: String? = null,
                  var reporterId: String? = null,
                  var memeUrl: String? = null,
                  var reason: String? = null,
                  var time: Long? = null)
