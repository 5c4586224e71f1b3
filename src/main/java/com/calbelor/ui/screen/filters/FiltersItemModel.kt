package com.calbelor.ui.screen.filters

/**
 * The rows of the hotel filters screen. A row reads its filter's state through its own presenter,
 * so the row model only names which filter it is.
 */
sealed class FiltersItemModel {

    object ReviewsCountFilter : FiltersItemModel()
}
