package com.calbelor.ui.screen.hotel.reviews.detailed

import com.calbelor.ui.screen.hotel.main.HotelScreenRouter
import dagger.BindsInstance
import dagger.Component

/** The detailed reviews screen's graph: its presenter over the reviews it opens with, and the hotel screen's router. */
@Component
interface DetailedReviewsComponent {

    fun presenter(): DetailedReviewsPresenter

    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance initialData: DetailedReviewsModel.InitialData,
            @BindsInstance router: HotelScreenRouter,
        ): DetailedReviewsComponent
    }
}
