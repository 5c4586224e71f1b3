package ru.cyvatix.api.explore.weekends

/**
 * The explore tab's weekends service (made by WeekendsApi). No call of it is in the app yet, so it declares no endpoints.
 */
interface WeekendsService
