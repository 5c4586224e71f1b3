package com.calbelor.utils.kotlin

import java.text.NumberFormat

/** The number with the locale's grouping, as "2,100". */
fun Int.format(): String = NumberFormat.getIntegerInstance().format(this)

/** The value rounded half up to two decimals, as 0.2 of 20 / 100. */
fun round(value: Double): Double = Math.round(value * 100) / 100.0
