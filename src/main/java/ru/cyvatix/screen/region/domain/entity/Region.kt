/*
 * Holds a region's name and country and implements Parcelable by hand, writing and reading both
 * strings in the same order.
 */
package ru.cyvatix.screen.region.domain.entity

import android.os.Parcel
import android.os.Parcelable

data class Region(val name: String, val country: String) : Parcelable {

    /**
     * Reads name then country to match writeToParcel; a null string in the parcel throws through
     * !!.
     */
    constructor(parcel: Parcel) : this(
        name = parcel.readString()!!,
        country = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(country)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Region> {
        override fun createFromParcel(parcel: Parcel): Region = Region(parcel)

        override fun newArray(size: Int): Array<Region?> = arrayOfNulls(size)
    }
}
