package cyvatix.profile.home.auth.authorized

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.settings.SettingsRepository
import ru.cyvatix.screen.profile.interactor.ProfileInteractor

/** The signed-in user's block: the name, the network signed in with, and whether the contact details are filled in (a tap on the hint opens them). */
class AuthorizedViewModel @Inject constructor(
    private val profileInteractor: ProfileInteractor,
    private val profileStorage: ProfileStorage,
    private val router: AuthorizedRouter,
    private val settingsRepository: SettingsRepository,
) : ViewModel() {

    private val state = MutableLiveData<AuthorizedViewState>()
    internal val viewState: LiveData<AuthorizedViewState> = state
    private val disposables = CompositeDisposable()

    init {
        disposables += router.observeOverlayClosed().subscribe { onShown() }
    }

    /** Reads the user again (the view calls it each time it is shown). */
    fun onShown() {
        state.value = AuthorizedViewState(
            name = profileInteractor.profile.name,
            avatarUrl = null,
            socialNetwork = profileStorage.socialNetwork,
            contactsFilled = settingsRepository.email.isNotEmpty() && settingsRepository.phoneNumber.isNotEmpty(),
        )
    }

    fun onFillContactsClicked() = router.openContactsEditScreen()

    override fun onCleared() {
        disposables.clear()
    }
}
