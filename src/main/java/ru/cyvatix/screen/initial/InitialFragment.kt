package ru.cyvatix.screen.initial

import android.content.Intent
import android.os.Bundle
import cyvatix.common.preferences.AppPreferences
import javax.inject.Inject
import ru.cyvatix.launchfeatures.LaunchIntentHolder
import ru.cyvatix.screen.initial.di.DaggerInitialComponent
import ru.cyvatix.screen.onboarding.OnboardingActivity
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.ui.launch.SubscriptionsLaunchRouter

/**
 * The app's start, which the main screen hands its launch to (a fragment without a view, added on a
 * fresh start): it counts a launch from a link, opens the subscriptions (and the subscribed ticket a
 * notification names) on a subscriptions launch, and opens the onboarding until it has been shown.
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
            val intent = requireActivity().intent
            launchStatsInteractor.sendReferralLaunchEvent(intent.data)
            val app = appComponent()
            if (LaunchIntentHolder(intent, app.appBuildInfo()).launchType == 3) {
                SubscriptionsLaunchRouter(app.appRouter(), app.deviceDataProvider(), app.subscriptionsDBHandler(), app.commonSubscriptionsRepository())
                    .openSubscriptions(intent.extras)
            }
            if (!appPreferences.onboardingShown.get()) {
                startActivity(Intent(requireContext(), OnboardingActivity::class.java))
            }
        }
    }

    companion object {
        const val TAG = "initial"
    }
}
