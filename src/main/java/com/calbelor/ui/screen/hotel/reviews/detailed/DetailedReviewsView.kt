/*
 * The presenter pushes each rebuilt list through bindTo and turns the emitted screen actions into
 * rebinds or navigation.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed

import com.calbelor.ui.view.recycler.ItemView
import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

interface DetailedReviewsView : MvpView, ItemView<DetailedReviewsModel.ViewModel> {

    fun screenActions(): Observable<DetailedReviewsModel.ScreenAction>
}
