/*
 * Favourite image record that can travel in a Parcel; fields are read back in the order they were
 * written.
 */
package com.talvitix.filmy.data.models

import android.os.Parcel
import android.os.Parcelable

data class Favourite(var id: String? = null,
                     var imageUrl: String? = null,
                     var time: Long? = null) : Parcelable {
    /**
     * Reads id and imageUrl, then an int flag: nonzero means a long time follows, zero means time
     * is null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readLong() else null) {
    }

    fun equals(favourite: Favourite): Boolean {
        return this.id == favourite.id
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(imageUrl)
        // The flag lets the reader tell null from a value; a null time writes only 0.
        if (time != null) {
            parcel.writeInt(1)
            parcel.writeLong(time!!)
        }else{
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Favourite> {
        override fun createFromParcel(parcel: Parcel): Favourite {
            return Favourite(parcel)
        }

        override fun newArray(size: Int): Array<Favourite?> {
            return arrayOfNulls(size)
        }
    }

}
