package com.calbelor.ui.screen.search.navigator

/** The screens outside the search feature that the results open. */
interface SearchFeatureExternalNavigator
