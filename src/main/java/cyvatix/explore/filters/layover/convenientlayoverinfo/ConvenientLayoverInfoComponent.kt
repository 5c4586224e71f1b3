/*
 * Declares the dependency component for the convenient layover info screen, built by a factory
 * from an external navigator.
 */
package cyvatix.explore.filters.layover.convenientlayoverinfo

import cyvatix.explore.filters.domain.ConvenientFilterExternalNavigator

internal interface ConvenientLayoverInfoComponent {
    val presenter: ConvenientLayoverInfoPresenter

    fun interface Factory {
        fun create(navigator: ConvenientFilterExternalNavigator): ConvenientLayoverInfoComponent
    }
}
