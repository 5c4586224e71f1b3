package ru.cyvatix.screen.subscriptionsall.model.items

/** A row whose subscription is actual (its dates are still ahead) or outdated. */
interface HasActualityListItem : AllSubscriptionsListItem {
    fun isActual(): Boolean
}
