package cyvatix.common.navigation

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jakewharton.rxrelay2.PublishRelay
import cyvatix.common.navigation.view.BottomSheetView
import cyvatix.common.navigation.view.SearchFormBottomSheetView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * The app-wide router: the screens call it, and it acts on the attached activity through that
 * activity's [navigator] (tabs, overlays, modal bottom sheet and search form).
 */
class AppRouter @Inject constructor() {

    private val navigationEvents = PublishRelay.create<NavigationEvent>()
    private var tabEventsDisposable: Disposable = Disposables.disposed()
    private var activityRef: WeakReference<FragmentActivity>? = null
    /** The tabs' screen snapshots, kept between [saveState] and [restoreState]. */
    private val snapshots = HashMap<String, Any>()

    var navigator: Navigator? = null
        set(value) {
            if (field === value) return
            field = value
            tabEventsDisposable.dispose()
            tabEventsDisposable = value?.tabsNavigation?.navigationEvents?.subscribe(navigationEvents)
                ?: Disposables.disposed()
        }

    val activity: FragmentActivity?
        @JvmName("activity") get() = activityRef?.get()

    fun getActivity(): FragmentActivity? = activity

    fun attachActivity(activity: FragmentActivity) {
        activityRef = WeakReference(activity)
    }

    /** Forgets [activity] if it is the attached one. */
    fun detachActivity(activity: FragmentActivity) {
        if (activityRef?.get() === activity) {
            activityRef = null
        }
    }

    fun saveState() {
        val activity = activity ?: return
        snapshots.clear()
        navigator?.tabsNavigation?.saveSnapshots(activity, snapshots)
    }

    fun restoreState() {
        val activity = activity ?: return
        navigator?.tabsNavigation?.restoreSnapshots(activity, snapshots)
    }

    fun observeNavigationEvents(): Observable<NavigationEvent> = navigationEvents.hide()

    /** Switches to [tab] with nothing open over it. */
    fun launch(tab: Tab) {
        val activity = activity ?: return
        closeModalBottomSheet()
        closeAllOverlaysImmediately()
        navigator?.tabsNavigation?.switchTab(activity, tab, null)
    }

    /**
     * Opens [fragment] in [tab] (the current tab when null); with [isSingleScreenInStack] the
     * tab's other screens are cleared first.
     */
    fun openScreen(
        fragment: Fragment,
        isOpening: Boolean = true,
        tab: Tab? = null,
        isSingleScreenInStack: Boolean = false
    ) {
        val activity = activity ?: return
        val tabsNavigation = navigator?.tabsNavigation ?: return
        val targetTab = tab ?: tabsNavigation.currentTab() ?: return
        if (isSingleScreenInStack) {
            tabsNavigation.clear(activity, targetTab)
        }
        tabsNavigation.open(activity, fragment, targetTab, isOpening)
    }

    /** The screen shown in the current tab. */
    fun currentScreen(): Fragment? {
        val activity = activity ?: return null
        return navigator?.tabsNavigation?.currentScreen(activity)
    }

    fun clearTabBackStack(tab: Tab) {
        val activity = activity ?: return
        navigator?.tabsNavigation?.clear(activity, tab)
    }

    /** Opens [fragment] over everything else; with [replaceCurrent] the top overlay closes first. */
    fun openOverlay(fragment: Fragment, animated: Boolean = true, replaceCurrent: Boolean = false) {
        val activity = activity ?: return
        val overlayNavigation = navigator?.overlayNavigation ?: return
        if (replaceCurrent && overlayNavigation.close(activity, animated = false)) {
            navigationEvents.accept(NavigationEvent.OverlayClosed)
        }
        overlayNavigation.open(activity, fragment, animated)
    }

    fun currentOverlay(): Fragment? {
        val activity = activity ?: return null
        return navigator?.overlayNavigation?.current(activity)
    }

    /** The number of overlays under the top one. */
    fun overlayBackStackSize(): Int = navigator?.overlayNavigation?.backStackSize() ?: 0

    fun closeAllOverlays() {
        closeAllOverlays(immediately = false)
    }

    fun closeAllOverlaysImmediately() {
        closeAllOverlays(immediately = true)
    }

    private fun closeAllOverlays(immediately: Boolean) {
        val activity = activity ?: return
        if (navigator?.overlayNavigation?.closeAll(activity, animated = !immediately, immediately = immediately) == true) {
            navigationEvents.accept(NavigationEvent.OverlayClosed)
        }
    }

    /** Shows [fragment] in the modal bottom sheet, under [title] when one is given. */
    fun openModalBottomSheet(fragment: Fragment, title: String? = null) {
        val activity = activity ?: return
        val sheet = modalBottomSheet(activity) ?: return
        activity.supportFragmentManager.beginTransaction()
            .replace(sheet.contentId, fragment, MODAL_BOTTOM_SHEET_TAG)
            .commitAllowingStateLoss()
        sheet.show(title)
    }

    fun closeModalBottomSheet() {
        val activity = activity ?: return
        closeModalBottomSheet(activity)
    }

    private fun closeModalBottomSheet(activity: FragmentActivity): Boolean {
        val manager = activity.supportFragmentManager
        val fragment = manager.findFragmentByTag(MODAL_BOTTOM_SHEET_TAG)
        fragment?.let { manager.beginTransaction().remove(it).commitAllowingStateLoss() }
        modalBottomSheet(activity)?.hide()
        return fragment != null
    }

    fun closeSearchForm(animated: Boolean) {
        val activity = activity ?: return
        val id = navigator?.searchFormId?.takeIf { it != View.NO_ID } ?: return
        activity.findViewById<SearchFormBottomSheetView>(id)?.close(animated)
    }

    /**
     * Back goes to the modal bottom sheet first, then the top overlay, then the tabs. Returns
     * false when none of them had anything to close.
     */
    fun back(): Boolean {
        val activity = activity ?: return false
        if (closeModalBottomSheet(activity)) return true
        val overlayNavigation = navigator?.overlayNavigation
        if (overlayNavigation != null && overlayNavigation.close(activity, animated = true)) {
            navigationEvents.accept(NavigationEvent.OverlayClosed)
            return true
        }
        return navigator?.tabsNavigation?.back(activity) ?: false
    }

    private fun modalBottomSheet(activity: FragmentActivity): BottomSheetView? {
        val id = navigator?.modalBottomSheetId?.takeIf { it != View.NO_ID } ?: return null
        return activity.findViewById(id)
    }

    private companion object {
        const val MODAL_BOTTOM_SHEET_TAG = "modal_bottom_sheet"
    }
}
