/*
 * Dagger component serving the favorites feature from eight APIs, mixing the favorites, profile,
 * utils and SDK cores with app and favorites analytics. It is the only component in this package
 * that takes a ScreenNavigatorApi, while the functions in CalbelorFeatureDependencies.kt pass
 * FeatureNavigatorComponent.
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.app.AppAnalyticsApi
import com.calbelor.analytics.favorites.FavoritesAnalyticsApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.favorites.CoreFavoritesApi
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.feature.favorites.di.FavoritesFeatureDependencies
import com.calbelor.navigator.ScreenNavigatorApi
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

@Component(
    dependencies = [
        AppAnalyticsApi::class,
        ApplicationApi::class,
        CoreFavoritesApi::class,
        CoreProfileApi::class,
        CoreUtilsApi::class,
        FavoritesAnalyticsApi::class,
        CalbelorSdkApi::class,
        ScreenNavigatorApi::class
    ]
)
internal interface FavoritesFeatureDependenciesComponent : FavoritesFeatureDependencies {

    @Component.Factory
    interface Factory {
        /**
         * The arguments follow the order of the dependencies list exactly, and all eight are
         * required.
         */
        fun create(
            appAnalyticsApi: AppAnalyticsApi,
            applicationApi: ApplicationApi,
            coreFavoritesApi: CoreFavoritesApi,
            coreProfileApi: CoreProfileApi,
            coreUtilsApi: CoreUtilsApi,
            favoritesAnalyticsApi: FavoritesAnalyticsApi,
            calbelorSdkApi: CalbelorSdkApi,
            screenNavigatorApi: ScreenNavigatorApi
        ): FavoritesFeatureDependenciesComponent
    }
}
