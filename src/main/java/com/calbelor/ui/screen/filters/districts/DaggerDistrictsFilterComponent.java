/*
 * Builds the districts filter screen's graph on top of a parent filters component and exposes its
 * presenter. The factory takes a non-null parent, and initialize() wraps each parent provision
 * method (filters, search repository, the shared filters interactor, strings, schedulers, router)
 * in an adapter provider. The districts interactor is assembled from four of those adapters, and
 * the presenter from that interactor plus schedulers and router. Only the presenter is cached, so
 * the interactor is built once, when presenter() is first called.
 */
package com.calbelor.ui.screen.filters.districts;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersInteractor;
import com.calbelor.ui.screen.filters.FiltersRouter;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDistrictsFilterComponent implements DistrictsFilterComponent {
  public Provider<Filters> filtersProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<FiltersInteractor> interactorProvider;

  public Provider<StringProvider> stringProvider;

  /**
   * Not cached: every get() would build a new districts interactor, but its only consumer is the
   * cached presenter, so in practice one is created per component.
   */
  public Provider<DistrictsFilterInteractor> districtsFilterInteractorProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<FiltersRouter> routerProvider;

  /**
   * Cached with DoubleCheck, so the first presenter() call creates it and every later call returns
   * the same instance, safely across threads.
   */
  public Provider<DistrictsFilterPresenter> districtsFilterPresenterProvider;

  /**
   * Reachable only through Factory.create(), which has already refused a null parent.
   */
  private DaggerDistrictsFilterComponent(FiltersComponent filtersComponentParam) {
    initialize(filtersComponentParam);
  }

  public static DistrictsFilterComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Each adapter keeps the parent and calls it on every get(), so whether filters, repository or
   * interactor are shared with other screens depends on how the parent scopes them.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final FiltersComponent filtersComponentParam) {
    this.filtersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_filters(filtersComponentParam);
    this.searchRepositoryProvider = new com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(filtersComponentParam);
    this.interactorProvider = new com_calbelor_ui_screen_filters_FiltersComponent_interactor(filtersComponentParam);
    this.stringProvider = new com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(filtersComponentParam);
    // Needs its four input providers assigned in the lines above; reordering these assignments
    // would hand null providers to the factory.
    this.districtsFilterInteractorProvider = DistrictsFilterInteractor_Factory.create(filtersProvider, searchRepositoryProvider, interactorProvider, stringProvider);
    this.rxSchedulersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(filtersComponentParam);
    this.routerProvider = new com_calbelor_ui_screen_filters_FiltersComponent_router(filtersComponentParam);
    // Built last since it wraps the interactor provider together with the schedulers and router
    // adapters.
    this.districtsFilterPresenterProvider = DoubleCheck.provider(DistrictsFilterPresenter_Factory.create(districtsFilterInteractorProvider, rxSchedulersProvider, routerProvider));
  }

  @Override
  public DistrictsFilterPresenter presenter() {
    return districtsFilterPresenterProvider.get();
  }

  public static final class Factory implements DistrictsFilterComponent.Factory {
    private Factory() {
    }

    @Override
    public DistrictsFilterComponent create(FiltersComponent filtersComponentParam) {
      // Fails fast with a NullPointerException, before any provider is created.
      Preconditions.checkNotNull(filtersComponentParam);
      return new DaggerDistrictsFilterComponent(filtersComponentParam);
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersComponent_filters implements Provider<Filters> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_filters(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public Filters get() {
      // Throws NullPointerException if the parent returns null filters, stopping interactor
      // construction at this point instead of passing null on.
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

  public static class com_calbelor_ui_screen_filters_FiltersComponent_interactor implements Provider<FiltersInteractor> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_interactor(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersInteractor get() {
      // Forwards to the parent's filters interactor, so the districts interactor works with
      // whatever instance the parent hands out.
      return Preconditions.checkNotNullFromComponent(filtersComponent.interactor());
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

  public static class com_calbelor_ui_screen_filters_FiltersComponent_router implements Provider<FiltersRouter> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_router(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersRouter get() {
      // Navigation goes through the parent's router rather than one created here.
      return Preconditions.checkNotNullFromComponent(filtersComponent.router());
    }
  }
}
