package cyvatix.profile.findticket.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cyvatix.profile.findticket.di.FindTicketComponent
import cyvatix.profile.findticket.domain.model.EventDescription
import cyvatix.profile.findticket.domain.model.EventLog
import cyvatix.profile.findticket.domain.model.EventTag
import cyvatix.profile.findticket.domain.model.LoggingEvent
import cyvatix.profile.findticket.domain.repository.EventLogsRepository
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import ru.cyvatix.repositories.date.LocalDateRepository
import ru.cyvatix.source.DeviceDataProvider
import timber.log.Timber

/** The view model of a guide's screen, made by the open guide's FindTicketComponent and kept by the fragment. */
inline fun <reified T : ViewModel> Fragment.findTicketViewModel(crossinline create: FindTicketComponent.() -> T): Lazy<T> = lazy {
    ViewModelProvider(this, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <V : ViewModel> create(modelClass: Class<V>): V = FindTicketComponent.get().create() as V
    }).get(T::class.java)
}

/** Writes the guide's steps into the current session's log, stamped now and with this device's token. */
class FindTicketEventLogger @Inject constructor(
    private val eventLogsRepository: EventLogsRepository,
    private val localDateRepository: LocalDateRepository,
    private val deviceDataProvider: DeviceDataProvider,
) {
    fun log(event: LoggingEvent): Completable = Completable.defer {
        eventLogsRepository.addEventLog(
            EventLog(
                timestamp = localDateRepository.currentTime,
                description = event.description ?: EventDescription.Plain(""),
                tag = event.tag,
                token = deviceDataProvider.token
            )
        )
    }
}

/** A guide's screen: it logs its steps in order and closes the guide. */
abstract class FindTicketStepViewModel(
    protected val router: FindTicketRouter,
    private val eventLogger: FindTicketEventLogger,
) : ViewModel() {

    protected val disposables = CompositeDisposable()

    /** Logs [description] as a step; [then] runs once it is written. */
    protected fun logStep(description: EventDescription, tag: EventTag = EventTag.STEP, then: () -> Unit = {}) {
        log(eventLogger.log(LoggingEvent(tag, description)), then)
    }

    protected fun log(completable: Completable, then: () -> Unit = {}) {
        disposables += completable
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeBy(onComplete = then, onError = { Timber.w(it, "Find-ticket step not logged"); then() })
    }

    /** The screen is shown for the first time (not on a re-creation): logs it where the step has a log of its own. */
    open fun onShown() {}

    fun onCloseClicked() = router.close()

    override fun onCleared() = disposables.clear()
}
