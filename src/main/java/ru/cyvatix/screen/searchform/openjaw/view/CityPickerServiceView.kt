package ru.cyvatix.screen.searchform.openjaw.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A view of the view_city_picker_services layout; a plain FrameLayout, as no code calls members of its own yet. */
class CityPickerServiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
