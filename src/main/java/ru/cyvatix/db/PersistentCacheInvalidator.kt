package ru.cyvatix.db

import javax.inject.Inject

/**
 * Clears what the app keeps on disk across launches when the user's settings make it stale. No
 * block of the profile home changes such a setting yet (no region picker in this build), so it
 * has no members yet.
 */
class PersistentCacheInvalidator @Inject constructor()
