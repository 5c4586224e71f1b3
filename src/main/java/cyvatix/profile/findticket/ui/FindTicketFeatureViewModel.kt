package cyvatix.profile.findticket.ui

import androidx.lifecycle.ViewModel
import cyvatix.profile.findticket.domain.repository.EventLogsRepository
import cyvatix.profile.findticket.domain.usecase.GetPreviousInstructionUseCase
import cyvatix.profile.findticket.statistics.FindTicketStatisticsEvent
import cyvatix.profile.findticket.statistics.FindTicketStatisticsTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.repositories.date.LocalDateRepository

/**
 * The guide as a whole: it starts a new session, then returns to the user's last instruction when
 * one is still shown (at most 7 days old, no appeal since), in that instruction's session. Its
 * showing and closing are tracked.
 */
class FindTicketFeatureViewModel @Inject constructor(
    private val getPreviousInstruction: GetPreviousInstructionUseCase,
    private val eventLogsRepository: EventLogsRepository,
    private val localDateRepository: LocalDateRepository,
    private val statisticsTracker: FindTicketStatisticsTracker,
    private val router: FindTicketRouter,
) : ViewModel() {

    private val disposables = CompositeDisposable()

    fun start() {
        eventLogsRepository.startSession(localDateRepository.currentTime)
        disposables += getPreviousInstruction()
            .map<FindTicketFeatureViewState> { FindTicketFeatureViewState.InstructionExists(it.sessionId) }
            .defaultIfEmpty(FindTicketFeatureViewState.EmptyInstruction)
            .toSingle()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { state ->
                if (state is FindTicketFeatureViewState.InstructionExists) {
                    eventLogsRepository.setCurrentSessionId(state.instructionId)
                    router.openInstructionScreen(false, state.instructionId)
                }
            }
        disposables += statisticsTracker.trackEvent(FindTicketStatisticsEvent.Showed, emptyMap())
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /** The guide is gone (closed, or left with Back): tracked once, whatever the way out. */
    override fun onCleared() {
        disposables.clear()
        statisticsTracker.trackEvent(FindTicketStatisticsEvent.Closed, emptyMap())
            .subscribeOn(Schedulers.io())
            .subscribe()
    }
}
