package com.calbelor.ui.screen.filters.distance.locationpicker

/** Where the location picker was opened from: the distance target picker of the filters screen. */
enum class LocationPickerOpenSource { FILTERS }
