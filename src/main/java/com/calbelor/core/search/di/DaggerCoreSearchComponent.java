/*
 * Supplies the search feature's price formatter, currency sign formatter and progress bar
 * interactor, built from objects that CoreSearchDependencies exposes. initialize wraps each needed
 * dependency method in a small adapter Provider, then feeds those adapters into three memoized
 * factories. The two formatters share the same build info, profile preferences and currency
 * repository adapters, while the interactor uses the search repository and scheduler adapters.
 * Each accessor reads one memoized provider, so repeated calls on one component return the same
 * object.
 */
package com.calbelor.core.search.di;

import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.search.priceformatter.CurrencySignFormatter;
import com.calbelor.core.search.priceformatter.CurrencySignFormatterImpl;
import com.calbelor.core.search.priceformatter.CurrencySignFormatterImpl_Factory;
import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.core.search.priceformatter.PriceFormatterImpl;
import com.calbelor.core.search.priceformatter.PriceFormatterImpl_Factory;
import com.calbelor.core.search.progress.SearchProgressBarInteractor;
import com.calbelor.core.search.progress.SearchProgressBarInteractorImpl;
import com.calbelor.core.search.progress.SearchProgressBarInteractorImpl_Factory;
import com.calbelor.sdk.CurrencyRepository;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCoreSearchComponent implements CoreSearchComponent {

  public Provider<BuildInfo> buildInfoProvider;

  public Provider<ProfilePreferences> profilePreferencesProvider;

  public Provider<CurrencyRepository> currencyRepositoryProvider;

  /**
   * DoubleCheck keeps the first PriceFormatterImpl built and returns it on every later get() for
   * this component.
   */
  public Provider<PriceFormatterImpl> priceFormatterImplProvider;

  /**
   * Memoized like the price formatter provider but separately, so the two formatters are distinct
   * objects even though they are built from identical inputs.
   */
  public Provider<CurrencySignFormatterImpl> currencySignFormatterImplProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<SearchProgressBarInteractorImpl> searchProgressBarInteractorImplProvider;

  private DaggerCoreSearchComponent(CoreSearchDependencies deps) {
    initialize(deps);
  }

  public static CoreSearchComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(CoreSearchDependencies deps) {

    this.buildInfoProvider = new com_calbelor_core_search_di_CoreSearchDependencies_buildInfo(deps);
    this.profilePreferencesProvider = new com_calbelor_core_search_di_CoreSearchDependencies_profilePreferences(deps);
    this.currencyRepositoryProvider = new com_calbelor_core_search_di_CoreSearchDependencies_currencyRepository(deps);
    // Needs the three adapters above to be assigned already, since their field values are read at
    // this call; reading them earlier would pass null to the factory.
    this.priceFormatterImplProvider = DoubleCheck.provider(
        PriceFormatterImpl_Factory.create(buildInfoProvider, profilePreferencesProvider, currencyRepositoryProvider)
    );
    // Receives the same three adapter providers as the price formatter; these adapters cache
    // nothing, so each get() on them calls the dependency method again, and whatever the
    // dependencies return decides whether both formatters see one object.
    this.currencySignFormatterImplProvider = DoubleCheck.provider(
        CurrencySignFormatterImpl_Factory
            .create(buildInfoProvider, profilePreferencesProvider, currencyRepositoryProvider)
    );
    // Only the progress bar interactor uses this adapter, so it can be assigned after the
    // formatters; it just has to precede that interactor's factory call.
    this.searchRepositoryProvider = new com_calbelor_core_search_di_CoreSearchDependencies_searchRepository(deps);
    this.rxSchedulersProvider = new com_calbelor_core_search_di_CoreSearchDependencies_rxSchedulers(deps);
    this.searchProgressBarInteractorImplProvider = DoubleCheck.provider(
        SearchProgressBarInteractorImpl_Factory.create(searchRepositoryProvider, rxSchedulersProvider)
    );
  }

  @Override
  public PriceFormatter priceFormatter() {
    return priceFormatterImplProvider.get();
  }

  @Override
  public CurrencySignFormatter currencySignFormatter() {
    return currencySignFormatterImplProvider.get();
  }

  @Override
  public SearchProgressBarInteractor searchProgressBarInteractor() {
    return searchProgressBarInteractorImplProvider.get();
  }

  public static final class Factory implements CoreSearchComponent.Factory {
    private Factory() {}

    @Override
    public CoreSearchComponent create(CoreSearchDependencies deps) {
      // A null dependencies object throws NullPointerException here, so a component is never built
      // around null and the failure shows at creation rather than at first use.
      Preconditions.checkNotNull(deps);
      return new DaggerCoreSearchComponent(deps);
    }
  }

  public static class com_calbelor_core_search_di_CoreSearchDependencies_buildInfo
      implements Provider<BuildInfo> {
    public final CoreSearchDependencies coreSearchDependencies;

    public com_calbelor_core_search_di_CoreSearchDependencies_buildInfo(CoreSearchDependencies coreSearchDependencies) {
      this.coreSearchDependencies = coreSearchDependencies;
    }

    @Override
    public BuildInfo get() {
      // A null from buildInfo() throws NullPointerException at this point; the check runs on every
      // get(), since this adapter stores only the dependencies object.
      return Preconditions.checkNotNullFromComponent(coreSearchDependencies.buildInfo());
    }
  }

  public static class com_calbelor_core_search_di_CoreSearchDependencies_profilePreferences
      implements Provider<ProfilePreferences> {
    public final CoreSearchDependencies coreSearchDependencies;

    public com_calbelor_core_search_di_CoreSearchDependencies_profilePreferences(CoreSearchDependencies coreSearchDependencies) {
      this.coreSearchDependencies = coreSearchDependencies;
    }

    @Override
    public ProfilePreferences get() {
      return Preconditions.checkNotNullFromComponent(coreSearchDependencies.profilePreferences());
    }
  }

  public static class com_calbelor_core_search_di_CoreSearchDependencies_currencyRepository
      implements Provider<CurrencyRepository> {
    public final CoreSearchDependencies coreSearchDependencies;

    public com_calbelor_core_search_di_CoreSearchDependencies_currencyRepository(CoreSearchDependencies coreSearchDependencies) {
      this.coreSearchDependencies = coreSearchDependencies;
    }

    @Override
    public CurrencyRepository get() {
      return Preconditions.checkNotNullFromComponent(coreSearchDependencies.currencyRepository());
    }
  }

  public static class com_calbelor_core_search_di_CoreSearchDependencies_searchRepository
      implements Provider<SearchRepository> {
    public final CoreSearchDependencies coreSearchDependencies;

    public com_calbelor_core_search_di_CoreSearchDependencies_searchRepository(CoreSearchDependencies coreSearchDependencies) {
      this.coreSearchDependencies = coreSearchDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNullFromComponent(coreSearchDependencies.searchRepository());
    }
  }

  public static class com_calbelor_core_search_di_CoreSearchDependencies_rxSchedulers
      implements Provider<RxSchedulers> {
    public final CoreSearchDependencies coreSearchDependencies;

    public com_calbelor_core_search_di_CoreSearchDependencies_rxSchedulers(CoreSearchDependencies coreSearchDependencies) {
      this.coreSearchDependencies = coreSearchDependencies;
    }

    @Override
    public RxSchedulers get() {
      // Like the other adapters, rxSchedulers() is called on each get() rather than at
      // construction, and a null result fails here.
      return Preconditions.checkNotNullFromComponent(coreSearchDependencies.rxSchedulers());
    }
  }
}
