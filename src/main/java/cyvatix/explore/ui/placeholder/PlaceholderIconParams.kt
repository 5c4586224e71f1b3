/*
 * Bundles resource IDs for drawing a placeholder icon: the drawable, size, padding, tint and
 * background, each 0 by default.
 */
package cyvatix.explore.ui.placeholder

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

internal data class PlaceholderIconParams(
    @DrawableRes val iconResId: Int = 0,
    @DimenRes val iconSizeResId: Int = 0,
    @DimenRes val iconPaddingResId: Int = 0,
    @ColorRes val tintColorResId: Int = 0,
    @DrawableRes val backgroundResId: Int = 0
)
