/*
 * Wires the database-layer objects from a caller-supplied CoreDatabaseDependencies and exposes the
 * favorites and destination-history storages. A component is obtained through
 * factory().create(...), whose constructor runs initialize once to build a graph of Provider
 * objects. The pass-through providers fetch each value from the dependencies on every call. The
 * database and both storages are wrapped in DoubleCheck, so each is built on first request and
 * then reused for the life of this component instance. Both storages share the one cached
 * database.
 */
package com.calbelor.core.db.di;

import android.app.Application;

import com.calbelor.api.AccountApi;
import com.calbelor.core.db.CalbelorDatabase;
import com.calbelor.core.db.api.storage.DestinationHistoryStorage;
import com.calbelor.core.db.api.storage.FavoritesStorage;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCoreDatabaseComponent implements CoreDatabaseComponent {
  /**
   * Pass-through provider: every get() asks the dependencies object again and caches nothing; only
   * the DoubleCheck-wrapped providers below hold a single instance.
   */
  public Provider<AccountApi> accountApiProvider;

  public Provider<CalbelorDatabase> provideDatabaseProvider;

  public Provider<ProfilePreferences> profilePreferencesProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<FavoritesStorage> provideFavoritesStorageProvider;

  public Provider<DestinationHistoryStorage> provideDestinationHistoryStorageProvider;

  /**
   * Assigned inside the database provider expression in initialize, not on a line of its own; its
   * only consumer there is the database factory.
   */
  public Provider<Application> applicationProvider;

  /**
   * Private, so instances come only from Factory.create, which guarantees non-null dependencies
   * before initialize runs.
   */
  private DaggerCoreDatabaseComponent(
      CoreDatabaseModule coreDatabaseModuleParam,
      CoreDatabaseDependencies coreDatabaseDependenciesParam) {

    initialize(coreDatabaseModuleParam, coreDatabaseDependenciesParam);
  }

  public static CoreDatabaseComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Order matters: each factory receives the provider objects as they are at call time, so a
   * provider must be assigned before it is passed on. For example, moving the favorites storage
   * assignment above the database line would hand that factory a null database provider.
   */
  public final void initialize(
      final CoreDatabaseModule coreDatabaseModuleParam,
      final CoreDatabaseDependencies coreDatabaseDependenciesParam) {
    this.accountApiProvider =
        new com_calbelor_core_db_di_CoreDatabaseDependencies_accountApi(coreDatabaseDependenciesParam);
    // DoubleCheck memoizes, so the first get() creates the database and later calls, including
    // those made through both storage providers, return that same object.
    this.provideDatabaseProvider = DoubleCheck.provider(
        CoreDatabaseModule_ProvideDatabaseFactory.create(coreDatabaseModuleParam,
            (applicationProvider = new com_calbelor_core_db_di_CoreDatabaseDependencies_application(
                coreDatabaseDependenciesParam))));
    this.profilePreferencesProvider = new com_calbelor_core_db_di_CoreDatabaseDependencies_profilePreferences(
        coreDatabaseDependenciesParam);
    this.rxSchedulersProvider =
        new com_calbelor_core_db_di_CoreDatabaseDependencies_rxSchedulers(coreDatabaseDependenciesParam);
    this.searchRepositoryProvider =
        new com_calbelor_core_db_di_CoreDatabaseDependencies_searchRepository(coreDatabaseDependenciesParam);
    // The favorites storage depends on the account API, database, profile preferences, schedulers
    // and search repository; it is built once on first use.
    this.provideFavoritesStorageProvider = DoubleCheck.provider(
        CoreDatabaseModule_ProvideFavoritesStorageFactory.create(coreDatabaseModuleParam,
            accountApiProvider,
            provideDatabaseProvider,
            profilePreferencesProvider,
            rxSchedulersProvider,
            searchRepositoryProvider));
    // Needs only the shared database and the schedulers.
    this.provideDestinationHistoryStorageProvider = DoubleCheck.provider(
        CoreDatabaseModule_ProvideDestinationHistoryStorageFactory
            .create(coreDatabaseModuleParam, provideDatabaseProvider, rxSchedulersProvider));
  }

  /**
   * The first call triggers construction of the storage and, if not yet created, the database;
   * later calls return the cached storage.
   */
  @Override
  public FavoritesStorage favoritesStorage() {
    return provideFavoritesStorageProvider.get();
  }

  @Override
  public DestinationHistoryStorage destinationHistoryStorage() {
    return provideDestinationHistoryStorageProvider.get();
  }

  /**
   * Always creates a fresh CoreDatabaseModule, so callers cannot supply their own module.
   */
  public static final class Factory implements CoreDatabaseComponent.Factory {
    private Factory() {
    }

    @Override
    public CoreDatabaseComponent create(CoreDatabaseDependencies coreDatabaseDependenciesParam) {
      // A null dependencies object fails here with an exception at creation, instead of later at
      // the first get().
      Preconditions.checkNotNull(coreDatabaseDependenciesParam);
      return new DaggerCoreDatabaseComponent(new CoreDatabaseModule(), coreDatabaseDependenciesParam);
    }
  }

  /**
   * Adapter that turns one accessor of CoreDatabaseDependencies into a Provider; the other nested
   * classes follow the same shape for their own accessor.
   */
  public static class com_calbelor_core_db_di_CoreDatabaseDependencies_accountApi
      implements Provider<AccountApi> {
    public final CoreDatabaseDependencies coreDatabaseDependencies;

    public com_calbelor_core_db_di_CoreDatabaseDependencies_accountApi(
        CoreDatabaseDependencies coreDatabaseDependencies) {
      this.coreDatabaseDependencies = coreDatabaseDependencies;
    }

    @Override
    public AccountApi get() {
      AccountApi provided = coreDatabaseDependencies.accountApi();
      // If the dependencies return null, this throws, so consumers never receive a null account
      // API.
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  public static class com_calbelor_core_db_di_CoreDatabaseDependencies_application
      implements Provider<Application> {
    public final CoreDatabaseDependencies coreDatabaseDependencies;

    public com_calbelor_core_db_di_CoreDatabaseDependencies_application(
        CoreDatabaseDependencies coreDatabaseDependencies) {
      this.coreDatabaseDependencies = coreDatabaseDependencies;
    }

    @Override
    public Application get() {
      Application provided = coreDatabaseDependencies.application();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  public static class com_calbelor_core_db_di_CoreDatabaseDependencies_profilePreferences
      implements Provider<ProfilePreferences> {
    public final CoreDatabaseDependencies coreDatabaseDependencies;

    public com_calbelor_core_db_di_CoreDatabaseDependencies_profilePreferences(
        CoreDatabaseDependencies coreDatabaseDependencies) {
      this.coreDatabaseDependencies = coreDatabaseDependencies;
    }

    @Override
    public ProfilePreferences get() {
      ProfilePreferences provided = coreDatabaseDependencies.profilePreferences();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  public static class com_calbelor_core_db_di_CoreDatabaseDependencies_rxSchedulers
      implements Provider<RxSchedulers> {
    public final CoreDatabaseDependencies coreDatabaseDependencies;

    public com_calbelor_core_db_di_CoreDatabaseDependencies_rxSchedulers(
        CoreDatabaseDependencies coreDatabaseDependencies) {
      this.coreDatabaseDependencies = coreDatabaseDependencies;
    }

    @Override
    public RxSchedulers get() {
      RxSchedulers provided = coreDatabaseDependencies.rxSchedulers();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  public static class com_calbelor_core_db_di_CoreDatabaseDependencies_searchRepository
      implements Provider<SearchRepository> {
    public final CoreDatabaseDependencies coreDatabaseDependencies;

    public com_calbelor_core_db_di_CoreDatabaseDependencies_searchRepository(
        CoreDatabaseDependencies coreDatabaseDependencies) {
      this.coreDatabaseDependencies = coreDatabaseDependencies;
    }

    @Override
    public SearchRepository get() {
      SearchRepository provided = coreDatabaseDependencies.searchRepository();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }
}
