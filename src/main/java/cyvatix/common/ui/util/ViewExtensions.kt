/*
 * Extensions that pull colors, strings, sizes, drawables and fonts from a view's context or
 * resources, plus helpers that find ancestors, snap a RecyclerView, pick a FragmentManager and
 * register back handling tied to a fragment's view lifecycle.
 */
package cyvatix.common.ui.util

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.IdRes
import androidx.annotation.PluralsRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

@ColorInt
fun View.getColor(@ColorRes colorResId: Int): Int = ContextCompat.getColor(context, colorResId)

@ColorInt
fun View.getThemeColor(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    // With resolveRefs set to true, references are followed, and the raw data is returned without
    // checking the resolved type.
    context.theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}

fun View.getString(@StringRes stringResId: Int, vararg formatArgs: Any?): String {
    return resources.getString(stringResId, *formatArgs)
}

@Px
fun View.getSize(@DimenRes dimenResId: Int): Int {
    return resources.getDimensionPixelSize(dimenResId)
}

fun View.getQuantityString(@PluralsRes pluralsResId: Int, quantity: Int, vararg formatArgs: Any?): String {
    return resources.getQuantityString(pluralsResId, quantity, *formatArgs)
}

fun View.getDrawable(@DrawableRes drawableResId: Int): Drawable {
    // A null drawable becomes an IllegalStateException.
    return checkNotNull(ContextCompat.getDrawable(context, drawableResId))
}

fun View.getFont(@FontRes fontId: Int, textAppearance: Int = Typeface.NORMAL): Typeface {
    return Typeface.create(ResourcesCompat.getFont(context, fontId), textAppearance)
}

fun ImageView.setTintedImageResource(@DrawableRes drawableResId: Int, @ColorInt color: Int) {
    setImageResource(drawableResId)
    imageTintList = ColorStateList.valueOf(color)
}

/**
 * Try to find Parent View corresponds to its id.
 * Traverse to parent recursively.
 * Return the first parent whose id matches the id parameter, otherwise null.
 */
fun View.findParentById(@IdRes id: Int): ViewParent? {
    var temp: ViewParent? = this.parent
    // A parent that is not a ViewGroup counts as NO_ID, and a null parent keeps the loop running
    // so the next line returns null. Example: with parents A (id 5) then B (id 7) and id 7, A
    // fails, temp becomes B, and B matches and is returned.
    while (temp?.let { (it as? ViewGroup)?.id ?: View.NO_ID } != id) {
        temp = temp?.parent ?: return null
    }
    return temp
}

fun RecyclerView.smoothSnapToPosition(position: Int, snapMode: Int = LinearSmoothScroller.SNAP_TO_START) {
    val smoothScroller = object : LinearSmoothScroller(context) {
        // Both axes use snapMode, so SNAP_TO_START lines the target item up with the start edge
        // whether the list scrolls vertically or horizontally.
        override fun getVerticalSnapPreference(): Int = snapMode
        override fun getHorizontalSnapPreference(): Int = snapMode
    }
    smoothScroller.targetPosition = position
    // Without a layout manager, nothing scrolls.
    layoutManager?.startSmoothScroll(smoothScroller)
}

fun View.extractFragmentManager(): FragmentManager? {
    // Lazy, so the activity lookup, which throws when no activity is reachable, runs only if no
    // fragment owns this view.
    val activity by lazy { context.extractActivity() as? FragmentActivity }
    // findFragment throws when the view belongs to no fragment; runCatching turns that into null
    // so the activity's manager is used instead.
    val fragment = runCatching { FragmentManager.findFragment<Fragment>(this) }.getOrNull()
    return fragment?.childFragmentManager ?: activity?.supportFragmentManager
}

fun Fragment.addBackPressedListener(
    enabled: Boolean = true,
    action: OnBackPressedCallback.() -> Unit,
): OnBackPressedCallback {
    val listener = object : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            action()
        }
    }
    // Bound to viewLifecycleOwner, so the callback is removed when the fragment's view is
    // destroyed; calling this while no view exists throws.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, listener)
    return listener
}
