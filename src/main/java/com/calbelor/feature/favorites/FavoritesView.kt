/*
 * Contract between presenter and fragment: screen states go in through bindTo, and user actions
 * come out as an Observable.
 */
package com.calbelor.feature.favorites

import cyvatix.common.mvp.MvpView
import com.calbelor.api.model.City
import com.calbelor.feature.favorites.item.FavoriteItemModel
import io.reactivex.Observable

interface FavoritesView : MvpView {

    fun bindTo(model: ViewModel)

    fun viewActionsObservable(): Observable<ViewAction>

    /**
     * Loading shows a title and a loading row. Content with an empty list shows the title and
     * description.
     */
    sealed class ViewModel {
        object Loading : ViewModel()
        data class Content(val items: List<FavoriteItemModel>) : ViewModel()
    }

    sealed class ViewAction {
        data class CityClicked(val city: City) : ViewAction()
    }
}
