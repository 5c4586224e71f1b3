package cyvatix.common.browser

import cyvatix.common.browser.BrowserMvpView.ViewAction
import cyvatix.common.browser.di.BrowserInitialData
import cyvatix.common.browser.webview.BrowserAction
import cyvatix.common.browser.webview.BrowserState
import cyvatix.common.mvp.presenter.BasePresenter
import timber.log.Timber
import javax.inject.Inject

/**
 * Binds the web view's state to the screen under the initial URL and label, runs the injected
 * scripts on each finished page and turns button clicks into navigation commands.
 */
class BrowserPresenter @Inject constructor(
    private val initialData: BrowserInitialData,
    private val scripts: List<String>
) : BasePresenter<BrowserMvpView>() {

    override fun attachView(view: BrowserMvpView) {
        super.attachView(view)
        view.observeViewActions().subscribeUntilDetach(::handleViewAction, { Timber.e(it) })
    }

    fun handleViewAction(action: ViewAction) {
        val view = getView() ?: return
        when (action) {
            is ViewAction.OnBrowserAction -> {
                view.bindTo(viewModel(action.action.state))
                if (action.action is BrowserAction.OnPageFinished) {
                    view.evaluateScripts(scripts)
                }
            }
            ViewAction.OnBackButtonClick -> view.goBack()
            ViewAction.OnForwardButtonClick -> view.goForward()
            ViewAction.OnHomeButtonClick -> view.goHome()
            ViewAction.OnRefreshButtonClick -> view.refresh()
        }
    }

    /**
     * The URL is always the initial one: the view loads it only once, so pages opened inside the
     * browser are kept.
     */
    fun viewModel(state: BrowserState): BrowserViewModel = BrowserViewModel(
        isBackButtonAvailable = state.canGoBack,
        isForwardButtonAvailable = state.canGoForward,
        progress = state.progress,
        url = initialData.url,
        labelRes = initialData.labelRes
    )
}
