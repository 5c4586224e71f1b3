package ru.cyvatix.hotels

import javax.inject.Inject

/**
 * The hotels search as the flights screens (results, payment success, profile settings) take it.
 * None of their built code calls on it yet, so it has no members yet.
 */
class HotelsSearchInteractor @Inject constructor()
