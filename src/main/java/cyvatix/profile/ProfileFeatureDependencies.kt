package cyvatix.profile

import cyvatix.common.navigation.AppRouter

/** What the profile feature takes from the app. */
interface ProfileFeatureDependencies {

    fun appRouter(): AppRouter
}
