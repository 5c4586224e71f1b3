/*
 * Tests how BrowserPresenter turns the view's action stream into calls back on the view. A stub
 * view records every bind, script list and navigation command in one list, in the order they
 * arrive. Each test then compares that list with the expected sequence.
 */
package cyvatix.common.browser

import cyvatix.common.browser.BrowserMvpView.ViewAction
import cyvatix.common.browser.di.BrowserInitialData
import cyvatix.common.browser.webview.BrowserAction
import cyvatix.common.browser.webview.BrowserState
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test

class BrowserPresenterTest {

    /**
     * The action stream is a PublishSubject, so each onNext reaches the presenter at once. Each
     * callback appends to calls: a bind adds the model, a script run adds the whole list, and a
     * navigation command adds one word.
     */
    private class View : BrowserMvpView {
        val actions = PublishSubject.create<ViewAction>()
        val calls = mutableListOf<Any>()
        override fun observeViewActions(): Observable<ViewAction> = actions
        override fun bindTo(model: BrowserViewModel) { calls += model }
        override fun evaluateScripts(scripts: List<String>) { calls.add(scripts) }
        override fun goBack() { calls += "back" }
        override fun goForward() { calls += "forward" }
        override fun goHome() { calls += "home" }
        override fun refresh() { calls += "refresh" }
    }

    private val view = View()
    /**
     * JUnit builds a new test instance for each test, so every test gets a freshly attached
     * presenter and an empty calls list.
     */
    private val presenter = BrowserPresenter(BrowserInitialData("https://start.example/", 42), listOf("init()"))
        .also { it.attachView(view) }

    @Test
    fun `web view states bind under the initial url and label, and scripts run once a page has finished`() {
        val state = BrowserState(canGoBack = true, canGoForward = false, progress = 30, url = "https://start.example/inner")

        view.actions.onNext(ViewAction.OnBrowserAction(BrowserAction.OnProgressChanged(state)))
        view.actions.onNext(ViewAction.OnBrowserAction(BrowserAction.OnPageFinished(state.copy(progress = 100))))

        // The expected model takes canGoBack, canGoForward and progress from the state. It keeps
        // the initial url and 42, not the inner page's url.
        val model = BrowserViewModel(true, false, 30, "https://start.example/", 42)
        // There are three entries: the progress 30 bind, the progress 100 bind from the finished
        // page, then the init() list once. The scripts come after the finished-page bind.
        assertEquals(listOf(model, model.copy(progress = 100), listOf("init()")), view.calls)
    }

    @Test
    fun `buttons become navigation commands until the view detaches`() {
        view.actions.onNext(ViewAction.OnBackButtonClick)
        view.actions.onNext(ViewAction.OnForwardButtonClick)
        view.actions.onNext(ViewAction.OnHomeButtonClick)
        view.actions.onNext(ViewAction.OnRefreshButtonClick)
        // Once detached, the presenter turns the refresh pushed next into no command, so calls
        // keeps its four entries.
        presenter.detachView()
        view.actions.onNext(ViewAction.OnRefreshButtonClick)

        assertEquals(listOf("back", "forward", "home", "refresh"), view.calls)
    }
}
