package com.calbelor.ui.screen.search

/**
 * What the hotels search (results) graph takes from the hotels graph. Its component is not in the
 * build yet, so nothing reads a binding through this interface so far.
 */
interface SearchFeatureDependencies
