/*
 * Dagger component for the profile feature that builds its graph from ProfileFeatureDependencies
 * and exposes it as ProfileFeatureApi and as the dependency interfaces of the home and find-ticket
 * screens. The companion holds one process-wide instance: init must run before get, which
 * otherwise throws because the lateinit field is unset.
 */
package cyvatix.profile

import cyvatix.profile.common.navigation.NavigationHolder
import cyvatix.profile.di.ProfileFeatureModule
import cyvatix.profile.di.ProfileFeatureScope
import cyvatix.profile.findticket.di.FindTicketDependencies
import cyvatix.profile.home.ProfileHomeDependencies
import cyvatix.profile.home.di.ProfileHomeDependenciesModule
import dagger.Component
import ru.cyvatix.screen.profile.ProfileFeatureApi

@ProfileFeatureScope
@Component(dependencies = [ProfileFeatureDependencies::class], modules = [ProfileFeatureModule::class, ProfileHomeDependenciesModule::class])
interface ProfileFeatureComponent : ProfileFeatureApi, ProfileHomeDependencies, FindTicketDependencies {
    override val navControllerHolder: NavigationHolder
    val profileDeepLinkRouter: ProfileDeepLinkRouter
    val socialNetworkInteractor: cyvatix.profile.auth.api.SocialNetworkInteractor

    @Component.Factory
    interface Factory {
        fun create(dependencies: ProfileFeatureDependencies): ProfileFeatureComponent
    }

    companion object {

        private lateinit var instance: ProfileFeatureComponent

        fun init(dependencies: ProfileFeatureDependencies) {
            instance = DaggerProfileFeatureComponent.factory().create(dependencies)
            // The same graph is registered with ProfileFeatureApi; calling init again builds a new
            // graph and replaces the stored instance.
            ProfileFeatureApi.init(instance)
        }

        fun get() = instance
    }
}
