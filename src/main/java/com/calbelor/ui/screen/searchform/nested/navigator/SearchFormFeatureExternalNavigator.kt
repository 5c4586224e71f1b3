package com.calbelor.ui.screen.searchform.nested.navigator

/** The screens outside the search form that the form opens. */
interface SearchFormFeatureExternalNavigator
