package cyvatix.common.ui.widget.toolbar

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.TextViewCompat

/**
 * A toolbar that shows its title in its own text view (the action bar's title stays hidden) and
 * whose navigation icon follows a navigation mode: none, back or close.
 */
class AsToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Toolbar(context, attrs) {

    private val titleView = TextView(context).also {
        TextViewCompat.setTextAppearance(it, androidx.appcompat.R.style.TextAppearance_Widget_AppCompat_Toolbar_Title)
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    private var navigationMode = NAVIGATION_MODE_NONE

    fun setToolbarTitle(@StringRes resId: Int) {
        titleView.setText(resId)
    }

    fun setToolbarTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun getNavigationMode(): Int = navigationMode

    fun setNavigationMode(navigationMode: Int) {
        this.navigationMode = navigationMode
        when (navigationMode) {
            NAVIGATION_MODE_BACK -> setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            NAVIGATION_MODE_CLOSE -> setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_clear_material)
            else -> navigationIcon = null
        }
    }

    companion object {
        const val NAVIGATION_MODE_NONE = 0
        const val NAVIGATION_MODE_BACK = 1
        const val NAVIGATION_MODE_CLOSE = 2
    }
}
