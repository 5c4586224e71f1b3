/*
 * Dagger component that builds the reviews-language row's presenter from the filters screen's
 * component.
 */
package com.calbelor.ui.screen.filters.userlanguage

import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Component

@Component(dependencies = [FiltersComponent::class])
interface UserLanguageFilterComponent {

    fun presenter(): UserLanguageFilterPresenter

    @Component.Factory
    interface Factory {
        fun create(filtersComponent: FiltersComponent): UserLanguageFilterComponent
    }
}
