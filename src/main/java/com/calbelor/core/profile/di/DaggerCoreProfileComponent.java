/*
 * Builds a ProfilePreferences object from an Application and a BuildInfo that the caller supplies
 * through CoreProfileDependencies. The nested Factory null-checks the dependencies and constructs
 * the component, whose constructor runs initialize once. initialize wraps each dependency method
 * in an adapter Provider and feeds both adapters into a memoized ProfilePreferencesImpl provider.
 * profilePreferences() then reads that provider, so every call on one component returns the same
 * instance, created on the first call.
 */
package com.calbelor.core.profile.di;

import android.app.Application;

import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.profile.preferences.ProfilePreferencesImpl;
import com.calbelor.core.profile.preferences.ProfilePreferencesImpl_Factory;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCoreProfileComponent implements CoreProfileComponent {

  public Provider<Application> applicationProvider;

  public Provider<BuildInfo> buildInfoProvider;

  /**
   * DoubleCheck makes the first get() build the ProfilePreferencesImpl, and every later get()
   * returns that stored object, so the instance is scoped to this component.
   */
  public Provider<ProfilePreferencesImpl> profilePreferencesImplProvider;

  private DaggerCoreProfileComponent(CoreProfileDependencies deps) {
    initialize(deps);
  }

  public static CoreProfileComponent.Factory factory() {
    // Each call returns a new Factory, and each component it creates holds its own
    // ProfilePreferencesImpl, so two components never share one.
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(CoreProfileDependencies deps) {

    this.applicationProvider = new com_calbelor_core_profile_di_CoreProfileDependencies_application(deps);
    this.buildInfoProvider = new com_calbelor_core_profile_di_CoreProfileDependencies_buildInfo(deps);
    // The two adapter fields must be assigned first because their current values are passed here;
    // a field still null at this point would hand null to the factory.
    this.profilePreferencesImplProvider = DoubleCheck
        .provider(ProfilePreferencesImpl_Factory.create(applicationProvider, buildInfoProvider));
  }

  @Override
  public ProfilePreferences profilePreferences() {
    return profilePreferencesImplProvider.get();
  }

  public static final class Factory implements CoreProfileComponent.Factory {
    private Factory() {}

    @Override
    public CoreProfileComponent create(CoreProfileDependencies deps) {
      Preconditions.checkNotNull(deps);
      return new DaggerCoreProfileComponent(deps);
    }
  }

  public static class com_calbelor_core_profile_di_CoreProfileDependencies_application
      implements Provider<Application> {
    public final CoreProfileDependencies coreProfileDependencies;

    public com_calbelor_core_profile_di_CoreProfileDependencies_application(CoreProfileDependencies coreProfileDependencies) {
      this.coreProfileDependencies = coreProfileDependencies;
    }

    @Override
    public Application get() {
      // application() is read only when get() runs, not when the component is built; a null return
      // throws NullPointerException here rather than later inside the preferences object.
      return Preconditions.checkNotNullFromComponent(coreProfileDependencies.application());
    }
  }

  public static class com_calbelor_core_profile_di_CoreProfileDependencies_buildInfo
      implements Provider<BuildInfo> {
    public final CoreProfileDependencies coreProfileDependencies;

    public com_calbelor_core_profile_di_CoreProfileDependencies_buildInfo(CoreProfileDependencies coreProfileDependencies) {
      this.coreProfileDependencies = coreProfileDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNullFromComponent(coreProfileDependencies.buildInfo());
    }
  }
}
