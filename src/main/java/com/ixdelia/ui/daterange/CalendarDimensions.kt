/*
 * Holds four floats: the week's starting x and y and the x and y steps.
 */
package com.ixdelia.ui.daterange

data class CalendarDimensions(
    val xWeekBegin: Float,
    val yWeekBegin: Float,
    val xStep: Float,
    val yStep: Float
)
