/*
 * Builds a filters repository from dependencies supplied by the caller. Factory.create rejects a
 * null CoreFiltersDependencies, and the constructor runs initialize. initialize wraps each
 * dependency method in its own Provider, then combines them into two cached providers: one for
 * FiltersPreferencesImpl, built from the Application, and one for FiltersRepositoryImpl.
 * filtersRepository() creates the FiltersRepositoryImpl on its first call and returns that same
 * instance for the life of the component object. The dependency adapters ask
 * CoreFiltersDependencies again on every get() and throw when a method returns null.
 */
package com.calbelor.core.filters.di;

import android.app.Application;

import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.impl.FiltersPreferencesImpl;
import com.calbelor.core.filters.impl.FiltersPreferencesImpl_Factory;
import com.calbelor.core.filters.impl.FiltersRepositoryImpl;
import com.calbelor.core.filters.impl.FiltersRepositoryImpl_Factory;
import com.calbelor.core.filters.usecase.CheckShouldDowngradeHotelsUseCase_Factory;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.core.featureflags.FeatureFlagsRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every graph this component holds is built once, in initialize, during construction. A new
 * component is created through factory().create(...), and every component object keeps its own
 * cached instances, so two components never share a FiltersRepositoryImpl.
 */
public final class DaggerCoreFiltersComponent implements CoreFiltersComponent {
  /**
   * Every adapter field below is assigned only in initialize, before any factory receives it.
   */
  public Provider<DeveloperPreferences> developerPreferencesProvider;

  public Provider<FavoritesRepository> favoritesRepositoryProvider;

  public Provider<Application> applicationProvider;

  /**
   * Wrapped in DoubleCheck, so one FiltersPreferencesImpl is built per component, even when it is
   * fetched from several threads.
   */
  public Provider<FiltersPreferencesImpl> filtersPreferencesImplProvider;

  public Provider<ProfilePreferences> profilePreferencesProvider;

  public Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider;

  /**
   * Has the same type as remoteConfigRepositoryProvider but reads a different dependency method.
   * FiltersRepositoryImpl_Factory tells the two apart only by argument position, so swapping them
   * in initialize would still compile but would inject the wrong repository into each slot.
   */
  public Provider<HlRemoteConfigRepository> flagrRemoteConfigRepositoryProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  /**
   * Cached the same way as the preferences. The repository's constructor dependencies are resolved
   * on the first get(), not while the component is being built.
   */
  public Provider<FiltersRepositoryImpl> filtersRepositoryImplProvider;

  /**
   * Private, so the only way in is through Factory, which has already rejected a null argument.
   */
  private DaggerCoreFiltersComponent(CoreFiltersDependencies coreFiltersDependencies) {

    initialize(coreFiltersDependencies);
  }

  /**
   * Returns a fresh stateless Factory. Each create call on it builds a separate component.
   */
  public static CoreFiltersComponent.Factory factory() {
    return new Factory();
  }

  public final void initialize(final CoreFiltersDependencies coreFiltersDependencies) {
    this.developerPreferencesProvider = new com_calbelor_core_filters_di_CoreFiltersDependencies_developerPreferences(coreFiltersDependencies);
    this.favoritesRepositoryProvider = new com_calbelor_core_filters_di_CoreFiltersDependencies_favoritesRepository(coreFiltersDependencies);
    this.applicationProvider = new com_calbelor_core_filters_di_CoreFiltersDependencies_application(coreFiltersDependencies);
    // Nothing reads the Application here. The factory only keeps the provider, and the context is
    // fetched when the preferences are first requested.
    this.filtersPreferencesImplProvider = DoubleCheck.provider(FiltersPreferencesImpl_Factory.create(applicationProvider));
    this.profilePreferencesProvider = new com_calbelor_core_filters_di_CoreFiltersDependencies_profilePreferences(coreFiltersDependencies);
    this.remoteConfigRepositoryProvider = new com_calbelor_core_filters_di_CoreFiltersDependencies_remoteConfigRepository(coreFiltersDependencies);
    this.flagrRemoteConfigRepositoryProvider = new com_calbelor_core_filters_di_CoreFiltersDependencies_flagrRemoteConfigRepository(coreFiltersDependencies);
    this.rxSchedulersProvider = new com_calbelor_core_filters_di_CoreFiltersDependencies_rxSchedulers(coreFiltersDependencies);
    this.searchRepositoryProvider = new com_calbelor_core_filters_di_CoreFiltersDependencies_searchRepository(coreFiltersDependencies);
    this.featureFlagsRepositoryProvider = new com_calbelor_core_filters_di_CoreFiltersDependencies_featureFlagsRepository(coreFiltersDependencies);
    // The use-case factory gets no arguments and is not wrapped in DoubleCheck, so the repository
    // receives a use case produced by that factory rather than one shared through this component.
    this.filtersRepositoryImplProvider = DoubleCheck.provider(FiltersRepositoryImpl_Factory.create(developerPreferencesProvider, favoritesRepositoryProvider, filtersPreferencesImplProvider, profilePreferencesProvider, remoteConfigRepositoryProvider, flagrRemoteConfigRepositoryProvider, rxSchedulersProvider, searchRepositoryProvider, featureFlagsRepositoryProvider, CheckShouldDowngradeHotelsUseCase_Factory.create()));
  }

