/*
 * Exposes the favorites repository that the favorites component provides to other modules.
 */
package com.calbelor.core.favorites

import com.calbelor.core.favorites.repo.FavoritesRepository

interface CoreFavoritesApi {

    fun favoritesRepository(): FavoritesRepository
}
