/*
 * Assembles the location picker's presenter and interactor from a LocationPickerDependencies
 * object, a caller-supplied LocationPickerOpenSource, and a LocationPickerModule that derives
 * Filters and Sort from the FiltersRepository. Callers use builder(), set both the open source and
 * the dependencies, then call build(), which rejects a missing value and constructs the module
 * itself. initialize() wires the providers once, and the first presenter() call pulls the chain
 * presenter, interactor, module and dependency accessors. The interactor and presenter are cached
 * per component, while the dependency adapters and the module's Filters and Sort providers run
 * again on each get().
 */
package com.calbelor.ui.screen.filters.distance.locationpicker;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.DistanceFormatter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLocationPickerComponent implements LocationPickerComponent {
  /**
   * Always yields the exact LocationPickerOpenSource given to the builder. It is the one value
   * here that comes from neither the dependencies nor the module.
   */
  public Provider<LocationPickerOpenSource> bindOpenSourceProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<DistanceFormatter> distanceFormatterProvider;

  public Provider<ProfilePreferences> profilePreferencesProvider;

  public Provider<FiltersRepository> filtersRepositoryProvider;

  /**
   * Not memoized: each get() goes back through the module's filters factory, with no stored
   * result.
   */
  public Provider<Filters> provideFiltersProvider;

  public Provider<Sort> provideSortProvider;

  public Provider<LocationPickerInteractor> locationPickerInteractorProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<AppRouter> appRouterProvider;

  public Provider<LocationPickerPresenter> locationPickerPresenterProvider;

  /**
   * Reached only from Builder.build(), after both required values have been checked.
   */
  private DaggerLocationPickerComponent(LocationPickerModule locationPickerModuleParam,
      LocationPickerDependencies locationPickerDependenciesParam,
      LocationPickerOpenSource bindOpenSourceParam) {

    initialize(locationPickerModuleParam, locationPickerDependenciesParam, bindOpenSourceParam);
  }

  public static LocationPickerComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows dependencies. filtersRepositoryProvider must be set before the module
   * factories that take it, and those before the interactor factory, because a field passed while
   * still null would stay null inside the factory.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final LocationPickerModule locationPickerModuleParam,
      final LocationPickerDependencies locationPickerDependenciesParam,
      final LocationPickerOpenSource bindOpenSourceParam) {
    this.bindOpenSourceProvider = InstanceFactory.create(bindOpenSourceParam);
    this.searchRepositoryProvider = new com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_searchRepository(locationPickerDependenciesParam);
    this.distanceFormatterProvider = new com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_distanceFormatter(locationPickerDependenciesParam);
    this.profilePreferencesProvider = new com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_profilePreferences(locationPickerDependenciesParam);
    this.filtersRepositoryProvider = new com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_filtersRepository(locationPickerDependenciesParam);
    // Filters and Sort both come from the same module instance and the same
    // filtersRepositoryProvider.
    this.provideFiltersProvider = LocationPickerModule_ProvideFiltersFactory.create(locationPickerModuleParam, filtersRepositoryProvider);
    this.provideSortProvider = LocationPickerModule_ProvideSortFactory.create(locationPickerModuleParam, filtersRepositoryProvider);
    // The interactor takes the open source, three dependency adapters and the two module
    // providers. DoubleCheck makes the first get() build it once and reuse it for the life of this
    // component.
    this.locationPickerInteractorProvider = DoubleCheck.provider(LocationPickerInteractor_Factory.create(bindOpenSourceProvider, searchRepositoryProvider, distanceFormatterProvider, profilePreferencesProvider, provideFiltersProvider, provideSortProvider));
    this.rxSchedulersProvider = new com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_rxSchedulers(locationPickerDependenciesParam);
    this.appRouterProvider = new com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_appRouter(locationPickerDependenciesParam);
    // Cached the same way, so presenter() returns one instance per component.
    this.locationPickerPresenterProvider = DoubleCheck.provider(LocationPickerPresenter_Factory.create(locationPickerInteractorProvider, rxSchedulersProvider, appRouterProvider));
  }

  @Override
  public LocationPickerPresenter presenter() {
    // Lazy: only providers exist before this first call, so a null from a dependencies accessor
    // surfaces here as a NullPointerException.
    return locationPickerPresenterProvider.get();
  }

  /**
   * build() does not reset the builder, so calling it twice gives two components that share the
   * same dependencies and open source. Each still gets its own LocationPickerModule and its own
   * cached presenter.
   */
  public static final class Builder implements LocationPickerComponent.Builder {
    public LocationPickerDependencies locationPickerDependencies;

    public LocationPickerOpenSource bindOpenSource;

    private Builder() {
    }

    @Override
    public Builder bindOpenSource(LocationPickerOpenSource bindOpenSource) {
      // Null is rejected at the setter with NullPointerException, so build() only has to detect a
      // value that was never set.
      this.bindOpenSource = Preconditions.checkNotNull(bindOpenSource);
      return this;
    }

    @Override
    public Builder locationPickerDependencies(LocationPickerDependencies locationPickerDependencies) {
      this.locationPickerDependencies = Preconditions.checkNotNull(locationPickerDependencies);
      return this;
    }

    @Override
    public LocationPickerComponent build() {
      // A value never set fails here with IllegalStateException naming the missing type, and the
      // open source is checked first.
      Preconditions.checkBuilderRequirement(bindOpenSource, LocationPickerOpenSource.class);
      Preconditions.checkBuilderRequirement(locationPickerDependencies, LocationPickerDependencies.class);
      // The module is created here with its no-argument constructor, so callers can neither supply
      // nor share one.
      return new DaggerLocationPickerComponent(new LocationPickerModule(), locationPickerDependencies, bindOpenSource);
    }
  }

  /**
   * Like the other adapters below, this forwards to the dependencies object on every get() with no
   * caching. It throws NullPointerException if the accessor returns null.
   */
  public static class com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_searchRepository implements Provider<SearchRepository> {
    public final LocationPickerDependencies locationPickerDependencies;

    public com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_searchRepository(LocationPickerDependencies locationPickerDependencies) {
      this.locationPickerDependencies = locationPickerDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNullFromComponent(locationPickerDependencies.searchRepository());
    }
  }

  public static class com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_distanceFormatter implements Provider<DistanceFormatter> {
    public final LocationPickerDependencies locationPickerDependencies;

    public com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_distanceFormatter(LocationPickerDependencies locationPickerDependencies) {
      this.locationPickerDependencies = locationPickerDependencies;
    }

    @Override
    public DistanceFormatter get() {
      return Preconditions.checkNotNullFromComponent(locationPickerDependencies.distanceFormatter());
    }
  }

  public static class com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_profilePreferences implements Provider<ProfilePreferences> {
    public final LocationPickerDependencies locationPickerDependencies;

    public com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_profilePreferences(LocationPickerDependencies locationPickerDependencies) {
      this.locationPickerDependencies = locationPickerDependencies;
    }

    @Override
    public ProfilePreferences get() {
      return Preconditions.checkNotNullFromComponent(locationPickerDependencies.profilePreferences());
    }
  }

  /**
   * This is the only dependency consumed by the module rather than directly by the interactor or
   * the presenter.
   */
  public static class com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_filtersRepository implements Provider<FiltersRepository> {
    public final LocationPickerDependencies locationPickerDependencies;

    public com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_filtersRepository(LocationPickerDependencies locationPickerDependencies) {
      this.locationPickerDependencies = locationPickerDependencies;
    }

    @Override
    public FiltersRepository get() {
      return Preconditions.checkNotNullFromComponent(locationPickerDependencies.filtersRepository());
    }
  }

  /**
   * Schedulers and the app router are needed only by the presenter's factory.
   */
  public static class com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_rxSchedulers implements Provider<RxSchedulers> {
    public final LocationPickerDependencies locationPickerDependencies;

    public com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_rxSchedulers(LocationPickerDependencies locationPickerDependencies) {
      this.locationPickerDependencies = locationPickerDependencies;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNullFromComponent(locationPickerDependencies.rxSchedulers());
    }
  }

  public static class com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_appRouter implements Provider<AppRouter> {
    public final LocationPickerDependencies locationPickerDependencies;

    public com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_appRouter(LocationPickerDependencies locationPickerDependencies) {
      this.locationPickerDependencies = locationPickerDependencies;
    }

    @Override
    public AppRouter get() {
      return Preconditions.checkNotNullFromComponent(locationPickerDependencies.appRouter());
    }
  }
}
