package com.calbelor.ui.screen.hotel.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.hotel.main.adapter.HotelScreenAdapter
import com.calbelor.ui.screen.hotel.main.model.HotelScreenModel
import com.calbelor.ui.screen.hotel.main.model.MainActionType
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferInteractor
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.main.sharing.SharingViewModel
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.utils.di.CoreUtilsComponent
import com.ixdelia.utils.DeviceInfo
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/** The hotel screen, over the results it was opened from; its snapshot is what it was opened with. */
class HotelFragment :
    BaseMvpFragment<HotelScreenView, HotelScreenPresenter, HotelFragment.Snapshot>(),
    HotelScreenView {

    data class Snapshot(val initialData: HotelScreenInitialData, val hotelName: String)

    private lateinit var snapshot: Snapshot
    private var presenter: HotelScreenPresenter? = null
    private val screenActions = PublishRelay.create<Any>()
    private var adapter: HotelScreenAdapter? = null
    private var mainActionDelegate: MainActionDelegate? = null
    private var mainActionState: MainActionDelegate.SavedState? = null

    override val layoutId: Int get() = R.layout.hl_fragment_hotel

    override fun createPresenter(): HotelScreenPresenter {
        val initialData = snapshot.initialData
        val searchRepository = CalbelorSdkComponent.get().searchRepository()
        val filtersRepository = CoreFiltersComponent.get().filtersRepository()
        val coreSearch = CoreSearchComponent.get()
        val utils = CoreUtilsComponent.get()
        val application = ApplicationComponent.get()
        val hotelInfoRepository = HotelInfoRepository(initialData.hotelId, searchRepository)
        val bestOfferInteractor = BestOfferInteractor(
            initialData = initialData,
            currencySignFormatter = coreSearch.currencySignFormatter(),
            developerPreferences = CoreDeveloperComponent.get().developerPreferences(),
            deviceInfo = DeviceInfo(requireContext()),
            filtersRepository = filtersRepository,
            hotelInfoRepository = hotelInfoRepository,
            hotelOffersRepository = HotelOffersRepository(initialData.hotelId, searchRepository, filtersRepository),
            priceFormatter = coreSearch.priceFormatter(),
            profilePreferences = CoreProfileComponent.get().profilePreferences(),
            rxSchedulers = utils.rxSchedulers(),
            searchProgressBarInteractor = coreSearch.searchProgressBarInteractor(),
            searchRepository = searchRepository,
            stringProvider = utils.stringProvider(),
            featureFlagsRepository = application.featureFlagsRepository(),
            flagrAbTestRepository = application.flagrAbTestRepository(),
        )
        return HotelScreenPresenter(
            hotelInfoRepository,
            bestOfferInteractor,
            HotelScreenRouter(application.appRouter()),
            utils.stringProvider(),
            utils.rxSchedulers(),
        ).also { presenter = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.hotelName).text = snapshot.hotelName
        val segments = view.findViewById<RecyclerView>(R.id.hotelSegments)
        adapter = HotelScreenAdapter(screenActions).also { segments.adapter = it }
        mainActionDelegate = MainActionDelegate(screenActions, view.findViewById(R.id.mainActionButton), segments)
        view.findViewById<View>(R.id.shareButton).setOnClickListener { screenActions.accept(HotelScreenAction.Share) }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mainActionState = mainActionDelegate?.savedState
        mainActionDelegate?.clear()
        mainActionDelegate = null
        adapter = null
    }

    override fun onDestroy() {
        presenter?.destroy()
        super.onDestroy()
    }

    override fun bindTo(model: HotelScreenModel) {
        adapter?.setData(model)
    }

    override fun observeViewActions(): Observable<Any> = screenActions

    override fun showWaiting(is_waiting: Boolean) {
        requireView().findViewById<Button>(R.id.mainActionButton).isEnabled = !is_waiting
    }

    override fun showError(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun copyHotelAddressToClipboardAndShowToast(address: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(address, address))
        toast(R.string.hl_hotel_address_copied)
    }

    /** The app that runs here is installed, never an instant app, so there is nothing to install. */
    override fun showInstantAppInstallPrompt() = Unit

    override fun setupMainActionButton(buttonType: MainActionType) {
        mainActionDelegate?.setupMainActionButton(buttonType, mainActionState)
    }

    override fun updateMainActionButton(buttonType: MainActionType, model: BestOfferModel) {
        mainActionDelegate?.updateMainActionButton(buttonType, model)
    }

    override fun showShareChooser(model: SharingViewModel) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, model.text)
        startActivity(Intent.createChooser(send, model.title))
    }

    override fun showShareError() = toast(R.string.hl_hotel_share_error)

    override fun showAllOffersLiveMessage() = toast(R.string.hl_hotel_offers_live)

    override fun showMainActionButton(isShown: Boolean) {
        mainActionDelegate?.showMainActionButton(isShown)
    }

    /** The hotel screen is opened from the search's results only, where no favourite is removed. */
    override fun showDeleteFromFavoritesDialog(hotel_name: String) = Unit

    override fun showUnableBookOfferMessage() = toast(R.string.hl_hotel_unable_book_offer)

    override fun takeSnapshot(): Snapshot = snapshot

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        this.snapshot = snapshot
    }

    private fun toast(@StringRes text: Int) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }

    companion object {
        fun create(initialData: HotelScreenInitialData, hotelName: String): HotelFragment =
            HotelFragment().apply { snapshot = Snapshot(initialData, hotelName) }
    }
}
