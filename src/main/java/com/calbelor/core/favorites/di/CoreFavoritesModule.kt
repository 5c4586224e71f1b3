/*
 * Binds FavoritesRepository to FavoritesRepositoryImpl as a component singleton, so the
 * constructor's startup sync runs once per component.
 */
package com.calbelor.core.favorites.di

import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.favorites.repo.FavoritesRepositoryImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface CoreFavoritesModule {

    @Binds
    @Singleton
    fun bindFavoritesRepository(impl: FavoritesRepositoryImpl): FavoritesRepository
}
