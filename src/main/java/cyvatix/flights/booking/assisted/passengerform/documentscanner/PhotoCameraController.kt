package cyvatix.flights.booking.assisted.passengerform.documentscanner

import io.reactivex.Single

/** Takes a photo with the device's camera for the passenger form; the form's host provides it. */
internal interface PhotoCameraController {

    fun takePicture(): Single<TakePictureResult>
}
