package ru.cyvatix.screen.initial

import android.content.Intent
import android.os.Bundle
import cyvatix.common.preferences.AppPreferences
import javax.inject.Inject
import ru.cyvatix.screen.initial.di.DaggerInitialComponent
import ru.cyvatix.screen.onboarding.OnboardingActivity
import ru.cyvatix.ui.fragment.BaseFragment

/**
 * The app's start, which the main screen hands its launch to (a fragment without a view, added on a
 * fresh start): it counts a launch from a link and opens the onboarding until it has been shown.
 */
class InitialFragment : BaseFragment() {

    @Inject
    lateinit var launchStatsInteractor: LaunchStatsInteractor

    @Inject
    lateinit var appPreferences: AppPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        DaggerInitialComponent.factory().create(appComponent()).inject(this)
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            launchStatsInteractor.sendReferralLaunchEvent(requireActivity().intent.data)
            if (!appPreferences.onboardingShown.get()) {
                startActivity(Intent(requireContext(), OnboardingActivity::class.java))
            }
        }
    }

    companion object {
        const val TAG = "initial"
    }
}
