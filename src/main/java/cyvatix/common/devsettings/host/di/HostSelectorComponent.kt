/*
 * Builds the Dagger graph for the host selector screen. The caller supplies the screen arguments
 * and an external dependency set, and the component returns a presenter whose constructor
 * dependencies come from those two sources.
 */
package cyvatix.common.devsettings.host.di

import cyvatix.common.devsettings.host.api.HostSelectorDependencies
import cyvatix.common.devsettings.host.presentation.HostSelectorArgs
import cyvatix.common.devsettings.host.presentation.HostSelectorPresenter
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [HostSelectorDependencies::class])
internal interface HostSelectorComponent {
    fun presenter(): HostSelectorPresenter

    @Component.Factory
    interface Factory {

        fun create(
            @BindsInstance args: HostSelectorArgs,
            deps: HostSelectorDependencies,
        ): HostSelectorComponent
    }

    companion object {
        /**
         * Wraps the generated factory so callers never reference the Dagger-generated class
         * directly.
         */
        fun init(
            args: HostSelectorArgs,
            dependencies: HostSelectorDependencies,
        ): HostSelectorComponent =
            DaggerHostSelectorComponent.factory()
                .create(
                    args = args,
                    deps = dependencies
                )
    }
}
