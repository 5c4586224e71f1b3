/*
 * Packs the screen title and service type into a Parcel and back, as Android requires for
 * arguments passed between components.
 */
package cyvatix.common.devsettings.host.presentation

import android.os.Parcel
import android.os.Parcelable
import cyvatix.common.devsettings.host.ServiceType

internal class HostSelectorArgs(
    val title: String,
    val serviceType: ServiceType
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(serviceType.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HostSelectorArgs> {
        /**
         * Reads the fields in the same order writeToParcel wrote them. A null string throws at the
         * !!, and an unknown enum name makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): HostSelectorArgs =
            HostSelectorArgs(
                title = parcel.readString()!!,
                serviceType = ServiceType.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int): Array<HostSelectorArgs?> =
            arrayOfNulls(size)
    }
}
