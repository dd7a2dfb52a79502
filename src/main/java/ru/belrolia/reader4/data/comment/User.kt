/*
 * Makes a comment author Parcelable while carrying no state. writeToParcel writes nothing and the
 * Parcel constructor reads nothing, so every unparcelled User is a new, empty instance.
 */
package ru.belrolia.reader4.data.comment

import android.os.Parcel
import android.os.Parcelable

/** Author of a comment ("user" in the comments JSON). */
class User() : Parcelable {

    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
