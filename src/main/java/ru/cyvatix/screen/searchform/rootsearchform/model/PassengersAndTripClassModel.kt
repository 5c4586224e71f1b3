/*
 * Carries passenger counts and the trip class between screens as a hand-written Parcelable.
 */
package ru.cyvatix.screen.searchform.rootsearchform.model

import android.os.Parcel
import android.os.Parcelable

import ru.cyvatix.core.search.params.Passengers

data class PassengersAndTripClassModel(
    val passengers: Passengers,
    val tripClass: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes passengers first, then tripClass; createFromParcel must read them in the same order
     * or the values get mixed up.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(passengers)
        dest.writeString(tripClass)
    }

    companion object CREATOR : Parcelable.Creator<PassengersAndTripClassModel> {
        override fun createFromParcel(parcel: Parcel): PassengersAndTripClassModel {
            // readString()!! throws if the parcel holds null, which writeToParcel does not write
            // because tripClass is non-null.
            return PassengersAndTripClassModel(
                passengers = parcel.readSerializable() as Passengers,
                tripClass = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PassengersAndTripClassModel?> {
            return arrayOfNulls(size)
        }
    }
}
