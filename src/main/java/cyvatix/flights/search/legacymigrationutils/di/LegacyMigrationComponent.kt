package cyvatix.flights.search.legacymigrationutils.di

import dagger.Component

/**
 * The graph of the legacy migration utils: it holds only what the app gives it.
 */
@Component(dependencies = [LegacyMigrationComponent.Dependencies::class])
interface LegacyMigrationComponent {

    interface Dependencies

    @Component.Factory
    interface Factory {
        fun create(dependencies: Dependencies): LegacyMigrationComponent
    }
}
