/*
 * Builds a FavoritesRepository from storage, synchronizer, schedulers and search repository taken
 * from CoreFavoritesDependencies. factory().create(...) checks both arguments for null, keeps the
 * feature availability object, and runs initialize to wire the providers. The four pass-through
 * providers feed FavoritesRepositoryImpl_Factory, and that factory is wrapped in DoubleCheck. As a
 * result, every favoritesRepository() call on one component returns the same
 * FavoritesRepositoryImpl.
 */
package com.calbelor.core.favorites.di;

import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer;
import com.calbelor.core.db.api.storage.FavoritesStorage;
import com.calbelor.core.favorites.feature.FavoritesFeatureAvailability;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.favorites.repo.FavoritesRepositoryImpl;
import com.calbelor.core.favorites.repo.FavoritesRepositoryImpl_Factory;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCoreFavoritesComponent implements CoreFavoritesComponent {
  public Provider<FavoritesStorage> favoritesStorageProvider;

  public Provider<FavoritesSynchronizer> favoritesSynchronizerProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Not memoized by itself: each get() on this provider would construct a new
   * FavoritesRepositoryImpl. Single-instance behaviour comes only from the wrapper below.
   */
  public Provider<FavoritesRepositoryImpl> favoritesRepositoryImplProvider;

  public Provider<FavoritesRepository> bindFavoritesRepositoryProvider;

  /**
   * Set once in the constructor from the value validated in Factory.create; it is final, so it
   * never changes afterwards.
   */
  public final FavoritesFeatureAvailability availability;

  private DaggerCoreFavoritesComponent(CoreFavoritesDependencies coreFavoritesDependenciesParam,
      FavoritesFeatureAvailability availabilityParam) {
    this.availability = availabilityParam;
    initialize(coreFavoritesDependenciesParam, availabilityParam);
  }

  public static CoreFavoritesComponent.Factory factory() {
    return new Factory();
  }

  /**
   * The four dependency providers are assigned first because the repository factory captures them
   * when it is created.
   */
  public final void initialize(final CoreFavoritesDependencies coreFavoritesDependenciesParam,
      final FavoritesFeatureAvailability availabilityParam) {
    this.favoritesStorageProvider =
        new com_calbelor_core_favorites_di_CoreFavoritesDependencies_favoritesStorage(
            coreFavoritesDependenciesParam);
    this.favoritesSynchronizerProvider =
        new com_calbelor_core_favorites_di_CoreFavoritesDependencies_favoritesSynchronizer(
            coreFavoritesDependenciesParam);
    this.rxSchedulersProvider =
        new com_calbelor_core_favorites_di_CoreFavoritesDependencies_rxSchedulers(
            coreFavoritesDependenciesParam);
    this.searchRepositoryProvider =
        new com_calbelor_core_favorites_di_CoreFavoritesDependencies_searchRepository(
            coreFavoritesDependenciesParam);
    this.favoritesRepositoryImplProvider = FavoritesRepositoryImpl_Factory
        .create(favoritesStorageProvider, favoritesSynchronizerProvider, rxSchedulersProvider,
            searchRepositoryProvider);
    // The raw cast lets the implementation provider stand in for a FavoritesRepository provider.
    // DoubleCheck then caches the first instance it builds.
    this.bindFavoritesRepositoryProvider = DoubleCheck.provider((Provider) favoritesRepositoryImplProvider);
  }

  /**
   * The first call builds the repository and pulls the storage, synchronizer, schedulers and
   * search repository from the dependencies; later calls return the cached instance.
   */
  @Override
  public FavoritesRepository favoritesRepository() {
    return bindFavoritesRepositoryProvider.get();
  }

  public static final class Factory implements CoreFavoritesComponent.Factory {
    private Factory() {
    }

    /**
     * Takes availability first, but the constructor expects dependencies first; the arguments are
     * swapped on the return line, so keep both orders in step when editing.
     */
    @Override
    public CoreFavoritesComponent create(FavoritesFeatureAvailability availabilityParam,
        CoreFavoritesDependencies coreFavoritesDependenciesParam) {
      // Both arguments must be non-null; availability is checked first, so a call with both null
      // reports that one.
      Preconditions.checkNotNull(availabilityParam);
      Preconditions.checkNotNull(coreFavoritesDependenciesParam);
      return new DaggerCoreFavoritesComponent(coreFavoritesDependenciesParam, availabilityParam);
    }
  }

  /**
   * Adapter turning the dependencies' favoritesStorage() into a Provider; a null result throws
   * when get() is called.
   */
  public static class com_calbelor_core_favorites_di_CoreFavoritesDependencies_favoritesStorage
      implements Provider<FavoritesStorage> {
    public final CoreFavoritesDependencies coreFavoritesDependencies;

    public com_calbelor_core_favorites_di_CoreFavoritesDependencies_favoritesStorage(
        CoreFavoritesDependencies coreFavoritesDependencies) {
      this.coreFavoritesDependencies = coreFavoritesDependencies;
    }

    @Override
    public FavoritesStorage get() {
      FavoritesStorage provided = coreFavoritesDependencies.favoritesStorage();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  public static class com_calbelor_core_favorites_di_CoreFavoritesDependencies_favoritesSynchronizer
      implements Provider<FavoritesSynchronizer> {
    public final CoreFavoritesDependencies coreFavoritesDependencies;

    public com_calbelor_core_favorites_di_CoreFavoritesDependencies_favoritesSynchronizer(
        CoreFavoritesDependencies coreFavoritesDependencies) {
      this.coreFavoritesDependencies = coreFavoritesDependencies;
    }

    /**
     * Called each time the repository factory builds an instance; with the DoubleCheck wrapper in
     * this component, that happens once.
     */
    @Override
    public FavoritesSynchronizer get() {
      FavoritesSynchronizer provided = coreFavoritesDependencies.favoritesSynchronizer();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  public static class com_calbelor_core_favorites_di_CoreFavoritesDependencies_rxSchedulers
      implements Provider<RxSchedulers> {
    public final CoreFavoritesDependencies coreFavoritesDependencies;

    public com_calbelor_core_favorites_di_CoreFavoritesDependencies_rxSchedulers(
        CoreFavoritesDependencies coreFavoritesDependencies) {
      this.coreFavoritesDependencies = coreFavoritesDependencies;
    }

    @Override
    public RxSchedulers get() {
      RxSchedulers provided = coreFavoritesDependencies.rxSchedulers();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  public static class com_calbelor_core_favorites_di_CoreFavoritesDependencies_searchRepository
      implements Provider<SearchRepository> {
    public final CoreFavoritesDependencies coreFavoritesDependencies;

    public com_calbelor_core_favorites_di_CoreFavoritesDependencies_searchRepository(
        CoreFavoritesDependencies coreFavoritesDependencies) {
      this.coreFavoritesDependencies = coreFavoritesDependencies;
    }

    /**
     * A null search repository from the dependencies throws here rather than reaching the
     * repository constructor.
     */
    @Override
    public SearchRepository get() {
      SearchRepository provided = coreFavoritesDependencies.searchRepository();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }
}
