/*
 * Dagger component that builds the BrowserPresenter from a BrowserInitialData bound at creation
 * time plus whatever BrowserDependencies supplies.
 */
package cyvatix.common.browser.di

import cyvatix.common.browser.BrowserPresenter
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [BrowserDependencies::class])
interface BrowserComponent {
    val presenter: BrowserPresenter

    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance initialData: BrowserInitialData,
            dependencies: BrowserDependencies
        ): BrowserComponent
    }
}
