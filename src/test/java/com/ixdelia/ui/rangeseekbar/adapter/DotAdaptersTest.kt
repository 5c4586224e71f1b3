/*
 * Exercises the two dot adapters of the range seek bar by laying out and drawing dots onto a
 * bitmap and reading pixels back. Each adapter takes a list of dots with values, and those values
 * span minBoundary to maxBoundary. onLayoutItem returns the rectangle a dot occupies around a
 * centre point, and onDrawItem paints into such a rectangle, accented or not. Replacing items
 * tells the registered callback to refresh, and an empty list leaves no boundaries to read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package com.ixdelia.ui.rangeseekbar.adapter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import org.robolectric.RuntimeEnvironment
import android.view.ContextThemeWrapper
import com.ixdelia.ui.rangeseekbar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DotAdaptersTest {

    // Views get the activity's theme, which carries colorPrimary.
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    /**
     * JUnit makes a new instance for each test, so each test draws on its own blank bitmap.
     */
    private val bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
    private val canvas = Canvas(bitmap)

    @Test
    fun `circle dots span the value range and draw in the theme's primary colour when accented`() {
        val adapter = CircleDotAdapter(context, listOf(CircleDotAdapter.Dot(1f), CircleDotAdapter.Dot(5f)))

        assertEquals(1f to 5f, adapter.minBoundary to adapter.maxBoundary)
        // rangebar_dot_circle_size is 6dp: radius 3 px at mdpi.
        val rect = adapter.onLayoutItem(1, 100, 50)
        // A centre at 100,50 with radius 3 gives left 97, top 47, right 103 and bottom 53.
        assertEquals(Rect(97, 47, 103, 53), rect)

        // The accented dot should take the theme's primary colour and the plain dot light grey, as
        // the pixel checks below show.
        adapter.onDrawItem(1, canvas, rect, isAccent = true)
        adapter.onDrawItem(0, canvas, Rect(27, 47, 33, 53), isAccent = false)
        assertEquals(0xFF1565C0.toInt(), bitmap.getPixel(100, 50))
        assertEquals(Color.LTGRAY, bitmap.getPixel(30, 50))
    }

    @Test
    fun `text dots pad their text with a background and blank texts take no place`() {
        val adapter = TextDotAdapter(context, listOf(TextDotAdapter.Dot(0f, "10"), TextDotAdapter.Dot(1f, " ")))

        val rect = adapter.onLayoutItem(0, 100, 50)
        // The text box is wider and taller than twice the padding, so there is room for text
        // inside it. The next check allows one pixel of rounding when the box is centred on the
        // point.
        assertTrue(rect.width() > 2 * adapter.textPadding && rect.height() > 2 * adapter.textPadding)
        assertTrue(kotlin.math.abs(rect.centerX() - 100) <= 1 && kotlin.math.abs(rect.centerY() - 50) <= 1)
        adapter.onDrawItem(0, canvas, rect, isAccent = false)
        // Just inside the corner of the box, the background is painted white rather than the text.
        assertEquals(Color.WHITE, bitmap.getPixel(rect.left + 1, rect.top + 1))

        // A blank text lays out to an empty rect, and drawing it paints nothing, so the pixel
        // stays transparent.
        assertTrue(adapter.onLayoutItem(1, 30, 50).isEmpty)
        adapter.onDrawItem(1, canvas, Rect(20, 40, 40, 60), isAccent = false)
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(30, 50))
    }

    @Test
    fun `a new dot list is announced to the bar and an empty one has no boundaries`() {
        val adapter = CircleDotAdapter(context, listOf(CircleDotAdapter.Dot(1f)))
        var notified = 0
        adapter.callback = object : DotAdapter.AdapterCallback {
            override fun notifyDataSetChanged() { notified++ }
        }

        // Setting items fires notifyDataSetChanged exactly once.
        adapter.items = emptyList()

        assertEquals(1, notified)
        assertEquals(0, adapter.itemCount)
        // With no dots the boundaries cannot be computed, so reading one throws
        // IllegalStateException.
        val error = runCatching { adapter.minBoundary }.exceptionOrNull()
        assertTrue(error is IllegalStateException)
    }
}
