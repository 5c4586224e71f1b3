/*
 * Dagger component that builds the agencies filter presenter on top of a parent FiltersComponent.
 * Factory.create rejects a null parent, and the constructor calls initialize, which wraps six
 * parent accessors in provider adapters and feeds them into the interactor and presenter
 * factories. The presenter provider is wrapped in DoubleCheck, so presenter() returns the same
 * AgenciesFilterPresenter for the life of this component. Every parent value is fetched lazily
 * through the adapters, and each fetch throws if the parent returns null.
 */
package com.calbelor.ui.screen.filters.agencies;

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

@SuppressWarnings("unchecked")
public final class DaggerAgenciesFilterComponent implements AgenciesFilterComponent {
  /**
   * Each of the first six providers only forwards to the parent component; sharing or scoping of
   * those values depends on what the parent returns.
   */
  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<FiltersInteractor> interactorProvider;

  public Provider<FiltersRouter> routerProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<Filters> filtersProvider;

  public Provider<StringProvider> stringProvider;

  public Provider<AgenciesFilterInteractor> agenciesFilterInteractorProvider;

  public Provider<AgenciesFilterPresenter> agenciesFilterPresenterProvider;

  private DaggerAgenciesFilterComponent(FiltersComponent filtersComponentParam) {
    initialize(filtersComponentParam);
  }

  public static AgenciesFilterComponent.Factory factory() {
    return new DaggerAgenciesFilterComponent.Factory();
  }

  /**
   * The six parent adapters must be assigned before the interactor factory captures them, and the
   * interactor provider before the presenter factory does, or null providers would be captured.
   */
  public final void initialize(final FiltersComponent filtersComponentParam) {
    this.rxSchedulersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(filtersComponentParam);
    this.routerProvider = new com_calbelor_ui_screen_filters_FiltersComponent_router(filtersComponentParam);
    this.interactorProvider = new com_calbelor_ui_screen_filters_FiltersComponent_interactor(filtersComponentParam);
    this.searchRepositoryProvider = new com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(filtersComponentParam);
    this.filtersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_filters(filtersComponentParam);
    this.stringProvider = new com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(filtersComponentParam);
    // Unscoped, but in this class it is read only by the presenter factory below, so with a scoped
    // presenter it is built once, when the presenter is first built.
    this.agenciesFilterInteractorProvider = AgenciesFilterInteractor_Factory.create(filtersProvider, searchRepositoryProvider, interactorProvider, stringProvider);
    // The first presenter() call builds the presenter from the interactor, schedulers and router;
    // later calls return that cached instance.
    this.agenciesFilterPresenterProvider = DoubleCheck.provider(AgenciesFilterPresenter_Factory.create(agenciesFilterInteractorProvider, rxSchedulersProvider, routerProvider));
  }

  @Override
  public AgenciesFilterPresenter presenter() {
    return agenciesFilterPresenterProvider.get();
  }

  public static final class Factory implements AgenciesFilterComponent.Factory {
    private Factory() {
    }

    @Override
    public AgenciesFilterComponent create(FiltersComponent filtersComponent) {
      // Rejects a null parent here, before any adapter is created around it.
      Preconditions.checkNotNull(filtersComponent);
      return new DaggerAgenciesFilterComponent(filtersComponent);
    }
  }

  /**
   * Calls the parent's filters() on every get(), with no caching; the other adapters below follow
   * the same pattern for their accessor.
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

  public static class com_calbelor_ui_screen_filters_FiltersComponent_interactor implements Provider<FiltersInteractor> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_interactor(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersInteractor get() {
      return Preconditions.checkNotNullFromComponent(filtersComponent.interactor());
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
}
