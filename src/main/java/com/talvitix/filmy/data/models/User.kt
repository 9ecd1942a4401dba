/*
 * Holds a user's profile strings, counters, flags and follower and following maps, and serializes
 * them to an Android Parcel. Reading mirrors writing field by field: eight strings, then three
 * nullable ints each preceded by a presence flag, then two booleans as ints, then each map as a
 * size followed by key and 0/1 pairs. Any field that is added or reordered must change both sides
 * together. The follower counts and admin check are computed from the fields, not stored.
 */
package com.talvitix.filmy.data.models

import android.os.Parcel
import android.os.Parcelable

data class User(
    var userId: String? = null,
    var userName: String? = null,
    var userToken: String? = null,
    var userAvatar: String? = null,
    var userEmail: String? = null,
    var dateCreated: String? = null,
    var dateUpdated: String? = null,
    var userBio: String? = null,
    var admin: Int? = 0,
    var posts: Int? = 0,
    var templates: Int? = 0,
    var muted: Boolean = false,
    var notificationsAllowed: Boolean = true,
    var followers: MutableMap<String, Boolean> = mutableMapOf(),
    var following: MutableMap<String, Boolean> = mutableMapOf()
): Parcelable {
    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            // Positional arguments follow the constructor order, which matches the write order.
            // For example, a null posts was written as a single 0, so its flag reads 0 and no
            // value is read.
            return User(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() != 0) parcel.readInt() else null,
                if(parcel.readInt() != 0) parcel.readInt() else null,
                if(parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                mutableMapOf<String, Boolean>().also {
                    // Reads exactly size pairs. With size 2 it consumes two key strings, each
                    // followed by a 0/1 int.
                    var size = parcel.readInt()

                    while (size != 0) {
                        it[parcel.readString()!!] = parcel.readInt() != 0
                        size--
                    }
                },
                mutableMapOf<String, Boolean>().also {
                    // Following comes after followers, matching the order in writeToParcel.
                    var size = parcel.readInt()

                    while (size != 0) {
                        it[parcel.readString()!!] = parcel.readInt() != 0
                        size--
                    }
                })
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeString(userToken)
        parcel.writeString(userAvatar)
        parcel.writeString(userEmail)
        parcel.writeString(dateCreated)
        parcel.writeString(dateUpdated)
        parcel.writeString(userBio)

        // nullable ints are written as a presence flag followed by the value
        val admin = this.admin
        // The local copy gives a stable smart cast of the var property to Int.
        if (admin != null) {
            parcel.writeInt(1)
            parcel.writeInt(admin)
        } else {
            parcel.writeInt(0)
        }

        val posts = this.posts
        if (posts != null) {
            parcel.writeInt(1)
            parcel.writeInt(posts)
        } else {
            parcel.writeInt(0)
        }

        val templates = this.templates
        if (templates != null) {
            parcel.writeInt(1)
            parcel.writeInt(templates)
        } else {
            parcel.writeInt(0)
        }

        // Booleans are written as 1 or 0 and read back with != 0.
        parcel.writeInt(if(muted) 1 else 0)
        parcel.writeInt(if(notificationsAllowed) 1 else 0)

        followers.let {
            // The size goes first so the reader knows how many pairs follow. An empty map writes
            // just 0.
            parcel.writeInt(it.size)
            it.forEach { item ->
                parcel.writeString(item.key)
                parcel.writeInt(if(item.value) 1 else 0)
            }
        }

        following.let {
            parcel.writeInt(it.size)
            it.forEach { item ->
                parcel.writeString(item.key)
                parcel.writeInt(if(item.value) 1 else 0)
            }
        }
    }

    /**
     * Counts every key, whatever its Boolean value, so an entry mapped to false still counts.
     */
    fun getFollowersCount() = followers.size

    fun getFollowingCount() = following.size

    /**
     * True only for admin values 1 or 2. Null, 0 or any other number gives false.
     */
    fun getHasAdminStatus(): Boolean {
        return (admin == 1 || admin == 2)
    }
}
