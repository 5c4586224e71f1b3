/*
 * Builds the reviews-count filter's object graph on top of a FiltersComponent. The factory rejects
 * a null parent and constructs the component, and initialize wires adapter providers that pull
 * Filters and SearchRepository from the parent into an interactor built once per component.
 * presenter() then combines that cached interactor with schedulers read straight from the parent.
 */
package com.calbelor.ui.screen.filters.reviewscount;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerReviewsCountFilterComponent implements ReviewsCountFilterComponent {
  public Provider<Filters> filtersProvider;

  public Provider<ReviewsCountFilterInteractor> reviewsCountFilterInteractorProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Kept as a field because presenter() reads the schedulers from the parent on each call rather
   * than through a provider field.
   */
  public final FiltersComponent filtersComponent;

  private DaggerReviewsCountFilterComponent(FiltersComponent filtersComponentParam) {
    this.filtersComponent = filtersComponentParam;
    initialize(filtersComponentParam);
  }

  public static ReviewsCountFilterComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final FiltersComponent filtersComponentParam) {
    this.filtersProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_filters(filtersComponentParam);
    this.searchRepositoryProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(filtersComponentParam);
    // Must run after the two adapter assignments above, because the factory captures their current
    // field values; DoubleCheck makes get() build the interactor once and return that same
    // instance for the life of this component.
    this.reviewsCountFilterInteractorProvider =
        DoubleCheck.provider(
            ReviewsCountFilterInteractor_Factory.create(filtersProvider, searchRepositoryProvider));
  }

  // A new presenter is built on every call; only the interactor is scoped.
  @Override
  public ReviewsCountFilterPresenter presenter() {
    ReviewsCountFilterInteractor interactor = reviewsCountFilterInteractorProvider.get();
    RxSchedulers schedulers = filtersComponent.rxSchedulers();
    // A null scheduler set from the parent fails here with a NullPointerException before any
    // presenter is built.
    Preconditions.checkNotNullFromComponent(schedulers);
    return new ReviewsCountFilterPresenter(interactor, schedulers);
  }

  public static final class Factory implements ReviewsCountFilterComponent.Factory {
    private Factory() {}

    @Override
    public ReviewsCountFilterComponent create(FiltersComponent filtersComponent) {
      Preconditions.checkNotNull(filtersComponent);
      return new DaggerReviewsCountFilterComponent(filtersComponent);
    }
  }

  /**
   * Adapts the parent's searchRepository() to a Provider; each get() asks the parent again, keeps
   * nothing, and rejects a null result.
   */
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
