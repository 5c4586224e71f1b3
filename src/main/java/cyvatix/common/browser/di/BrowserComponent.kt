package cyvatix.common.browser.di

import cyvatix.common.browser.BrowserPresenter

/**
 * Exposes the browser presenter built from initial data and dependencies.
 */
interface BrowserComponent {
    val presenter: BrowserPresenter

    interface Factory {
        fun create(
            initialData: BrowserInitialData,
            dependencies: BrowserDependencies
        ): BrowserComponent
    }
}
