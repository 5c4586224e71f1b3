package cyvatix.common.ui.widget.fap

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.PopupMenu
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat

/**
 * A floating row of actions read from a menu resource (fap_menu): each visible item shows its
 * icon (tinted fap_iconTint) and title, with fap_divider between items.
 */
class FloatingActionPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconTint: ColorStateList?
    private val textAppearance: Int
    private val textColor: ColorStateList?

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        val a = context.obtainStyledAttributes(attrs, R.styleable.FloatingActionPanel, defStyleAttr, 0)
        dividerDrawable = a.getDrawable(R.styleable.FloatingActionPanel_fap_divider)
            ?: ContextCompat.getDrawable(context, R.drawable.fap_divider)
        showDividers = SHOW_DIVIDER_MIDDLE
        iconTint = a.getColorStateList(R.styleable.FloatingActionPanel_fap_iconTint)
        textAppearance = a.getResourceId(
            R.styleable.FloatingActionPanel_fap_textAppearance,
            R.style.FloatingActionPanel_TextAppearance
        )
        textColor = a.getColorStateList(R.styleable.FloatingActionPanel_fap_textColor)
        val menuRes = a.getResourceId(R.styleable.FloatingActionPanel_fap_menu, 0)
        a.recycle()

        if (background == null) setBackgroundResource(R.drawable.fap_background)
        if (menuRes != 0) inflateMenu(menuRes)
    }

    private fun inflateMenu(menuRes: Int) {
        val popup = PopupMenu(context, this)
        popup.menuInflater.inflate(menuRes, popup.menu)
        val menu = popup.menu
        for (index in 0 until menu.size()) {
            val item = menu.getItem(index)
            if (item.isVisible) addView(createItemView(item), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }

    private fun createItemView(item: MenuItem) = AppCompatTextView(context).apply {
        id = item.itemId
        text = item.title
        TextViewCompat.setTextAppearance(this, textAppearance)
        this@FloatingActionPanel.textColor?.let(::setTextColor)
        val icon = item.icon?.let { DrawableCompat.wrap(it.mutate()) }
        if (icon != null && iconTint != null) DrawableCompat.setTintList(icon, iconTint)
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        val padding = (resources.displayMetrics.density * ITEM_PADDING_DP).toInt()
        compoundDrawablePadding = padding / 2
        setPadding(padding, padding, padding, padding)
        gravity = Gravity.CENTER_VERTICAL
        isEnabled = item.isEnabled
    }

    private companion object {
        const val ITEM_PADDING_DP = 16
    }
}
