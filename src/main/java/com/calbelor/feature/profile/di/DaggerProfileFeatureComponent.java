/*
 * Wires the profile feature's object graph with Dagger's runtime helpers: a caller gets a Factory,
 * passes it a ProfileFeatureDependencies, and receives a component whose constructor builds every
 * provider at once. Most providers are thin adapters that call one method on that dependencies
 * object each time get() runs and reject a null result, so a missing dependency only surfaces when
 * something first asks for it. The profile presenter and the profile analytics object are wrapped
 * in DoubleCheck, so each is built once per component and then reused. The about-us, account-info
 * and currency sub-components are created anew on every request and share the outer dependencies
 * object and providers. A provider of the component itself is handed to the profile presenter's
 * factory.
 */
package com.calbelor.feature.profile.di;

import android.app.Application;

import cyvatix.common.navigation.AppRouter;
import cyvatix.common.statistics.api.StatisticsTracker;

import com.calbelor.analytics.prefererences.AnalyticsPreferences;
import com.calbelor.api.AccountApi;
import com.calbelor.core.auth.feature.AuthFeatureAvailability;
import com.calbelor.core.auth.processor.AuthProcessor;
import com.calbelor.core.developer.feature.DeveloperFeatureAvailability;
import com.calbelor.core.email.composer.FeedbackEmailComposer;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.feature.profile.aboutus.AboutUsComponent;
import com.calbelor.feature.profile.aboutus.AboutUsPresenter;
import com.calbelor.feature.profile.account.AccountInfoComponent;
import com.calbelor.feature.profile.account.AccountInfoPresenter;
import com.calbelor.feature.profile.analytics.ProfileAnalytics;
import com.calbelor.feature.profile.analytics.ProfileAnalytics_Factory;
import com.calbelor.feature.profile.currency.CurrencyComponent;
import com.calbelor.feature.profile.currency.CurrencyPresenter;
import com.calbelor.feature.profile.currency.CurrencyPresenter_Factory;
import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator;
import com.calbelor.feature.profile.main.ProfilePresenter;
import com.calbelor.feature.profile.main.ProfilePresenter_Factory;
import com.calbelor.sdk.CurrencyRepository;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one provider per dependency; all fields are filled by initialize, which the constructor
 * runs, so they are non-null once construction returns.
 */
public final class DaggerProfileFeatureComponent implements ProfileFeatureComponent {
  public Provider<String> appVersionProvider;

  public Provider<AnalyticsPreferences> analyticsPreferencesProvider;

  public Provider<AppRouter> appRouterProvider;

  public Provider<AuthFeatureAvailability> authAvailabilityProvider;

  public Provider<Integer> appVersionCodeProvider;

  /**
   * Always yields this same component instance, letting the profile presenter receive the
   * component that created it.
   */
  public Provider<ProfileFeatureComponent> profileFeatureComponentProvider;

  public Provider<AuthProcessor> authProcessorProvider;

  public Provider<BuildInfo> buildInfoProvider;

  public Provider<DeveloperFeatureAvailability> developerFeatureAvailabilityProvider;

  public Provider<FeedbackEmailComposer> feedbackEmailComposerProvider;

  public Provider<ProfileFeatureExternalNavigator> externalNavigatorProvider;

  public Provider<ProfilePreferences> profilePreferencesProvider;

  public Provider<RateUsConditionsTracker> rateUsConditionsTrackerProvider;

  public Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<StringProvider> stringProvider;

  public Provider<ProfilePresenter> profilePresenterProvider;

  public Provider<StatisticsTracker> statisticsTrackerProvider;

  public Provider<ProfileAnalytics> profileAnalyticsProvider;

  public Provider<CurrencyRepository> currencyRepositoryProvider;

  /**
   * Kept so the inner sub-component classes can read dependencies directly instead of going
   * through the provider fields.
   */
  public final ProfileFeatureDependencies profileFeatureDependencies;

  /**
   * Private, so instances come only from Factory.create, which has already rejected a null
   * dependencies object before this runs.
   */
  private DaggerProfileFeatureComponent(
      ProfileFeatureDependencies profileFeatureDependenciesParam) {
    this.profileFeatureDependencies = profileFeatureDependenciesParam;
    initialize(profileFeatureDependenciesParam);
  }

