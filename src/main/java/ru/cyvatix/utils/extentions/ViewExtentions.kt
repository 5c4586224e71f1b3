/*
 * Extension helpers for views: listing a group's children, animating height through layout params,
 * a dimmed disabled state and its reverse, and showing or observing GoofyDialog results through
 * the fragment manager found from the view.
 */
package ru.cyvatix.utils.extentions

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import cyvatix.common.ui.util.extractFragmentManager
import io.reactivex.Observable
import ru.cyvatix.ui.dialogs.base.GoofyDialog

/**
 * Read once when the file's class is initialized, so later display changes do not update it.
 */
val screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels

fun ViewGroup.childViews(): List<View> {
    if (childCount == 0) return emptyList()

    return (0 until childCount)
        .map { getChildAt(it) }
}

fun View.animateHeight(to: Int, start: Boolean = true, from: Int = layoutParams.height): Animator {
    val animator = ValueAnimator.ofInt(from, to)
    with(animator) {
        addUpdateListener {
            // Each frame rewrites the height and requests layout so the parent measures the view
            // again.
            layoutParams.height = it.animatedValue as Int
            requestLayout()
        }

        // Passing start as false returns an idle animator for the caller to run or combine.
        if (start) start()
    }

    return animator
}

inline fun View.disable(disabledAlpha: Float = 0.3f) {
    alpha = disabledAlpha
    isClickable = false
    isFocusable = false
}

inline fun View.enable() {
    alpha = 1f
    isClickable = true
    isFocusable = true
}

fun View.observeGoofyDialogResult(): Observable<GoofyDialog.DialogResult> {
    return GoofyDialog.observeResult()
}

fun View.showGoofyDialog(
    tag: String,
    title: String,
    message: String? = null,
    positiveText: String? = null,
    negativeText: String? = null,
    extra: Parcelable? = null
) {
    val fm = extractFragmentManager()

    // Without a fragment manager, the dialog is silently not shown.
    fm?.let { GoofyDialog.build(title, message, positiveText, negativeText, extra).show(it, tag) }
}
