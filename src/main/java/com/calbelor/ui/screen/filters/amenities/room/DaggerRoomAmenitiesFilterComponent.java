/*
 * Builds the object graph for the room amenities filter screen from a parent FiltersComponent. A
 * caller gets a Factory from factory() and passes a non-null FiltersComponent to create(). The
 * constructor then runs initialize(), which wires adapter providers that read Filters,
 * StringProvider, SearchRepository and RxSchedulers from that parent. Those feed a
 * RoomAmenitiesFilterInteractor, which in turn feeds the RoomAmenitiesFilterPresenter that
 * presenter() hands out. The interactor and the presenter are both held in DoubleCheck providers,
 * so each component instance creates at most one of each.
 */
package com.calbelor.ui.screen.filters.amenities.room;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRoomAmenitiesFilterComponent implements RoomAmenitiesFilterComponent {
  /**
   * Adapter providers are assigned once in initialize() and do not cache, so every get() asks the
   * parent component again.
   */
  public Provider<Filters> filtersProvider;

  public Provider<StringProvider> stringProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() builds the interactor and later calls on this
   * component return that same instance.
   */
  public Provider<RoomAmenitiesFilterInteractor> roomAmenitiesFilterInteractorProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<RoomAmenitiesFilterPresenter> roomAmenitiesFilterPresenterProvider;

  /**
   * Private, so instances are created only through Factory.create, which has already rejected a
   * null parent.
   */
  private DaggerRoomAmenitiesFilterComponent(FiltersComponent filtersComponentParam) {

    initialize(filtersComponentParam);
  }

  public static RoomAmenitiesFilterComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final FiltersComponent filtersComponentParam) {
    this.filtersProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_filters(filtersComponentParam);
    this.stringProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(filtersComponentParam);
    this.searchRepositoryProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(filtersComponentParam);
    // The three adapters above must be assigned first. The factory keeps the Provider objects it
    // is handed, so a field that is still null here would be captured as null and fail only when
    // the interactor is first built.
    this.roomAmenitiesFilterInteractorProvider =
        DoubleCheck.provider(
            RoomAmenitiesFilterInteractor_Factory.create(
                filtersProvider, stringProvider, searchRepositoryProvider));
    this.rxSchedulersProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(filtersComponentParam);
    // This has to come after the interactor provider is assigned, for the same capture reason; the
    // presenter receives the cached interactor.
    this.roomAmenitiesFilterPresenterProvider =
        DoubleCheck.provider(
            RoomAmenitiesFilterPresenter_Factory.create(
                roomAmenitiesFilterInteractorProvider, rxSchedulersProvider));
  }

  @Override
  public RoomAmenitiesFilterPresenter presenter() {
    // Repeated calls on one component return the same presenter, while a second component made by
    // the factory gets its own presenter and interactor.
    return roomAmenitiesFilterPresenterProvider.get();
  }

  public static final class Factory implements RoomAmenitiesFilterComponent.Factory {
    private Factory() {}

    @Override
    public RoomAmenitiesFilterComponent create(FiltersComponent filtersComponentParam) {
      Preconditions.checkNotNull(filtersComponentParam);
      return new DaggerRoomAmenitiesFilterComponent(filtersComponentParam);
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersComponent_filters
      implements Provider<Filters> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_filters(
        FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public Filters get() {
      // checkNotNullFromComponent throws if the parent returns null, so a missing binding fails at
      // the first get() rather than inside the interactor. The other adapters below follow the
      // same rule.
      return Preconditions.checkNotNullFromComponent(filtersComponent.filters());
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersComponent_stringProvider
      implements Provider<StringProvider> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(
        FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNullFromComponent(filtersComponent.stringProvider());
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersComponent_searchRepository
      implements Provider<SearchRepository> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(
        FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNullFromComponent(filtersComponent.searchRepository());
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers
      implements Provider<RxSchedulers> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(
        FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNullFromComponent(filtersComponent.rxSchedulers());
    }
  }
}
