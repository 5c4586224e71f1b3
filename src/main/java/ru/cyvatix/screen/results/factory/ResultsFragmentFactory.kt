package ru.cyvatix.screen.results.factory

import androidx.fragment.app.Fragment

/** The realtime results screen: the v1 search's tickets as they come in, under its progress. */
fun createResultsFragment(): Fragment = RealtimeResultsFragment()
