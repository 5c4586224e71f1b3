/*
 * Builds the star-rating filter's object graph from a FiltersComponent. initialize adapts the
 * parent's Filters and SearchRepository into a cached interactor. It then joins that interactor
 * with the parent's schedulers into a cached presenter, so repeated presenter() calls on one
 * component return one shared presenter. Because the constructor is private, the nested Factory is
 * the way to build a component from outside, and it rejects a null parent.
 */
package com.calbelor.ui.screen.filters.stars;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStarRatingFilterComponent implements StarRatingFilterComponent {
  public Provider<Filters> filtersProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<StarRatingFilterInteractor> starRatingFilterInteractorProvider;

  public Provider<StarRatingFilterPresenter> starRatingFilterPresenterProvider;

  /**
   * initialize runs inside the constructor, so every provider field is set before the instance
   * leaves the factory.
   */
  private DaggerStarRatingFilterComponent(FiltersComponent filtersComponentParam) {

    initialize(filtersComponentParam);
  }

  public static StarRatingFilterComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final FiltersComponent filtersComponentParam) {
    this.filtersProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_filters(filtersComponentParam);
    this.searchRepositoryProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(filtersComponentParam);
    // Assigned only after both adapters it consumes exist; DoubleCheck then yields one interactor
    // per component.
    this.starRatingFilterInteractorProvider =
        DoubleCheck.provider(
            StarRatingFilterInteractor_Factory.create(filtersProvider, searchRepositoryProvider));
    this.rxSchedulersProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(filtersComponentParam);
    // Reads the interactor provider and scheduler adapter assigned above, so this must stay last;
    // its cached result is what presenter() hands out.
    this.starRatingFilterPresenterProvider =
        DoubleCheck.provider(
            StarRatingFilterPresenter_Factory.create(
                starRatingFilterInteractorProvider,
                rxSchedulersProvider));
  }

  @Override
  public StarRatingFilterPresenter presenter() {
    return starRatingFilterPresenterProvider.get();
  }

  public static final class Factory implements StarRatingFilterComponent.Factory {
    private Factory() {}

    @Override
    public StarRatingFilterComponent create(FiltersComponent filtersComponent) {
      Preconditions.checkNotNull(filtersComponent);
      return new DaggerStarRatingFilterComponent(filtersComponent);
    }
  }

  /**
   * Forwards to the parent on every get(), storing nothing; a null from rxSchedulers() throws a
   * NullPointerException.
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

  /**
   * Filters comes from the parent's filters() accessor at get() time; this component never creates
   * one.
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
}
