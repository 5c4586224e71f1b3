/*
 * Assembles navigator objects from five externally supplied APIs. Factory.create rejects any null
 * API, the constructor stores the application API and calls initialize, and initialize wires one
 * delegating provider per needed dependency plus one memoized provider per navigator. The nested
 * Provider classes forward each get() to the matching API method and reject a null return. Six
 * navigator accessors return one instance per component, created on first request, while
 * rateUsScreenNavigator builds a new object on every call. Five navigators share the same
 * appRouter provider.
 */
package com.calbelor.navigator;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.analytics.app.AppAnalyticsApi;
import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerScreenNavigatorComponent implements ScreenNavigatorComponent {
  /**
   * Kept as a field because impl() still needs it after construction. The other four APIs are used
   * only inside initialize, where the delegating providers capture them.
   */
  public final ApplicationApi applicationApi;

  public Provider<AppRouter> appRouterProvider;

  public Provider<StringProvider> stringProvider;

  public Provider<AuthScreenNavigatorImpl> authScreenNavigatorImplProvider;

  public Provider<DeveloperScreenNavigatorImpl> developerScreenNavigatorImplProvider;

  /**
   * implProvider through implProvider4 hold, in order, the hotel, location picker, search form and
   * search starter navigators.
   */
  public Provider<HotelScreenNavigator.Impl> implProvider;

  public Provider<LocationPickerScreenNavigator.Impl> implProvider2;

  public Provider<SearchFormScreenNavigator.Impl> implProvider3;

  public Provider<AppAnalyticsData> appAnalyticsDataProvider;

  public Provider<ProfilePreferences> profilePreferencesProvider;

  public Provider<SearchPreferences> searchPreferencesProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<SearchStarterNavigator.Impl> implProvider4;

  /**
   * Private so instances come only from Factory.create, which has already checked all five
   * arguments for null.
   */
  private DaggerScreenNavigatorComponent(ApplicationApi applicationApiParam,
      AppAnalyticsApi appAnalyticsApiParam, CoreProfileApi coreProfileApiParam,
      CoreUtilsApi coreUtilsApiParam, CalbelorSdkApi calbelorSdkApiParam) {
    this.applicationApi = applicationApiParam;

    initialize(applicationApiParam, appAnalyticsApiParam, coreProfileApiParam, coreUtilsApiParam, calbelorSdkApiParam);

  }

  public static ScreenNavigatorComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Not memoized: each call asks applicationApi for the router again, throws a
   * NullPointerException if it is null, and returns a new RateUsScreenNavigator.Impl, so two calls
   * yield two distinct objects.
   */
  public final RateUsScreenNavigator.Impl impl() {
    return new RateUsScreenNavigator.Impl(Preconditions.checkNotNullFromComponent(applicationApi.appRouter()));
  }

  /**
   * Field order matters: each provider is assigned before any factory that receives it, because
   * the factories are handed the current field values and an earlier use would pass null.
   */
  public final void initialize(final ApplicationApi applicationApiParam,
      final AppAnalyticsApi appAnalyticsApiParam, final CoreProfileApi coreProfileApiParam,
      final CoreUtilsApi coreUtilsApiParam, final CalbelorSdkApi calbelorSdkApiParam) {
    this.appRouterProvider = new com_calbelor_app_ApplicationApi_appRouter(applicationApiParam);
    this.stringProvider = new com_calbelor_utils_di_CoreUtilsApi_stringProvider(coreUtilsApiParam);
    // DoubleCheck makes the first get() create the navigator and every later get() return that
    // same object. Each navigator provider below follows this rule, so one component holds at most
    // one of each.
    this.authScreenNavigatorImplProvider = DoubleCheck.provider(AuthScreenNavigatorImpl_Factory.create(appRouterProvider, stringProvider));
    // This factory takes no providers, so the developer navigator depends on none of the five
    // APIs.
    this.developerScreenNavigatorImplProvider = DoubleCheck.provider(DeveloperScreenNavigatorImpl_Factory.create());
    this.implProvider = DoubleCheck.provider(HotelScreenNavigator_Impl_Factory.create(appRouterProvider));
    this.implProvider2 = DoubleCheck.provider(LocationPickerScreenNavigator_Impl_Factory.create(appRouterProvider));
    this.implProvider3 = DoubleCheck.provider(SearchFormScreenNavigator_Impl_Factory.create(appRouterProvider));
    this.appAnalyticsDataProvider = new com_calbelor_analytics_app_AppAnalyticsApi_appAnalyticsData(appAnalyticsApiParam);
    this.profilePreferencesProvider = new com_calbelor_core_profile_CoreProfileApi_profilePreferences(coreProfileApiParam);
    this.searchPreferencesProvider = new com_calbelor_sdk_CalbelorSdkApi_searchPreferences(calbelorSdkApiParam);
    this.searchRepositoryProvider = new com_calbelor_sdk_CalbelorSdkApi_searchRepository(calbelorSdkApiParam);
    // Arguments must follow the parameter order of SearchStarterNavigator_Impl_Factory.create.
    // This is the only navigator that uses the analytics, profile and SDK APIs.
    this.implProvider4 = DoubleCheck.provider(SearchStarterNavigator_Impl_Factory.create(appAnalyticsDataProvider, appRouterProvider, profilePreferencesProvider, searchPreferencesProvider, searchRepositoryProvider));
  }

  /**
   * Returns the memoized AuthScreenNavigatorImpl, exposed through the AuthScreenNavigator type.
   */
  @Override
  public AuthScreenNavigator authScreenNavigator() {
    return authScreenNavigatorImplProvider.get();
  }

  @Override
  public DeveloperScreenNavigator developerScreenNavigator() {
    return developerScreenNavigatorImplProvider.get();
  }

  @Override
  public HotelScreenNavigator hotelScreenNavigator() {
    return implProvider.get();
  }

  @Override
  public LocationPickerScreenNavigator locationPickerScreenNavigator() {
    return implProvider2.get();
  }

  /**
   * Delegates to impl(), so unlike the other accessors it hands back a new object each time.
   */
  @Override
  public RateUsScreenNavigator rateUsScreenNavigator() {
    return impl();
  }

  @Override
  public SearchFormScreenNavigator searchFormScreenNavigator() {
    return implProvider3.get();
  }

  @Override
  public SearchStarterNavigator searchStarterNavigator() {
    return implProvider4.get();
  }

  public static final class Factory implements ScreenNavigatorComponent.Factory {
    private Factory() {
    }

    @Override
    public ScreenNavigatorComponent create(ApplicationApi applicationApi,
        AppAnalyticsApi appAnalyticsApi, CoreProfileApi coreProfileApi, CoreUtilsApi coreUtilsApi,
        CalbelorSdkApi calbelorSdkApi) {
      // Each check throws a NullPointerException before anything is built, so a component never
      // holds a null API. Because the checks run in parameter order, the first null argument
      // decides which check fails.
      Preconditions.checkNotNull(applicationApi);
      Preconditions.checkNotNull(appAnalyticsApi);
      Preconditions.checkNotNull(coreProfileApi);
      Preconditions.checkNotNull(coreUtilsApi);
      Preconditions.checkNotNull(calbelorSdkApi);
      return new DaggerScreenNavigatorComponent(applicationApi, appAnalyticsApi, coreProfileApi, coreUtilsApi, calbelorSdkApi);
    }
  }

  /**
   * Each nested provider of this shape holds one API and calls its accessor on every get(),
   * without caching. A null result makes checkNotNullFromComponent throw a NullPointerException
   * instead of returning null.
   */
  public static class com_calbelor_app_ApplicationApi_appRouter implements Provider<AppRouter> {
    public final ApplicationApi applicationApi;

    public com_calbelor_app_ApplicationApi_appRouter(ApplicationApi applicationApi) {
      this.applicationApi = applicationApi;
    }

    @Override
    public AppRouter get() {
      AppRouter provided = applicationApi.appRouter();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Feeds only the auth navigator factory.
   */
  public static class com_calbelor_utils_di_CoreUtilsApi_stringProvider implements Provider<StringProvider> {
    public final CoreUtilsApi coreUtilsApi;

    public com_calbelor_utils_di_CoreUtilsApi_stringProvider(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = coreUtilsApi;
    }

    @Override
    public StringProvider get() {
      StringProvider provided = coreUtilsApi.stringProvider();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Feeds only the search starter navigator, as do the profile-preferences, search-preferences and
   * search-repository providers below.
   */
  public static class com_calbelor_analytics_app_AppAnalyticsApi_appAnalyticsData implements Provider<AppAnalyticsData> {
    public final AppAnalyticsApi appAnalyticsApi;

    public com_calbelor_analytics_app_AppAnalyticsApi_appAnalyticsData(AppAnalyticsApi appAnalyticsApi) {
      this.appAnalyticsApi = appAnalyticsApi;
    }

    @Override
    public AppAnalyticsData get() {
      AppAnalyticsData provided = appAnalyticsApi.appAnalyticsData();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  public static class com_calbelor_core_profile_CoreProfileApi_profilePreferences implements Provider<ProfilePreferences> {
    public final CoreProfileApi coreProfileApi;

    public com_calbelor_core_profile_CoreProfileApi_profilePreferences(CoreProfileApi coreProfileApi) {
      this.coreProfileApi = coreProfileApi;
    }

    @Override
    public ProfilePreferences get() {
      ProfilePreferences provided = coreProfileApi.profilePreferences();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  public static class com_calbelor_sdk_CalbelorSdkApi_searchPreferences implements Provider<SearchPreferences> {
    public final CalbelorSdkApi calbelorSdkApi;

    public com_calbelor_sdk_CalbelorSdkApi_searchPreferences(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = calbelorSdkApi;
    }

    @Override
    public SearchPreferences get() {
      SearchPreferences provided = calbelorSdkApi.searchPreferences();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  public static class com_calbelor_sdk_CalbelorSdkApi_searchRepository implements Provider<SearchRepository> {
    public final CalbelorSdkApi calbelorSdkApi;

    public com_calbelor_sdk_CalbelorSdkApi_searchRepository(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = calbelorSdkApi;
    }

    @Override
    public SearchRepository get() {
      SearchRepository provided = calbelorSdkApi.searchRepository();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }
}
