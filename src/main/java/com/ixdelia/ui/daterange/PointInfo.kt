package com.ixdelia.ui.daterange

/**
 * Representation of a single cell in the grid
 */
internal data class PointInfo(
    // when this flag is enabled, the point is hidden
    val isHidden: Boolean = true,
    val isWeekend: Boolean = false,
    val dayOfMonth: Int = 0,
    // when this flags is enabled, the point is included in selected range
    val isSelected: Boolean = false
)
