/*
 * Hosts the onboarding flow. onCreate injects dependencies, starts watching app access, then
 * restores or creates a Navigator and hands it to appRouter. It then either reuses the fragment
 * already in the container, adds OnboardingFragment when onboarding hasn't been shown, or
 * finishes. The navigator is parked in navigatorHolder under "onboarding_navigator" on save and
 * taken back only when the activity is recreated from saved state. Back presses and activity
 * results go to an open overlay first, then to currentFragment.
 */
package ru.cyvatix.screen.onboarding

import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import cyvatix.common.navigation.AppRouter
import cyvatix.common.navigation.Navigator
import cyvatix.common.navigation.NavigatorHolder
import cyvatix.common.navigation.OverlayNavigation
import cyvatix.common.preferences.AppPreferences
import cyvatix.common.ui.util.statusbar.StatusBarDecorator
import cyvatix.common.ui.util.statusbar.StatusBarDecoratorProvider
import com.ixdelia.core.featureflags.FeatureFlag
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.api.AppAccessRepository
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.ui.SnackbarDelegate
import ru.cyvatix.ui.activity.BaseActivity
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.utils.AndroidUtils
import ru.cyvatix.utils.extentions.invoke
import timber.log.Timber

class OnboardingActivity : BaseActivity(), StatusBarDecoratorProvider {

    @Inject
    lateinit var appRouter: AppRouter
    @Inject
    lateinit var snackbarDelegate: SnackbarDelegate
    @Inject
    lateinit var appAccessRepository: AppAccessRepository
    @Inject
    lateinit var featureFlagsRepository: FeatureFlagsRepository
    @Inject
    lateinit var navigatorHolder: NavigatorHolder
    @Inject
    lateinit var prefs: AppPreferences

    override val snackbarHolderId = R.id.container

    private lateinit var currentFragment: BaseFragment
    private lateinit var navigator: Navigator
    private lateinit var statusBarDecorator: StatusBarDecorator

    private var disposable = Disposables.empty()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (AndroidUtils.isPhone(this)) {
            requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }

        // Injection must come before observeAppAccess, which reads featureFlagsRepository and
        // appAccessRepository.
        AppComponent.get().inject(this)
        observeAppAccess()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)

        // A held navigator is reused only when there is saved state. On a fresh start a new one is
        // created even if pop returned something.
        navigator = navigatorHolder.pop("onboarding_navigator")?.takeIf { savedInstanceState != null } ?: createNavigator()
        statusBarDecorator = StatusBarDecorator(this, navigator)
        appRouter.navigator = navigator
        appRouter.attachActivity(this)
        // restoreState runs only after this activity's navigator and the activity itself are
        // attached to the router.
        appRouter.restoreState()

        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        // After recreation the container's fragment comes back on its own, so it is reused instead
        // of being added a second time. currentFragment must be set here because onBackPressed and
        // onActivityResult read it.
        if (fragment != null) {
            currentFragment = fragment as BaseFragment
        } else {
            if (!prefs.onboardingShown.get()) {
                openGeneralOnboarding()
            } else {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        appRouter.navigator = navigator
        appRouter.attachActivity(this)
        snackbarDelegate.attachActivity(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pushed under the same key that onCreate pops, so the next instance can take this
        // navigator back.
        navigatorHolder.push(navigator, "onboarding_navigator")
        appRouter.saveState()
    }

    private fun createNavigator(): Navigator =
        Navigator(
            overlayNavigation = OverlayNavigation(overlaysContainerId = R.id.overlayContainer)
        )

    override fun getStatusBarDecorator(): StatusBarDecorator =
        statusBarDecorator

    private fun observeAppAccess() {
        if (featureFlagsRepository.isEnabled(FeatureFlag.APP_RESTRICTION_FLOW)) {
            disposable = appAccessRepository.observe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Only a true value ends the screen. Disposing first stops further
                        // emissions, and RESULT_CANCELED is reported to the caller. Errors are
                        // only logged, so the screen stays open.
                        if (it) {
                            disposable.dispose()
                            setResult(RESULT_CANCELED)
                            finish()
                        }
                    },
                    {
                        Timber.e(it)
                    }
                )
        }
    }

    override fun onDestroy() {
        // Safe to repeat after the subscriber has already disposed it, and it does nothing when
        // the flag left it as Disposables.empty().
        disposable.dispose()
        appRouter.detachActivity(this)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Open overlays all close in one step before the fragment back stack is popped. Only when
        // neither applies is the fragment notified and the default back handling run.
        when {
            appRouter.currentOverlay() != null -> appRouter.closeAllOverlaysImmediately()
            supportFragmentManager.backStackEntryCount > 0 -> supportFragmentManager.popBackStack()
            else -> {
                currentFragment.onBackPressed()
                super.onBackPressed()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The fragment gets the result only when no overlay is current.
        appRouter.currentOverlay()?.onActivityResult(requestCode, resultCode, data)
            ?: currentFragment.onActivityResult(requestCode, resultCode, data)
    }

    private fun openGeneralOnboarding() {
        openFragment(OnboardingFragment())
    }

    private fun openFragment(fragment: BaseFragment) {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        currentFragment = fragment
        transaction.add(R.id.container, currentFragment, currentFragment.javaClass.simpleName)
        // commitAllowingStateLoss lets the add go through even after state has been saved, without
        // throwing. The fragment is tagged with its class's simple name.
        transaction.commitAllowingStateLoss()
    }
}
