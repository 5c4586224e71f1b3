/*
 * Drives the login screen: it builds the list of sign-in networks from the build's app type, debug
 * flag and whether the current language is Russian, binds it to the attached view and reacts to
 * the view's actions. A tapped network code is mapped to its SocialNetwork, stored in
 * requestedNetwork and handed to the view to start login. The later OnAuthResult goes back to that
 * same network. A successful social token is exchanged through the API for a jwt and passed to
 * AuthProcessor, then the screen closes; failures and cancellations go to analytics and the view.
 */
package com.calbelor.feature.auth.login

import cyvatix.common.mvp.presenter.BasePresenter
import cyvatix.common.navigation.AppRouter
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.feature.auth.R
import com.calbelor.feature.auth.analytics.AuthAnalytics
import com.calbelor.feature.auth.analytics.AuthAnalyticsEvent
import com.calbelor.feature.auth.api.AuthApi
import com.calbelor.ui.utils.auth.SocialNetworkStyle
import com.calbelor.utils.AndroidUtils
import com.ixdelia.core.socialauth.api.SocialAuthError
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialToken
import com.ixdelia.core.socialauth.facebook.FacebookNetwork
import com.ixdelia.core.socialauth.google.GoogleNetwork
import com.ixdelia.core.socialauth.line.LineNetwork
import com.ixdelia.core.socialauth.mailru.MailRuNetwork
import com.ixdelia.core.socialauth.ok.OkNetwork
import com.ixdelia.core.socialauth.twitter.TwitterNetwork
import com.ixdelia.core.socialauth.vk.VkNetwork
import com.ixdelia.core.socialauth.wechat.WeChatNetwork
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.BuildInfo.AppType
import com.ixdelia.utils.resources.ColorProvider
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Completable
import timber.log.Timber

