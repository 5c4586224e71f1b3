package cyvatix.flights.search.engine.configuration.internal.di.config

import cyvatix.flights.search.engine.configuration.SearchApiDependencies
import cyvatix.flights.search.engine.service.config.SearchServiceConfig
import dagger.Module
import dagger.Provides
import javax.inject.Named

/** The server config of one service graph; null means the app's default. */
@Module
class SearchConfigModule(private val config: SearchServiceConfig?) {

    @Provides
    fun provideSearchServiceConfig(
        @Named(SearchApiDependencies.DEFAULT_SERVICE_CONFIG) default: SearchServiceConfig,
    ): SearchServiceConfig = config ?: default
}
