package ru.cyvatix.firebase

import javax.inject.Inject

/**
 * The app's Firebase services as the profile's settings take them. The Firebase SDK isn't in this
 * build, and no block of the profile home calls on it, so it has no members yet.
 */
class FirebaseRepository @Inject constructor()
