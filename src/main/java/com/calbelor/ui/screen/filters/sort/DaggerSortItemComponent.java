/*
 * Builds the sort item's object graph from a FiltersComponent. initialize wraps five parent
 * accessors (router, sort, string provider, search repository and schedulers) in adapter
 * providers. It feeds three of them to a cached interactor, and feeds the router, interactor and
 * schedulers to a cached presenter. Because both are wrapped in DoubleCheck, every presenter()
 * call on one component instance returns the same presenter sharing the same interactor; a new
 * component gives new ones.
 */
package com.calbelor.ui.screen.filters.sort;

import com.calbelor.core.filters.Sort;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersRouter;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSortItemComponent implements SortItemComponent {
  public Provider<FiltersRouter> routerProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<Sort> sortProvider;

  public Provider<StringProvider> stringProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<SortItemInteractor> sortItemInteractorProvider;

  public Provider<SortItemPresenter> sortItemPresenterProvider;

  /**
   * The parent is not stored as a field; it lives only inside the adapters that initialize
   * creates.
   */
  private DaggerSortItemComponent(FiltersComponent filtersComponentParam) {

    initialize(filtersComponentParam);
  }

  public static SortItemComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final FiltersComponent filtersComponentParam) {
    this.routerProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_router(filtersComponentParam);
    this.sortProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_sort(filtersComponentParam);
    this.stringProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(filtersComponentParam);
    this.searchRepositoryProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(filtersComponentParam);
    // Placed after the sort, string and repository adapters are assigned, because the factory
    // reads these fields now; moving it earlier would hand it null providers.
    this.sortItemInteractorProvider =
        DoubleCheck.provider(
            SortItemInteractor_Factory.create(sortProvider, stringProvider, searchRepositoryProvider));
    // The scheduler adapter must exist before the presenter factory below reads this field.
    this.rxSchedulersProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(filtersComponentParam);
    // DoubleCheck builds the presenter on the first get() and returns that instance afterwards;
    // the interactor provider it receives is the cached one above, so the presenter shares this
    // component's single interactor.
    this.sortItemPresenterProvider =
        DoubleCheck.provider(
            SortItemPresenter_Factory.create(
                routerProvider,
                sortItemInteractorProvider,
                rxSchedulersProvider));
  }

  @Override
  public SortItemPresenter presenter() {
    return sortItemPresenterProvider.get();
  }

  public static final class Factory implements SortItemComponent.Factory {
    private Factory() {}

    @Override
    public SortItemComponent create(FiltersComponent filtersComponent) {
      // A null parent is rejected here with a NullPointerException rather than surfacing later
      // inside an adapter's get().
      Preconditions.checkNotNull(filtersComponent);
      return new DaggerSortItemComponent(filtersComponent);
    }
  }

  /**
   * Each adapter below forwards get() to one parent accessor on every call, keeping nothing, and
   * throws if the parent returns null.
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

  public static class com_calbelor_ui_screen_filters_FiltersComponent_stringProvider
      implements Provider<StringProvider> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(FiltersComponent filtersComponent) {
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

    public com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNullFromComponent(filtersComponent.searchRepository());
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

  /**
   * Like the other adapters, a null from the parent's sort() raises a NullPointerException at
   * get() time.
   */
  public static class com_calbelor_ui_screen_filters_FiltersComponent_sort implements Provider<Sort> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_sort(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public Sort get() {
      return Preconditions.checkNotNullFromComponent(filtersComponent.sort());
    }
  }
}
