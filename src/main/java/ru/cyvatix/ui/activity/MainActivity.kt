package ru.cyvatix.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.core.view.ViewCompat
import com.travelpayouts.travel.sdk.Config
import com.travelpayouts.travel.sdk.TravelApp
import cyvatix.common.navigation.AppRouter
import cyvatix.common.navigation.Navigator
import cyvatix.common.navigation.OverlayNavigation
import cyvatix.common.navigation.SwitchTabEvent
import cyvatix.common.navigation.Tab
import cyvatix.common.navigation.TabsNavigation
import io.reactivex.disposables.Disposables
import ru.cyvatix.base.R
import ru.cyvatix.base.databinding.ActivityMainBinding
import ru.cyvatix.di.AppComponent
import ru.cyvatix.navigation.BottomBar
import ru.cyvatix.navigation.appInfoTab
import ru.cyvatix.navigation.hotelsTab
import ru.cyvatix.navigation.searchTab
import ru.cyvatix.screen.initial.InitialFragment

/**
 * The main screen: a bottom tab for each tab of the app's Config. Tabs switch through
 * TabsNavigation, overlays and the modal bottom sheet open through the app's AppRouter.
 */
class MainActivity : BaseActivity() {

    val appRouter: AppRouter
        get() = (application as TravelApp).appRouter

    override val snackbarHolderId = R.id.coordinatorLayout

    private lateinit var navigator: Navigator
    private var disposable = Disposables.empty()
    private var hotelSearchDisposable = Disposables.empty()
    /** A screen over this one (the payment success's hotels promo) has asked for a hotel search. */
    private var isHotelSearchAsked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val bottomBar = ViewCompat.requireViewById<BottomBar>(binding.root, R.id.bottomBar)
        val tabs = (application as TravelApp).config.tabs.sorted()
        tabs.forEach { tab -> bottomBar.menu.add(Menu.NONE, tab.id, tab.ordinal, tab.title) }

        // After recreation the navigator kept in onSaveInstanceState comes back with its tab stack
        // and overlays.
        navigator = (application as TravelApp).navigatorHolder.pop(NAVIGATOR_KEY)?.takeIf { savedInstanceState != null } ?: Navigator(
            tabsNavigation = TabsNavigation(tabs.firstOrNull()?.let(::navigationTab), R.id.content_frame),
            overlayNavigation = OverlayNavigation(overlaysContainerId = R.id.overlay_frame),
            modalBottomSheetId = R.id.modal_bottom_sheet,
            searchFormId = R.id.search_form
        )
        appRouter.navigator = navigator
        appRouter.attachActivity(this)
        appRouter.restoreState()

        // A tab switched by the router (back, launch) is checked in the bar too.
        disposable = appRouter.observeNavigationEvents()
            .ofType(SwitchTabEvent::class.java)
            .subscribe { event ->
                tabs.firstOrNull { navigationTab(it) == event.tab }?.let { bottomBar.menu.findItem(it.id)?.isChecked = true }
            }
        if (Config.Tab.Hotels in tabs) {
            hotelSearchDisposable = AppComponent.get().openHotelSearchEventRepository().observeEvents()
                .subscribe { isHotelSearchAsked = true }
        }
        bottomBar.setOnItemSelectedListener { item ->
            tabs.firstOrNull { it.id == item.itemId }?.let { navigator.tabsNavigation?.switchTab(this, navigationTab(it), null) }
            true
        }
        bottomBar.setOnItemReselectedListener { navigator.tabsNavigation?.reselectTab(this) }

        val tabsNavigation = navigator.tabsNavigation
        if (tabsNavigation != null && tabsNavigation.currentTab() == null) {
            tabs.firstOrNull()?.let { tabsNavigation.switchTab(this, navigationTab(it), null) }
        }

        // A fresh start hands the launch to the initial screen (launch stats, the onboarding).
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(InitialFragment(), InitialFragment.TAG).commitNow()
        }
    }

    override fun onResume() {
        super.onResume()
        appRouter.navigator = navigator
        appRouter.attachActivity(this)
        // The hotels search has the trip's dates and guests already; the Hotels tab opens on it.
        if (isHotelSearchAsked) {
            isHotelSearchAsked = false
            appRouter.launch(hotelsTab)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (application as TravelApp).navigatorHolder.push(navigator, NAVIGATOR_KEY)
        appRouter.saveState()
    }

    override fun onDestroy() {
        disposable.dispose()
        hotelSearchDisposable.dispose()
        appRouter.detachActivity(this)
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (!appRouter.back()) {
            super.onBackPressed()
        }
    }

    /** An open overlay (the sign-in screen) gets the results of the activities it started, such as a social network's login. */
    @Deprecated("Social SDKs deliver their results through onActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        appRouter.currentOverlay()?.onActivityResult(requestCode, resultCode, data)
    }

    private fun navigationTab(tab: Config.Tab): Tab = when (tab) {
        Config.Tab.Flights -> searchTab
        Config.Tab.Hotels -> hotelsTab
        Config.Tab.AppInfo -> appInfoTab
    }

    private companion object {
        const val NAVIGATOR_KEY = "main_navigator"
    }
}
