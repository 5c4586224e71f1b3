/*
 * Events emitted by the web view, each carrying the BrowserState read when it fired, so consumers
 * read state uniformly and check the subtype only when the cause matters.
 */
package cyvatix.common.browser.webview

sealed class BrowserAction {
    abstract val state: BrowserState

    data class OnViewCreated(override val state: BrowserState) : BrowserAction()
    data class OnPageStarted(override val state: BrowserState) : BrowserAction()
    data class OnPageFinished(override val state: BrowserState) : BrowserAction()
    data class OnProgressChanged(override val state: BrowserState) : BrowserAction()
    data class OnReceivedError(override val state: BrowserState) : BrowserAction()
    data class OnReceivedSslError(override val state: BrowserState) : BrowserAction()
}
