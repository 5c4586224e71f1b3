/*
 * Point-in-time WebView snapshot; url is nullable because WebView.getUrl can return null.
 */
package cyvatix.common.browser.webview

data class BrowserState(
    val canGoBack: Boolean,
    val canGoForward: Boolean,
    val progress: Int,
    val url: String?
)
