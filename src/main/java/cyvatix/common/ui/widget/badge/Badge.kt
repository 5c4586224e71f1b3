/*
 * Draws a count on a tinted round background and styles itself from the Badge attributes. It shows
 * or hides itself as the count changes.
 */
package cyvatix.common.ui.widget.badge

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat

/**
 * A round counter: shows [counter], or "[maxCounter]+" above maxCounter, and hides itself while
 * the counter is zero or less.
 */
class Badge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.badge
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val maxCounter: Int

    /**
     * The initializer sets only the backing field and does not run the setter. The explicit
     * counter = 0 at the end of init is what sets the text and hides the view.
     */
    var counter: Int = 0
        set(value) {
            field = value
            // With maxCounter 99, a value of 150 shows the indicator_more_then string formatted
            // with 99. The default of Int.MAX_VALUE never takes this branch.
            text = if (value > maxCounter) {
                resources.getString(R.string.indicator_more_then, maxCounter)
            } else {
                value.toString()
            }
            isVisible = value > 0
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.Badge, defStyleAttr, R.style.Widget_Badge)
        TextViewCompat.setTextAppearance(
            this,
            a.getResourceId(R.styleable.Badge_android_textAppearance, R.style.TextAppearance_Badge)
        )
        // This runs after the text appearance is set, so an explicit textColor overrides the
        // appearance's colour.
        a.getColorStateList(R.styleable.Badge_android_textColor)?.let(::setTextColor)
        minWidth = a.getDimensionPixelSize(
            R.styleable.Badge_android_minWidth,
            resources.getDimensionPixelSize(R.dimen.badge_min_width)
        )
        minHeight = a.getDimensionPixelSize(
            R.styleable.Badge_android_minHeight,
            resources.getDimensionPixelSize(R.dimen.badge_min_height)
        )
        setBackgroundResource(R.drawable.indicator_background)
        a.getColorStateList(R.styleable.Badge_android_backgroundTint)?.let {
            ViewCompat.setBackgroundTintList(this, it)
        }
        maxCounter = a.getInt(R.styleable.Badge_maxCounter, Int.MAX_VALUE)
        a.recycle()

        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.badge_horizontal_padding)
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
        gravity = Gravity.CENTER
        maxLines = 1
        includeFontPadding = false
        // This must come after maxCounter is read, because the setter compares against it.
        counter = 0
    }
}
