/*
 * Builds analytics objects for the app from an AppAnalyticsDependencies source and an
 * AppAnalyticsModule, using Dagger providers. A caller gets a Factory from factory(), passes the
 * dependencies to create, and the constructor builds the whole provider graph once in initialize.
 * AppAnalyticsData, AppAnalytics and AppAnalyticsInteractor are each wrapped in DoubleCheck, so
 * each is built on its first request and then reused for the life of that component. Every other
 * input is read from the dependencies through a small adapter provider that rejects null, and the
 * three accessor methods hand out the cached objects.
 */
package com.calbelor.analytics.app.di;

import android.app.Application;

import cyvatix.common.statistics.api.StatisticsTracker;
import cyvatix.common.statistics.propertytracker.PropertyTracker;

import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.app.AppAnalyticsInteractor;
import com.calbelor.analytics.app.AppAnalyticsInteractor_Factory;
import com.calbelor.analytics.prefererences.AnalyticsPreferences;
import com.calbelor.app.preferences.AppPreferences;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.ixdelia.core.dynamiclinks.DynamicLinks;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppAnalyticsComponent implements AppAnalyticsComponent {
  /**
   * Set inside the argument list of the AppAnalytics factory call in initialize, and later passed
   * to the interactor factory as well.
   */
  public Provider<Application> applicationProvider;

  public Provider<BuildInfo> buildInfoProvider;

  public Provider<PropertyTracker> propertyTrackerProvider;

  public Provider<StatisticsTracker> statisticsTrackerProvider;

  /**
   * Wrapped in DoubleCheck, so the module's AppAnalyticsData is created once per component and the
   * same instance goes to AppAnalytics, the interactor and appAnalyticsData().
   */
  public Provider<AppAnalyticsData> provideAppAnalyticsDataProvider;

  public Provider<AppAnalytics> provideAppAnalyticsProvider;

  public Provider<AppPreferences> appPreferencesProvider;

  public Provider<ProfilePreferences> profilePreferencesProvider;

  public Provider<AnalyticsPreferences> analyticsPreferencesProvider;

  public Provider<DynamicLinks> dynamicLinksProvider;

  /**
   * Both String providers are unscoped adapters: each get asks the dependencies again rather than
   * keeping an earlier value.
   */
  public Provider<String> appVersionProvider;

  public Provider<String> tokenProvider;

  public Provider<AppAnalyticsInteractor> appAnalyticsInteractorProvider;

  /**
   * Private, so instances come only from Factory.create, which has already rejected a null
   * dependencies object.
   */
  private DaggerAppAnalyticsComponent(
      AppAnalyticsModule appAnalyticsModuleParam,
      AppAnalyticsDependencies appAnalyticsDependenciesParam) {

    initialize(appAnalyticsModuleParam, appAnalyticsDependenciesParam);

  }

  /**
   * Each call returns a new stateless Factory; each create on it yields a separate component with
   * its own cached instances.
   */
  public static AppAnalyticsComponent.Factory factory() {
    return new Factory();
  }

  /**
   * The order of assignments matters: each provider must be assigned before it is passed to a
   * factory below, or that factory would receive null.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(
      final AppAnalyticsModule appAnalyticsModuleParam,
      final AppAnalyticsDependencies appAnalyticsDependenciesParam) {

    // Assigned first because the AppAnalytics factory on the next statement takes this provider as
    // an input.
    this.provideAppAnalyticsDataProvider =
        DoubleCheck.provider(
            AppAnalyticsModule_ProvideAppAnalyticsDataFactory.create(appAnalyticsModuleParam));
    // The application, buildInfo, propertyTracker and statisticsTracker adapters are created and
    // stored inline here. The interactor factory below reads applicationProvider and
    // buildInfoProvider, so they must be assigned before it runs.
    this.provideAppAnalyticsProvider =
        DoubleCheck.provider(
            AppAnalyticsModule_ProvideAppAnalyticsFactory.create(
                appAnalyticsModuleParam,
                applicationProvider = new com_calbelor_analytics_app_di_AppAnalyticsDependencies_application(appAnalyticsDependenciesParam),
                buildInfoProvider = new com_calbelor_analytics_app_di_AppAnalyticsDependencies_buildInfo(appAnalyticsDependenciesParam),
                provideAppAnalyticsDataProvider,
                propertyTrackerProvider = new com_calbelor_analytics_app_di_AppAnalyticsDependencies_propertyTracker(appAnalyticsDependenciesParam),
                statisticsTrackerProvider = new com_calbelor_analytics_app_di_AppAnalyticsDependencies_statisticsTracker(appAnalyticsDependenciesParam)));
    // These six adapters are used only by the interactor, so they can be set up after AppAnalytics
    // but must precede the interactor factory.
    this.appPreferencesProvider = new com_calbelor_analytics_app_di_AppAnalyticsDependencies_appPreferences(appAnalyticsDependenciesParam);
    this.profilePreferencesProvider = new com_calbelor_analytics_app_di_AppAnalyticsDependencies_profilePreferences(appAnalyticsDependenciesParam);
    this.analyticsPreferencesProvider = new com_calbelor_analytics_app_di_AppAnalyticsDependencies_analyticsPreferences(appAnalyticsDependenciesParam);
    this.dynamicLinksProvider = new com_calbelor_analytics_app_di_AppAnalyticsDependencies_dynamicLinks(appAnalyticsDependenciesParam);
    this.appVersionProvider = new com_calbelor_analytics_app_di_AppAnalyticsDependencies_appVersion(appAnalyticsDependenciesParam);
    this.tokenProvider = new com_calbelor_analytics_app_di_AppAnalyticsDependencies_token(appAnalyticsDependenciesParam);
    // DoubleCheck makes the interactor a single instance per component. It shares the same
    // AppAnalyticsData and AppAnalytics instances that the accessors return, because it receives
    // those cached providers rather than fresh factories.
    this.appAnalyticsInteractorProvider =
        DoubleCheck.provider(
            AppAnalyticsInteractor_Factory.create(
                applicationProvider,
                provideAppAnalyticsDataProvider,
                provideAppAnalyticsProvider,
                appPreferencesProvider,
                profilePreferencesProvider,
                analyticsPreferencesProvider,
                dynamicLinksProvider,
                buildInfoProvider,
                appVersionProvider,
                tokenProvider));
  }

  /**
   * The first call builds the object through the module; later calls on the same component return
   * that same instance.
   */
  @Override
  public AppAnalyticsData appAnalyticsData() {
    return provideAppAnalyticsDataProvider.get();
  }

  /**
   * The first call also builds AppAnalyticsData if it has not been built yet, because AppAnalytics
   * depends on it.
   */
  @Override
  public AppAnalytics appAnalytics() {
    return provideAppAnalyticsProvider.get();
  }

  /**
   * The first call pulls every interactor input through its provider, which may trigger a null
   * check in any of the dependency adapters.
   */
  @Override
  public AppAnalyticsInteractor appAnalyticsInteractor() {
    return appAnalyticsInteractorProvider.get();
  }

  /**
   * The private constructor means callers reach this Factory only through
   * DaggerAppAnalyticsComponent.factory().
   */
  public static final class Factory implements AppAnalyticsComponent.Factory {
    private Factory() {}

    @Override
    public AppAnalyticsComponent create(AppAnalyticsDependencies dependencies) {
      // Fails at once with a NullPointerException on null input, rather than failing later inside
      // an adapter's get.
      Preconditions.checkNotNull(dependencies);
      // Each create makes a new AppAnalyticsModule, so module state is never shared between two
      // components.
      return new DaggerAppAnalyticsComponent(new AppAnalyticsModule(), dependencies);
    }
  }

  /**
   * Adapts one method of AppAnalyticsDependencies into a Provider. The sibling classes below
   * follow the same pattern for the other dependency methods.
   */
  public static class com_calbelor_analytics_app_di_AppAnalyticsDependencies_analyticsPreferences implements Provider<AnalyticsPreferences> {
    public final AppAnalyticsDependencies appAnalyticsDependencies;

    public com_calbelor_analytics_app_di_AppAnalyticsDependencies_analyticsPreferences(AppAnalyticsDependencies appAnalyticsDependencies) {
      this.appAnalyticsDependencies = appAnalyticsDependencies;
    }

    @Override
    public AnalyticsPreferences get() {
      // The dependency method is called again on every get. Whether the result is the same object
      // each time depends on the AppAnalyticsDependencies implementation.
      AnalyticsPreferences provided = appAnalyticsDependencies.analyticsPreferences();
      // Throws a NullPointerException if the dependency returned null, so consumers never receive
      // a null AnalyticsPreferences.
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  public static class com_calbelor_analytics_app_di_AppAnalyticsDependencies_application implements Provider<Application> {
    public final AppAnalyticsDependencies appAnalyticsDependencies;

    public com_calbelor_analytics_app_di_AppAnalyticsDependencies_application(AppAnalyticsDependencies appAnalyticsDependencies) {
      this.appAnalyticsDependencies = appAnalyticsDependencies;
    }

    @Override
    public Application get() {
      // Unlike the DoubleCheck providers, this adapter keeps no value of its own, and calls
      // application() again on each request.
      Application provided = appAnalyticsDependencies.application();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  public static class com_calbelor_analytics_app_di_AppAnalyticsDependencies_appPreferences implements Provider<AppPreferences> {
    public final AppAnalyticsDependencies appAnalyticsDependencies;

    public com_calbelor_analytics_app_di_AppAnalyticsDependencies_appPreferences(AppAnalyticsDependencies appAnalyticsDependencies) {
      this.appAnalyticsDependencies = appAnalyticsDependencies;
    }

    @Override
    public AppPreferences get() {
      AppPreferences provided = appAnalyticsDependencies.appPreferences();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  /**
   * The component holds two Provider<String> adapters, this one and the token adapter. They are
   * told apart only by which field holds them and by their position in the interactor factory's
   * arguments, so swapping them there would compile but pass the wrong values.
   */
  public static class com_calbelor_analytics_app_di_AppAnalyticsDependencies_appVersion implements Provider<String> {
    public final AppAnalyticsDependencies appAnalyticsDependencies;

    public com_calbelor_analytics_app_di_AppAnalyticsDependencies_appVersion(AppAnalyticsDependencies appAnalyticsDependencies) {
      this.appAnalyticsDependencies = appAnalyticsDependencies;
    }

    @Override
    public String get() {
      String provided = appAnalyticsDependencies.appVersion();
      // A null appVersion from the dependencies stops here with a NullPointerException, before it
      // can reach the interactor.
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  public static class com_calbelor_analytics_app_di_AppAnalyticsDependencies_buildInfo implements Provider<BuildInfo> {
    public final AppAnalyticsDependencies appAnalyticsDependencies;

    public com_calbelor_analytics_app_di_AppAnalyticsDependencies_buildInfo(AppAnalyticsDependencies appAnalyticsDependencies) {
      this.appAnalyticsDependencies = appAnalyticsDependencies;
    }

    @Override
    public BuildInfo get() {
      BuildInfo provided = appAnalyticsDependencies.buildInfo();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  public static class com_calbelor_analytics_app_di_AppAnalyticsDependencies_dynamicLinks implements Provider<DynamicLinks> {
    public final AppAnalyticsDependencies appAnalyticsDependencies;

    public com_calbelor_analytics_app_di_AppAnalyticsDependencies_dynamicLinks(AppAnalyticsDependencies appAnalyticsDependencies) {
      this.appAnalyticsDependencies = appAnalyticsDependencies;
    }

    @Override
    public DynamicLinks get() {
      DynamicLinks provided = appAnalyticsDependencies.dynamicLinks();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  public static class com_calbelor_analytics_app_di_AppAnalyticsDependencies_profilePreferences implements Provider<ProfilePreferences> {
    public final AppAnalyticsDependencies appAnalyticsDependencies;

    public com_calbelor_analytics_app_di_AppAnalyticsDependencies_profilePreferences(AppAnalyticsDependencies appAnalyticsDependencies) {
      this.appAnalyticsDependencies = appAnalyticsDependencies;
    }

    @Override
    public ProfilePreferences get() {
      ProfilePreferences provided = appAnalyticsDependencies.profilePreferences();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  public static class com_calbelor_analytics_app_di_AppAnalyticsDependencies_propertyTracker implements Provider<PropertyTracker> {
    public final AppAnalyticsDependencies appAnalyticsDependencies;

    public com_calbelor_analytics_app_di_AppAnalyticsDependencies_propertyTracker(AppAnalyticsDependencies appAnalyticsDependencies) {
      this.appAnalyticsDependencies = appAnalyticsDependencies;
    }

    @Override
    public PropertyTracker get() {
      PropertyTracker provided = appAnalyticsDependencies.propertyTracker();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  /**
   * The statisticsTracker adapter is passed only to the AppAnalytics factory, not to the
   * interactor.
   */
  public static class com_calbelor_analytics_app_di_AppAnalyticsDependencies_statisticsTracker implements Provider<StatisticsTracker> {
    public final AppAnalyticsDependencies appAnalyticsDependencies;

    public com_calbelor_analytics_app_di_AppAnalyticsDependencies_statisticsTracker(AppAnalyticsDependencies appAnalyticsDependencies) {
      this.appAnalyticsDependencies = appAnalyticsDependencies;
    }

    @Override
    public StatisticsTracker get() {
      StatisticsTracker provided = appAnalyticsDependencies.statisticsTracker();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  /**
   * The token adapter feeds the last argument of the interactor factory.
   */
  public static class com_calbelor_analytics_app_di_AppAnalyticsDependencies_token implements Provider<String> {
    public final AppAnalyticsDependencies appAnalyticsDependencies;

    public com_calbelor_analytics_app_di_AppAnalyticsDependencies_token(AppAnalyticsDependencies appAnalyticsDependencies) {
      this.appAnalyticsDependencies = appAnalyticsDependencies;
    }

    @Override
    public String get() {
      String provided = appAnalyticsDependencies.token();
      // As with the other adapters, a null token makes get throw rather than return null.
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }
}
