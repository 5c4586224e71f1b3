/*
 * Base fragment that logs its lifecycle, keeps an overlay flag across state restore, hooks its
 * layout's toolbar into the host activity's action bar, and passes dialog and device-form queries
 * to the host BaseActivity. In onViewCreated the flag is restored first, then the toolbar is set
 * up, then background click handling is chosen. On recreation the overlay-opened hook runs last.
 * Subclasses override the back, overlay and background-close hooks.
 */
package ru.cyvatix.ui.fragment

import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.statusbar.StatusBarDecoration
import cyvatix.common.ui.util.statusbar.StatusBarUtils
import cyvatix.common.ui.widget.toolbar.AsToolbar
import ru.cyvatix.base.R
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.common.OverlayListener
import ru.cyvatix.ui.activity.BaseActivity
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.utils.BackPressable
import timber.log.Timber

open class BaseFragment : Fragment(), BackPressable, OverlayListener, StatusBarDecoration {

    /**
     * Must be set before the view is created. It is saved in onSaveInstanceState, restored in
     * onViewCreated, and read by setUpToolbar and by the background click setup.
     */
    var isOverlay: Boolean = false
    var toolbar: AsToolbar? = null
        private set

    /**
     * Read on every background tap rather than once, so an override can change the result at click
     * time. It is consulted only for overlays on non-phone devices.
     */
    open val closeOverlayWhenBgClicked: Boolean = true

    val isPhone: Boolean
        get() = baseActivity.isPhone

    val isTablet: Boolean
        get() = baseActivity.isTablet

    val isLandscapeTablet: Boolean
        get() = baseActivity.isLandscapeTablet

    val application: Application
        get() = CyvatixDependencies.get().application()

    /**
     * Throws when no activity is attached, for example before attach or after onDetach. The host
     * must be a BaseActivity or the cast throws. isPhone, isTablet, isLandscapeTablet and the
     * dialog helpers all go through here, so they share this precondition.
     */
    val baseActivity: BaseActivity
        get() = (activity
            ?: throw NullPointerException("Activity is null. Maybe you are trying to get activity from the wrong place.")) as BaseActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.i("%s onCreate()", javaClass.simpleName)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.i("%s onViewCreated()", javaClass.simpleName)
        super.onViewCreated(view, savedInstanceState)

        // The flag is restored before attachToolbar so that setUpToolbar picks the navigation mode
        // with the restored value.
        if (savedInstanceState != null) {
            isOverlay = savedInstanceState.getBoolean(KEY_SAVED_STATE_IS_OVERLAY)
        }
        attachToolbar(view)

        // On a phone an overlay's root only becomes clickable, so taps are consumed and do not
        // close anything. On other devices a tap on the root that no child handles goes to the
        // activity's back handling.
        if (isPhone && isOverlay) {
            view.isClickable = true
        } else if (isOverlay) {
            view.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    if (closeOverlayWhenBgClicked) {
                        activity?.onBackPressed()
                    }
                }
            })
        }

        // Called here only when the fragment is recreated from saved state. On first creation this
        // method does not call it.
        if (savedInstanceState != null) {
            onOverlayOpened()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes a fixed key/value pair next to the overlay flag. This class never reads it back.
        outState.putString(KEY_WORKAROUND_FOR_BUG_19917, VALUE_WORKAROUND_FOR_BUG_19917)
        outState.putBoolean(KEY_SAVED_STATE_IS_OVERLAY, isOverlay)
        super.onSaveInstanceState(outState)
    }

    override fun onDetach() {
        Timber.i("%s onDetach()", javaClass.simpleName)
        super.onDetach()
    }

    override fun onDestroyView() {
        Timber.i("%s onDestroyView()", javaClass.simpleName)
        // Removes the navigation click listener when the view goes away. The toolbar field itself
        // stays set until the next attachToolbar.
        this.toolbar?.setNavigationOnClickListener(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        Timber.i("%s onDestroy()", javaClass.simpleName)
        super.onDestroy()
    }

    /**
     * Default returns false. Subclasses override it to change the result.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Unlike addMarginForStatusBar, this does not check for full-screen mode.
     */
    fun addPaddingForStatusBar(view: View) {
        StatusBarUtils.addStatusBarPaddingToView(view)
    }

    fun addMarginForStatusBar(view: View) {
        // Does nothing unless the activity is full screen. Otherwise it adds to the existing top
        // margin, so a margin of 8 with a bar of 24 becomes 32, and calling it twice adds the
        // height twice. The view's layout params must be MarginLayoutParams.
        if (!StatusBarUtils.isFullScreen(requireNotNull(activity))) return
        val context = view.context
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(context)
        (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin += statusBarHeight
        view.requestLayout()
    }

    fun createDialog(dialogFragment: DialogFragment) {
        baseActivity.dialogDelegate.createDialog(dialogFragment)
    }

    fun dismissDialog() {
        baseActivity.dialogDelegate.dismissDialog()
    }

    /**
     * Both title setters do nothing until attachToolbar has found a toolbar.
     */
    fun setTitle(@StringRes resId: Int) {
        toolbar?.setToolbarTitle(resId)
    }

    fun setTitle(title: String) {
        toolbar?.setToolbarTitle(title)
    }

    /**
     * Runs setup again with the stored toolbar, without searching the view a second time.
     */
    fun reattachToolbar() = setUpToolbar()

    fun attachToolbar(view: View) {
        // Null when the layout has no R.id.toolbar. setUpToolbar then returns at once and the
        // title setters do nothing.
        toolbar = view.findViewById(R.id.toolbar)
        setUpToolbar()
    }

    override fun onOverlayOpened() {
    }

    override fun onOverlayClosed() {
    }

    fun dialogIsVisible(): Boolean = baseActivity.dialogDelegate.isDialogVisible()

    fun appComponent(): AppComponent = AppComponent.get()

    fun setUpToolbar() {
        val toolbar = toolbar ?: return

        baseActivity.setSupportActionBar(toolbar)
        // The toolbar becomes the action bar with its built-in title hidden, so titles are shown
        // only through setToolbarTitle.
        baseActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
        // Overlays without an explicit navigation mode get "back" if more overlays are stacked, otherwise "close"
        if (isOverlay && toolbar.getNavigationMode() == 0) {
            // Example: with one overlay already in the router's back stack, the size is 1, which
            // gives mode 1. With an empty stack the mode is 2. The host must be a MainActivity
            // here.
            val navigationMode = if ((baseActivity as MainActivity).appRouter.overlayBackStackSize() > 0) 1 else 2
            toolbar.setNavigationMode(navigationMode)
        }
    }

    companion object {
        private const val KEY_SAVED_STATE_IS_OVERLAY = "saved_state_is_overlay"
        private const val KEY_WORKAROUND_FOR_BUG_19917 = "WORKAROUND_FOR_BUG_19917_KEY"
        private const val VALUE_WORKAROUND_FOR_BUG_19917 = "WORKAROUND_FOR_BUG_19917_VALUE"
    }
}
