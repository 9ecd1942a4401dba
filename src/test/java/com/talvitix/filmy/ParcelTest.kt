/*
 * Round-trips User, Favourite and Template through a Parcel and requires each copy to equal the
 * original. Each model is tried both filled in and with mostly default or null fields.
 */
package com.talvitix.filmy

import android.os.Parcel
import android.os.Parcelable
import com.talvitix.filmy.data.models.Favourite
import com.talvitix.filmy.data.models.Template
import com.talvitix.filmy.data.models.User
import org.junit.Assert.assertEquals
import org.junit.Test

/** Rules: the Parcelable models come back whole, reading exactly what they wrote. */
class ParcelTest : AppTest() {

    private fun <T : Parcelable> roundTrip(value: T): T {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(value, 0)
            // 42 is a marker written after the model. If the model's reader takes more or fewer
            // bytes than its writer wrote, readInt no longer finds it.
            parcel.writeInt(42)
            parcel.setDataPosition(0)
            // The model's own class loader is passed so the parcel can resolve the model class
            // when it reads the value back.
            val back = parcel.readParcelable<T>(value.javaClass.classLoader)!!
            assertEquals(42, parcel.readInt())
            return back
        } finally {
            // recycle() sits in finally, so the parcel goes back to the pool even when an
            // assertion fails.
            parcel.recycle()
        }
    }

    @Test
    fun everyParcelableModelSurvivesARoundTrip() {
        val full = User("u1", "Ada", "tok", "file:///a.png", "a@b", "1 Jan 2020", "2 Jan 2020", "bio", 2, 7, 3, true, false,
                mutableMapOf("f1" to true, "f2" to false), mutableMapOf("g1" to true))
        // admin, posts and templates are null here, and equality checks that they come back null
        // rather than as zero or empty.
        val empty = User("u2", admin = null, posts = null, templates = null)
        for (value in listOf(full, empty, Favourite("p1", "file:///p.png", 9L), Favourite("p2"),
                Template("t1", 4, "u1", "file:///a.png", "Ada", "file:///t.png", 8L), Template("t2"))) {
            assertEquals(value, roundTrip(value))
        }
    }
}
