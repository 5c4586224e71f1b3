/*
 * Defines the contract between the browser screen and its presenter: the view emits user and web
 * view actions as one stream and accepts view models, scripts and navigation commands.
 */
package cyvatix.common.browser

import cyvatix.common.browser.webview.BrowserAction
import cyvatix.common.mvp.MvpView

import io.reactivex.Observable

interface BrowserMvpView : MvpView {
    fun observeViewActions(): Observable<ViewAction>

    fun bindTo(model: BrowserViewModel)

    fun evaluateScripts(scripts: List<String>)
    fun goBack()
    fun goForward()
    fun goHome()
    fun refresh()

    sealed class ViewAction {
        data class OnBrowserAction(val action: BrowserAction) : ViewAction()
        object OnBackButtonClick : ViewAction()
        object OnForwardButtonClick : ViewAction()
        object OnRefreshButtonClick : ViewAction()
        object OnHomeButtonClick : ViewAction()
    }
}
