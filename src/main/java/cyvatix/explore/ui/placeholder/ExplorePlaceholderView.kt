package cyvatix.explore.ui.placeholder

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import cyvatix.explore.ui.R

/**
 * The explore screens' empty / error state: an icon, a title, a subtitle and a button, each set
 * from the view's attributes; a part without its attribute stays hidden.
 */
class ExplorePlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val iconView = ImageView(context)
    private val titleView = TextView(context)
    private val subtitleView = TextView(context)
    private val button = Button(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.ExplorePlaceholderView)
        try {
            val size = a.getDimensionPixelSize(R.styleable.ExplorePlaceholderView_iconSize, LayoutParams.WRAP_CONTENT)
            addView(iconView, LayoutParams(size, size))
            iconView.setImageDrawable(a.getDrawable(R.styleable.ExplorePlaceholderView_iconImage))
            iconView.background = a.getDrawable(R.styleable.ExplorePlaceholderView_iconBackground)
            a.getDimensionPixelSize(R.styleable.ExplorePlaceholderView_iconPadding, 0).let { iconView.setPadding(it, it, it, it) }
            a.getColorStateList(R.styleable.ExplorePlaceholderView_iconTint)?.let { iconView.imageTintList = it }
            iconView.visibility = if (iconView.drawable != null) View.VISIBLE else View.GONE

            titleView.setPart(a.getText(R.styleable.ExplorePlaceholderView_titleText), a.getResourceId(R.styleable.ExplorePlaceholderView_titleTextStyle, 0))
            subtitleView.setPart(a.getText(R.styleable.ExplorePlaceholderView_subtitleText), a.getResourceId(R.styleable.ExplorePlaceholderView_subtitleTextStyle, 0))
            button.setPart(a.getText(R.styleable.ExplorePlaceholderView_buttonText), 0)
        } finally {
            a.recycle()
        }
    }

    private fun TextView.setPart(text: CharSequence?, style: Int) {
        if (style != 0) TextViewCompat.setTextAppearance(this, style)
        this.text = text
        visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        this@ExplorePlaceholderView.addView(this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }
}
