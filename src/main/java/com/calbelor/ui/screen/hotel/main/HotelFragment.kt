/*
 * Builds the hotel screen's presenter from the dependencies and initial data in its snapshot, then
 * shows that presenter's output in a list of segments, a header with the hotel's name, a floating
 * main action button, and share and favorite buttons. Taps from the adapter, the main action
 * delegate, the header buttons and the removal dialog all go into one relay, which the presenter
 * reads through observeViewActions. The presenter's calls come back as segment data, the favorite
 * checkbox's state, toasts, a dialog, the share chooser and the clipboard. The snapshot must be
 * set, by create or restoreStateFromSnapshot, before anything reads it. The main action button's
 * saved state outlives the view, so a rebuilt view starts from it.
 */
package com.calbelor.ui.screen.hotel.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsInteractor
import com.calbelor.ui.screen.hotel.di.HotelFeatureDependencies
import com.calbelor.ui.screen.hotel.main.adapter.HotelScreenAdapter
import com.calbelor.ui.screen.hotel.main.adapter.HotelScreenOffsetDecoration
import com.calbelor.ui.screen.hotel.main.model.HotelScreenModel
import com.calbelor.ui.screen.hotel.main.model.MainActionType
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferInteractor
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.main.sharing.SharingViewModel
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.screen.hotel.repo.HotelReviewsRepository
import com.ixdelia.utils.DeviceInfo
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/** The hotel screen, over the results it was opened from; its snapshot is what it was opened with. */
class HotelFragment :
    BaseMvpFragment<HotelScreenView, HotelScreenPresenter, HotelFragment.Snapshot>(),
    HotelScreenView {

    /**
     * Everything needed to rebuild the screen; takeSnapshot hands it out and
     * restoreStateFromSnapshot puts it back.
     */
    data class Snapshot(
        val dependencies: HotelFeatureDependencies,
        val initialData: HotelScreenInitialData,
        val hotelName: String,
    )

    /**
     * Being lateinit, reading it before create or restoreStateFromSnapshot has set it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var snapshot: Snapshot
    private var presenter: HotelScreenPresenter? = null
    /**
     * A PublishRelay has no buffer: an action accepted while nothing subscribes to
     * observeViewActions is lost.
     */
    private val screenActions = PublishRelay.create<Any>()
    private var adapter: HotelScreenAdapter? = null
    private var mainActionDelegate: MainActionDelegate? = null
    /**
     * Taken from the delegate in onDestroyView and handed to the next delegate in
     * setupMainActionButton; it is null until a view has been destroyed once.
     */
    private var mainActionState: MainActionDelegate.SavedState? = null

    override val layoutId: Int get() = R.layout.hl_fragment_hotel

    override fun createPresenter(): HotelScreenPresenter {
        // Destructuring takes only the first two components; hotelName is used only by the view.
        val (dependencies, initialData) = snapshot
        val searchRepository = dependencies.searchRepository()
        // The same two repositories go to the best offer interactor and to the analytics
        // interactor, so both work from one hotel's info and offers.
        val hotelInfoRepository = HotelInfoRepository(initialData.hotelId, searchRepository)
        val hotelOffersRepository = HotelOffersRepository(initialData.hotelId, searchRepository, dependencies.filtersRepository())
        val bestOfferInteractor = BestOfferInteractor(
            initialData = initialData,
            currencySignFormatter = dependencies.currencySignFormatter(),
            developerPreferences = dependencies.developerPreferences(),
            deviceInfo = DeviceInfo(dependencies.application()),
            filtersRepository = dependencies.filtersRepository(),
            hotelInfoRepository = hotelInfoRepository,
            hotelOffersRepository = hotelOffersRepository,
            priceFormatter = dependencies.priceFormatter(),
            profilePreferences = dependencies.profilePreferences(),
            rxSchedulers = dependencies.rxSchedulers(),
            searchProgressBarInteractor = dependencies.searchProgressBarInteractor(),
            searchRepository = searchRepository,
            stringProvider = dependencies.stringProvider(),
            featureFlagsRepository = dependencies.featureFlagsRepository(),
            flagrAbTestRepository = dependencies.flagrAbTestRepository(),
        )
        // One instance is shared: the analytics interactor fills it and HotelAnalytics reads it
        // when sending events.
        val analyticsData = HotelAnalyticsData()
        val analyticsInteractor = HotelAnalyticsInteractor(
            initialData = initialData,
            analyticsData = analyticsData,
            favoritesRepository = dependencies.favoritesRepository(),
            filtersRepository = dependencies.filtersRepository(),
            hotelInfoRepository = hotelInfoRepository,
            hotelOffersRepository = hotelOffersRepository,
            remoteConfigRepository = dependencies.remoteConfigRepository(),
            rxSchedulers = dependencies.rxSchedulers(),
            searchAnalyticsData = dependencies.searchAnalyticsData(),
            searchRepository = searchRepository,
        )
        // The presenter is also kept in a field, so that onDestroy can call its destroy.
        return HotelScreenPresenter(
            hotelInfoRepository,
            bestOfferInteractor,
            dependencies.favoritesRepository(),
            HotelScreenRouter(dependencies),
            dependencies.stringProvider(),
            dependencies.rxSchedulers(),
            dependencies.filtersRepository(),
            HotelReviewsRepository(initialData.hotelId, dependencies.calbelorApi()),
            analyticsInteractor,
            HotelAnalytics(dependencies.statisticsTracker(), analyticsData, dependencies.searchAnalyticsData()),
        ).also { presenter = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.hotelName).text = snapshot.hotelName
        val segments = view.findViewById<RecyclerView>(R.id.hotelSegments)
        adapter = HotelScreenAdapter(screenActions).also { segments.adapter = it }
        segments.addItemDecoration(HotelScreenOffsetDecoration(resources))
        mainActionDelegate = MainActionDelegate(screenActions, view.findViewById(R.id.mainActionButton), segments)
        view.findViewById<View>(R.id.shareButton).setOnClickListener { screenActions.accept(HotelScreenAction.Share) }
        view.findViewById<View>(R.id.favoriteButton).setOnClickListener { screenActions.accept(HotelScreenAction.SwitchFavorite) }
        // The base class's onViewCreated runs only after the adapter and delegate exist. Presenter
        // calls reach them through safe calls, so a null adapter or delegate would drop those
        // calls silently.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The delegate's state is read before clear, then the delegate and adapter are nulled.
        // Presenter calls made after the view is gone then do nothing instead of touching dead
        // views.
        mainActionState = mainActionDelegate?.savedState
        mainActionDelegate?.clear()
        mainActionDelegate = null
        adapter = null
    }

    override fun onDestroy() {
        // The presenter's destroy stops the best offer's updates and sends the closing event if
        // the hotel had loaded; it runs before the base class's teardown.
        presenter?.destroy()
        super.onDestroy()
    }

    override fun bindTo(model: HotelScreenModel) {
        adapter?.setData(model)
        // Only a FullContent carries isFavorite, so other models leave the checkbox as it was.
        // requireView throws if this runs without a view.
        if (model is HotelScreenModel.FullContent) requireView().findViewById<CheckBox>(R.id.favoriteButton).isChecked = model.isFavorite
    }

    override fun observeViewActions(): Observable<Any> = screenActions

    override fun showWaiting(is_waiting: Boolean) {
        // Taps on the main action button are blocked while waiting.
        requireView().findViewById<Button>(R.id.mainActionButton).isEnabled = !is_waiting
    }

    override fun showError(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun copyHotelAddressToClipboardAndShowToast(address: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The address is used both as the clip's label and as its text.
        clipboard.setPrimaryClip(ClipData.newPlainText(address, address))
        toast(R.string.hl_hotel_address_copied)
    }

    /** The app that runs here is installed, never an instant app, so there is nothing to install. */
    override fun showInstantAppInstallPrompt() = Unit

    override fun setupMainActionButton(buttonType: MainActionType) {
        // The saved state restores the button after the view was rebuilt; it is null the first
        // time.
        mainActionDelegate?.setupMainActionButton(buttonType, mainActionState)
    }

    override fun updateMainActionButton(buttonType: MainActionType, model: BestOfferModel) {
        mainActionDelegate?.updateMainActionButton(buttonType, model)
    }

    override fun showShareChooser(model: SharingViewModel) {
        // A plain-text send intent, wrapped in a chooser titled from the model, so the user picks
        // the app.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, model.text)
        startActivity(Intent.createChooser(send, model.title))
    }

    override fun showShareError() = toast(R.string.hl_hotel_share_error)

    override fun showAllOffersLiveMessage() = toast(R.string.hl_hotel_offers_live)

    override fun showMainActionButton(isShown: Boolean) {
        mainActionDelegate?.showMainActionButton(isShown)
    }

    /** Asks before the hotel leaves the favorites; kept, it stays checked. */
    override fun showDeleteFromFavoritesDialog(hotel_name: String) {
        // A tap toggles the checkbox by itself, so it is already unchecked here. Cancel and
        // dismissal check it again, while Remove leaves it unchecked and sends RemoveFavorite.
        val keep = { requireView().findViewById<CheckBox>(R.id.favoriteButton).isChecked = true }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.hl_favorites_remove_hotel_dialog_title)
            .setMessage(getString(R.string.hl_favorites_remove_hotel_dialog_message, hotel_name))
            .setPositiveButton(R.string.hl_dialog_remove) { _, _ -> screenActions.accept(HotelScreenAction.RemoveFavorite) }
            .setNegativeButton(R.string.hl_dialog_cancel) { _, _ -> keep() }
            .setOnCancelListener { keep() }
            .show()
    }

    override fun showUnableBookOfferMessage() = toast(R.string.hl_hotel_unable_book_offer)

    override fun takeSnapshot(): Snapshot = snapshot

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        this.snapshot = snapshot
    }

    private fun toast(@StringRes text: Int) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * The only way shown to give a new fragment its snapshot; a fragment made otherwise has
         * none until restoreStateFromSnapshot.
         */
        fun create(dependencies: HotelFeatureDependencies, initialData: HotelScreenInitialData, hotelName: String): HotelFragment =
            HotelFragment().apply { snapshot = Snapshot(dependencies, initialData, hotelName) }
    }
}
