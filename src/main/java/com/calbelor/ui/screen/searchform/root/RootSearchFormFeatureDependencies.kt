package com.calbelor.ui.screen.searchform.root

/**
 * What the root hotels search form's graph takes from the hotels graph. Its component is not in the
 * build yet, so nothing reads a binding through this interface so far.
 */
interface RootSearchFormFeatureDependencies
