package com.calbelor.ui.screen.searchform.nested.destination

import com.calbelor.api.model.Coordinates
import com.calbelor.sdk.model.params.DestinationData
import cyvatix.common.mvp.MvpView

/** The search form's destination picker. */
interface DestinationPickerView : MvpView {

    sealed class ViewAction {
        data class DestinationClicked(val destination: DestinationData) : ViewAction()

        /** The user wants to pick a point on the map. */
        object MapPointClicked : ViewAction()

        /** The user picked where they are now. */
        data class UserLocationClicked(val coordinates: Coordinates) : ViewAction()
    }
}
