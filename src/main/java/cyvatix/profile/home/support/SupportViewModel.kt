/*
 * Builds the support block's state step by step and handles its taps. A BehaviorRelay holds one
 * State that starts empty. load() sets the login flag at once, then starts separate background
 * requests for the contacts, the FAQ count, the quick categories and, if the guide is available,
 * the appeal status. Each result is applied on the main thread through update(), which copies only
 * its own field. A failed part is logged and keeps its default, so the rest of the block still
 * shows. Contact taps save the method, send statistics and open the contact.
 */
package cyvatix.profile.home.support

import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.BehaviorRelay
import cyvatix.profile.auth.api.AuthRouter
import cyvatix.profile.domain.GetCountOfFAQUseCase
import cyvatix.profile.domain.GetQuickFaqCategoriesUseCase
import cyvatix.profile.domain.IsFindTicketAlgorithmAvailableUseCase
import cyvatix.profile.domain.IsFindTicketAppealBeingProcessedUseCase
import cyvatix.profile.home.support.mapper.toContactModels
import cyvatix.profile.old.screen.faq.FaqInteractor
import cyvatix.profile.old.support.ProfileSupportContactsInteractor
import cyvatix.profile.support.statistics.SupportStatistics
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.screen.profile.interactor.ProfileInteractor
import timber.log.Timber

/**
 * The profile home's support block: the contacts (recommended first), the FAQ's size and quick
 * categories, the find-ticket entry (when the guide is available and no appeal is being processed)
 * and, for a guest, a login prompt.
 */
class SupportViewModel @Inject constructor(
    private val profileInteractor: ProfileInteractor,
    private val supportContactsInteractor: ProfileSupportContactsInteractor,
    faqInteractor: FaqInteractor,
    private val router: SupportRouter,
    private val statistics: SupportStatistics,
    private val authRouter: AuthRouter,
    private val isFindTicketAppealBeingProcessed: IsFindTicketAppealBeingProcessedUseCase,
    private val isFindTicketAlgorithmAvailable: IsFindTicketAlgorithmAvailableUseCase,
    private val getQuickFaqCategories: GetQuickFaqCategoriesUseCase,
    private val getCountOfFAQ: GetCountOfFAQUseCase,
) : ViewModel() {

    /** faqCount is null and quickFaqCategories empty until the FAQ loads (or when it can't). */
    data class State(
        val contacts: List<ContactModel> = emptyList(),
        val faqCount: Int? = null,
        val quickFaqCategories: List<String> = emptyList(),
        val findTicketVisible: Boolean = false,
        val loginVisible: Boolean = false,
    )

    /**
     * Created with a default value, so value is never null and update() can read it.
     */
    private val stateRelay = BehaviorRelay.createDefault(State())
    /**
     * Holds the load requests and the contact statistics; it is cleared by load() and by
     * onCleared.
     */
    private val disposables = CompositeDisposable()

    val state: Observable<State> = stateRelay.hide()

    /** Loads every part of the block; each shows as it comes. */
    fun load() {
        /**
         * Cancels any earlier requests so only this load's results update the state.
         */
        disposables.clear()
        /**
         * A synchronous check, so the login row is decided before any background part finishes.
         */
        update { it.copy(loginVisible = !profileInteractor.isUserLoggedIn) }
        /**
         * sortedByDescending on the flag puts recommended contacts first and keeps their original
         * order within each group.
         */
        disposables += supportContactsInteractor.getSupportContacts()
            .map { model -> model.toContactModels().sortedByDescending { it.recommended } }
            .background { contacts -> update { it.copy(contacts = contacts) } }
        disposables += getCountOfFAQ()
            .background { count -> update { it.copy(faqCount = count) } }
        disposables += getQuickFaqCategories()
            .map { categories -> categories.map { it.title } }
            .background { titles -> update { it.copy(quickFaqCategories = titles) } }
        /**
         * Checked synchronously; when this is false the find-ticket row stays hidden with its
         * default of false.
         */
        if (isFindTicketAlgorithmAvailable()) {
            // The row shows only while no appeal is being processed.
            disposables += isFindTicketAppealBeingProcessed()
                .background { processing -> update { it.copy(findTicketVisible = !processing) } }
        }
    }

    fun onContactClicked(contact: ContactModel) {
        // Saved before opening the contact, so the next contacts load reports this method as the
        // recent one.
        supportContactsInteractor.saveRecentUsedContactMethod(contact.code)
        // Sent on the io scheduler; a failure is only logged and doesn't stop the contact from
        // opening.
        disposables += statistics.sendContactClicked(contact.code)
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = { Timber.w(it, "Support contact statistics not sent") })
        router.openContact(contact)
    }

    fun onLoginClicked() = authRouter.openAuthScreen(REFERRING_SCREEN)

    fun onFindTicketClicked() = router.openFindTicket()

    override fun onCleared() = disposables.clear()

    /**
     * Reads the current state, applies the change and publishes the result. Callers run on the
     * main thread, through load() and observeOn, so changes don't interleave.
     */
    private fun update(change: (State) -> State) = stateRelay.accept(change(stateRelay.value!!))

    /**
     * Runs the Single on the io scheduler, delivers the result on the main thread, and logs errors
     * instead of crashing.
     */
    private fun <T : Any> io.reactivex.Single<T>.background(onSuccess: (T) -> Unit) =
        subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = onSuccess, onError = { Timber.w(it, "Support block: a part did not load") })

    private companion object {
        const val REFERRING_SCREEN = "profile"
    }
}
