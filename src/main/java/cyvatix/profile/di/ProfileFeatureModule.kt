package cyvatix.profile.di

import cyvatix.common.navigation.AppRouter
import cyvatix.profile.ProfileDeepLinkRouter
import cyvatix.profile.common.navigation.NavigationHolder
import dagger.Module
import dagger.Provides

@Module
class ProfileFeatureModule {

    /** One holder for the whole feature: the profile host sets its NavController there. */
    @Provides
    @ProfileFeatureScope
    fun navigationHolder(): NavigationHolder = NavigationHolder()

    @Provides
    fun profileDeepLinkRouter(appRouter: AppRouter, navigationHolder: NavigationHolder): ProfileDeepLinkRouter =
        ProfileDeepLinkRouter(appRouter, navigationHolder)
}
