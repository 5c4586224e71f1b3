package ru.cyvatix.repositories.plane

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import io.reactivex.Single
import ru.cyvatix.base.R

/** Draws the searching screens' plane image once and hands the same bitmap out afterwards. */
class PlaneImageCacher(private val context: Context) {

    @Volatile
    private var cached: Bitmap? = null

    fun getBitmapFromCache(): Single<Bitmap> = Single.fromCallable {
        cached ?: checkNotNull(ContextCompat.getDrawable(context, R.drawable.new_plane)).toBitmap().also { cached = it }
    }
}
