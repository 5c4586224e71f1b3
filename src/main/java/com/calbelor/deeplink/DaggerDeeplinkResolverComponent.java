/*
 * Assembles the deeplink resolving feature from services that DeeplinkResolverDependencies
 * exposes: an interactor, a router, a presenter that joins the two, and a view delegate built on
 * the presenter. initialize first wraps each dependency method in an adapter Provider, then builds
 * one memoized provider per feature object, each from providers already assigned, in the order
 * interactor, router, presenter, view delegate. The interactor and the view delegate are exposed
 * through accessors; because the presenter's factory gets the same memoized interactor provider,
 * any interactor it pulls from it is the instance deeplinkResolverInteractor() returns.
 */
package com.calbelor.deeplink;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.api.CalbelorApi;
import com.calbelor.core.db.api.storage.DestinationHistoryStorage;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.core.shortener.UrlShortener;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDeeplinkResolverComponent implements DeeplinkResolverComponent {

  public Provider<CalbelorApi> calbelorApiProvider;

  public Provider<BuildInfo> buildInfoProvider;

  public Provider<UrlShortener> urlShortenerProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<SearchPreferences> searchPreferencesProvider;

  /**
   * Memoized, so the first get() builds the DeeplinkResolverInteractor and every later get()
   * returns it, both to the accessor and to anything holding this provider.
   */
  public Provider<DeeplinkResolverInteractor> deeplinkResolverInteractorProvider;

  public Provider<AppRouter> appRouterProvider;

  public Provider<DestinationHistoryStorage> destinationHistoryStorageProvider;

  public Provider<ProfilePreferences> profilePreferencesProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Memoized router built from navigation, history storage, both preference stores and the search
   * repository; the presenter's factory receives this same provider.
   */
  public Provider<DeeplinkResolverRouter> deeplinkResolverRouterProvider;

  /**
   * Depends on both the interactor and router providers, so it can be built only after both are
   * assigned; the view delegate in turn depends on it.
   */
  public Provider<DeeplinkResolverPresenter> deeplinkResolverPresenterProvider;

  public Provider<DeeplinkResolverViewDelegate> deeplinkResolverViewDelegateProvider;

  private DaggerDeeplinkResolverComponent(DeeplinkResolverDependencies deps) {
    initialize(deps);
  }

  public static DeeplinkResolverComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(DeeplinkResolverDependencies deps) {

    this.calbelorApiProvider = new com_calbelor_deeplink_DeeplinkResolverDependencies_calbelorApi(deps);
    this.buildInfoProvider = new com_calbelor_deeplink_DeeplinkResolverDependencies_buildInfo(deps);
    this.urlShortenerProvider = new com_calbelor_deeplink_DeeplinkResolverDependencies_urlShortener(deps);
    this.rxSchedulersProvider = new com_calbelor_deeplink_DeeplinkResolverDependencies_rxSchedulers(deps);
    this.searchPreferencesProvider = new com_calbelor_deeplink_DeeplinkResolverDependencies_searchPreferences(deps);
    // Five adapters are assigned before this call because their field values are read now; the
    // build info, scheduler and search preferences adapters are reused later by the router and
    // presenter rather than created twice.
    this.deeplinkResolverInteractorProvider =
        DoubleCheck.provider(DeeplinkResolverInteractor_Factory.create(calbelorApiProvider,
            buildInfoProvider, urlShortenerProvider, rxSchedulersProvider,
            searchPreferencesProvider));
    // The router's remaining inputs are wired here, after the interactor, since the interactor
    // does not take them; they only have to exist before the router's factory call.
    this.appRouterProvider = new com_calbelor_deeplink_DeeplinkResolverDependencies_appRouter(deps);
    this.destinationHistoryStorageProvider = new com_calbelor_deeplink_DeeplinkResolverDependencies_destinationHistoryStorage(deps);
    this.profilePreferencesProvider = new com_calbelor_deeplink_DeeplinkResolverDependencies_profilePreferences(deps);
    this.searchRepositoryProvider = new com_calbelor_deeplink_DeeplinkResolverDependencies_searchRepository(deps);
    this.deeplinkResolverRouterProvider = DoubleCheck.provider(DeeplinkResolverRouter_Factory
        .create(appRouterProvider, buildInfoProvider, destinationHistoryStorageProvider,
            profilePreferencesProvider, searchPreferencesProvider, searchRepositoryProvider));
    // Takes the memoized interactor and router providers plus the plain scheduler adapter; placing
    // this before either memoized provider is assigned would pass null to the factory.
    this.deeplinkResolverPresenterProvider = DoubleCheck
        .provider(DeeplinkResolverPresenter_Factory.create(deeplinkResolverInteractorProvider,
            deeplinkResolverRouterProvider, rxSchedulersProvider));
    // Last step: the view delegate only needs the presenter provider, so it must come after it.
    this.deeplinkResolverViewDelegateProvider = DoubleCheck.provider(
        DeeplinkResolverViewDelegate_Factory.create(deeplinkResolverPresenterProvider));
  }

  @Override
  public DeeplinkResolverInteractor deeplinkResolverInteractor() {
    // Returns the same memoized interactor on each call, whether it is called before or after the
    // view delegate is first requested.
    return deeplinkResolverInteractorProvider.get();
  }

  @Override
  public DeeplinkResolverViewDelegate deeplinkResolverViewDelegate() {
    // One view delegate per component; any presenter it obtains from the presenter provider is
    // that provider's single stored instance.
    return deeplinkResolverViewDelegateProvider.get();
  }

  public static final class Factory implements DeeplinkResolverComponent.Factory {
    private Factory() {}

    @Override
    public DeeplinkResolverComponent create(DeeplinkResolverDependencies deps) {
      // Rejects null dependencies with NullPointerException before construction; the dependency
      // methods themselves are not called until some adapter's get() runs.
      Preconditions.checkNotNull(deps);
      return new DaggerDeeplinkResolverComponent(deps);
    }
  }

  public static class com_calbelor_deeplink_DeeplinkResolverDependencies_calbelorApi
      implements Provider<CalbelorApi> {
    public final DeeplinkResolverDependencies deeplinkResolverDependencies;

    public com_calbelor_deeplink_DeeplinkResolverDependencies_calbelorApi(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public CalbelorApi get() {
      // Calls calbelorApi() on every get(), as this adapter stores only the dependencies object; a
      // null result throws NullPointerException here.
      return Preconditions
          .checkNotNullFromComponent(deeplinkResolverDependencies.calbelorApi());
    }
  }

  public static class com_calbelor_deeplink_DeeplinkResolverDependencies_buildInfo
      implements Provider<BuildInfo> {
    public final DeeplinkResolverDependencies deeplinkResolverDependencies;

    public com_calbelor_deeplink_DeeplinkResolverDependencies_buildInfo(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNullFromComponent(deeplinkResolverDependencies.buildInfo());
    }
  }

  public static class com_calbelor_deeplink_DeeplinkResolverDependencies_urlShortener
      implements Provider<UrlShortener> {
    public final DeeplinkResolverDependencies deeplinkResolverDependencies;

    public com_calbelor_deeplink_DeeplinkResolverDependencies_urlShortener(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public UrlShortener get() {
      return Preconditions
          .checkNotNullFromComponent(deeplinkResolverDependencies.urlShortener());
    }
  }

  public static class com_calbelor_deeplink_DeeplinkResolverDependencies_rxSchedulers
      implements Provider<RxSchedulers> {
    public final DeeplinkResolverDependencies deeplinkResolverDependencies;

    public com_calbelor_deeplink_DeeplinkResolverDependencies_rxSchedulers(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions
          .checkNotNullFromComponent(deeplinkResolverDependencies.rxSchedulers());
    }
  }

  public static class com_calbelor_deeplink_DeeplinkResolverDependencies_searchPreferences
      implements Provider<SearchPreferences> {
    public final DeeplinkResolverDependencies deeplinkResolverDependencies;

    public com_calbelor_deeplink_DeeplinkResolverDependencies_searchPreferences(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public SearchPreferences get() {
      return Preconditions
          .checkNotNullFromComponent(deeplinkResolverDependencies.searchPreferences());
    }
  }

  public static class com_calbelor_deeplink_DeeplinkResolverDependencies_appRouter
      implements Provider<AppRouter> {
    public final DeeplinkResolverDependencies deeplinkResolverDependencies;

    public com_calbelor_deeplink_DeeplinkResolverDependencies_appRouter(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public AppRouter get() {
      // This adapter is handed only to the router's factory, so nothing else in this component
      // calls appRouter().
      return Preconditions.checkNotNullFromComponent(deeplinkResolverDependencies.appRouter());
    }
  }

  public static class com_calbelor_deeplink_DeeplinkResolverDependencies_destinationHistoryStorage
      implements Provider<DestinationHistoryStorage> {
    public final DeeplinkResolverDependencies deeplinkResolverDependencies;

    public com_calbelor_deeplink_DeeplinkResolverDependencies_destinationHistoryStorage(
        DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public DestinationHistoryStorage get() {
      // The storage is fetched on each get() and a null result fails at this point instead of
      // inside the router.
      return Preconditions.checkNotNullFromComponent(
          deeplinkResolverDependencies.destinationHistoryStorage());
    }
  }

  public static class com_calbelor_deeplink_DeeplinkResolverDependencies_profilePreferences
      implements Provider<ProfilePreferences> {
    public final DeeplinkResolverDependencies deeplinkResolverDependencies;

    public com_calbelor_deeplink_DeeplinkResolverDependencies_profilePreferences(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public ProfilePreferences get() {
      return Preconditions
          .checkNotNullFromComponent(deeplinkResolverDependencies.profilePreferences());
    }
  }

  public static class com_calbelor_deeplink_DeeplinkResolverDependencies_searchRepository
      implements Provider<SearchRepository> {
    public final DeeplinkResolverDependencies deeplinkResolverDependencies;

    public com_calbelor_deeplink_DeeplinkResolverDependencies_searchRepository(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions
          .checkNotNullFromComponent(deeplinkResolverDependencies.searchRepository());
    }
  }
}
