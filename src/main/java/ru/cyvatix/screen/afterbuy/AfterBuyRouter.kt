package ru.cyvatix.screen.afterbuy

import javax.inject.Inject
import ru.cyvatix.hotels.HotelsSearchInteractor
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider

/**
 * Where a screen after a purchase leads: out of the activity the purchase ran in. The hotels search
 * comes with it from the component, but nothing in the tree says what the old screen searched.
 */
class AfterBuyRouter @Inject constructor(
    private val activityProvider: BaseActivityProvider,
    @Suppress("unused") private val hotelsSearchInteractor: HotelsSearchInteractor,
) {

    fun close() {
        activityProvider.activity?.finish()
    }
}
