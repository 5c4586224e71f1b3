package com.calbelor.feature.favorites.item

import com.calbelor.api.model.City

/** Rows of the favorites grid. */
sealed class FavoriteItemModel {

    /** The screen's title; [noCities] while no city is shown (loading or an empty list), which centres it. */
    data class Title(val noCities: Boolean) : FavoriteItemModel()

    /** Tells the user how to add favorites; shown only for an empty list. */
    object Description : FavoriteItemModel()

    object Loading : FavoriteItemModel()

    data class CityItem(val city: City) : FavoriteItemModel()
}
