package com.calbelor.utils.kotlin

import android.content.Context
import android.util.TypedValue
import androidx.annotation.DimenRes

/** A dimension resource given as a plain float (format="float"), such as an alpha. */
fun Context.getFloatDimension(@DimenRes id: Int): Float =
    TypedValue().also { resources.getValue(id, it, true) }.float
