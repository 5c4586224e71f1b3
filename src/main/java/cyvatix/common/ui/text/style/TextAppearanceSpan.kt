/*
 * Lets a caller-supplied ColorStateList win over the color from the style resource: drawing
 * applies the parent's styling and then overwrites the paint color, the getter reports the
 * override, and parceling appends a presence flag and the list after the parent's data.
 */
package cyvatix.common.ui.text.style

import android.content.Context
import android.content.res.ColorStateList
import android.os.Parcel
import android.text.TextPaint

/**
 * TextAppearanceSpan that uses the given color state list as its text color
 * instead of the one resolved from the text appearance.
 */
class TextAppearanceSpan(
    context: Context,
    textAppearanceResId: Int,
    colorList: ColorStateList
) : android.text.style.TextAppearanceSpan(context, textAppearanceResId) {

    var textColorStateList: ColorStateList? = colorList
        private set

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        if (textColorStateList != null) {
            dest.writeInt(1)
            textColorStateList!!.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    override fun getTextColor(): ColorStateList? {
        return textColorStateList ?: super.getTextColor()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)

        if (textColorStateList != null) {
            // Falls back to 0 when the list has no entry matching the paint's drawable state.
            ds.color = textColorStateList!!.getColorForState(ds.drawableState, 0)
        }
    }
}
