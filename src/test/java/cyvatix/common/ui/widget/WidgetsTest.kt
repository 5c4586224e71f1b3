/*
 * Builds four custom widgets under Robolectric and checks their visible state: the Badge's text
 * and visibility, the IconizedButton's child order from its attributes, the MultiCarrierLogoView's
 * children after repeated setData calls, and the ShimmerLayout's progress while attached and after
 * detaching. Attributes come from Robolectric attribute sets, so the constructors parse them
 * without XML layouts.
 */
package cyvatix.common.ui.widget

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cyvatix.common.ui.widget.badge.Badge
import cyvatix.common.ui.widget.badge.R as BadgeR
import cyvatix.common.ui.widget.iconizedbutton.R as IbR
import cyvatix.common.ui.widget.iconizedbutton.IconizedButton
import cyvatix.common.ui.widget.multicarrierlogo.CarrierLogoMeta
import cyvatix.common.ui.widget.multicarrierlogo.MultiCarrierLogoView
import cyvatix.common.ui.widget.shimmer.ShimmerLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Measures with exact specs and places the view at the origin so it has a real size. Only the
     * shimmer test uses it.
     */
    private fun View.layoutAt(width: Int, height: Int) {
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        layout(0, 0, width, height)
    }

    @Test
    fun `badge shows its counter, caps it at maxCounter and hides at zero`() {
        val badge = Badge(context)
        // A new badge starts hidden, the same as at counter zero.
        assertEquals(View.GONE, badge.visibility)

        badge.counter = 7
        assertEquals("7", badge.text.toString())
        assertEquals(View.VISIBLE, badge.visibility)

        badge.counter = 100
        // Without a maxCounter attribute, 100 is over the cap and shows as 99 followed by a plus
        // sign.
        assertEquals("99+", badge.text.toString())

        badge.counter = 0
        assertEquals(View.GONE, badge.visibility)

        // A maxCounter of 9 makes a counter of 10 show as "9+".
        val attrs = Robolectric.buildAttributeSet().addAttribute(BadgeR.attr.maxCounter, "9").build()
        assertEquals("9+", Badge(context, attrs).apply { counter = 10 }.text.toString())
    }

    @Test
    fun `iconized button puts its icon before or after the text`() {
        // ibIconGravity end puts the icon after the text, at child index 1, and a drawable is
        // given so the icon is visible.
        val endAttrs = Robolectric.buildAttributeSet()
            .addAttribute(IbR.attr.ibText, "Subscribe")
            .addAttribute(IbR.attr.ibIcon, "@drawable/fap_divider")
            .addAttribute(IbR.attr.ibIconGravity, "end")
            .build()
        val end = IconizedButton(context, endAttrs)
        assertEquals("Subscribe", end.findViewById<TextView>(IbR.id.tvText).text.toString())
        assertEquals(IbR.id.ivIcon, end.getChildAt(1).id)
        assertEquals(View.VISIBLE, end.getChildAt(1).visibility)

        // With no attributes the icon comes first, at index 0, and stays GONE.
        val plain = IconizedButton(context)
        assertEquals(IbR.id.ivIcon, plain.getChildAt(0).id)
        assertEquals(View.GONE, plain.getChildAt(0).visibility)
    }

    @Test
    fun `multi carrier logo shows one placeholder per carrier in order`() {
        val view = MultiCarrierLogoView(context)
        view.setData(listOf(CarrierLogoMeta("SU", BadgeR.drawable.indicator_background), CarrierLogoMeta("S7", BadgeR.drawable.indicator_background)))
        // The second setData replaces the first list instead of adding to it, so only U6's view
        // remains.
        view.setData(listOf(CarrierLogoMeta("U6", BadgeR.drawable.indicator_background)))

        assertEquals(1, view.childCount)
        // Each carrier gets an ImageView that is described by its code and holds the given
        // drawable.
        val logo = view.getChildAt(0) as ImageView
        assertEquals("U6", logo.contentDescription)
        assertTrue(logo.drawable != null)
    }

    @Test
    fun `shimmer moves its band only while attached`() {
        // The shimmer is put in a set-up activity's content view so that it is attached to a
        // window.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val shimmer = ShimmerLayout(activity)
        shimmer.addView(View(activity).apply { setBackgroundColor(Color.GRAY) }, FrameLayout.LayoutParams(100, 20))
        activity.setContentView(shimmer)
        shimmer.layoutAt(100, 20)

        // Moving the main looper's clock forward 600 ms must advance the band.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertTrue(shimmer.shimmerProgress > 0f)

        val progress = shimmer.shimmerProgress
        // Replacing the content view detaches the shimmer, and 300 ms more must leave its progress
        // exactly where it was.
        activity.setContentView(View(activity))
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertEquals(progress, shimmer.shimmerProgress)
    }
}
