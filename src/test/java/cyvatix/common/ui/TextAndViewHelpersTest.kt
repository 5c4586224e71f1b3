/*
 * Covers four small UI helpers separately. These are the rounded-background text span, the
 * paragraph spacing span, the lazy that keeps one instance in a NonConfigurationInstanceHolder,
 * and the click listener that drops repeated clicks. Each test drives its helper directly through
 * Android view or text APIs and checks the values it leaves behind.
 */
package cyvatix.common.ui

import android.graphics.Color
import android.graphics.Paint
import android.text.Spanned
import android.view.View
import android.widget.TextView
import cyvatix.common.ui.text.setTextWithRoundedBackground
import cyvatix.common.ui.text.style.ParagraphSpacingSpan
import cyvatix.common.ui.text.style.RoundedBackgroundSpan
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.NonConfigurationInstanceHolder
import cyvatix.common.ui.util.NonConfigurationInstanceLazy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TextAndViewHelpersTest {

    @Test
    fun `rounded background covers the whole text and widens it by the padding on both sides`() {
        val textView = TextView(RuntimeEnvironment.getApplication())
        textView.setTextWithRoundedBackground("SALE", Color.RED, radius = 4f, padding = 6f)

        val text = textView.text as Spanned
        // The text must carry exactly one RoundedBackgroundSpan, covering all four characters.
        val span = text.getSpans(0, text.length, RoundedBackgroundSpan::class.java).single()
        assertEquals("SALE", text.toString())
        assertEquals(0 to 4, text.getSpanStart(span) to text.getSpanEnd(span))
        val paint = textView.paint
        // The width is the measured text plus padding 6 on each side, 12 in all, truncated to an
        // Int.
        assertEquals((paint.measureText("SALE") + 12f).toInt(), span.getSize(paint, text, 0, 4, null))
    }

    @Test
    fun `paragraph spacing replaces the line height with the spacing`() {
        val metrics = Paint.FontMetricsInt().apply { ascent = -20; descent = 5 }
        // The metrics start with an ascent of 20 and a descent of 5, 25 in total, which matches
        // lineHeight. Afterwards the line spans only the 8 px spacing below the baseline.
        ParagraphSpacingSpan(lineHeight = 25, spacing = 8).chooseHeight("a\n", 0, 2, 0, 25, metrics)
        assertEquals(0 to 8, metrics.ascent to metrics.descent)
    }

    @Test
    fun `a kept instance is produced once and a forced value wins without initializing`() {
        val holder = NonConfigurationInstanceHolder<String>()
        var produced = 0
        // lazyOf wraps the holder in a Lazy that is already initialized, and the counter records
        // how often the producer runs.
        val lazy = NonConfigurationInstanceLazy({ "screen ${++produced}" }, lazyOf(holder))

        // A forced value is returned, but it is not stored in the holder and does not count as
        // initialized, so the next lazy still produces a value.
        lazy.forceValue("forced")
        assertEquals("forced", lazy.value)
        assertFalse(lazy.isInitialized())

        val rebuilt = NonConfigurationInstanceLazy({ "screen ${++produced}" }, lazyOf(holder))
        // The first real production gives "screen 1". A third lazy on the same holder gets that
        // stored value without running its producer, so produced stays 1.
        assertEquals("screen 1", rebuilt.value)
        assertEquals("screen 1", NonConfigurationInstanceLazy({ "screen ${++produced}" }, lazyOf(holder)).value)
        assertTrue(rebuilt.isInitialized())
        assertEquals(1, produced)
    }

    @Test
    fun `a second click on the same view within half a second is dropped`() {
        val context = RuntimeEnvironment.getApplication()
        val clicks = mutableListOf<String>()
        val first = View(context).apply {
            setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) { clicks += "first" }
            })
        }
        val second = View(context).apply {
            setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) { clicks += "second" }
            })
        }

        // The second click on first falls inside the window and is dropped. second has its own
        // listener, so its click is accepted right away.
        first.performClick()
        first.performClick()
        second.performClick()
        // Advancing Robolectric's clock by exactly 500 ms is enough for first to accept a click
        // again.
        ShadowSystemClock.advanceBy(500, TimeUnit.MILLISECONDS)
        first.performClick()

        assertEquals(listOf("first", "second", "first"), clicks)
    }
}
