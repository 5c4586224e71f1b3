/*
 * Models a camera capture's outcome as either the saved image's Uri or the error that was thrown.
 */
package cyvatix.flights.booking.assisted.passengerform.documentscanner

import android.net.Uri

internal sealed class TakePictureResult {
    data class Success(val imageUri: Uri) : TakePictureResult()
    data class Failure(val error: Throwable) : TakePictureResult()
}
