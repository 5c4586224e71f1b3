package ru.cyvatix.api.explore.vsepoka

/**
 * The explore tab's Vsepoka service (made by VsepokaApi). No call of it is in the app yet, so it declares no endpoints.
 */
interface VsepokaService
