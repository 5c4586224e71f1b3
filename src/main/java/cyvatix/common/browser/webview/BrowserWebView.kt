/*
 * Wraps a WebView so that page lifecycle and load progress become one stream of BrowserAction
 * events, each carrying a BrowserState snapshot. The constructor configures settings, installs a
 * view client and a chrome client that share one relay, then emits OnViewCreated. Callers
 * subscribe via observeBrowserActions and navigate with loadUrl and goHome.
 */
package cyvatix.common.browser.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import cyvatix.common.browser.webview.BrowserAction.OnPageFinished
import cyvatix.common.browser.webview.BrowserAction.OnPageStarted
import cyvatix.common.browser.webview.BrowserAction.OnProgressChanged
import cyvatix.common.browser.webview.BrowserAction.OnReceivedError
import cyvatix.common.browser.webview.BrowserAction.OnReceivedSslError
import cyvatix.common.browser.webview.BrowserAction.OnViewCreated
import cyvatix.common.ui.util.applyDarkening
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable

@SuppressLint("SetJavaScriptEnabled, ViewConstructor")
class BrowserWebView(context: Context) : WebView(context) {

    /**
     * A BehaviorRelay replays its latest action to each new subscriber, so the OnViewCreated sent
     * from init still reaches observers that subscribe after construction.
     */
    private val viewActionsStream: BehaviorRelay<BrowserAction> = BehaviorRelay.create()

    /**
     * Last URL passed to loadUrl; link clicks and history moves never update it.
     */
    private var targetUrl: String? = null

    init {
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.domStorageEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.javaScriptEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.setSupportZoom(true)
        settings.setSupportMultipleWindows(false)

        // Both clients push into the same relay, so subscribers see page and progress events in
        // one stream.
        webChromeClient = BrowserWebChromeClient(viewActionsStream)
        webViewClient = BrowserWebViewClient(viewActionsStream)

        viewActionsStream.accept(OnViewCreated(browserState()))
    }

    fun observeBrowserActions(): Observable<BrowserAction> = viewActionsStream

    fun goHome() {
        // Repeats goBack for as long as canGoBack reports an earlier history entry.
        while (canGoBack()) {
            goBack()
        }
    }

    // Skips reloading the URL that was loaded last
    override fun loadUrl(url: String) {
        // Example: loadUrl(A) twice loads once; loadUrl(A), loadUrl(B), loadUrl(A) loads all
        // three, because targetUrl only changes after a real load.
        if (url == targetUrl) {
            return
        }
        super.loadUrl(url)
        targetUrl = url
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so darkening follows the configuration current at that moment.
        settings.applyDarkening(resources.configuration)
    }

    class BrowserWebViewClient(val viewActionsStream: Relay<BrowserAction>) : WebViewClient() {

        override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
            super.onPageStarted(view, url, bitmap)
            // Each callback snapshots the WebView itself rather than using the callback's own url
            // argument.
            viewActionsStream.accept(OnPageStarted(view.browserState()))
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            viewActionsStream.accept(OnPageFinished(view.browserState()))
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            viewActionsStream.accept(OnReceivedError(view.browserState()))
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // The base WebViewClient cancels the load on an SSL error before the action is
            // emitted.
            super.onReceivedSslError(view, handler, error)
            viewActionsStream.accept(OnReceivedSslError(view.browserState()))
        }
    }

    class BrowserWebChromeClient(val viewActionsStream: Relay<BrowserAction>) : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // The emitted progress comes from view.progress, not newProgress.
            viewActionsStream.accept(OnProgressChanged(view.browserState()))
        }
    }

    companion object {
        /**
         * A WebView extension, so init and both nested clients build snapshots the same way.
         */
        fun WebView.browserState(): BrowserState = BrowserState(
            canGoBack = canGoBack(),
            canGoForward = canGoForward(),
            progress = progress,
            url = url
        )
    }
}
