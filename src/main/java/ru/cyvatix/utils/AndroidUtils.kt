package ru.cyvatix.utils

import android.content.Context
import ru.cyvatix.base.R

object AndroidUtils {

    /** True on a phone, false on a tablet (the resources' is_phone). */
    @JvmStatic
    fun isPhone(context: Context): Boolean = context.resources.getBoolean(R.bool.is_phone)
}
