/*
 * Builds and caches a HotelNamePickerPresenter from a HotelNamePickerDependencies object that
 * supplies the filters repository, search repository and Rx schedulers. Filters is not read from
 * the dependencies directly; it is derived from the filters repository through a FiltersModule
 * provide method. Factory.create checks the dependencies for null, makes a new FiltersModule and
 * runs initialize, which sets the adapters first, then the module-backed Filters provider, then
 * the memoized interactor and presenter. Repeated presenter() calls on one instance return the
 * same presenter.
 */
package com.calbelor.ui.screen.filters.name.picker;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersComponent_FiltersModule_ProvideFiltersFactory;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerHotelNamePickerComponent implements HotelNamePickerComponent {
  public Provider<HotelNamePickerPresenter> hotelNamePickerPresenterProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<HotelNamePickerInteractor> hotelNamePickerInteractorProvider;

  public Provider<Filters> provideFiltersProvider;

  public Provider<FiltersRepository> filtersRepositoryProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  // Takes the module as an argument, but Factory always passes a fresh one, so each component has
  // its own FiltersModule.
  private DaggerHotelNamePickerComponent(FiltersComponent.FiltersModule filtersModule,
      HotelNamePickerDependencies hotelNamePickerDependencies) {

    initialize(filtersModule, hotelNamePickerDependencies);

  }

  public static HotelNamePickerComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final FiltersComponent.FiltersModule filtersModule,
      final HotelNamePickerDependencies hotelNamePickerDependencies) {
    // Created first because both the interactor and presenter factories below capture this
    // provider.
    this.rxSchedulersProvider = new com_calbelor_ui_screen_filters_name_picker_HotelNamePickerDependencies_rxSchedulers(hotelNamePickerDependencies);
    this.filtersRepositoryProvider = new com_calbelor_ui_screen_filters_name_picker_HotelNamePickerDependencies_filtersRepository(hotelNamePickerDependencies);
    // Needs filtersRepositoryProvider from the line above. It is not wrapped in DoubleCheck; its
    // only reader here is the memoized interactor, so Filters is requested when that interactor is
    // first built.
    this.provideFiltersProvider = FiltersComponent_FiltersModule_ProvideFiltersFactory.create(filtersModule, filtersRepositoryProvider);
    this.searchRepositoryProvider = new com_calbelor_ui_screen_filters_name_picker_HotelNamePickerDependencies_searchRepository(hotelNamePickerDependencies);
    // Must follow the three providers it captures; DoubleCheck keeps the first interactor built
    // from the derived Filters, the search repository and the schedulers.
    this.hotelNamePickerInteractorProvider = DoubleCheck.provider(HotelNamePickerInteractor_Factory.create(provideFiltersProvider, searchRepositoryProvider, rxSchedulersProvider));
    // The presenter and interactor share one schedulers provider, and the presenter receives the
    // cached interactor, so both work on one interactor per component.
    this.hotelNamePickerPresenterProvider = DoubleCheck.provider(HotelNamePickerPresenter_Factory.create(rxSchedulersProvider, hotelNamePickerInteractorProvider));
  }

  @Override
  public HotelNamePickerPresenter presenter() {
    return hotelNamePickerPresenterProvider.get();
  }

  public static final class Factory implements HotelNamePickerComponent.Factory {
    private Factory() {}

    @Override
    public HotelNamePickerComponent create(HotelNamePickerDependencies hotelNamePickerDependencies) {
      Preconditions.checkNotNull(hotelNamePickerDependencies);
      // A null dependencies object fails at the check above rather than on the first presenter()
      // call.
      return new DaggerHotelNamePickerComponent(new FiltersComponent.FiltersModule(), hotelNamePickerDependencies);
    }
  }

  public static class com_calbelor_ui_screen_filters_name_picker_HotelNamePickerDependencies_filtersRepository implements Provider<FiltersRepository> {
    public final HotelNamePickerDependencies hotelNamePickerDependencies;

    public com_calbelor_ui_screen_filters_name_picker_HotelNamePickerDependencies_filtersRepository(HotelNamePickerDependencies hotelNamePickerDependencies) {
      this.hotelNamePickerDependencies = hotelNamePickerDependencies;
    }

    @Override
    public FiltersRepository get() {
      // Throws NullPointerException naming the component method if filtersRepository() returns
      // null.
      return Preconditions.checkNotNullFromComponent(hotelNamePickerDependencies.filtersRepository());
    }
  }

  public static class com_calbelor_ui_screen_filters_name_picker_HotelNamePickerDependencies_rxSchedulers implements Provider<RxSchedulers> {
    public final HotelNamePickerDependencies hotelNamePickerDependencies;

    public com_calbelor_ui_screen_filters_name_picker_HotelNamePickerDependencies_rxSchedulers(HotelNamePickerDependencies hotelNamePickerDependencies) {
      this.hotelNamePickerDependencies = hotelNamePickerDependencies;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNullFromComponent(hotelNamePickerDependencies.rxSchedulers());
    }
  }

  public static class com_calbelor_ui_screen_filters_name_picker_HotelNamePickerDependencies_searchRepository implements Provider<SearchRepository> {
    public final HotelNamePickerDependencies hotelNamePickerDependencies;

    public com_calbelor_ui_screen_filters_name_picker_HotelNamePickerDependencies_searchRepository(HotelNamePickerDependencies hotelNamePickerDependencies) {
      this.hotelNamePickerDependencies = hotelNamePickerDependencies;
    }

    @Override
    public SearchRepository get() {
      // Each get() calls searchRepository() on the dependencies again; nothing is stored in the
      // adapter.
      return Preconditions.checkNotNullFromComponent(hotelNamePickerDependencies.searchRepository());
    }
  }
}
