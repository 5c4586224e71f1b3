/*
 * Contract for storing booking-info records, where reading yields at most one record through a
 * Maybe that may complete empty.
 */
package cyvatix.profile.flightsbookinginfo.domain.repository

import cyvatix.profile.flightsbookinginfo.domain.model.FlightsBookingInfoItem
import io.reactivex.Completable
import io.reactivex.Maybe

interface FlightsBookingInfoRepository {
  fun addInfo(item: FlightsBookingInfoItem): Completable
  fun getLastInfo(): Maybe<FlightsBookingInfoItem>
}
