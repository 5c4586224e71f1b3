/*
 * Builds the chain picker presenter from a ChainsPickerDependencies interface and a
 * FiltersComponent.FiltersModule, rather than from a parent FiltersComponent. Factory.create()
 * checks that the dependencies are non-null and supplies a fresh module. initialize() wires
 * adapters over the dependencies, plus module-backed providers for Filters and Sort, into one
 * cached FiltersInteractor. presenter() does not cache: each call constructs a new
 * ChainsPickerPresenter around a new ChainsFilterInteractor, built directly from the dependencies,
 * a Filters value from the module and the shared FiltersInteractor. Calls into the dependency
 * object go through checkNotNullFromComponent, so a null result throws at the point of use.
 */
package com.calbelor.ui.screen.filters.chain.choice;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersComponent_FiltersModule_ProvideFiltersFactory;
import com.calbelor.ui.screen.filters.FiltersComponent_FiltersModule_ProvideSortFactory;
import com.calbelor.ui.screen.filters.FiltersInteractor;
import com.calbelor.ui.screen.filters.FiltersInteractor_Factory;
import com.calbelor.ui.screen.filters.chain.ChainsFilterInteractor;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChainsPickerComponent implements ChainsPickerComponent {
  public Provider<BuildInfo> buildInfoProvider;

  public Provider<DeviceInfo> deviceInfoProvider;

  public Provider<FiltersRepository> filtersRepositoryProvider;
  /**
   * Kept as a field because filters() calls the module directly rather than going through
   * provideFiltersProvider.
   */
  public final FiltersComponent.FiltersModule filtersModule;

  /**
   * Unscoped: each get() calls the module's provideFilters with the repository read from the
   * dependencies again; only the FiltersInteractor construction reads it.
   */
  public Provider<Filters> provideFiltersProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<Sort> provideSortProvider;

  public Provider<StringProvider> stringProvider;

  /**
   * The only cached binding in this component, so every ChainsFilterInteractor built by
   * presenter() receives this same FiltersInteractor.
   */
  public Provider<FiltersInteractor> filtersInteractorProvider;
  /**
   * Source of every external object; both the adapter providers and the direct helper methods
   * below read from it on each call.
   */
  public final ChainsPickerDependencies chainsPickerDependencies;

  private DaggerChainsPickerComponent(
      FiltersComponent.FiltersModule filtersModuleParam,
      ChainsPickerDependencies chainsPickerDependenciesParam) {
    this.filtersModule = filtersModuleParam;
    this.chainsPickerDependencies = chainsPickerDependenciesParam;

    initialize(filtersModuleParam, chainsPickerDependenciesParam);
  }

  public static ChainsPickerComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(
      final FiltersComponent.FiltersModule filtersModuleParam,
      final ChainsPickerDependencies chainsPickerDependenciesParam) {
    this.buildInfoProvider =
        new com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_buildInfo(
            chainsPickerDependenciesParam);
    this.deviceInfoProvider =
        new com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_deviceInfo(
            chainsPickerDependenciesParam);
    // Must be assigned before the Filters and Sort factories below, because those factories keep
    // the Provider object they are given and would otherwise hold null.
    this.filtersRepositoryProvider =
        new com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_filtersRepository(
            chainsPickerDependenciesParam);
    this.provideFiltersProvider =
        FiltersComponent_FiltersModule_ProvideFiltersFactory.create(
            filtersModuleParam, filtersRepositoryProvider);
    this.searchRepositoryProvider =
        new com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_searchRepository(
            chainsPickerDependenciesParam);
    // Uses the same module and repository provider as the Filters binding, so Sort and Filters
    // both come from the one repository exposed by the dependencies.
    this.provideSortProvider =
        FiltersComponent_FiltersModule_ProvideSortFactory.create(
            filtersModuleParam, filtersRepositoryProvider);
    this.stringProvider =
        new com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_stringProvider(
            chainsPickerDependenciesParam);
    // The seven arguments follow FiltersInteractor constructor order, and DoubleCheck makes the
    // first get() build the instance while later calls return it.
    this.filtersInteractorProvider =
        DoubleCheck.provider(
            FiltersInteractor_Factory.create(
                buildInfoProvider,
                deviceInfoProvider,
                provideFiltersProvider,
                filtersRepositoryProvider,
                searchRepositoryProvider,
                provideSortProvider,
                stringProvider));
  }

  @Override
  public ChainsPickerPresenter presenter() {
    // Each call returns a distinct presenter with its own ChainsFilterInteractor, so two calls
    // never share presenter state; only the FiltersInteractor underneath is common to them.
    return new ChainsPickerPresenter(chainsFilterInteractor(), rxSchedulers());
  }

  /**
   * Reads the schedulers fresh from the dependencies on every presenter() call and throws if they
   * are null.
   */
  private RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNullFromComponent(chainsPickerDependencies.rxSchedulers());
  }

  /**
   * Assembled by direct calls rather than through a provider. Only the FiltersInteractor argument
   * is shared between calls; the filters, repository and strings are fetched again each time.
   */
  public final ChainsFilterInteractor chainsFilterInteractor() {
    return new ChainsFilterInteractor(
        filters(),
        Preconditions.checkNotNullFromComponent(chainsPickerDependencies.searchRepository()),
        filtersInteractorProvider.get(),
        Preconditions.checkNotNullFromComponent(chainsPickerDependencies.stringProvider()));
  }

  /**
   * Calls the module's provideFilters with the repository from the dependencies; nothing here
   * caches the result, so each call asks the module again.
   */
  public final Filters filters() {
    return FiltersComponent_FiltersModule_ProvideFiltersFactory.provideFilters(
        filtersModule,
        Preconditions.checkNotNullFromComponent(chainsPickerDependencies.filtersRepository()));
  }

  public static final class Factory implements ChainsPickerComponent.Factory {
    private Factory() {}

    @Override
    public ChainsPickerComponent create(ChainsPickerDependencies chainsPickerDependenciesParam) {
      // Rejects null dependencies up front, since every adapter and helper in this component
      // dereferences them.
      Preconditions.checkNotNull(chainsPickerDependenciesParam);
      // Creates a new FiltersModule for each component, so two picker components never share a
      // module instance.
      return new DaggerChainsPickerComponent(
          new FiltersComponent.FiltersModule(), chainsPickerDependenciesParam);
    }
  }

  public static class com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_stringProvider
      implements Provider<StringProvider> {
    public final ChainsPickerDependencies chainsPickerDependencies;

    public com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_stringProvider(
        ChainsPickerDependencies chainsPickerDependencies) {
      this.chainsPickerDependencies = chainsPickerDependencies;
    }

    @Override
    public StringProvider get() {
      // Throws if the dependency object returns null, so a missing binding fails when the first
      // consumer asks for it rather than when the component is created.
      return Preconditions.checkNotNullFromComponent(chainsPickerDependencies.stringProvider());
    }
  }

  public static class com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_searchRepository
      implements Provider<SearchRepository> {
    public final ChainsPickerDependencies chainsPickerDependencies;

    public com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_searchRepository(
        ChainsPickerDependencies chainsPickerDependencies) {
      this.chainsPickerDependencies = chainsPickerDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNullFromComponent(
          chainsPickerDependencies.searchRepository());
    }
  }

  public static class com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_filtersRepository
      implements Provider<FiltersRepository> {
    public final ChainsPickerDependencies chainsPickerDependencies;

    public com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_filtersRepository(
        ChainsPickerDependencies chainsPickerDependencies) {
      this.chainsPickerDependencies = chainsPickerDependencies;
    }

    @Override
    public FiltersRepository get() {
      // The repository read here backs both the Filters and the Sort provider, so a null
      // repository fails the first time either one is built.
      return Preconditions.checkNotNullFromComponent(
          chainsPickerDependencies.filtersRepository());
    }
  }

  public static class com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_deviceInfo
      implements Provider<DeviceInfo> {
    public final ChainsPickerDependencies chainsPickerDependencies;

    public com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_deviceInfo(
        ChainsPickerDependencies chainsPickerDependencies) {
      this.chainsPickerDependencies = chainsPickerDependencies;
    }

    @Override
    public DeviceInfo get() {
      return Preconditions.checkNotNullFromComponent(chainsPickerDependencies.deviceInfo());
    }
  }

  public static class com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_buildInfo
      implements Provider<BuildInfo> {
    public final ChainsPickerDependencies chainsPickerDependencies;

    public com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_buildInfo(
        ChainsPickerDependencies chainsPickerDependencies) {
      this.chainsPickerDependencies = chainsPickerDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNullFromComponent(chainsPickerDependencies.buildInfo());
    }
  }
}
