/*
 * Builds the object graph that hands out the four feature navigators, each assembled from screen
 * navigators taken from a ScreenNavigatorApi supplied at creation. Callers get an instance only
 * through factory().create(...), which rejects a null api and then runs initialize to wire every
 * provider field once. Six adapter classes turn single ScreenNavigatorApi getters into Providers,
 * calling the getter afresh on each get() and failing if it returns null. The four feature
 * providers are wrapped in DoubleCheck, so each feature navigator is built on first request and
 * the same instance is returned for the life of the component.
 */
package com.calbelor.dependencies.navigator;

import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator;
import com.calbelor.navigator.AuthScreenNavigator;
import com.calbelor.navigator.DeveloperScreenNavigator;
import com.calbelor.navigator.LocationPickerScreenNavigator;
import com.calbelor.navigator.RateUsScreenNavigator;
import com.calbelor.navigator.ScreenNavigatorApi;
import com.calbelor.navigator.SearchFormScreenNavigator;
import com.calbelor.navigator.SearchStarterNavigator;
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator;
import com.calbelor.ui.screen.search.navigator.SearchFeatureExternalNavigator;
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFeatureNavigatorComponent implements FeatureNavigatorComponent {
  /**
   * Screen-navigator adapters like this one stay null until initialize assigns them, and they read
   * ScreenNavigatorApi on every get() call.
   */
  public Provider<AuthScreenNavigator> authScreenNavigatorProvider;

  public Provider<SearchFormScreenNavigator> searchFormScreenNavigatorProvider;

  /**
   * Wrapped in DoubleCheck, so every get() after the first returns the same
   * HotelFeatureNavigatorImpl.
   */
  public Provider<HotelFeatureNavigatorImpl> hotelFeatureNavigatorImplProvider;

  public Provider<DeveloperScreenNavigator> developerScreenNavigatorProvider;

  public Provider<RateUsScreenNavigator> rateUsScreenNavigatorProvider;

  public Provider<SearchStarterNavigator> searchStarterNavigatorProvider;

  public Provider<ProfileFeatureNavigatorImpl> profileFeatureNavigatorImplProvider;

  public Provider<SearchFeatureNavigatorImpl> searchFeatureNavigatorImplProvider;

  public Provider<LocationPickerScreenNavigator> locationPickerScreenNavigatorProvider;

  public Provider<SearchFormFeatureNavigatorImpl> searchFormFeatureNavigatorImplProvider;

  /**
   * Private so that construction goes through Factory, which null-checks the api first.
   */
  private DaggerFeatureNavigatorComponent(ScreenNavigatorApi screenNavigatorApi) {

      initialize(screenNavigatorApi);

  }

  public static FeatureNavigatorComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Order matters: each adapter must be assigned before any feature factory that takes it, because
   * the field's current value is passed. Moving the hotel assignment above the auth one would hand
   * a null auth provider to HotelFeatureNavigatorImpl_Factory.
   */
  public final void initialize(final ScreenNavigatorApi screenNavigatorApi) {
    this.authScreenNavigatorProvider = new com_calbelor_navigator_ScreenNavigatorApi_authScreenNavigator(screenNavigatorApi);
    this.searchFormScreenNavigatorProvider = new com_calbelor_navigator_ScreenNavigatorApi_searchFormScreenNavigator(screenNavigatorApi);
    // The auth and search-form adapter objects are shared. The profile and search feature
    // factories below reuse them instead of creating new ones.
    this.hotelFeatureNavigatorImplProvider = DoubleCheck.provider(HotelFeatureNavigatorImpl_Factory.create(authScreenNavigatorProvider , searchFormScreenNavigatorProvider));
    this.developerScreenNavigatorProvider = new com_calbelor_navigator_ScreenNavigatorApi_developerScreenNavigator(screenNavigatorApi);
    this.rateUsScreenNavigatorProvider = new com_calbelor_navigator_ScreenNavigatorApi_rateUsScreenNavigator(screenNavigatorApi);
    this.searchStarterNavigatorProvider = new com_calbelor_navigator_ScreenNavigatorApi_searchStarterNavigator(screenNavigatorApi);
    // The profile navigator draws on four adapters. The developer, rate-us and search-starter
    // adapters must therefore all be assigned above this line.
    this.profileFeatureNavigatorImplProvider = DoubleCheck.provider(ProfileFeatureNavigatorImpl_Factory.create(authScreenNavigatorProvider , developerScreenNavigatorProvider , rateUsScreenNavigatorProvider , searchStarterNavigatorProvider));
    this.searchFeatureNavigatorImplProvider = DoubleCheck.provider(SearchFeatureNavigatorImpl_Factory.create(rateUsScreenNavigatorProvider , searchFormScreenNavigatorProvider , searchStarterNavigatorProvider));
    // The location picker adapter feeds only the search-form feature, so it is created just before
    // that feature's factory.
    this.locationPickerScreenNavigatorProvider = new com_calbelor_navigator_ScreenNavigatorApi_locationPickerScreenNavigator(screenNavigatorApi);
    this.searchFormFeatureNavigatorImplProvider = DoubleCheck.provider(SearchFormFeatureNavigatorImpl_Factory.create(locationPickerScreenNavigatorProvider));
  }

  @Override
  public HotelFeatureExternalNavigator hotelFeatureNavigator() {
    // The first call builds the hotel navigator through its factory. Later calls return the
    // instance cached by DoubleCheck, and the other three feature getters behave the same way.
    return hotelFeatureNavigatorImplProvider.get();
  }

  @Override
  public ProfileFeatureExternalNavigator profileFeatureNavigator() {
    return profileFeatureNavigatorImplProvider.get();
  }

  @Override
  public SearchFeatureExternalNavigator searchFeatureNavigator() {
    return searchFeatureNavigatorImplProvider.get();
  }

  @Override
  public SearchFormFeatureExternalNavigator searchFormFeatureNavigator() {
    return searchFormFeatureNavigatorImplProvider.get();
  }

  /**
   * This is the only way to create the component, since the constructor is private.
   */
  public static final class Factory implements FeatureNavigatorComponent.Factory {
    private Factory() {
    }

    @Override
    public FeatureNavigatorComponent create(ScreenNavigatorApi screenNavigatorApi) {
      // A null api is rejected here, at creation, rather than later when an adapter's get() would
      // dereference it.
      Preconditions.checkNotNull(screenNavigatorApi);
      return new DaggerFeatureNavigatorComponent(screenNavigatorApi);
    }
  }

  /**
   * Holds the api, not the navigator, so each get() asks authScreenNavigator() again instead of
   * caching the result.
   */
  public static class com_calbelor_navigator_ScreenNavigatorApi_authScreenNavigator implements Provider<AuthScreenNavigator> {
    public final ScreenNavigatorApi screenNavigatorApi;

    public com_calbelor_navigator_ScreenNavigatorApi_authScreenNavigator(ScreenNavigatorApi screenNavigatorApi) {
      this.screenNavigatorApi = screenNavigatorApi;
    }

    @Override
    public AuthScreenNavigator get() {
      // checkNotNullFromComponent throws if the api returns null. A missing navigator therefore
      // fails where it is requested rather than deeper inside a feature.
      return Preconditions.checkNotNullFromComponent(screenNavigatorApi.authScreenNavigator());
    }
  }

  /**
   * Same adapter pattern as the auth one, for the search-form screen navigator. It is used by both
   * the hotel and search features.
   */
  public static class com_calbelor_navigator_ScreenNavigatorApi_searchFormScreenNavigator implements Provider<SearchFormScreenNavigator> {
    public final ScreenNavigatorApi screenNavigatorApi;

    public com_calbelor_navigator_ScreenNavigatorApi_searchFormScreenNavigator(ScreenNavigatorApi screenNavigatorApi) {
      this.screenNavigatorApi = screenNavigatorApi;
    }

    @Override
    public SearchFormScreenNavigator get() {
      return Preconditions.checkNotNullFromComponent(screenNavigatorApi.searchFormScreenNavigator());
    }
  }

  /**
   * Adapter for the developer screen navigator, consumed only by the profile feature factory.
   */
  public static class com_calbelor_navigator_ScreenNavigatorApi_developerScreenNavigator implements Provider<DeveloperScreenNavigator> {
    public final ScreenNavigatorApi screenNavigatorApi;

    public com_calbelor_navigator_ScreenNavigatorApi_developerScreenNavigator(ScreenNavigatorApi screenNavigatorApi) {
      this.screenNavigatorApi = screenNavigatorApi;
    }

    @Override
    public DeveloperScreenNavigator get() {
      return Preconditions.checkNotNullFromComponent(screenNavigatorApi.developerScreenNavigator());
    }
  }

  /**
   * Adapter for the rate-us navigator, shared by the profile and search feature factories.
   */
  public static class com_calbelor_navigator_ScreenNavigatorApi_rateUsScreenNavigator implements Provider<RateUsScreenNavigator> {
    public final ScreenNavigatorApi screenNavigatorApi;

    public com_calbelor_navigator_ScreenNavigatorApi_rateUsScreenNavigator(ScreenNavigatorApi screenNavigatorApi) {
      this.screenNavigatorApi = screenNavigatorApi;
    }

    @Override
    public RateUsScreenNavigator get() {
      return Preconditions.checkNotNullFromComponent(screenNavigatorApi.rateUsScreenNavigator());
    }
  }

  /**
   * Adapter for the search-starter navigator, also shared by the profile and search feature
   * factories.
   */
  public static class com_calbelor_navigator_ScreenNavigatorApi_searchStarterNavigator implements Provider<SearchStarterNavigator> {
    public final ScreenNavigatorApi screenNavigatorApi;

    public com_calbelor_navigator_ScreenNavigatorApi_searchStarterNavigator(ScreenNavigatorApi screenNavigatorApi) {
      this.screenNavigatorApi = screenNavigatorApi;
    }

    @Override
    public SearchStarterNavigator get() {
      return Preconditions.checkNotNullFromComponent(screenNavigatorApi.searchStarterNavigator());
    }
  }

  /**
   * Adapter for the location picker navigator; only the search-form feature takes it.
   */
  public static class com_calbelor_navigator_ScreenNavigatorApi_locationPickerScreenNavigator implements Provider<LocationPickerScreenNavigator> {
    public final ScreenNavigatorApi screenNavigatorApi;

    public com_calbelor_navigator_ScreenNavigatorApi_locationPickerScreenNavigator(ScreenNavigatorApi screenNavigatorApi) {
      this.screenNavigatorApi = screenNavigatorApi;
    }

    @Override
    public LocationPickerScreenNavigator get() {
      return Preconditions.checkNotNullFromComponent(screenNavigatorApi.locationPickerScreenNavigator());
    }
  }
}
