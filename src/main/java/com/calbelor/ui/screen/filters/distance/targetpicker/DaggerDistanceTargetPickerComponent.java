/*
 * Assembles the object graph for the distance target picker screen and hands out its presenter.
 * The builder collects a non-null open-source value and a dependencies object; build() checks both
 * and passes them, with a fresh module, to initialize(). There, adapter providers forward
 * repositories, strings, the app router and schedulers from the dependencies object, and module
 * factories derive filters and sort from the filters repository. These feed the interactor and
 * router, which feed the presenter; all three are cached, so one component yields a single
 * presenter, interactor and router.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDistanceTargetPickerComponent implements DistanceTargetPickerComponent {
  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<FiltersRepository> filtersRepositoryProvider;

  /**
   * Not cached: each get() asks the module again, reading the filters repository at that moment;
   * it is called when the cached interactor is first built.
   */
  public Provider<Filters> provideFiltersProvider;

  /**
   * Not cached, like the filters provider above; the module derives the sort from the same filters
   * repository provider.
   */
  public Provider<Sort> provideSortProvider;

  public Provider<StringProvider> stringProvider;

  /**
   * Wraps the one open-source object given to the builder, so the interactor and the router both
   * receive that same instance.
   */
  public Provider<DistanceTargetPickerOpenSource> bindOpenSourceProvider;

  public Provider<DistanceTargetPickerInteractor> distanceTargetPickerInteractorProvider;

  public Provider<AppRouter> appRouterProvider;

  public Provider<DistanceTargetPickerRouter> distanceTargetPickerRouterProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<DistanceTargetPickerPresenter> distanceTargetPickerPresenterProvider;

  /**
   * Private so that instances come only from Builder.build(), which has already rejected missing
   * inputs.
   */
  private DaggerDistanceTargetPickerComponent(DistanceTargetPickerModule distanceTargetPickerModuleParam, DistanceTargetPickerDependencies distanceTargetPickerDependenciesParam, DistanceTargetPickerOpenSource bindOpenSourceParam) {
    initialize(distanceTargetPickerModuleParam, distanceTargetPickerDependenciesParam, bindOpenSourceParam);
  }

  public static DistanceTargetPickerComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned so that every provider exists before a factory that takes it is created;
   * moving a line above its inputs would pass null providers into the factories.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final DistanceTargetPickerModule distanceTargetPickerModuleParam,
      final DistanceTargetPickerDependencies distanceTargetPickerDependenciesParam,
      DistanceTargetPickerOpenSource bindOpenSourceParam) {
    this.bindOpenSourceProvider = InstanceFactory.create(bindOpenSourceParam);
    // Adapter providers like this one call the dependencies object on every get() instead of
    // storing its result, so any sharing of instances is decided by that object.
    this.searchRepositoryProvider = new com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_searchRepository(distanceTargetPickerDependenciesParam);
    this.filtersRepositoryProvider = new com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_filtersRepository(distanceTargetPickerDependenciesParam);
    this.provideFiltersProvider = DistanceTargetPickerModule_ProvideFiltersFactory.create(distanceTargetPickerModuleParam, filtersRepositoryProvider);
    this.provideSortProvider = DistanceTargetPickerModule_ProvideSortFactory.create(distanceTargetPickerModuleParam, filtersRepositoryProvider);
    this.stringProvider = new com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_stringProvider(distanceTargetPickerDependenciesParam);
    // DoubleCheck caches the first interactor built and returns it on later calls, with
    // thread-safe lazy creation, so the presenter and any later requests share one interactor.
    this.distanceTargetPickerInteractorProvider = DoubleCheck.provider(DistanceTargetPickerInteractor_Factory.create(bindOpenSourceProvider, searchRepositoryProvider, provideFiltersProvider, provideSortProvider, stringProvider));
    this.appRouterProvider = new com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_appRouter(distanceTargetPickerDependenciesParam);
    // Cached the same way; the router combines the app-wide router with the same open-source
    // instance the interactor uses.
    this.distanceTargetPickerRouterProvider = DoubleCheck.provider(DistanceTargetPickerRouter_Factory.create(appRouterProvider, bindOpenSourceProvider));
    this.rxSchedulersProvider = new com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_rxSchedulers(distanceTargetPickerDependenciesParam);
    // Last step because it depends on the cached interactor and router; caching here makes
    // presenter() return one instance per component.
    this.distanceTargetPickerPresenterProvider = DoubleCheck.provider(DistanceTargetPickerPresenter_Factory.create(distanceTargetPickerInteractorProvider, distanceTargetPickerRouterProvider, rxSchedulersProvider));
  }

  @Override
  public DistanceTargetPickerPresenter presenter() {
    // The first call builds the whole chain lazily (interactor, router, presenter); later calls
    // return the cached presenter.
    return distanceTargetPickerPresenterProvider.get();
  }

  /**
   * Holds the two required inputs until build(); each setter returns the builder so calls can be
   * chained in any order.
   */
  public static final class Builder implements DistanceTargetPickerComponent.Builder {
    public DistanceTargetPickerDependencies distanceTargetPickerDependencies;

    public DistanceTargetPickerOpenSource bindOpenSource;

    private Builder() {
    }

    @Override
    public Builder distanceTargetPickerDependencies(
        DistanceTargetPickerDependencies distanceTargetPickerDependencies) {
      // Rejects null at once with a NullPointerException, so a null dependencies object never
      // reaches build().
      this.distanceTargetPickerDependencies = Preconditions.checkNotNull(distanceTargetPickerDependencies);
      return this;
    }

    @Override
    public Builder bindOpenSource(
        DistanceTargetPickerOpenSource bindOpenSource) {
      // Same null rejection as the dependencies setter; a value set twice simply replaces the
      // earlier one.
      this.bindOpenSource = Preconditions.checkNotNull(bindOpenSource);
      return this;
    }

    @Override
    public DistanceTargetPickerComponent build() {
      // Throws IllegalStateException naming the missing type if this setter was never called; the
      // dependencies check follows for the same reason.
      Preconditions.checkBuilderRequirement(bindOpenSource, DistanceTargetPickerOpenSource.class);
      Preconditions.checkBuilderRequirement(distanceTargetPickerDependencies, DistanceTargetPickerDependencies.class);
      // A new module instance is created on each build, so separate components never share module
      // state.
      return new DaggerDistanceTargetPickerComponent(new DistanceTargetPickerModule(), distanceTargetPickerDependencies, bindOpenSource);
    }
  }

  public static class com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_searchRepository implements Provider<SearchRepository> {
    public final DistanceTargetPickerDependencies distanceTargetPickerDependencies;

    public com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_searchRepository(DistanceTargetPickerDependencies distanceTargetPickerDependencies) {
      this.distanceTargetPickerDependencies = distanceTargetPickerDependencies;
    }

    @Override
    public SearchRepository get() {
      // Throws NullPointerException if the dependencies object returns null, so a missing
      // repository fails here rather than later inside the interactor.
      return Preconditions.checkNotNullFromComponent(distanceTargetPickerDependencies.searchRepository());
    }
  }

  public static class com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_filtersRepository implements Provider<FiltersRepository> {
    public final DistanceTargetPickerDependencies distanceTargetPickerDependencies;

    public com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_filtersRepository(DistanceTargetPickerDependencies distanceTargetPickerDependencies) {
      this.distanceTargetPickerDependencies = distanceTargetPickerDependencies;
    }

    @Override
    public FiltersRepository get() {
      return Preconditions.checkNotNullFromComponent(distanceTargetPickerDependencies.filtersRepository());
    }
  }

  public static class com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_stringProvider implements Provider<StringProvider> {
    public final DistanceTargetPickerDependencies distanceTargetPickerDependencies;

    public com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_stringProvider(DistanceTargetPickerDependencies distanceTargetPickerDependencies) {
      this.distanceTargetPickerDependencies = distanceTargetPickerDependencies;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNullFromComponent(distanceTargetPickerDependencies.stringProvider());
    }
  }

  public static class com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_appRouter implements Provider<AppRouter> {
    public final DistanceTargetPickerDependencies distanceTargetPickerDependencies;

    public com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_appRouter(DistanceTargetPickerDependencies distanceTargetPickerDependencies) {
      this.distanceTargetPickerDependencies = distanceTargetPickerDependencies;
    }

    @Override
    public AppRouter get() {
      return Preconditions.checkNotNullFromComponent(distanceTargetPickerDependencies.appRouter());
    }
  }

  public static class com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_rxSchedulers implements Provider<RxSchedulers> {
    public final DistanceTargetPickerDependencies distanceTargetPickerDependencies;

    public com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_rxSchedulers(DistanceTargetPickerDependencies distanceTargetPickerDependencies) {
      this.distanceTargetPickerDependencies = distanceTargetPickerDependencies;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNullFromComponent(distanceTargetPickerDependencies.rxSchedulers());
    }
  }
}
