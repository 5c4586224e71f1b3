/*
 * Builds the login screen in code and acts as the view of LoginPresenter. The presenter is created
 * and attached in onViewCreated and detached in onDestroyView. The LoginView methods implemented
 * here set up the network buttons, the title tint, the progress state and the toasts. Every click
 * and every activity result is pushed into one subject, which the presenter reads through
 * observeActions, so the fragment itself makes no login decisions. Network buttons are rebuilt
 * whenever a list arrives; the more-networks button is visible with the short list and gone with
 * the full one.
 */
package cyvatix.profile.auth.impl

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import cyvatix.profile.ProfileFeatureComponent
import cyvatix.profile.auth.impl.interactor.IsTitleTintAvailableUseCase
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.cyvatix.base.R
import ru.cyvatix.network.NetworkErrorStringComposer

/**
 * The social login screen: a button per network code the presenter sets up, "more networks",
 * the rules, and a progress bar. Clicks and activity results go out through [observeActions].
 */
class LoginFragment : Fragment(), LoginView {

    /**
     * A PublishSubject passes on only what is emitted after a subscriber arrives, so a click made
     * before the presenter subscribes reaches no one.
     */
    private val actions = PublishSubject.create<LoginView.Action>()
    /**
     * These lateinit views are assigned only in onCreateView; any LoginView call that reaches them
     * before then throws.
     */
    private lateinit var title: TextView
    private lateinit var networks: LinearLayout
    private lateinit var moreButton: Button
    private lateinit var progressBar: ProgressBar
    /**
     * Null until onViewCreated, which builds a new presenter each time the view is created.
     */
    private var presenter: LoginPresenter? = null

    /**
     * Falls back to an empty string when the argument is absent; requireArguments throws if the
     * fragment has no arguments at all, which create always supplies.
     */
    val referringScreen: String
        get() = requireArguments().getString(ARG_REFERRING_SCREEN).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        title = TextView(context).apply { setText(R.string.login_title) }
        networks = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        moreButton = Button(context).apply {
            setText(R.string.login_more_networks)
            setOnClickListener { actions.onNext(LoginView.Action.LoadFullAuthVariantsClicked) }
        }
        val rulesButton = Button(context).apply {
            setText(R.string.login_rules)
            setOnClickListener { actions.onNext(LoginView.Action.ShowRulesClicked) }
        }
        progressBar = ProgressBar(context).apply { visibility = View.GONE }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(networks)
            addView(moreButton)
            addView(rulesButton)
            addView(progressBar)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val profile = ProfileFeatureComponent.get()
        // The presenter receives the referring screen, a router bound to this fragment and
        // interactors from the feature component; attachView comes last, so every view already
        // exists when the presenter is attached.
        presenter = LoginPresenter(
            referringScreen, LoginRouterImpl(this, profile.appRouter, profile.licenseUrlProvider), profile.loginInteractor,
            profile.socialNetworkInteractor, profile.loginStatsInteractor, NetworkErrorStringComposer(profile.deviceDataProvider),
            IsTitleTintAvailableUseCase(profile.appBuildInfo),
        ).also { it.attachView(this) }
    }

    override fun onDestroyView() {
        // Detaches the presenter before the view hierarchy is torn down; a later onViewCreated
        // builds and attaches a new one.
        presenter?.detachView(false)
        super.onDestroyView()
    }

    override fun setUpShortAuthVariants(authVariantsList: List<String>) {
        showNetworks(authVariantsList)
        moreButton.visibility = View.VISIBLE
    }

    override fun setUpFullAuthVariants(authVariantsList: List<String>) {
        showNetworks(authVariantsList)
        moreButton.visibility = View.GONE
    }

    /**
     * The old buttons are removed first, so going from the short list to the full one replaces the
     * buttons instead of appending to them. Each button shows its code, carries it as its tag, and
     * emits LoginButtonClicked with that code.
     */
    private fun showNetworks(codes: List<String>) {
        networks.removeAllViews()
        codes.forEach { code ->
            networks.addView(Button(requireContext()).apply {
                text = code
                tag = code
                setOnClickListener { actions.onNext(LoginView.Action.LoginButtonClicked(code)) }
            })
        }
    }

    /**
     * Without tint the title keeps whatever colour it already has.
     */
    override fun setUpTitle(isTitleTintAvailable: Boolean) {
        if (isTitleTintAvailable) title.setTextColor(requireContext().getColor(R.color.brand_secondary))
    }

    /**
     * Disables the container and every network button so that no other network can be picked while
     * the progress bar shows; hideProgressBar re-enables them the same way.
     */
    override fun showProgressBar(animate: Boolean) {
        progressBar.visibility = View.VISIBLE
        networks.isEnabled = false
        for (i in 0 until networks.childCount) networks.getChildAt(i).isEnabled = false
    }

    override fun hideProgressBar(animate: Boolean) {
        progressBar.visibility = View.GONE
        networks.isEnabled = true
        for (i in 0 until networks.childCount) networks.getChildAt(i).isEnabled = true
    }

    override fun showLoginWasCancelledToast() = toast(R.string.login_cancelled)

    override fun showLoginSuccessToast() = toast(R.string.login_success)

    override fun showNoInternetToast() = toast(R.string.login_no_internet)

    private fun toast(@StringRes text: Int) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }

    /**
     * hide() exposes the subject only as an Observable, so subscribers cannot push actions into
     * it.
     */
    override fun observeActions(): Observable<LoginView.Action> = actions.hide()

    @Deprecated("Social SDKs deliver their results through onActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded, whatever its request code; AuthFragment passes its own
        // results down to this fragment.
        actions.onNext(LoginView.Action.OnActivityResult(requestCode, resultCode, data))
    }

    companion object {
        private const val ARG_REFERRING_SCREEN = "referring_screen"

        /**
         * Stores the referring screen in the arguments, where the referringScreen getter reads it
         * back.
         */
        fun create(referringScreen: String): LoginFragment =
            LoginFragment().apply { arguments = Bundle().apply { putString(ARG_REFERRING_SCREEN, referringScreen) } }
    }
}
