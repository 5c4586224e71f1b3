package ru.cyvatix.api.explore.eurotours

/**
 * The explore tab's Eurotrip service (made by EurotoursApi). No call of it is in the app yet, so it declares no endpoints.
 */
interface EurotoursService
