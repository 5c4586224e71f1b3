/*
 * Builds the favorites Dagger component from the feature availability and the host's dependencies,
 * keeps it in a static holder and hands it out as CoreFavoritesApi. init must run before get.
 */
package com.calbelor.core.favorites.di

import com.calbelor.core.favorites.CoreFavoritesApi
import com.calbelor.core.favorites.feature.FavoritesFeatureAvailability
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/** The user's favorite hotels. */
@Component(dependencies = [CoreFavoritesDependencies::class], modules = [CoreFavoritesModule::class])
@Singleton
interface CoreFavoritesComponent : CoreFavoritesApi {

    @Component.Factory
    interface Factory {

        fun create(
            @BindsInstance availability: FavoritesFeatureAvailability,
            coreFavoritesDependencies: CoreFavoritesDependencies,
        ): CoreFavoritesComponent
    }

    companion object {

        /** Unset until init() runs; get() before that throws. */
        private lateinit var instance: CoreFavoritesComponent

        fun init(featureAvailability: FavoritesFeatureAvailability, dependencies: CoreFavoritesDependencies) {
            // Each call builds a new component and replaces the held one, so a second init creates
            // a new repository while callers keep any repository they already took.
            instance = DaggerCoreFavoritesComponent.factory().create(featureAvailability, dependencies)
        }

        fun get(): CoreFavoritesApi = instance
    }
}
