package cyvatix.common.browser.di

/**
 * What the host gives the browser screen.
 */
interface BrowserDependencies {
    /**
     * JavaScript run in each page once it has finished loading.
     */
    fun browserScripts(): List<String>
}
