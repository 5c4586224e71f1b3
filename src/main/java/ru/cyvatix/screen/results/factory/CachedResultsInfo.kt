package ru.cyvatix.screen.results.factory

import org.threeten.bp.Duration

/** The results shown come from the cache, not a live search; [cacheDuration] is how old they are. */
data class CachedResultsInfo(val cacheDuration: Duration)