  @Override
  public FiltersRepository filtersRepository() {
    // The first call builds FiltersRepositoryImpl along with its cached FiltersPreferencesImpl,
    // and any call after that returns the stored instance.
    return filtersRepositoryImplProvider.get();
  }

  /**
   * A public type with a private constructor, so it can be obtained only from factory().
   */
  public static final class Factory implements CoreFiltersComponent.Factory {
    private Factory() {}

    @Override
    public CoreFiltersComponent create(CoreFiltersDependencies coreFiltersDependencies) {
      // Throws NullPointerException at once, instead of letting a null surface later when the
      // first provider is used.
      Preconditions.checkNotNull(coreFiltersDependencies);
      return new DaggerCoreFiltersComponent(coreFiltersDependencies);
    }
  }

  /**
   * An adapter that turns one dependency method into a Provider. It stores no result, so each
   * get() calls the method again. The adapters that follow repeat this pattern for the other
   * dependency methods.
   */
  public static class com_calbelor_core_filters_di_CoreFiltersDependencies_developerPreferences implements Provider<DeveloperPreferences> {
    public final CoreFiltersDependencies coreFiltersDependencies;

    public com_calbelor_core_filters_di_CoreFiltersDependencies_developerPreferences(CoreFiltersDependencies coreFiltersDependencies) {
      this.coreFiltersDependencies = coreFiltersDependencies;
    }

    @Override
    public DeveloperPreferences get() {
      DeveloperPreferences developerPreferences = coreFiltersDependencies.developerPreferences();
      // Throws NullPointerException if the dependency returned null, so a null never reaches
      // FiltersRepositoryImpl.
      Preconditions.checkNotNullFromComponent(developerPreferences);
      return developerPreferences;
    }
  }

  public static class com_calbelor_core_filters_di_CoreFiltersDependencies_favoritesRepository implements Provider<FavoritesRepository> {
    public final CoreFiltersDependencies coreFiltersDependencies;

    public com_calbelor_core_filters_di_CoreFiltersDependencies_favoritesRepository(CoreFiltersDependencies coreFiltersDependencies) {
      this.coreFiltersDependencies = coreFiltersDependencies;
    }

    @Override
    public FavoritesRepository get() {
      FavoritesRepository favoritesRepository = coreFiltersDependencies.favoritesRepository();
      Preconditions.checkNotNullFromComponent(favoritesRepository);
      return favoritesRepository;
    }
  }

  public static class com_calbelor_core_filters_di_CoreFiltersDependencies_application implements Provider<Application> {
    public final CoreFiltersDependencies coreFiltersDependencies;

    public com_calbelor_core_filters_di_CoreFiltersDependencies_application(CoreFiltersDependencies coreFiltersDependencies) {
      this.coreFiltersDependencies = coreFiltersDependencies;
    }

    @Override
    public Application get() {
      Application application = coreFiltersDependencies.application();
      // The Application is fetched only when FiltersPreferencesImpl is first built. After that,
      // the cached preferences keep that instance.
      Preconditions.checkNotNullFromComponent(application);
      return application;
    }
  }

  public static class com_calbelor_core_filters_di_CoreFiltersDependencies_profilePreferences implements Provider<ProfilePreferences> {
    public final CoreFiltersDependencies coreFiltersDependencies;

