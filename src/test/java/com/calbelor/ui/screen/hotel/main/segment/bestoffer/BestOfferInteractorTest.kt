/*
 * Runs a real BestOfferInteractor on a search result pushed straight into the SDK's search
 * repository, with a stub server as hotels host, and checks the upsale chips of its BestOfferFinal
 * models. interactor() sets the host, overrides the adult count and emits a finished
 * Search.Results for hotel 7 holding the given offers. It then builds the interactor from the
 * hotel feature dependencies and repositories bound to that hotel id. finalModel blocks until a
 * final model names the expected best offer, so the effect of each switchUpsaleState call is seen
 * as the best offer changing.
 */
package com.calbelor.ui.screen.hotel.main.segment.bestoffer

import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Proposal
import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.calbelor.dependencies.hotelFeatureDependencies
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Params
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.hotel.offers.view.upsale.UpsaleModel
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.ixdelia.utils.DeviceInfo
import com.landafen.stubserver.StubServer
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The best offer's upsale: the same bed with a better meal or free cancellation, another bed with the same terms, and
 * both together, each chip measured from the offer it would replace.
 */
@RunWith(RobolectricTestRunner::class)
class BestOfferInteractorTest {

    /**
     * The stub server is started when the test object is built and stopped in tearDown.
     */
    private val server = StubServer().start()
    private val searchRepository = CalbelorSdkComponent.get().searchRepository()

    @After
    fun tearDown() = server.stop()

    /**
     * The meal type is passed separately from the other options, which become a set of strings.
     */
    private fun offer(roomId: Int, price: Double, meal: Proposal.MealType, vararg options: String) =
        Proposal(roomId, "Room $roomId", Proposal.Gate(1, "Gate"), price, Proposal.Options(meal, options.toSet()))

    /**
     * The four offers cover double or twin beds, each with and without breakfast plus refundable;
     * the 200 double-bed offer is the one the first final model names.
     */
    private val cheapest = offer(1, 200.0, Proposal.MealType.NONE, "double_bed")
    private val breakfastRefundable = offer(2, 260.0, Proposal.MealType.BREAKFAST, "double_bed", "refundable")
    private val twin = offer(3, 220.0, Proposal.MealType.NONE, "twin_beds")
    private val twinBreakfastRefundable = offer(4, 300.0, Proposal.MealType.BREAKFAST, "twin_beds", "refundable")

    /** An interactor over a finished search of one hotel with [offers], for [adults], wired as the hotel screen wires it. */
    private fun interactor(adults: Int, vararg offers: Proposal): BestOfferInteractor {
        // The prices are formatted in the currencies the hotels server names.
        CoreDeveloperComponent.get().developerPreferences().hotelsHost.set(server.url)
        // Only the adult count is replaced; the rest of the stored search params are kept.
        val params = CalbelorSdkComponent.get().searchPreferences().searchParams.let {
            it.copy(guestsData = it.guestsData.copy(adults = adults))
        }
        val hotel = Hotel(7, "Hotel", 1, 4, 80, "Street 1", Coordinates(0.0, 0.0))
        // The results are emitted before the interactor is built, and they already describe one
        // hotel with id 7.
        searchRepository.searchStream.accept(
            Search.Results(
                Search.InitialData(params),
                Search.SearchInfo("id", System.currentTimeMillis(), TimeUnit.MINUTES.toMillis(30), emptyMap()),
                Params.Default,
                listOf(GodHotel(hotel, offers.toList(), RoomsAvailability.HAS_ROOMS)),
                1f,
            )
        )
        val dependencies = hotelFeatureDependencies()
        // Hotel id 7 here matches the hotel in the emitted results and the id given to both
        // repositories.
        return BestOfferInteractor(
            HotelScreenInitialData(7, HotelSource.Results, false),
            dependencies.currencySignFormatter(),
            dependencies.developerPreferences(),
            DeviceInfo(dependencies.application()),
            dependencies.filtersRepository(),
            HotelInfoRepository(7, searchRepository),
            HotelOffersRepository(7, searchRepository, dependencies.filtersRepository()),
            dependencies.priceFormatter(),
            dependencies.profilePreferences(),
            dependencies.rxSchedulers(),
            dependencies.searchProgressBarInteractor(),
            searchRepository,
            dependencies.stringProvider(),
            dependencies.featureFlagsRepository(),
            dependencies.flagrAbTestRepository(),
        )
    }

    /**
     * Waits up to 10 seconds for a final model with that best offer; if none comes, timeout makes
     * blockingFirst throw instead of hanging.
     */
    private fun BestOfferInteractor.finalModel(offer: Proposal): BestOfferModel.BestOfferFinal =
        bestOfferModel.filter { (it as? BestOfferModel.BestOfferFinal)?.bestOffer == offer }
            .timeout(10, TimeUnit.SECONDS).blockingFirst() as BestOfferModel.BestOfferFinal

    private val BestOfferModel.BestOfferFinal.chips get() = upsaleModel.upsaleModels

    @Test
    fun `the meal and bed chips swap the offer, alone and together, and a single adult gets no bed chip`() {
        val interactor = interactor(2, cheapest, breakfastRefundable, twin, twinBreakfastRefundable)
        val first = interactor.finalModel(cheapest).chips
        val meal = first[0] as UpsaleModel.MealTypeUpsaleModel
        // The 0.3 is the price step from the 200 offer to the 260 breakfast-refundable one: (260 -
        // 200) / 200; hasRefundableUpsale is true because that offer also carries refundable.
        assertEquals(listOf(Proposal.MealType.BREAKFAST, true, 0.3, false, true), listOf(meal.selectedMealType, meal.hasRefundableUpsale, meal.percentage, meal.selected, meal.clickable))
        val bed = first[1] as UpsaleModel.BedTypeUpsaleModel
        // The cheapest offer has a double bed and a twin room exists, so the bed chip offers TWIN,
        // unselected and clickable.
        assertEquals(listOf(Proposal.BedType.TWIN, false, true), listOf(bed.bedType, bed.selected, bed.clickable))

        // The bed chip makes the twin room the offer; the meal chip then adds to it, up to the twin room with both.
        interactor.switchUpsaleState(bed)
        // Once the bed chip is switched, the best offer becomes the 220 twin room; the meal chip
        // stays unselected but clickable, and the bed chip is selected.
        val withBed = interactor.finalModel(twin).chips
        assertEquals(listOf(false, true), (withBed[0] as UpsaleModel.MealTypeUpsaleModel).let { listOf(it.selected, it.clickable) })
        assertEquals(true, withBed[1].selected)
        interactor.switchUpsaleState(withBed[0])
        // Switching the meal chip on top of the bed chip leads to the 300 twin-bed
        // breakfast-refundable offer, with both chips selected.
        assertEquals(listOf(true, true), interactor.finalModel(twinBreakfastRefundable).chips.map { it.selected })

        // One adult: the bed makes no difference, so only the meal chip is offered.
        val single = interactor(1, cheapest, breakfastRefundable, twin).finalModel(cheapest).chips
        // With one adult the result holds exactly one chip, the meal chip, even though a twin room
        // is on offer.
        assertEquals(listOf(UpsaleModel.MealTypeUpsaleModel::class.java), single.map { it.javaClass })
    }
}
