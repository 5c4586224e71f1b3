/*
 * Wraps the camera app's preview-photo contract in a Single. takePicture registers a result
 * callback on the current activity's result registry, launches the camera and emits the outcome.
 * The Single always succeeds, carrying a Failure when there is no ComponentActivity, no photo
 * comes back, or the launch throws. A taken bitmap is written as JPEG into a fixed file in the
 * activity's cache directory, and that file's Uri is emitted.
 */
package cyvatix.flights.booking.assisted.passengerform.documentscanner

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import cyvatix.common.navigation.AppRouter
import io.reactivex.Single
import java.io.File

/**
 * Takes the photo with the device's camera app, started from the activity that the app's router
 * acts on; the photo is kept in the app's cache for the recognizer.
 */
internal class CameraAppPhotoController(private val appRouter: AppRouter) : PhotoCameraController {

    override fun takePicture(): Single<TakePictureResult> = Single.create { emitter ->
        val activity = appRouter.activity as? ComponentActivity
            ?: return@create emitter.onSuccess(TakePictureResult.Failure(IllegalStateException("No activity")))
        // Declared before registering so the callback can unregister its own launcher once the
        // result arrives. KEY is fixed, so every call registers under the same key.
        var launcher: ActivityResultLauncher<Void?>? = null
        launcher = activity.activityResultRegistry.register(KEY, ActivityResultContracts.TakePicturePreview()) { bitmap ->
            launcher?.unregister()
            // Every photo overwrites the same cache file, compressed at JPEG quality 95 out of
            // 100.
            emitter.onSuccess(
                if (bitmap == null) TakePictureResult.Failure(IllegalStateException("No photo taken"))
                else TakePictureResult.Success(Uri.fromFile(File(activity.cacheDir, "document.jpg").also { file ->
                    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
                }))
            )
        }
        // If launching throws, the registration is removed and the error becomes a Failure, so the
        // Single still emits once.
        try {
            launcher.launch(null)
        } catch (e: Exception) {
            launcher.unregister()
            emitter.onSuccess(TakePictureResult.Failure(e))
        }
    }

    private companion object {
        const val KEY = "passenger_form_document_photo"
    }
}
