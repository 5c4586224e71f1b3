package com.calbelor.dependencies.impl

import com.calbelor.sdk.model.SearchParams
import dagger.Module
import dagger.Provides

/** The search params the search form opens with; null opens it with the saved or default ones. */
@Module
class SearchFormFeatureModule(private val params: SearchParams?) {

    @Provides
    fun searchParams(): SearchParams? = params
}
