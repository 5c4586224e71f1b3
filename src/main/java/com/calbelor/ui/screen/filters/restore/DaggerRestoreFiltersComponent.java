/*
 * Builds and caches a RestoreFiltersPresenter from four values supplied by a parent
 * FiltersComponent: the search repository, filters analytics data, a FiltersInteractor and Rx
 * schedulers. factory().create(parent) rejects a null parent, and initialize wraps each parent
 * accessor in a small adapter Provider. Only the presenter provider is memoized, so presenter()
 * returns one presenter per component. The interactor is obtained from the parent's interactor()
 * rather than built here.
 */
package com.calbelor.ui.screen.filters.restore;

import com.calbelor.analytics.filters.FiltersAnalyticsData;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersInteractor;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerRestoreFiltersComponent implements RestoreFiltersComponent {
  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<FiltersAnalyticsData> filtersAnalyticsDataProvider;

  public Provider<FiltersInteractor> interactorProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<RestoreFiltersPresenter> restoreFiltersPresenterProvider;

  // Private, so construction goes through Factory.create and its null check.
  private DaggerRestoreFiltersComponent(FiltersComponent filtersComponent) {

    initialize(filtersComponent);

  }

  public static RestoreFiltersComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final FiltersComponent filtersComponent) {
    this.searchRepositoryProvider = new com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(filtersComponent);
    this.filtersAnalyticsDataProvider = new com_calbelor_ui_screen_filters_FiltersComponent_filtersAnalyticsData(filtersComponent);
    // The interactor is taken from the parent, not constructed here, so the presenter works on
    // whatever instance the parent's interactor() returns.
    this.interactorProvider = new com_calbelor_ui_screen_filters_FiltersComponent_interactor(filtersComponent);
    this.rxSchedulersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(filtersComponent);
    // Placed last because it captures all four adapter fields assigned above; a null field here
    // would break the presenter's first get(). DoubleCheck builds the presenter once and reuses
    // it.
    this.restoreFiltersPresenterProvider = DoubleCheck.provider(RestoreFiltersPresenter_Factory.create(searchRepositoryProvider, filtersAnalyticsDataProvider, interactorProvider, rxSchedulersProvider));
  }

  @Override
  public RestoreFiltersPresenter presenter() {
    return restoreFiltersPresenterProvider.get();
  }

  public static final class Factory implements RestoreFiltersComponent.Factory {
    private Factory() {}

    @Override
    public RestoreFiltersComponent create(FiltersComponent filtersComponent) {
      // A null parent fails here with NullPointerException rather than inside an adapter later.
      Preconditions.checkNotNull(filtersComponent);
      return new DaggerRestoreFiltersComponent(filtersComponent);
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersComponent_filtersAnalyticsData implements Provider<FiltersAnalyticsData> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_filtersAnalyticsData(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersAnalyticsData get() {
      // Throws NullPointerException with a component-method message if filtersAnalyticsData()
      // returns null.
      return Preconditions.checkNotNullFromComponent(filtersComponent.filtersAnalyticsData());
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersComponent_interactor implements Provider<FiltersInteractor> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_interactor(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersInteractor get() {
      // No caching here: each get() calls the parent's interactor() again.
      return Preconditions.checkNotNullFromComponent(filtersComponent.interactor());
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers implements Provider<RxSchedulers> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public RxSchedulers get() {
      // Same pattern as the other adapters: a null from rxSchedulers() becomes a
      // NullPointerException at this call.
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
