/*
 * Connects the host selector view to the host data while a view is attached. The option stream is
 * mapped into view states that carry the screen title, and those states reach the view through a
 * relay. User actions are routed to the select or update use cases. All three subscriptions are
 * registered with untilDetach.
 */
package cyvatix.common.devsettings.host.presentation

import cyvatix.common.devsettings.host.domain.usecase.SelectHostUseCase
import cyvatix.common.devsettings.host.domain.usecase.UpdateCustomHostUseCase
import cyvatix.common.devsettings.host.presentation.model.ApiHostViewState
import cyvatix.common.devsettings.host.presentation.model.HostOption
import cyvatix.common.mvp.presenter.BasePresenter
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

internal class HostSelectorPresenter @Inject constructor(
    private val selectorArgs: HostSelectorArgs,
    private val selectHost: SelectHostUseCase,
    private val updateCustomHost: UpdateCustomHostUseCase,
    private val hostOptionsSourceFactory: HostOptionsSourceFactory,
) : BasePresenter<HostSelectorView>() {

    /**
     * A BehaviorRelay keeps the latest state and replays it to each new subscriber, so a view that
     * binds after a state was produced still receives it.
     */
    private val viewState = BehaviorRelay.create<ApiHostViewState>()

    override fun attachView(view: HostSelectorView) {
        super.attachView(view)

        hostOptionsSourceFactory
            .create()
            .map(::buildViewState)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = viewState::accept
            )
            .untilDetach()

        viewState
            .subscribeBy(
                onNext = view::bindState
            )
            .untilDetach()

        view.actions()
            .subscribeBy(
                onNext = { viewAction ->
                    handleViewAction(viewAction)
                }
            )
            .untilDetach()
    }

    fun buildViewState(items: List<HostOption>): ApiHostViewState {
        return ApiHostViewState(title = selectorArgs.title, hostItems = items)
    }

    fun handleViewAction(viewAction: HostSelectorView.Action) {
        when (viewAction) {
            is HostSelectorView.Action.HostSelect -> selectHost(viewAction.selectedHost)
            is HostSelectorView.Action.CustomHostChange -> updateCustomHost(
                newHost = viewAction.newCustomHost,
                isSelected = viewAction.isSelected
            )
        }
    }
}
