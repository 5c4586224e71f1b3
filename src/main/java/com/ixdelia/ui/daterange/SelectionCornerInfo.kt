package com.ixdelia.ui.daterange

/**
 * One outline corner; isRounded makes the path draw it with an arc.
 */
internal data class SelectionCornerInfo(
    /**
     * Coordinates of the point
     */
    val coords: Pair<Float, Float>,
    /**
     * Whether the point need smoothing of the take sharp angle
     */
    val isRounded: Boolean
)
