/*
 * Holds one template record (owner id, name and avatar, image url, like count and an optional
 * time) and lets Android pass it between components as a Parcel. writeToParcel and
 * createFromParcel must list the fields in the same order, because a Parcel is read back strictly
 * in sequence.
 */
package com.talvitix.filmy.data.models

import android.os.Parcel
import android.os.Parcelable

data class Template(
    var id: String? = null,
    var likesCount: Int = 0,
    var userId: String? = null,
    var userAvatar: String? = null,
    var username: String? = null,
    var imageUrl: String? = null,
    var time: Long? = null
): Parcelable {
    companion object CREATOR : Parcelable.Creator<Template> {
        override fun createFromParcel(parcel: Parcel): Template {
            // Values are read in the exact order writeToParcel wrote them. For time, a flag of 0
            // yields null and no long is read, so the next read stays aligned.
            return Template(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() != 0) parcel.readLong() else null)
        }

        override fun newArray(size: Int): Array<Template?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(likesCount)
        parcel.writeString(userId)
        parcel.writeString(userAvatar)
        parcel.writeString(username)
        parcel.writeString(imageUrl)

        // presence flag followed by the value
        val time = this.time
        // The local copy gives a stable smart cast to Long, since the var property could otherwise
        // change between the check and the write.
        if (time != null) {
            parcel.writeInt(1)
            parcel.writeLong(time)
        } else {
            parcel.writeInt(0)
        }
    }
}
