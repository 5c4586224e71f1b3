/*
 * Hosts BrowserFragment in a bare FragmentActivity and drives its embedded BrowserWebView through
 * Robolectric's web view shadow. create takes the initial URL and a title resource, plus
 * dependencies that supply scripts. The fragment shows the title and loads the URL. When a page
 * finishes it runs the scripts and enables back once history allows it. Its four buttons map onto
 * the web view's navigation calls.
 */
package cyvatix.common.browser

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cyvatix.common.browser.di.BrowserDependencies
import cyvatix.common.browser.di.BrowserInitialData
import cyvatix.common.browser.webview.BrowserWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowserFragmentTest {

    @Test
    fun `the browser opens the url under its title and its buttons drive the web view`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The generated id gives the fragment transaction a container to add into.
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val dependencies = object : BrowserDependencies {
            override fun browserScripts() = listOf("hideBanner()")
        }
        val fragment = BrowserFragment.create(BrowserInitialData(URL, R.string.app_name), dependencies)
        // commitNow creates the view synchronously, so requireView works straight after.
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()

        val root = fragment.requireView()
        // The web view is the first child of contentContainer.
        val webView = root.findViewById<FrameLayout>(R.id.contentContainer).getChildAt(0) as BrowserWebView
        val web = shadowOf(webView)
        assertEquals(activity.getString(R.string.app_name), root.findViewById<TextView>(R.id.titleView).text.toString())
        assertEquals(URL, web.lastLoadedUrl)

        // The user follows two links inside the page.
        web.pushEntryToHistory(URL)
        web.pushEntryToHistory("$URL/a")
        web.pushEntryToHistory("$URL/b")
        // A finished page is when the fragment refreshes the back button and evaluates the scripts
        // from the dependencies.
        web.webViewClient.onPageFinished(webView, "$URL/b")
        assertTrue(root.findViewById<ImageButton>(R.id.backButton).isEnabled)
        assertEquals("hideBanner()", web.lastEvaluatedJavascript)

        root.findViewById<ImageButton>(R.id.backButton).performClick()
        root.findViewById<ImageButton>(R.id.forwardButton).performClick()
        root.findViewById<ImageButton>(R.id.homeButton).performClick()
        root.findViewById<ImageButton>(R.id.refreshButton).performClick()

        assertEquals(1, web.goForwardInvocations)
        assertEquals(3, web.goBackInvocations) // one back, then home from /b back to the start
        // After home no back history remains.
        assertTrue(!webView.canGoBack())
        assertEquals(1, web.reloadInvocations)
        // After all four buttons, the last loaded URL is still the initial one.
        assertEquals(URL, web.lastLoadedUrl)
    }

    private companion object {
        const val URL = "https://travel.example/help"
    }
}
