/*
 * Component exposing a ViewModel factory, created from RegionDependencies through its nested
 * Factory.
 */
package ru.cyvatix.screen.region.di

import androidx.lifecycle.ViewModelProvider

interface RegionComponent {

    val viewModelFactory: ViewModelProvider.Factory

    interface Factory {
        fun create(deps: RegionDependencies): RegionComponent
    }
}
