package com.calbelor.ui.screen.filters

import androidx.appcompat.app.AlertDialog
import com.calbelor.core.R
import com.calbelor.dependencies.filtersDependencies
import com.calbelor.ui.screen.filters.chain.choice.ChainsPickerFragment
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerFragment
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerOpenSource
import com.calbelor.ui.screen.filters.name.picker.HotelNamePickerFragment
import com.ixdelia.utils.resources.StringProvider
import cyvatix.common.navigation.AppRouter
import javax.inject.Inject

/** Where the filters screen goes: back to the results it was opened over, and the choices its rows offer. */
class FiltersRouter @Inject constructor(
    private val appRouter: AppRouter,
    private val stringProvider: StringProvider,
) {

    fun close() {
        appRouter.back()
    }

    /** The orders to choose one from, [checked] the current one; [onChosen] gets the chosen index. */
    fun openSortChoice(titles: List<String>, checked: Int, onChosen: (Int) -> Unit) {
        val activity = appRouter.activity ?: return
        AlertDialog.Builder(activity)
            .setTitle(stringProvider.getString(R.string.hl_sorting))
            .setSingleChoiceItems(titles.toTypedArray(), checked) { dialog, index ->
                onChosen(index)
                dialog.dismiss()
            }
            .show()
    }

    /** The names to check some of, [checked] the checked ones now; [onToggle] gets each tapped index. */
    fun openMultiChoice(names: List<String>, checked: BooleanArray, onToggle: (Int) -> Unit) {
        val activity = appRouter.activity ?: return
        AlertDialog.Builder(activity)
            .setMultiChoiceItems(names.toTypedArray(), checked) { _, index, _ -> onToggle(index) }
            .setPositiveButton(stringProvider.getString(R.string.hl_apply), null)
            .show()
    }

    fun openChainsPicker() {
        appRouter.openOverlay(ChainsPickerFragment.create(filtersDependencies()))
    }

    fun openDistanceTargetPicker() {
        appRouter.openOverlay(DistanceTargetPickerFragment.create(filtersDependencies(), DistanceTargetPickerOpenSource.FILTERS))
    }

    fun openHotelNamePicker() {
        appRouter.openOverlay(HotelNamePickerFragment.create(filtersDependencies()))
    }
}
