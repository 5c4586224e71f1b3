package ru.cyvatix.api.explore.tab

/**
 * The explore tab's service (made by TabExploreApi). No call of it is in the app yet, so it declares no endpoints.
 */
interface TabExploreService