  /**
   * Returns a new stateless Factory on each call; every component it creates has its own cached
   * presenter and analytics instances.
   */
  public static ProfileFeatureComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Assignment order matters: each provider passed to a factory below is read from its field at
   * that moment, so it must already be assigned or the factory would receive null. Calling this
   * again replaces every provider, including the DoubleCheck ones, so a later profilePresenter()
   * would build a new presenter instead of returning the cached one.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final ProfileFeatureDependencies profileFeatureDependencies) {
    // None of these adapters calls the dependencies object here; each call is deferred until its
    // get() runs.
    this.appVersionProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_appVersion(profileFeatureDependencies);
    this.appVersionCodeProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_appVersionCode(profileFeatureDependencies);
    // InstanceFactory wraps an existing object and returns it unchanged from every get().
    this.profileFeatureComponentProvider = InstanceFactory.create(this);
    this.analyticsPreferencesProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_analyticsPreferences(profileFeatureDependencies);
    this.authAvailabilityProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_authAvailability(profileFeatureDependencies);
    this.authProcessorProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_authProcessor(profileFeatureDependencies);
    this.buildInfoProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_buildInfo(profileFeatureDependencies);
    this.developerFeatureAvailabilityProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_developerFeatureAvailability(profileFeatureDependencies);
    this.feedbackEmailComposerProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_feedbackEmailComposer(profileFeatureDependencies);
    this.externalNavigatorProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_externalNavigator(profileFeatureDependencies);
    this.profilePreferencesProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_profilePreferences(profileFeatureDependencies);
    this.rateUsConditionsTrackerProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_rateUsConditionsTracker(profileFeatureDependencies);
    this.remoteConfigRepositoryProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_remoteConfigRepository(profileFeatureDependencies);
    this.appRouterProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_appRouter(profileFeatureDependencies);
    this.searchRepositoryProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_searchRepository(profileFeatureDependencies);
    this.rxSchedulersProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_rxSchedulers(profileFeatureDependencies);
    this.stringProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_stringProvider(profileFeatureDependencies);
    // DoubleCheck delays building the presenter until the first get() and then returns that one
    // instance for the life of this component. The same externalNavigatorProvider fills two
    // consecutive factory parameters, so both are served by the dependencies object's
    // externalNavigator() method.
    this.profilePresenterProvider = DoubleCheck.provider(ProfilePresenter_Factory.create(appVersionProvider, appVersionCodeProvider, profileFeatureComponentProvider, analyticsPreferencesProvider, authAvailabilityProvider, authProcessorProvider, buildInfoProvider, developerFeatureAvailabilityProvider, feedbackEmailComposerProvider, externalNavigatorProvider, externalNavigatorProvider, profilePreferencesProvider, rateUsConditionsTrackerProvider, remoteConfigRepositoryProvider, appRouterProvider, searchRepositoryProvider, rxSchedulersProvider, stringProvider));
    this.statisticsTrackerProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_statisticsTracker(profileFeatureDependencies);
    // Also cached by DoubleCheck, so profile analytics is one shared instance that
    // AccountInfoComponentImpl passes to every presenter it builds.
    this.profileAnalyticsProvider = DoubleCheck.provider(ProfileAnalytics_Factory.create(statisticsTrackerProvider));
    // Assigned last because only CurrencyComponentImpl reads it, and that happens after
    // construction has finished.
    this.currencyRepositoryProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_currencyRepository(profileFeatureDependencies);
  }

  /**
   * Repeated calls return the same presenter, because its provider is DoubleCheck-wrapped; the
   * first call triggers construction and all the dependency lookups it needs.
   */
  @Override
  public ProfilePresenter profilePresenter() {
    return profilePresenterProvider.get();
  }

  /**
   * Returns a new sub-component on each call; it keeps no state of its own and reads through the
   * outer instance's dependencies.
   */
  @Override
  public AboutUsComponent aboutUsComponent() {
    return new AboutUsComponentImpl();
  }

  /**
   * Returns a new sub-component per call; its presenter is rebuilt on each presenter() call but
   * shares this component's analytics instance.
   */
  @Override
  public AccountInfoComponent accountInfoComponent() {
    return new AccountInfoComponentImpl();
  }

  /**
   * Each call creates a separate sub-component with its own cached CurrencyPresenter, so two calls
   * produce two different presenters.
   */
  @Override
  public CurrencyComponent currencyComponent() {
    return new CurrencyComponentImpl();
  }

  /**
   * Has no state, so any Factory instance behaves the same.
   */
  public static final class Factory implements ProfileFeatureComponent.Factory {
    private Factory() {

    }

    /**
     * checkNotNull throws NullPointerException for a null argument, so a missing dependencies
     * object fails here rather than later inside a provider.
     */
    @Override
    public ProfileFeatureComponent create(ProfileFeatureDependencies dependencies) {
      Preconditions.checkNotNull(dependencies);
      return new DaggerProfileFeatureComponent(dependencies);
    }
  }

  /**
   * Adapter pattern repeated by the nested provider classes below: hold the dependencies object
   * and forward each get() to one of its methods without caching, so every get() calls the
   * dependency method again.
   */
  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_analyticsPreferences implements Provider<AnalyticsPreferences> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_analyticsPreferences(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public AnalyticsPreferences get() {
      // checkNotNullFromComponent throws NullPointerException when the dependency method returns
      // null, and otherwise passes the value through.
      return Preconditions.checkNotNullFromComponent(profileFeatureDependencies.analyticsPreferences());
    }
  }

  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_appRouter implements Provider<AppRouter> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_appRouter(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public AppRouter get() {
      // Reached both through this provider and directly by the about-us and account-info
      // presenters, which call appRouter() themselves.
      return Preconditions.checkNotNullFromComponent(profileFeatureDependencies.appRouter());
    }
  }

  /**
   * Type is Integer, matching the Provider<Integer> field that feeds the profile presenter's
   * version-code parameter.
   */
  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_appVersionCode implements Provider<Integer> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_appVersionCode(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public Integer get() {
      // Unlike every other adapter here, the result goes back without checkNotNullFromComponent.
      return profileFeatureDependencies.appVersionCode();
    }
  }

  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_appVersion implements Provider<String> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_appVersion(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public String get() {
      // Supplies the version string that is the first argument to the profile presenter factory.
      return Preconditions.checkNotNullFromComponent(profileFeatureDependencies.appVersion());
    }
  }

  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_authAvailability implements Provider<AuthFeatureAvailability> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_authAvailability(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public AuthFeatureAvailability get() {
      return Preconditions.checkNotNullFromComponent(profileFeatureDependencies.authAvailability());
    }
  }

  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_authProcessor implements Provider<AuthProcessor> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_authProcessor(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public AuthProcessor get() {
      // Also read directly, without this adapter, when an account-info presenter is built.
      return Preconditions.checkNotNullFromComponent(profileFeatureDependencies.authProcessor());
    }
  }

  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_buildInfo implements Provider<BuildInfo> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_buildInfo(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNullFromComponent(profileFeatureDependencies.buildInfo());
    }
  }

  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_currencyRepository implements Provider<CurrencyRepository> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_currencyRepository(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public CurrencyRepository get() {
      // Only the currency presenter factory uses this provider.
      return Preconditions.checkNotNullFromComponent(profileFeatureDependencies.currencyRepository());
    }
  }

  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_developerFeatureAvailability implements Provider<DeveloperFeatureAvailability> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_developerFeatureAvailability(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public DeveloperFeatureAvailability get() {
      return Preconditions.checkNotNullFromComponent(profileFeatureDependencies.developerFeatureAvailability());
    }
  }

  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_externalNavigator implements Provider<ProfileFeatureExternalNavigator> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_externalNavigator(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public ProfileFeatureExternalNavigator get() {
      // Each get() asks the dependencies object again, so whether both navigator parameters of the
      // profile presenter get one object depends on what externalNavigator() returns.
      return Preconditions.checkNotNullFromComponent(profileFeatureDependencies.externalNavigator());
    }
  }

  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_feedbackEmailComposer implements Provider<FeedbackEmailComposer> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_feedbackEmailComposer(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public FeedbackEmailComposer get() {
      return Preconditions.checkNotNullFromComponent(profileFeatureDependencies.feedbackEmailComposer());
    }
  }

  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_profilePreferences implements Provider<ProfilePreferences> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_profilePreferences(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public ProfilePreferences get() {
      // Shared by the profile and currency presenter factories; account-info calls
      // profilePreferences() directly instead.
      return Preconditions.checkNotNullFromComponent(profileFeatureDependencies.profilePreferences());
    }
  }

  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_rateUsConditionsTracker implements Provider<RateUsConditionsTracker> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_rateUsConditionsTracker(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public RateUsConditionsTracker get() {
      return Preconditions.checkNotNullFromComponent(profileFeatureDependencies.rateUsConditionsTracker());
    }
  }

  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_remoteConfigRepository implements Provider<HlRemoteConfigRepository> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_remoteConfigRepository(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public HlRemoteConfigRepository get() {
      return Preconditions.checkNotNullFromComponent(profileFeatureDependencies.remoteConfigRepository());
    }
  }

  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_rxSchedulers implements Provider<RxSchedulers> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_rxSchedulers(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public RxSchedulers get() {
      // Feeds the profile and currency presenter factories through this provider.
      return Preconditions.checkNotNullFromComponent(profileFeatureDependencies.rxSchedulers());
    }
  }

  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_searchRepository implements Provider<SearchRepository> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_searchRepository(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNullFromComponent(profileFeatureDependencies.searchRepository());
    }
  }

  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_statisticsTracker implements Provider<StatisticsTracker> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_statisticsTracker(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public StatisticsTracker get() {
      // Only the profile analytics factory reads this, and since that analytics object is cached,
      // this get() is reached once per component.
      return Preconditions.checkNotNullFromComponent(profileFeatureDependencies.statisticsTracker());
    }
  }

  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_stringProvider implements Provider<StringProvider> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_stringProvider(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public StringProvider get() {
      // Used by the profile presenter factory; the account-info presenter fetches stringProvider()
      // directly instead.
      return Preconditions.checkNotNullFromComponent(profileFeatureDependencies.stringProvider());
    }
  }

  /**
   * Non-static inner class, so it reaches the outer profileFeatureDependencies field; it is
   * created only through aboutUsComponent().
   */
  public final class AboutUsComponentImpl implements AboutUsComponent {
    private AboutUsComponentImpl() {

    }

    @Override
    public AboutUsPresenter presenter() {
      // A new AboutUsPresenter is built on every call, with the router taken straight from the
      // dependencies object and null-checked rather than through appRouterProvider.
      return new AboutUsPresenter(Preconditions.checkNotNullFromComponent(profileFeatureDependencies.appRouter()));
    }
  }

  /**
   * Non-static inner class with no fields; each presenter() call reads the outer dependencies and
   * the shared analytics provider.
   */
  public final class AccountInfoComponentImpl implements AccountInfoComponent {
    private AccountInfoComponentImpl() {

    }

    @Override
    public AccountInfoPresenter presenter() {
      // Builds a new AccountInfoPresenter per call. Each dependency is fetched and null-checked on
      // the spot, in constructor order, so the first null result throws before the presenter
      // exists; accountApi() and application() are reached only here. The analytics argument comes
      // from the DoubleCheck provider, so every presenter built here shares one ProfileAnalytics.
      return new AccountInfoPresenter(Preconditions.checkNotNullFromComponent(profileFeatureDependencies.accountApi()), Preconditions.checkNotNullFromComponent(profileFeatureDependencies.authProcessor()), Preconditions.checkNotNullFromComponent(profileFeatureDependencies.application()), Preconditions.checkNotNullFromComponent(profileFeatureDependencies.appRouter()), Preconditions.checkNotNullFromComponent(profileFeatureDependencies.buildInfo()), Preconditions.checkNotNullFromComponent(profileFeatureDependencies.externalNavigator()), Preconditions.checkNotNullFromComponent(profileFeatureDependencies.feedbackEmailComposer()), Preconditions.checkNotNullFromComponent(profileFeatureDependencies.profilePreferences()), Preconditions.checkNotNullFromComponent(profileFeatureDependencies.rxSchedulers()), Preconditions.checkNotNullFromComponent(profileFeatureDependencies.stringProvider()), profileAnalyticsProvider.get());
    }
  }

  /**
   * Inner class that reuses the outer component's providers but owns the cache for its presenter.
   */
  public final class CurrencyComponentImpl implements CurrencyComponent {
    /**
     * Assigned by initialize during construction, so it is non-null by the time presenter() can be
     * called.
     */
    public Provider<CurrencyPresenter> currencyPresenterProvider;

    private CurrencyComponentImpl() {

      // Must run here because presenter() reads currencyPresenterProvider, which would still be
      // null otherwise.
      initialize();
    }

    @SuppressWarnings("unchecked")
    public final void initialize() {
      // The four outer providers are already set, since the outer constructor finished initialize
      // before currencyComponent() could be called; DoubleCheck caches the presenter per
      // sub-component.
      this.currencyPresenterProvider = DoubleCheck.provider(CurrencyPresenter_Factory.create(appRouterProvider, currencyRepositoryProvider, profilePreferencesProvider, rxSchedulersProvider));
    }

    /**
     * The first call builds the presenter and later calls on this sub-component return that same
     * instance.
     */
    @Override
    public CurrencyPresenter presenter() {
      return currencyPresenterProvider.get();
    }
  }
}
