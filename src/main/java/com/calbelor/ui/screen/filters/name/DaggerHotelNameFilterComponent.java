/*
 * Builds and caches a HotelNameFilterPresenter for the hotel-name filter screen, taking the
 * router, filters, search repository and Rx schedulers from a parent FiltersComponent. Callers go
 * through factory().create(parent), which rejects a null parent and then wires the providers in
 * initialize; presenter() is the way out. The interactor and presenter providers are wrapped in
 * DoubleCheck, so on one component instance every presenter() call returns the same presenter, and
 * that presenter holds the single interactor.
 */
package com.calbelor.ui.screen.filters.name;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersRouter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerHotelNameFilterComponent implements HotelNameFilterComponent {
  public Provider<FiltersRouter> routerProvider;

  public Provider<HotelNameFilterInteractor> hotelNameFilterInteractorProvider;

  public Provider<Filters> filtersProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<HotelNameFilterPresenter> hotelNameFilterPresenterProvider;

  // Private, so instances come from Factory.create, which has already checked the parent for null.
  private DaggerHotelNameFilterComponent(FiltersComponent filtersDependencies) {

    initialize(filtersDependencies);

  }

  public static HotelNameFilterComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final FiltersComponent filtersDependencies) {
    // Each adapter keeps the parent and asks it again on every get(); nothing is cached at this
    // level.
    this.routerProvider = new com_calbelor_ui_screen_filters_FiltersComponent_router(filtersDependencies);
    this.filtersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_filters(filtersDependencies);
    this.searchRepositoryProvider = new com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(filtersDependencies);
    // Must run after filtersProvider and searchRepositoryProvider are assigned, because the
    // factory captures the field values as they are now; moving it up would hand it null
    // providers. With DoubleCheck, the first get() builds the interactor and later calls reuse it.
    this.hotelNameFilterInteractorProvider = DoubleCheck.provider(HotelNameFilterInteractor_Factory.create(filtersProvider, searchRepositoryProvider));
    this.rxSchedulersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(filtersDependencies);
    // Depends on routerProvider, the memoized interactor and rxSchedulersProvider all being set
    // above; the presenter is built on first get() and then reused.
    this.hotelNameFilterPresenterProvider = DoubleCheck.provider(HotelNameFilterPresenter_Factory.create(routerProvider, hotelNameFilterInteractorProvider, rxSchedulersProvider));
  }

  @Override
  public HotelNameFilterPresenter presenter() {
    return hotelNameFilterPresenterProvider.get();
  }

  public static final class Factory implements HotelNameFilterComponent.Factory {
    private Factory() {}

    @Override
    public HotelNameFilterComponent create(FiltersComponent filtersDependencies) {
      // A null parent fails here with NullPointerException instead of later inside an adapter's
      // get().
      Preconditions.checkNotNull(filtersDependencies);
      return new DaggerHotelNameFilterComponent(filtersDependencies);
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersComponent_filters implements Provider<Filters> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_filters(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public Filters get() {
      // Throws NullPointerException if the parent's filters() returns null, so a missing value
      // surfaces when it is first requested.
      return Preconditions.checkNotNullFromComponent(filtersComponent.filters());
    }
  }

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
}
