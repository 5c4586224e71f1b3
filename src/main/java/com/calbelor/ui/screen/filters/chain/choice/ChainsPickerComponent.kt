/*
 * Dagger component for the chains picker screen. It depends on ChainsPickerDependencies instead of
 * FiltersComponent and installs FiltersComponent.FiltersModule alongside it to build
 * ChainsPickerPresenter.
 */
package com.calbelor.ui.screen.filters.chain.choice

import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Component

@Component(dependencies = [ChainsPickerDependencies::class], modules = [FiltersComponent.FiltersModule::class])
interface ChainsPickerComponent {

    fun presenter(): ChainsPickerPresenter

    @Component.Factory
    interface Factory {
        fun create(chainsPickerDependencies: ChainsPickerDependencies): ChainsPickerComponent
    }
}
