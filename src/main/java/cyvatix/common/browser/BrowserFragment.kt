/*
 * Shows a web view under a toolbar with back, forward, home and refresh buttons, driven by a
 * presenter from a Dagger component. The component and the web view live in a snapshot retained
 * across configuration changes, so the page survives rotation. The web view is reattached to each
 * new activity and layout, and destroyed only when the activity is not changing configuration.
 * Clicks and web view events merge into one action stream, and view models come back through
 * bindTo.
 */
package cyvatix.common.browser

import android.content.MutableContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy

import cyvatix.common.browser.di.BrowserComponent
import cyvatix.common.browser.di.BrowserDependencies
import cyvatix.common.browser.di.BrowserInitialData
import cyvatix.common.browser.di.DaggerBrowserComponent
import cyvatix.common.browser.webview.BrowserWebView
import cyvatix.common.mvp.view.MvpFragment
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.NonConfigurationInstanceHolder
import cyvatix.common.ui.util.NonConfigurationInstanceLazy
import cyvatix.common.ui.util.ScreenUtils
import cyvatix.common.ui.widget.toolbar.AppBar

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable

class BrowserFragment : MvpFragment<BrowserMvpView, BrowserPresenter>(), BrowserMvpView {
    /**
     * Relays never terminate, and a new subscriber first receives the latest click.
     */
    private val viewActionsStream: BehaviorRelay<BrowserMvpView.ViewAction> = BehaviorRelay.create()

    // Survives configuration changes through a view model held by this fragment
    private val snapshot: Snapshot by NonConfigurationInstanceLazy(
        { Snapshot(component = DaggerBrowserComponent.factory().create(initialData, dependencies)) },
        createViewModelLazy(NonConfigurationInstanceHolder::class, { viewModelStore })
    )

    /**
     * Set only by create and read only when the snapshot is first built, so building it before
     * they are set throws.
     */
    private lateinit var initialData: BrowserInitialData
    private lateinit var dependencies: BrowserDependencies

    private val component: BrowserComponent get() = snapshot.component
    /**
     * Throws if read while the snapshot holds no web view, such as after onDestroy cleared it.
     */
    private val webView: BrowserWebView get() = requireNotNull(snapshot.webView)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View {
        // First creation wraps the activity in a MutableContextWrapper so its context can be
        // swapped later.
        if (snapshot.webView == null) {
            snapshot.webView = BrowserWebView(MutableContextWrapper(requireActivity()))
        } else {
            // The retained web view moves to the new activity, letting the destroyed one go.
            (webView.context as MutableContextWrapper).baseContext = requireActivity()
        }

        return inflater.inflate(R.layout.fragment_browser, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Added here and removed in onDestroyView, since a view can have only one parent and the
        // retained web view outlives each layout.
        view.findViewById<FrameLayout>(R.id.contentContainer).addView(
            webView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        // Clicks only feed the relay; the presenter, reading observeViewActions, chooses the
        // response.
        view.findViewById<ImageButton>(R.id.backButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActionsStream.accept(BrowserMvpView.ViewAction.OnBackButtonClick)
            }
        })

        view.findViewById<ImageButton>(R.id.forwardButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActionsStream.accept(BrowserMvpView.ViewAction.OnForwardButtonClick)
            }
        })

        view.findViewById<ImageButton>(R.id.homeButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActionsStream.accept(BrowserMvpView.ViewAction.OnHomeButtonClick)
            }
        })

        view.findViewById<ImageButton>(R.id.refreshButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActionsStream.accept(BrowserMvpView.ViewAction.OnRefreshButtonClick)
            }
        })

        // Pushes the app bar below the status bar by adding its height to the existing top
        // padding, taken from the freshly inflated layout on each view creation.
        view.findViewById<AppBar>(R.id.appBar).setPadding(
            /* left = */ view.findViewById<AppBar>(R.id.appBar).paddingLeft,
            /* top = */ view.findViewById<AppBar>(R.id.appBar).paddingTop + ScreenUtils.getStatusBarHeight(requireContext()),
            /* right = */ view.findViewById<AppBar>(R.id.appBar).paddingRight,
            /* bottom = */ view.findViewById<AppBar>(R.id.appBar).paddingBottom
        )
    }

    override fun onDestroyView() {
        // Detaching before super frees the web view to join the next layout while the view is
        // still reachable.
        requireView().findViewById<FrameLayout>(R.id.contentContainer).removeView(webView)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // A null activity also counts as not changing configuration, so the web view is destroyed
        // then too.
        if (activity?.isChangingConfigurations != true) {
            snapshot.webView?.destroy()
            snapshot.webView = null
        }
        super.onDestroy()
    }

    override fun createPresenter(): BrowserPresenter {
        return component.presenter
    }

    override fun observeViewActions(): Observable<BrowserMvpView.ViewAction> {
        // Button clicks and web view events, wrapped as OnBrowserAction, reach the presenter on
        // one stream.
        return Observable.merge(
            viewActionsStream,
            webView
                .observeBrowserActions()
                .map { action -> BrowserMvpView.ViewAction.OnBrowserAction(action) }
        )
    }

    override fun bindTo(model: BrowserViewModel) {
        requireView().findViewById<TextView>(R.id.titleView).apply {
            text = getString(model.labelRes)
        }

        requireView().findViewById<ProgressBar>(R.id.progressBar).apply {
            progress = model.progress
            // Hides the bar once progress reaches its max, such as 100 of 100; any lower value
            // shows it.
            isVisible = model.progress != max
        }

        requireView().findViewById<ImageButton>(R.id.backButton).apply {
            isEnabled = model.isBackButtonAvailable
        }

        requireView().findViewById<ImageButton>(R.id.forwardButton).apply {
            isEnabled = model.isForwardButtonAvailable
        }

        webView.loadUrl(model.url)
    }

    override fun evaluateScripts(scripts: List<String>) {
        for (script in scripts) {
            // Scripts run in list order; a null callback discards each result.
            webView.evaluateJavascript(script, null)
        }
    }

    override fun goBack() {
        webView.goBack()
    }

    override fun goForward() {
        webView.goForward()
    }

    override fun goHome() {
        webView.goHome()
    }

    override fun refresh() {
        webView.reload()
    }

    /**
     * Holds what must outlive the fragment's view and activity: the component and the web view.
     */
    private class Snapshot(
        val component: BrowserComponent,
        var webView: BrowserWebView? = null
    )

    /**
     * Builds the fragment and sets the two inputs the snapshot factory needs.
     */
    companion object Factory {
        fun create(
            initialData: BrowserInitialData,
            dependencies: BrowserDependencies
        ): BrowserFragment {
            return BrowserFragment().also { fragment ->
                fragment.initialData = initialData
                fragment.dependencies = dependencies
            }
        }
    }
}
