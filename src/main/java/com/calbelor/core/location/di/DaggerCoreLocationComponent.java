/*
 * Builds the location services from dependencies supplied by the caller and a CoreLocationModule.
 * Factory.create rejects null dependencies, creates the module and constructs the component, which
 * wires everything in initialize. Three cached providers form a chain: the module's
 * LocationProvider, built from the Application, feeds LastKnownLocationProvider, and that feeds
 * NearestLocationsProvider together with build info, the API client and the schedulers. Each
 * accessor returns the cached instance, so NearestLocationsProvider and
 * lastKnownLocationProvider() share one LastKnownLocationProvider.
 */
package com.calbelor.core.location.di;

import android.app.Application;

import com.calbelor.api.CalbelorApi;
import com.calbelor.core.location.LastKnownLocationProvider;
import com.calbelor.core.location.LastKnownLocationProvider_Factory;
import com.calbelor.core.location.NearestLocationsProvider;
import com.calbelor.core.location.NearestLocationsProvider_Factory;
import com.ixdelia.core.location.LocationProvider;
import com.ixdelia.permissions.MrButler;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Cached instances belong to this component object. Another create call builds a separate chain.
 */
public final class DaggerCoreLocationComponent implements CoreLocationComponent {
  public Provider<Application> applicationProvider;

  /**
   * Made by the CoreLocationModule passed to initialize, then cached by DoubleCheck, so the module
   * method runs at most once per component.
   */
  public Provider<LocationProvider> provideLocationProvider;

  public Provider<MrButler> mrButlerProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * The same cached instance is returned by lastKnownLocationProvider() and injected into
   * NearestLocationsProvider.
   */
  public Provider<LastKnownLocationProvider> lastKnownLocationProvider;

  public Provider<BuildInfo> buildInfoProvider;

  public Provider<CalbelorApi> calbelorApiProvider;

  public Provider<NearestLocationsProvider> nearestLocationsProvider;

  /**
   * Called only from Factory.create, which always passes a newly made module.
   */
  private DaggerCoreLocationComponent(CoreLocationModule coreLocationModule,
      CoreLocationDependencies coreLocationDependencies) {

    initialize(coreLocationModule, coreLocationDependencies);
  }

  public static CoreLocationComponent.Factory factory() {
    return new Factory();
  }

  public final void initialize(final CoreLocationModule coreLocationModule,
      final CoreLocationDependencies coreLocationDependencies) {
    this.applicationProvider = new com_calbelor_core_location_di_CoreLocationDependencies_application(coreLocationDependencies);
    // Both the module instance and the Application provider are captured here. The Application is
    // read only when the LocationProvider is first requested.
    this.provideLocationProvider = DoubleCheck.provider(CoreLocationModule_ProvideLocationProviderFactory.create(coreLocationModule, applicationProvider));
    this.mrButlerProvider = new com_calbelor_core_location_di_CoreLocationDependencies_mrButler(coreLocationDependencies);
    this.rxSchedulersProvider = new com_calbelor_core_location_di_CoreLocationDependencies_rxSchedulers(coreLocationDependencies);
    this.lastKnownLocationProvider = DoubleCheck.provider(LastKnownLocationProvider_Factory.create(provideLocationProvider, mrButlerProvider, rxSchedulersProvider));
    this.buildInfoProvider = new com_calbelor_core_location_di_CoreLocationDependencies_buildInfo(coreLocationDependencies);
    this.calbelorApiProvider = new com_calbelor_core_location_di_CoreLocationDependencies_calbelorApi(coreLocationDependencies);
    this.nearestLocationsProvider = DoubleCheck.provider(NearestLocationsProvider_Factory.create(buildInfoProvider, calbelorApiProvider, lastKnownLocationProvider, rxSchedulersProvider));
  }

  @Override
  public LocationProvider locationProvider() {
    return provideLocationProvider.get();
  }

  @Override
  public LastKnownLocationProvider lastKnownLocationProvider() {
    // Returns the same instance that NearestLocationsProvider received, building it first if
    // neither path has asked for it yet.
    return lastKnownLocationProvider.get();
  }

