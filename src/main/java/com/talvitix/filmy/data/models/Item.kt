/*
 * Title and description pair; both fields are nullable and default to null.
 */
package com.talvitix.filmy.data.models

data class Item(var title: String? = null,
                var desc: String? = null)