class LoginPresenter(
    private val appRouter: AppRouter,
    private val buildInfo: BuildInfo,
    private val rxSchedulers: RxSchedulers,
    private val api: AuthApi,
    private val authProcessor: AuthProcessor,
    private val stringProvider: StringProvider,
    private val colorProvider: ColorProvider,
    private val vkNetwork: VkNetwork,
    private val googleNetwork: GoogleNetwork,
    private val facebookNetwork: FacebookNetwork,
    private val twitterNetwork: TwitterNetwork,
    private val mailRuNetwork: MailRuNetwork,
    private val okNetwork: OkNetwork,
    private val lineNetwork: LineNetwork,
    private val weChatNetwork: WeChatNetwork,
    private val analytics: AuthAnalytics
) : BasePresenter<LoginMvpView>() {

    init {
        // Sent once per presenter instance, not on each attachView.
        analytics.sendEvent(AuthAnalyticsEvent.LoginOpen)
    }

    /**
     * The when covers every AppType without an else branch, so adding a new app type needs a
     * branch here.
     */
    private val userAgreementModel: LoginMvpView.ViewModel.RulesModel = LoginMvpView.ViewModel.RulesModel(
        when (buildInfo.appType) {
            AppType.CYVATIX, AppType.IXDELIA, AppType.SDK -> "https://app-terms.example/EULA/"
            AppType.CALBELOR -> "https://stay-terms.example/eula"
        }
    )

    /**
     * Each code string must match a branch in handleAuthRequested, or tapping the entry throws
     * IllegalArgumentException.
     */
    private val googleNetworkModel = LoginMvpView.ViewModel.NetworkModel(
        "google",
        stringProvider.getString(R.string.hl_auth_google),
        SocialNetworkStyle.GOOGLE
    )

    private val twitterNetworkModel = LoginMvpView.ViewModel.NetworkModel(
        "twitter",
        stringProvider.getString(R.string.hl_auth_twitter),
        SocialNetworkStyle.TWITTER
    )

    private val vkNetworkModel = LoginMvpView.ViewModel.NetworkModel(
        "vk",
        stringProvider.getString(R.string.hl_auth_vk),
        SocialNetworkStyle.VK
    )

    private val facebookNetworkModel = LoginMvpView.ViewModel.NetworkModel(
        "facebook",
        stringProvider.getString(R.string.hl_auth_facebook),
        SocialNetworkStyle.FACEBOOK
    )

    private val okNetworkModel = LoginMvpView.ViewModel.NetworkModel(
        "ok",
        stringProvider.getString(R.string.hl_auth_ok),
        SocialNetworkStyle.OK
    )

    private val mailRuNetworkModel = LoginMvpView.ViewModel.NetworkModel(
        "mail_ru",
        stringProvider.getString(R.string.hl_auth_mail_ru),
        SocialNetworkStyle.MAIL_RU
    )

    private val lineNetworkViewModel = LoginMvpView.ViewModel.NetworkModel(
        "line",
        stringProvider.getString(R.string.hl_auth_line),
        SocialNetworkStyle.LINE
    )

    private val wechatNetworkViewModel = LoginMvpView.ViewModel.NetworkModel(
        "wechat",
        stringProvider.getString(R.string.hl_auth_wechat),
        SocialNetworkStyle.WECHAT
    )

    /**
     * Its code "other" is caught in handleViewAction to toggle expansion, so it never reaches
     * handleAuthRequested.
     */
    private val otherNetworkViewModel = LoginMvpView.ViewModel.NetworkModel(
        "other",
        stringProvider.getString(R.string.hl_auth_other),
        SocialNetworkStyle.OTHER
    )

    /**
     * Flipped by handleExpandClicked; prepareNetworkList reads it to decide whether to shorten the
     * list.
     */
    private var expanded: Boolean = false
    /**
     * Set just before the view starts login, then read when the result arrives and as the network
     * code in processLogin; while it is still null, the safe call in handleViewAction drops any
     * result.
     */
    private var requestedNetwork: SocialNetwork? = null

    override fun attachView(view: LoginMvpView) {
        super.attachView(view)

        // The content is bound before subscribing; actions are handled until the view detaches,
        // and stream errors are only logged.
        view.bindTo(contentModels())
        view.observeViewActions().subscribeUntilDetach(
            ::handleViewAction,
            { Timber.e(it) }
        )
    }

    fun contentModels(): List<LoginMvpView.ViewModel> {
        return listOf(LoginMvpView.ViewModel.TitleModel) +
            prepareNetworkList() +
            userAgreementModel
    }

    fun loadingModels(): List<LoginMvpView.ViewModel> {
        return listOf(LoginMvpView.ViewModel.TitleModel) +
            LoginMvpView.ViewModel.LoadingModel(prepareNetworkList().size) +
            userAgreementModel
    }

    fun prepareNetworkList(): List<LoginMvpView.ViewModel.NetworkModel> {
        val buildType = buildInfo.appType
        val isRussianLanguage = AndroidUtils.isCurrentLanguageRussian()

        // listOfNotNull drops each entry whose takeIf condition fails; the order here is the
        // display order and decides which three stay visible when collapsed.
        val networkModels = listOfNotNull(
            vkNetworkModel.takeIf { isRussianLanguage || buildInfo.debug },
            facebookNetworkModel,
            googleNetworkModel,
            twitterNetworkModel,
            okNetworkModel.takeIf { buildType != AppType.CALBELOR && isRussianLanguage },
            mailRuNetworkModel.takeIf { buildType != AppType.CALBELOR && isRussianLanguage },
            lineNetworkViewModel.takeIf { buildType == AppType.IXDELIA && !isRussianLanguage },
            wechatNetworkViewModel.takeIf { buildType == AppType.IXDELIA && !isRussianLanguage }
        )

        // While collapsed, a long list shows only the first three networks plus an "other" entry
        return if (expanded || networkModels.size <= 4) {
            // Example: Russian language, non-debug, app type neither CALBELOR nor IXDELIA gives
            // vk, facebook, google, twitter, ok, mail_ru, which is six entries; collapsed, that
            // becomes vk, facebook, google plus other. A non-Russian CALBELOR non-debug build
            // gives three entries, shown whole with no other entry.
            networkModels
        } else {
            val visibleItems = networkModels.take(3)
            val hiddenItem = otherNetworkViewModel

            visibleItems + hiddenItem
        }
    }

    fun handleViewAction(action: LoginMvpView.ViewAction) {
        when (action) {
            is LoginMvpView.ViewAction.OnAuthRequested -> {
                if (action.code == "other") {
                    handleExpandClicked()
                } else {
                    handleAuthRequested(action.code)
                }
            }
            is LoginMvpView.ViewAction.OnAuthResult -> {
                // getLoginResult reports through the callback, which splits success from error.
                requestedNetwork?.getLoginResult(
                    action.requestCode,
                    action.resultCode,
                    action.data
                ) { result ->
                    when (result) {
                        is SocialNetwork.LoginResult.Success -> {
                            processLogin(result.token)
                        }
                        is SocialNetwork.LoginResult.Error -> {
                            handleAuthError(result.error)
                        }
                    }
                }
            }
        }
    }

    fun processLogin(token: SocialToken) {
        // auth runs on the io scheduler and results are delivered on the ui scheduler; a null or
        // empty jwt becomes an error carrying the server's error text, or an empty message when
        // that is null.
        api.auth(token)
            .flatMapCompletable { model ->
                if (!model.jwt.isNullOrEmpty()) {
                    authProcessor.processLogin(
                        requestedNetwork?.code.orEmpty(),
                        model.jwt
                    )
                } else {
                    Completable.error(IllegalStateException(model.error.orEmpty()))
                }
            }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .doOnSubscribe { getView()?.bindTo(loadingModels()) }
            .doAfterTerminate { getView()?.bindTo(contentModels()) }
            .subscribeUntilDetach(
                ::handleAuthSuccess,
                ::handleAuthError
            )
    }

    fun handleExpandClicked() {
        // Toggling and then rebinding lets prepareNetworkList pick the full or shortened list.
        expanded = !expanded
        getView()?.bindTo(contentModels())
    }

    fun handleAuthRequested(networkCode: String) {
        val network: SocialNetwork = when (networkCode) {
            "google" -> googleNetwork
            "twitter" -> twitterNetwork
            "wechat" -> weChatNetwork
            "ok" -> okNetwork
            "vk" -> vkNetwork
            "line" -> lineNetwork
            "facebook" -> facebookNetwork
            "mail_ru" -> mailRuNetwork
            else -> throw IllegalArgumentException("unsupported social network $networkCode")
        }
        // Stored before login starts, because the OnAuthResult branch needs it to route the
        // result.
        requestedNetwork = network
        // checkNotNull throws IllegalStateException if no view is attached.
        checkNotNull(getView()).requestLogin(network)
        analytics.sendEvent(AuthAnalyticsEvent.LoginStart)
    }

    fun handleAuthSuccess() {
        analytics.sendEvent(AuthAnalyticsEvent.LoginSuccess)
        getView()?.showSuccessMessage()
        // Leaves the login screen once the success message is shown.
        appRouter.back()
    }

    fun handleAuthError(e: Throwable) {
        analytics.sendEvent(AuthAnalyticsEvent.LoginError(e))
        // Only a SocialAuthError with reason CANCEL counts as a cancellation; every other
        // throwable, including API failures and a missing jwt, shows the error message and is
        // logged as a warning.
        if ((e as? SocialAuthError)?.reason == SocialAuthError.Reason.CANCEL) {
            getView()?.showCancelledMessage()
        } else {
            getView()?.showErrorMessage()
            Timber.w(e)
        }
    }
}
