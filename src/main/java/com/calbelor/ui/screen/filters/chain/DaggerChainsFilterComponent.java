/*
 * Wires the chains filter presenter from a parent FiltersComponent. factory().create() checks that
 * the parent is non-null, and the constructor calls initialize(). initialize() builds adapter
 * providers for Filters, SearchRepository, FiltersInteractor, StringProvider, RxSchedulers and
 * FiltersRouter, each of which reads the matching method of that parent on every get(). The first
 * four feed the ChainsFilterInteractor factory, and that factory, together with the schedulers and
 * router, feeds the ChainsFilterPresenter. Only the presenter is cached per component; the
 * interactor provider builds a new instance on every get().
 */
package com.calbelor.ui.screen.filters.chain;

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

public final class DaggerChainsFilterComponent implements ChainsFilterComponent {
  public Provider<Filters> filtersProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Supplies the parent's FiltersInteractor, which the chains interactor receives alongside the
   * filters and repository.
   */
  public Provider<FiltersInteractor> interactorProvider;

  public Provider<StringProvider> stringProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() constructs a new ChainsFilterInteractor; through
   * presenter() it is read only when the cached presenter is first built.
   */
  public Provider<ChainsFilterInteractor> chainsFilterInteractorProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * The router also comes from the parent, so navigation from this screen goes through the
   * parent's FiltersRouter.
   */
  public Provider<FiltersRouter> routerProvider;

  public Provider<ChainsFilterPresenter> chainsFilterPresenterProvider;

  private DaggerChainsFilterComponent(FiltersComponent filtersComponentParam) {

    initialize(filtersComponentParam);
  }

  public static ChainsFilterComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final FiltersComponent filtersComponentParam) {
    // Assignment order matters here: each factory call below keeps the Provider objects passed to
    // it, so every provider must be assigned before the factory that uses it is created.
    this.filtersProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_filters(filtersComponentParam);
    this.searchRepositoryProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(filtersComponentParam);
    this.interactorProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_interactor(filtersComponentParam);
    this.stringProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(filtersComponentParam);
    // Argument order follows the ChainsFilterInteractor constructor: filters, search repository,
    // parent interactor, then string provider.
    this.chainsFilterInteractorProvider =
        ChainsFilterInteractor_Factory.create(
            filtersProvider, searchRepositoryProvider, interactorProvider, stringProvider);
    this.rxSchedulersProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(filtersComponentParam);
    this.routerProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_router(filtersComponentParam);
    // Cached with DoubleCheck, so presenter() returns one presenter per component, and the
    // unscoped interactor factory runs only once along this path.
    this.chainsFilterPresenterProvider =
        DoubleCheck.provider(
            ChainsFilterPresenter_Factory.create(
                chainsFilterInteractorProvider, rxSchedulersProvider, routerProvider));
  }

  @Override
  public ChainsFilterPresenter presenter() {
    // Every call on the same component yields the same presenter, which also keeps the same
    // interactor and router.
    return chainsFilterPresenterProvider.get();
  }

  public static final class Factory implements ChainsFilterComponent.Factory {
    private Factory() {}

    @Override
    public ChainsFilterComponent create(FiltersComponent filtersComponentParam) {
      // Rejects a null parent immediately; otherwise the failure would surface only when an
      // adapter first calls the parent.
      Preconditions.checkNotNull(filtersComponentParam);
      return new DaggerChainsFilterComponent(filtersComponentParam);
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
      return Preconditions.checkNotNullFromComponent(filtersComponent.filters());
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

  public static class com_calbelor_ui_screen_filters_FiltersComponent_interactor
      implements Provider<FiltersInteractor> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_interactor(
        FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersInteractor get() {
      // Throws when the parent returns null for its interactor, so a broken parent binding is
      // reported at the point the chains interactor is built.
      return Preconditions.checkNotNullFromComponent(filtersComponent.interactor());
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

  public static class com_calbelor_ui_screen_filters_FiltersComponent_router
      implements Provider<FiltersRouter> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_router(
        FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersRouter get() {
      // Reads the router from the parent on each get(), so the presenter receives whatever router
      // the parent exposes at the moment the presenter is first built.
      return Preconditions.checkNotNullFromComponent(filtersComponent.router());
    }
  }
}
