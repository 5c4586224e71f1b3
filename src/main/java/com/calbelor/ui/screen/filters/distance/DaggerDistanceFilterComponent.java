/*
 * Wires the distance-filter screen's object graph on top of a parent FiltersComponent. Each
 * outside dependency is read through a small Provider adapter that calls the matching accessor on
 * the parent, while the interactor and presenter are built here and cached per component instance.
 * A caller gets a factory from factory(), passes the parent to create(), then calls presenter().
 * Construction runs initialize() once, which only stores providers, so the real objects come into
 * being when the first presenter() call pulls the chain presenter, interactor, parent accessors.
 */
package com.calbelor.ui.screen.filters.distance;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersRouter;
import com.calbelor.utils.DistanceFormatter;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDistanceFilterComponent implements DistanceFilterComponent {
  /**
   * Each field is assigned once in initialize(). The parent-backed providers re-query the
   * FiltersComponent on every get(); only the interactor and presenter providers cache their
   * result.
   */
  public Provider<FiltersRouter> routerProvider;

  public Provider<Filters> filtersProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<StringProvider> stringProvider;

  public Provider<ProfilePreferences> profilePreferencesProvider;

  public Provider<DistanceFormatter> distanceFormatterProvider;

  public Provider<DistanceFilterInteractor> distanceFilterInteractorProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<DistanceFilterPresenter> distanceFilterPresenterProvider;

  /**
   * Private, so instances come only through Factory.create, which has already rejected a null
   * parent.
   */
  private DaggerDistanceFilterComponent(FiltersComponent filtersComponentParam) {

    initialize(filtersComponentParam);
  }

  public static DistanceFilterComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Assignment order is dependency order: each provider must be set before it is passed to a
   * factory, because the factory receives the field's current value. For example, assigning
   * rxSchedulersProvider after the presenter's factory call would hand that factory null.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final FiltersComponent filtersComponentParam) {
    this.routerProvider = new com_calbelor_ui_screen_filters_FiltersComponent_router(filtersComponentParam);
    this.filtersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_filters(filtersComponentParam);
    this.searchRepositoryProvider = new com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(filtersComponentParam);
    this.stringProvider = new com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(filtersComponentParam);
    this.profilePreferencesProvider = new com_calbelor_ui_screen_filters_FiltersComponent_profilePreferences(filtersComponentParam);
    this.distanceFormatterProvider = new com_calbelor_ui_screen_filters_FiltersComponent_distanceFormatter(filtersComponentParam);
    // DoubleCheck memoizes: the first get() builds one DistanceFilterInteractor under
    // double-checked locking and later calls return that same object, so the presenter shares a
    // single interactor per component.
    this.distanceFilterInteractorProvider = DoubleCheck.provider(DistanceFilterInteractor_Factory.create(filtersProvider, searchRepositoryProvider, stringProvider, profilePreferencesProvider, distanceFormatterProvider));
    this.rxSchedulersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(filtersComponentParam);
    // Cached the same way, so repeated presenter() calls on one component return one instance,
    // while each component made by create() gets its own.
    this.distanceFilterPresenterProvider = DoubleCheck.provider(DistanceFilterPresenter_Factory.create(routerProvider, distanceFilterInteractorProvider, rxSchedulersProvider));
  }

  @Override
  public DistanceFilterPresenter presenter() {
    return distanceFilterPresenterProvider.get();
  }

  /**
   * Holds no state; factory() returns a new one each time, and every instance behaves the same.
   */
  public static final class Factory implements DistanceFilterComponent.Factory {
    private Factory() {
    }

    @Override
    public DistanceFilterComponent create(FiltersComponent filtersComponentParam) {
      // A null parent fails fast with NullPointerException here instead of later inside an
      // adapter's get().
      Preconditions.checkNotNull(filtersComponentParam);
      return new DaggerDistanceFilterComponent(filtersComponentParam);
    }
  }

  /**
   * Reads the router from the parent on every get() without caching, and throws
   * NullPointerException if the parent returns null. The adapters below repeat this pattern, each
   * for its own accessor.
   */
  public static class com_calbelor_ui_screen_filters_FiltersComponent_router implements Provider<FiltersRouter> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_router(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersRouter get() {
      return Preconditions.checkNotNullFromComponent(filtersComponent.router());
    }
  }

  /**
   * Handed uncached to the interactor factory, so the Filters it receives is whatever the parent
   * returns at that moment.
   */
  public static class com_calbelor_ui_screen_filters_FiltersComponent_filters implements Provider<Filters> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_filters(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public Filters get() {
      return Preconditions.checkNotNullFromComponent(filtersComponent.filters());
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersComponent_searchRepository implements Provider<SearchRepository> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNullFromComponent(filtersComponent.searchRepository());
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersComponent_stringProvider implements Provider<StringProvider> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNullFromComponent(filtersComponent.stringProvider());
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersComponent_profilePreferences implements Provider<ProfilePreferences> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_profilePreferences(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public ProfilePreferences get() {
      return Preconditions.checkNotNullFromComponent(filtersComponent.profilePreferences());
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersComponent_distanceFormatter implements Provider<DistanceFormatter> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_distanceFormatter(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public DistanceFormatter get() {
      return Preconditions.checkNotNullFromComponent(filtersComponent.distanceFormatter());
    }
  }

  /**
   * Schedulers are requested only by the presenter's factory, not by the interactor's.
   */
  public static class com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers implements Provider<RxSchedulers> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNullFromComponent(filtersComponent.rxSchedulers());
    }
  }
}
