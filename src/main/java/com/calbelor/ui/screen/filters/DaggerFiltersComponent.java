/*
 * Dagger component that builds the filters screen's objects from a caller-supplied
 * FiltersDependencies. Factory.create rejects a null dependencies object, pairs it with a new
 * FiltersModule and calls the constructor, which runs initialize to wire a chain of providers. The
 * interactor and router providers are wrapped in DoubleCheck, so each component instance hands out
 * one shared instance of each, while presenter() builds a new FiltersPresenter on every call
 * around those shared objects. The remaining accessors read straight from the dependencies, and
 * checkNotNullFromComponent throws if a dependency method returns null. The nested adapter classes
 * defer each dependency call until their get() runs.
 */
package com.calbelor.ui.screen.filters;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.analytics.filters.FiltersAnalyticsData;
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor;
import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.DistanceFormatter;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerFiltersComponent implements FiltersComponent {
  /**
   * Read directly by the accessors that do not go through a provider, such as presenter(),
   * filters() and the pass-through methods below.
   */
  public final FiltersDependencies filtersDependencies;

  /**
   * The single module instance that both the provider factories and filters()/sort() use to derive
   * Filters and Sort from the repository.
   */
  public final FiltersComponent.FiltersModule filtersModule;

  public Provider<AppRouter> appRouterProvider;

  public Provider<FiltersRouter> filtersRouterProvider;

  public Provider<BuildInfo> buildInfoProvider;

  public Provider<DeviceInfo> deviceInfoProvider;

  public Provider<FiltersRepository> filtersRepositoryProvider;

  /**
   * Not scoped: each get() asks the module again for a Filters built from the repository, rather
   * than reusing an earlier result.
   */
  public Provider<Filters> provideFiltersProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<Sort> provideSortProvider;

  public Provider<StringProvider> stringProvider;

  /**
   * DoubleCheck-wrapped, so the first get() builds the interactor and every later get() on this
   * component returns that same instance.
   */
  public Provider<FiltersInteractor> filtersInteractorProvider;

  private DaggerFiltersComponent(FiltersComponent.FiltersModule filtersModuleParam,
      FiltersDependencies filtersDependenciesParam) {
    this.filtersDependencies = filtersDependenciesParam;
    this.filtersModule = filtersModuleParam;
    // Must run before any accessor is used; until initialize assigns them, every provider field is
    // null.
    initialize(filtersModuleParam, filtersDependenciesParam);
  }

  public static FiltersComponent.Factory factory() {
    return new DaggerFiltersComponent.Factory();
  }

  /**
   * Order matters because each factory captures the provider object it is given when it is
   * created: filtersRepositoryProvider must be set before the Filters and Sort factories, and
   * stringProvider before the interactor and router factories. Moving a line above its inputs
   * would pass null into the factory.
   */
  public final void initialize(final FiltersComponent.FiltersModule filtersModuleParam,
      final FiltersDependencies filtersDependenciesParam) {
    this.buildInfoProvider = new com_calbelor_ui_screen_filters_FiltersDependencies_buildInfo(filtersDependenciesParam);
    this.deviceInfoProvider = new com_calbelor_ui_screen_filters_FiltersDependencies_deviceInfo(filtersDependenciesParam);
    this.filtersRepositoryProvider = new com_calbelor_ui_screen_filters_FiltersDependencies_filtersRepository(filtersDependenciesParam);
    // Filters and Sort both come from the same repository provider, through the module.
    this.provideFiltersProvider = FiltersComponent_FiltersModule_ProvideFiltersFactory.create(filtersModuleParam, filtersRepositoryProvider);
    this.searchRepositoryProvider = new com_calbelor_ui_screen_filters_FiltersDependencies_searchRepository(filtersDependenciesParam);
    this.provideSortProvider = FiltersComponent_FiltersModule_ProvideSortFactory.create(filtersModuleParam, filtersRepositoryProvider);
    this.stringProvider = new com_calbelor_ui_screen_filters_FiltersDependencies_stringProvider(filtersDependenciesParam);
    // The interactor depends on all seven providers assigned above; DoubleCheck makes it a
    // per-component singleton, which is also what interactor() and presenter() hand out.
    this.filtersInteractorProvider = DoubleCheck.provider(FiltersInteractor_Factory.create(buildInfoProvider, deviceInfoProvider, provideFiltersProvider, filtersRepositoryProvider, searchRepositoryProvider, provideSortProvider, stringProvider));
    this.appRouterProvider = new com_calbelor_ui_screen_filters_FiltersDependencies_appRouter(filtersDependenciesParam);
    // Also scoped, so router() and presenter() share one FiltersRouter per component.
    this.filtersRouterProvider = DoubleCheck.provider(FiltersRouter_Factory.create(appRouterProvider, stringProvider));
  }

  @Override
  public FiltersInteractor interactor() {
    return filtersInteractorProvider.get();
  }

  @Override
  public FiltersPresenter presenter() {
    // Router and interactor are the scoped shared instances, but the presenter itself is new on
    // every call.
    FiltersRouter router = filtersRouterProvider.get();
    FiltersInteractor interactor = filtersInteractorProvider.get();
    // Analytics interactor and schedulers are fetched from the dependencies on each call; a null
    // from either throws before any presenter is constructed.
    FiltersAnalyticsInteractor analyticsInteractor = Preconditions.checkNotNullFromComponent(filtersDependencies.filtersAnalyticsInteractor());
    RxSchedulers schedulers = Preconditions.checkNotNullFromComponent(filtersDependencies.rxSchedulers());
    return new FiltersPresenter(router, interactor, analyticsInteractor, schedulers);
  }

  @Override
  public FiltersRouter router() {
    return filtersRouterProvider.get();
  }

  @Override
  public Filters filters() {
    // Skips provideFiltersProvider and calls the module's provide method directly with the
    // repository read from the dependencies, so each call derives Filters anew.
    return FiltersComponent_FiltersModule_ProvideFiltersFactory.provideFilters(filtersModule, Preconditions.checkNotNullFromComponent(filtersDependencies.filtersRepository()));
  }

  @Override
  public Sort sort() {
    return FiltersComponent_FiltersModule_ProvideSortFactory.provideSort(filtersModule, Preconditions.checkNotNullFromComponent(filtersDependencies.filtersRepository()));
  }

  @Override
  public ProfilePreferences profilePreferences() {
    // Like the accessors below, returns the dependency's value unchanged, adding only the null
    // check.
    return Preconditions.checkNotNullFromComponent(filtersDependencies.profilePreferences());
  }

  @Override
  public DistanceFormatter distanceFormatter() {
    return Preconditions.checkNotNullFromComponent(filtersDependencies.distanceFormatter());
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNullFromComponent(filtersDependencies.searchRepository());
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNullFromComponent(filtersDependencies.stringProvider());
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNullFromComponent(filtersDependencies.rxSchedulers());
  }

  @Override
  public FiltersAnalyticsData filtersAnalyticsData() {
    return Preconditions.checkNotNullFromComponent(filtersDependencies.filtersAnalyticsData());
  }

  /**
   * Private constructor, so instances come only from DaggerFiltersComponent.factory().
   */
  public static final class Factory implements FiltersComponent.Factory {
    private Factory() {
    }

    @Override
    public FiltersComponent create(FiltersDependencies filtersDependencies) {
      // Failing here surfaces a null dependencies object at creation time instead of at the first
      // provider get().
      Preconditions.checkNotNull(filtersDependencies);
      return new DaggerFiltersComponent(new FiltersComponent.FiltersModule(), filtersDependencies);
    }
  }

  /**
   * Adapts one FiltersDependencies method to a Provider; like the other adapters, it calls that
   * method again on each get() and caches nothing, so any reuse comes from DoubleCheck wrapping.
   */
  public static class com_calbelor_ui_screen_filters_FiltersDependencies_appRouter implements Provider<AppRouter> {
    public final FiltersDependencies filtersDependencies;

    public com_calbelor_ui_screen_filters_FiltersDependencies_appRouter(FiltersDependencies filtersDependencies) {
      this.filtersDependencies = filtersDependencies;
    }

    @Override
    public AppRouter get() {
      return Preconditions.checkNotNullFromComponent(filtersDependencies.appRouter());
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersDependencies_buildInfo implements Provider<BuildInfo> {
    public final FiltersDependencies filtersDependencies;

    public com_calbelor_ui_screen_filters_FiltersDependencies_buildInfo(FiltersDependencies filtersDependencies) {
      this.filtersDependencies = filtersDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNullFromComponent(filtersDependencies.buildInfo());
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersDependencies_deviceInfo implements Provider<DeviceInfo> {
    public final FiltersDependencies filtersDependencies;

    public com_calbelor_ui_screen_filters_FiltersDependencies_deviceInfo(FiltersDependencies filtersDependencies) {
      this.filtersDependencies = filtersDependencies;
    }

    @Override
    public DeviceInfo get() {
      return Preconditions.checkNotNullFromComponent(filtersDependencies.deviceInfo());
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersDependencies_filtersRepository implements Provider<FiltersRepository> {
    public final FiltersDependencies filtersDependencies;

    public com_calbelor_ui_screen_filters_FiltersDependencies_filtersRepository(FiltersDependencies filtersDependencies) {
      this.filtersDependencies = filtersDependencies;
    }

    @Override
    public FiltersRepository get() {
      return Preconditions.checkNotNullFromComponent(filtersDependencies.filtersRepository());
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersDependencies_searchRepository implements Provider<SearchRepository> {
    public final FiltersDependencies filtersDependencies;

    public com_calbelor_ui_screen_filters_FiltersDependencies_searchRepository(FiltersDependencies filtersDependencies) {
      this.filtersDependencies = filtersDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNullFromComponent(filtersDependencies.searchRepository());
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersDependencies_stringProvider implements Provider<StringProvider> {
    public final FiltersDependencies filtersDependencies;

    public com_calbelor_ui_screen_filters_FiltersDependencies_stringProvider(FiltersDependencies filtersDependencies) {
      this.filtersDependencies = filtersDependencies;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNullFromComponent(filtersDependencies.stringProvider());
    }
  }
}
