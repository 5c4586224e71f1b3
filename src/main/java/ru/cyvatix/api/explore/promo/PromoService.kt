package ru.cyvatix.api.explore.promo

/**
 * The explore tab's promos service (made by PromoApi). No call of it is in the app yet, so it declares no endpoints.
 */
interface PromoService
