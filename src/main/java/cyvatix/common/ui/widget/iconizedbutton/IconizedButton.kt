package cyvatix.common.ui.widget.iconizedbutton

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import android.widget.LinearLayout

/**
 * A button of an icon and a text side by side, centred: the icon stands before the text
 * (ibIconGravity start) or after it (end), ibIconMargin apart.
 */
class IconizedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView = AppCompatImageView(context).apply { id = R.id.ivIcon }
    private val textView = AppCompatTextView(context).apply { id = R.id.tvText }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        isClickable = true
        isFocusable = true

        val a = context.obtainStyledAttributes(attrs, R.styleable.IconizedButton, defStyleAttr, R.style.Widget_Button)
        a.getDrawable(R.styleable.IconizedButton_ibBackground)?.let { background = it }
        val icon = a.getDrawable(R.styleable.IconizedButton_ibIcon)
        val iconAtEnd = a.getInt(R.styleable.IconizedButton_ibIconGravity, ICON_GRAVITY_START) == ICON_GRAVITY_END
        val iconMargin = a.getDimensionPixelSize(R.styleable.IconizedButton_ibIconMargin, 0)
        textView.text = a.getText(R.styleable.IconizedButton_ibText)
        textView.isAllCaps = a.getBoolean(R.styleable.IconizedButton_ibTextAllCaps, false)
        a.getColorStateList(R.styleable.IconizedButton_ibTextColor)?.let(textView::setTextColor)
        if (a.hasValue(R.styleable.IconizedButton_ibTextSize)) {
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                a.getDimensionPixelSize(R.styleable.IconizedButton_ibTextSize, 0).toFloat()
            )
        }
        a.recycle()

        iconView.setImageDrawable(icon)
        iconView.visibility = if (icon == null) GONE else VISIBLE
        val iconParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            if (iconAtEnd) marginStart = iconMargin else marginEnd = iconMargin
        }
        val textParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        if (iconAtEnd) {
            addView(textView, textParams)
            addView(iconView, iconParams)
        } else {
            addView(iconView, iconParams)
            addView(textView, textParams)
        }

        val padding = resources.getDimensionPixelSize(R.dimen.padding_16)
        if (paddingStart == 0 && paddingEnd == 0) setPaddingRelative(padding, paddingTop, padding, paddingBottom)
        elevation = resources.getDimension(R.dimen.default_button_elevation)
    }

    private companion object {
        const val ICON_GRAVITY_START = 0
        const val ICON_GRAVITY_END = 1
    }
}