  @Override
  public NearestLocationsProvider nearestLocationsProvider() {
    return nearestLocationsProvider.get();
  }

  public static final class Factory implements CoreLocationComponent.Factory {
    private Factory() {}

    @Override
    public CoreLocationComponent create(CoreLocationDependencies coreLocationDependencies) {
      Preconditions.checkNotNull(coreLocationDependencies);
      // Throws NullPointerException for null dependencies before any wiring starts. A new
      // CoreLocationModule is created for each component.
      return new DaggerCoreLocationComponent(new CoreLocationModule(), coreLocationDependencies);
    }
  }

  /**
   * Turns one dependency method into a Provider without caching, so each get() calls application()
   * again. The adapters below do the same for their methods.
   */
  public static class com_calbelor_core_location_di_CoreLocationDependencies_application implements Provider<Application> {
    public final CoreLocationDependencies coreLocationDependencies;

    public com_calbelor_core_location_di_CoreLocationDependencies_application(CoreLocationDependencies coreLocationDependencies) {
      this.coreLocationDependencies = coreLocationDependencies;
    }

    @Override
    public Application get() {
      Application application = coreLocationDependencies.application();
      Preconditions.checkNotNullFromComponent(application);
      return application;
    }
  }

  public static class com_calbelor_core_location_di_CoreLocationDependencies_mrButler implements Provider<MrButler> {
    public final CoreLocationDependencies coreLocationDependencies;

    public com_calbelor_core_location_di_CoreLocationDependencies_mrButler(CoreLocationDependencies coreLocationDependencies) {
      this.coreLocationDependencies = coreLocationDependencies;
    }

    @Override
    public MrButler get() {
      MrButler mrButler = coreLocationDependencies.mrButler();
      // Throws NullPointerException if mrButler() returned null, which stops
      // LastKnownLocationProvider from being built with it.
      Preconditions.checkNotNullFromComponent(mrButler);
      return mrButler;
    }
  }

  public static class com_calbelor_core_location_di_CoreLocationDependencies_rxSchedulers implements Provider<RxSchedulers> {
    public final CoreLocationDependencies coreLocationDependencies;

    public com_calbelor_core_location_di_CoreLocationDependencies_rxSchedulers(CoreLocationDependencies coreLocationDependencies) {
      this.coreLocationDependencies = coreLocationDependencies;
    }

    @Override
    public RxSchedulers get() {
      RxSchedulers rxSchedulers = coreLocationDependencies.rxSchedulers();
      Preconditions.checkNotNullFromComponent(rxSchedulers);
      return rxSchedulers;
    }
  }

  public static class com_calbelor_core_location_di_CoreLocationDependencies_buildInfo implements Provider<BuildInfo> {
    public final CoreLocationDependencies coreLocationDependencies;

    public com_calbelor_core_location_di_CoreLocationDependencies_buildInfo(CoreLocationDependencies coreLocationDependencies) {
      this.coreLocationDependencies = coreLocationDependencies;
    }

    @Override
    public BuildInfo get() {
      BuildInfo buildInfo = coreLocationDependencies.buildInfo();
      Preconditions.checkNotNullFromComponent(buildInfo);
      return buildInfo;
    }
  }

  public static class com_calbelor_core_location_di_CoreLocationDependencies_calbelorApi implements Provider<CalbelorApi> {
    public final CoreLocationDependencies coreLocationDependencies;

    public com_calbelor_core_location_di_CoreLocationDependencies_calbelorApi(CoreLocationDependencies coreLocationDependencies) {
      this.coreLocationDependencies = coreLocationDependencies;
    }

    @Override
    public CalbelorApi get() {
      CalbelorApi calbelorApi = coreLocationDependencies.calbelorApi();
      // The same null check applies to the API client before it reaches NearestLocationsProvider.
      Preconditions.checkNotNullFromComponent(calbelorApi);
      return calbelorApi;
    }
  }
}
