package ru.cyvatix.api.explore.events

/**
 * The explore tab's events service (made by EventsApi). No call of it is in the app yet, so it declares no endpoints.
 */
interface EventsService