    public com_calbelor_core_filters_di_CoreFiltersDependencies_profilePreferences(CoreFiltersDependencies coreFiltersDependencies) {
      this.coreFiltersDependencies = coreFiltersDependencies;
    }

    @Override
    public ProfilePreferences get() {
      ProfilePreferences profilePreferences = coreFiltersDependencies.profilePreferences();
      Preconditions.checkNotNullFromComponent(profilePreferences);
      return profilePreferences;
    }
  }

  public static class com_calbelor_core_filters_di_CoreFiltersDependencies_remoteConfigRepository implements Provider<HlRemoteConfigRepository> {
    public final CoreFiltersDependencies coreFiltersDependencies;

    public com_calbelor_core_filters_di_CoreFiltersDependencies_remoteConfigRepository(CoreFiltersDependencies coreFiltersDependencies) {
      this.coreFiltersDependencies = coreFiltersDependencies;
    }

    @Override
    public HlRemoteConfigRepository get() {
      HlRemoteConfigRepository hlRemoteConfigRepository = coreFiltersDependencies.remoteConfigRepository();
      Preconditions.checkNotNullFromComponent(hlRemoteConfigRepository);
      return hlRemoteConfigRepository;
    }
  }

  public static class com_calbelor_core_filters_di_CoreFiltersDependencies_flagrRemoteConfigRepository implements Provider<HlRemoteConfigRepository> {
    public final CoreFiltersDependencies coreFiltersDependencies;

    public com_calbelor_core_filters_di_CoreFiltersDependencies_flagrRemoteConfigRepository(CoreFiltersDependencies coreFiltersDependencies) {
      this.coreFiltersDependencies = coreFiltersDependencies;
    }

    @Override
    public HlRemoteConfigRepository get() {
      // Reads flagrRemoteConfigRepository(), not remoteConfigRepository(), even though both return
      // HlRemoteConfigRepository.
      HlRemoteConfigRepository hlRemoteConfigRepository = coreFiltersDependencies.flagrRemoteConfigRepository();
      Preconditions.checkNotNullFromComponent(hlRemoteConfigRepository);
      return hlRemoteConfigRepository;
    }
  }

  public static class com_calbelor_core_filters_di_CoreFiltersDependencies_rxSchedulers implements Provider<RxSchedulers> {
    public final CoreFiltersDependencies coreFiltersDependencies;

    public com_calbelor_core_filters_di_CoreFiltersDependencies_rxSchedulers(CoreFiltersDependencies coreFiltersDependencies) {
      this.coreFiltersDependencies = coreFiltersDependencies;
    }

    @Override
    public RxSchedulers get() {
      RxSchedulers rxSchedulers = coreFiltersDependencies.rxSchedulers();
      Preconditions.checkNotNullFromComponent(rxSchedulers);
      return rxSchedulers;
    }
  }

  public static class com_calbelor_core_filters_di_CoreFiltersDependencies_searchRepository implements Provider<SearchRepository> {
    public final CoreFiltersDependencies coreFiltersDependencies;

    public com_calbelor_core_filters_di_CoreFiltersDependencies_searchRepository(CoreFiltersDependencies coreFiltersDependencies) {
      this.coreFiltersDependencies = coreFiltersDependencies;
    }

    @Override
    public SearchRepository get() {
      SearchRepository searchRepository = coreFiltersDependencies.searchRepository();
      Preconditions.checkNotNullFromComponent(searchRepository);
      return searchRepository;
    }
  }

  public static class com_calbelor_core_filters_di_CoreFiltersDependencies_featureFlagsRepository implements Provider<FeatureFlagsRepository> {
    public final CoreFiltersDependencies coreFiltersDependencies;

    public com_calbelor_core_filters_di_CoreFiltersDependencies_featureFlagsRepository(CoreFiltersDependencies coreFiltersDependencies) {
      this.coreFiltersDependencies = coreFiltersDependencies;
    }

    @Override
    public FeatureFlagsRepository get() {
      FeatureFlagsRepository featureFlagsRepository = coreFiltersDependencies.featureFlagsRepository();
      Preconditions.checkNotNullFromComponent(featureFlagsRepository);
      return featureFlagsRepository;
    }
  }
}
