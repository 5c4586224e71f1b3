/*
 * Builds the object graph for the location picker: callers get a Factory, pass a non-null
 * LocationPickerFeatureDependencies to create, and the constructor runs initialize to wire the
 * providers behind presenter(). The initial data and the result emitter are read from the
 * dependencies object only when their providers are asked. The presenter is memoized, so repeated
 * presenter() calls on one component return the same instance.
 */
package com.calbelor.feature.locationpicker;

import com.ixdelia.maps.model.LatLng;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.SingleEmitter;

import javax.inject.Provider;

public final class DaggerLocationPickerFeatureComponent implements LocationPickerFeatureComponent {
  public Provider<LocationPickerInitialData> initialDataProvider;

  public Provider<SingleEmitter<LatLng>> resultEmitterProvider;

  public Provider<LocationPickerPresenter> locationPickerPresenterProvider;

  /**
   * Private so that instances come only from Factory.create, which has already rejected a null
   * dependencies object.
   */
  private DaggerLocationPickerFeatureComponent(LocationPickerFeatureDependencies locationPickerFeatureDependenciesParam) {

    initialize(locationPickerFeatureDependenciesParam);

  }

  public static LocationPickerFeatureComponent.Factory factory() {
    return new Factory();
  }

  /**
   * The two delegating providers are assigned first because the presenter factory is handed the
   * current field values, and assigning them later would give it nulls.
   */
  public final void initialize(final LocationPickerFeatureDependencies locationPickerFeatureDependenciesParam) {
    this.initialDataProvider = new com_calbelor_feature_locationpicker_LocationPickerFeatureDependencies_initialData(locationPickerFeatureDependenciesParam);
    this.resultEmitterProvider = new com_calbelor_feature_locationpicker_LocationPickerFeatureDependencies_resultEmitter(locationPickerFeatureDependenciesParam);
    // DoubleCheck builds the presenter on the first get() and returns that same object on every
    // later call. Nothing is created until presenter() is first called.
    this.locationPickerPresenterProvider = DoubleCheck.provider(LocationPickerPresenter_Factory.create(initialDataProvider, resultEmitterProvider));
  }

  @Override
  public LocationPickerPresenter presenter() {
    return locationPickerPresenterProvider.get();
  }

  public static final class Factory implements LocationPickerFeatureComponent.Factory {
    private Factory() {
    }

    @Override
    public LocationPickerFeatureComponent create(LocationPickerFeatureDependencies locationPickerFeatureDependencies) {
      // Throws a NullPointerException at this point, so no component is ever built around a null
      // dependencies object.
      Preconditions.checkNotNull(locationPickerFeatureDependencies);
      return new DaggerLocationPickerFeatureComponent(locationPickerFeatureDependencies);
    }
  }

  public static class com_calbelor_feature_locationpicker_LocationPickerFeatureDependencies_initialData implements Provider<LocationPickerInitialData> {
    public final LocationPickerFeatureDependencies locationPickerFeatureDependencies;

    public com_calbelor_feature_locationpicker_LocationPickerFeatureDependencies_initialData(LocationPickerFeatureDependencies locationPickerFeatureDependencies) {
      this.locationPickerFeatureDependencies = locationPickerFeatureDependencies;
    }

    /**
     * Calls initialData() anew on every get() without caching. A null result makes
     * checkNotNullFromComponent throw a NullPointerException rather than pass null on to the
     * presenter factory.
     */
    @Override
    public LocationPickerInitialData get() {
      LocationPickerInitialData provided = locationPickerFeatureDependencies.initialData();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  public static class com_calbelor_feature_locationpicker_LocationPickerFeatureDependencies_resultEmitter implements Provider<SingleEmitter<LatLng>> {
    public final LocationPickerFeatureDependencies locationPickerFeatureDependencies;

    public com_calbelor_feature_locationpicker_LocationPickerFeatureDependencies_resultEmitter(LocationPickerFeatureDependencies locationPickerFeatureDependencies) {
      this.locationPickerFeatureDependencies = locationPickerFeatureDependencies;
    }

    /**
     * Works like the initial-data provider: it calls resultEmitter() on each get() and throws on a
     * null return.
     */
    @Override
    public SingleEmitter<LatLng> get() {
      SingleEmitter<LatLng> provided = locationPickerFeatureDependencies.resultEmitter();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }
}
