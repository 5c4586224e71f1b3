package com.calbelor.ui.screen.filters.distance.targetpicker

/** Where the distance target picker was opened from: the filters screen's distance row. */
enum class DistanceTargetPickerOpenSource { FILTERS }
