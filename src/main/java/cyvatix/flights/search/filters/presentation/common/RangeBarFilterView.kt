/*
 * A reusable filter row made of a title, an optional subtitle, a value text, a range seek bar, and
 * top and bottom dividers, all inflated into this FrameLayout when it is constructed. Callers
 * configure it through setters. Each setter looks up its child by id on every call instead of
 * keeping a reference. Setting the title or the value text also rebuilds the seek bar's
 * accessibility description from the current text of both.
 */
package cyvatix.flights.search.filters.presentation.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import cyvatix.flights.search.filters.impl.R
import com.ixdelia.ui.rangeseekbar.RangeSeekBar
import com.ixdelia.ui.rangeseekbar.adapter.DotAdapter

open class RangeBarFilterView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        // Passing this as the root attaches the inflated children inside this FrameLayout, so the
        // setters below can find them by id.
        View.inflate(context, R.layout.view_range_bar_filter, this)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        findViewById<TextView>(R.id.tvValues).isEnabled = enabled
        findViewById<TextView>(R.id.tvTitle).isEnabled = enabled
        findViewById<RangeSeekBar>(R.id.rangeBar).isEnabled = enabled
    }

    fun setSubtitle(subtitle: String) {
        findViewById<TextView>(R.id.tvSubtitle).apply {
            // A blank or whitespace-only subtitle hides the view with GONE, so it takes no space;
            // the text is still assigned.
            visibility = if (subtitle.isNotBlank()) View.VISIBLE else View.GONE
            text = subtitle
        }
    }

    fun setTopDividerVisible(visible: Boolean) {
        findViewById<View>(R.id.topDivider).isVisible = visible
    }

    fun setBottomDividerVisible(visible: Boolean) {
        findViewById<View>(R.id.bottomDivider).isVisible = visible
    }

    /**
     * Reuses the value text's enabled state as a "changed" marker. Both setEnabled and setChanged
     * write it, so whichever is called last wins.
     */
    fun setChanged(changed: Boolean) {
        findViewById<TextView>(R.id.tvValues).isEnabled = changed
    }

    fun setOnRangeChangedListener(listener: RangeSeekBar.OnRangeSeekBarChangeListener) {
        findViewById<RangeSeekBar>(R.id.rangeBar).setOnRangeSeekBarChangeListener(listener)
    }

    fun setDotAdapter(adapter: DotAdapter) {
        findViewById<RangeSeekBar>(R.id.rangeBar).setAdapter(adapter)
    }

    fun setSelectedRange(min: Double, max: Double) {
        findViewById<RangeSeekBar>(R.id.rangeBar).apply {
            maxValue = max.toFloat()
            minValue = min.toFloat()
        }
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tvTitle).text = title
        setTalkBackDescription()
    }

    fun setValuesText(text: String) {
        findViewById<TextView>(R.id.tvValues).text = text
        setTalkBackDescription()
    }

    fun setSingleThumb(isSingleThumb: Boolean) {
        findViewById<RangeSeekBar>(R.id.rangeBar).setSingleThumb(isSingleThumb)
    }

    /**
     * Joins the title and value texts with a space, so "Price" and "100-500" give "Price 100-500",
     * formatted into talk_back_seekbar. Because it reads both views, setting the title before the
     * values yields a description with whatever value text is shown at that moment.
     */
    fun setTalkBackDescription() {
        findViewById<RangeSeekBar>(R.id.rangeBar).contentDescription =
            resources.getString(
                R.string.talk_back_seekbar,
                "${findViewById<TextView>(R.id.tvTitle).text} ${findViewById<TextView>(R.id.tvValues).text}"
            )
    }
}
