package com.calbelor.utils.kotlin

import java.text.NumberFormat

/** The number with the locale's grouping, as "2,100". */
fun Int.format(): String = NumberFormat.getIntegerInstance().format(this)
