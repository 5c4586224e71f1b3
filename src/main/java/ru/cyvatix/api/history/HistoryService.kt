package ru.cyvatix.api.history

/**
 * The personal account's search history service (made by HistoryServiceFactory). No call of it is in the app yet, so it declares no endpoints.
 */
interface HistoryService
