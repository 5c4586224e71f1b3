/*
 * Builds the Calbelor SDK object graph. Builder collects a required CalbelorSdkDependencies and an
 * optional CalbelorSdkModule, and build() hands them to the private constructor, which runs
 * initialize to create one Provider per binding. Providers over the dependencies interface fetch
 * Application, StringProvider, RxSchedulers, BuildInfo and CalbelorApi from it on every get(). The
 * module-backed providers are wrapped in DoubleCheck, so the currency repository, search
 * preferences, search engine and search repository are each created lazily on first request and
 * then reused for the life of this component.
 */
package com.calbelor.sdk.di;

import android.app.Application;

import com.calbelor.api.CalbelorApi;
import com.calbelor.sdk.CurrencyRepository;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.engine.SearchEngine;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCalbelorSdkComponent implements CalbelorSdkComponent {
  public Provider<CalbelorApi> calbelorApiProvider;

  public Provider<CurrencyRepository> provideCurrencyRepositoryProvider;

  public Provider<Application> applicationProvider;

  public Provider<StringProvider> stringProvider;

  public Provider<SearchPreferences> provideSearchPreferencesProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<BuildInfo> buildInfoProvider;

  public Provider<SearchEngine> provideSearchEngineProvider;

  public Provider<SearchRepository> provideSearchRepositoryProvider;

  /**
   * Private so that instances come only from Builder.build(), which has already checked that the
   * dependencies are present.
   */
  private DaggerCalbelorSdkComponent(CalbelorSdkModule module, CalbelorSdkDependencies dependencies) {
    initialize(module, dependencies);
  }

  public static CalbelorSdkComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory receives the field's value at the moment create is called, so a
   * provider must be assigned before any factory that takes it. Moving the engine assignment below
   * the repository one would hand the repository factory null. A second call replaces every
   * provider and drops the instances already cached.
   */
  public final void initialize(CalbelorSdkModule module, CalbelorSdkDependencies dependencies) {
    this.calbelorApiProvider =
        new com_calbelor_sdk_di_CalbelorSdkDependencies_calbelorApi(dependencies);
    // The engine factory below receives this same scoped provider, so the engine and
    // currencyRepository() share one CurrencyRepository instance.
    this.provideCurrencyRepositoryProvider =
        DoubleCheck.provider(
            CalbelorSdkModule_ProvideCurrencyRepositoryFactory.create(
                module, calbelorApiProvider));
    this.applicationProvider =
        new com_calbelor_sdk_di_CalbelorSdkDependencies_application(dependencies);
    this.stringProvider =
        new com_calbelor_sdk_di_CalbelorSdkDependencies_stringProvider(dependencies);
    this.provideSearchPreferencesProvider =
        DoubleCheck.provider(
            CalbelorSdkModule_ProvideSearchPreferencesFactory.create(
                module, applicationProvider, stringProvider));
    this.rxSchedulersProvider =
        new com_calbelor_sdk_di_CalbelorSdkDependencies_rxSchedulers(dependencies);
    this.buildInfoProvider =
        new com_calbelor_sdk_di_CalbelorSdkDependencies_buildInfo(dependencies);
    this.provideSearchEngineProvider =
        DoubleCheck.provider(
            CalbelorSdkModule_ProvideSearchEngineFactory.create(
                module,
                calbelorApiProvider,
                rxSchedulersProvider,
                provideCurrencyRepositoryProvider,
                buildInfoProvider));
    // Receives the scoped preference and engine providers, so any instance it obtains from them is
    // the one searchPreferences() returns and the one the engine's scope holds.
    this.provideSearchRepositoryProvider =
        DoubleCheck.provider(
            CalbelorSdkModule_ProvideSearchRepositoryFactory.create(
                module,
                provideSearchPreferencesProvider,
                provideSearchEngineProvider));
  }

  @Override
  public CurrencyRepository currencyRepository() {
    return provideCurrencyRepositoryProvider.get();
  }

  @Override
  public SearchRepository searchRepository() {
    return provideSearchRepositoryProvider.get();
  }

  @Override
  public SearchPreferences searchPreferences() {
    return provideSearchPreferencesProvider.get();
  }

  public static final class Builder implements CalbelorSdkComponent.Builder {
    public CalbelorSdkModule calbelorSdkModule;

    public CalbelorSdkDependencies calbelorSdkDependencies;

    private Builder() {}

    @Override
    public Builder calbelorSdkModule(CalbelorSdkModule calbelorSdkModule) {
      // A null argument throws NullPointerException here. Omitting the call instead lets build()
      // fall back to a default module.
      this.calbelorSdkModule = Preconditions.checkNotNull(calbelorSdkModule);
      return this;
    }

    @Override
    public Builder calbelorSdkDependencies(CalbelorSdkDependencies calbelorSdkDependencies) {
      this.calbelorSdkDependencies =
          Preconditions.checkNotNull(calbelorSdkDependencies);
      return this;
    }

    @Override
    public CalbelorSdkComponent build() {
      // Throws IllegalStateException when calbelorSdkDependencies was never set. The module is
      // optional because it can be constructed with no arguments.
      Preconditions.checkBuilderRequirement(calbelorSdkDependencies, CalbelorSdkDependencies.class);
      if (calbelorSdkModule == null) {
        this.calbelorSdkModule = new CalbelorSdkModule();
      }
      return new DaggerCalbelorSdkComponent(calbelorSdkModule, calbelorSdkDependencies);
    }
  }

  /**
   * Adapts one method of the dependencies interface to Provider. Nothing is cached, so each get()
   * calls the interface again. The four sibling adapters below follow the same pattern.
   */
  public static class com_calbelor_sdk_di_CalbelorSdkDependencies_application implements Provider<Application> {
    public final CalbelorSdkDependencies calbelorSdkDependencies;

    public com_calbelor_sdk_di_CalbelorSdkDependencies_application(CalbelorSdkDependencies calbelorSdkDependencies) {
      this.calbelorSdkDependencies = calbelorSdkDependencies;
    }

    @Override
    public Application get() {
      // Throws NullPointerException when the dependencies implementation returns null, so the gap
      // surfaces at the first injection rather than deep inside a consumer.
      return Preconditions.checkNotNullFromComponent(calbelorSdkDependencies.application());
    }
  }

  public static class com_calbelor_sdk_di_CalbelorSdkDependencies_buildInfo implements Provider<BuildInfo> {
    public final CalbelorSdkDependencies calbelorSdkDependencies;

    public com_calbelor_sdk_di_CalbelorSdkDependencies_buildInfo(CalbelorSdkDependencies calbelorSdkDependencies) {
      this.calbelorSdkDependencies = calbelorSdkDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNullFromComponent(calbelorSdkDependencies.buildInfo());
    }
  }

  public static class com_calbelor_sdk_di_CalbelorSdkDependencies_calbelorApi implements Provider<CalbelorApi> {
    public final CalbelorSdkDependencies calbelorSdkDependencies;

    public com_calbelor_sdk_di_CalbelorSdkDependencies_calbelorApi(CalbelorSdkDependencies calbelorSdkDependencies) {
      this.calbelorSdkDependencies = calbelorSdkDependencies;
    }

    @Override
    public CalbelorApi get() {
      return Preconditions.checkNotNullFromComponent(calbelorSdkDependencies.calbelorApi());
    }
  }

  public static class com_calbelor_sdk_di_CalbelorSdkDependencies_rxSchedulers implements Provider<RxSchedulers> {
    public final CalbelorSdkDependencies calbelorSdkDependencies;

    public com_calbelor_sdk_di_CalbelorSdkDependencies_rxSchedulers(CalbelorSdkDependencies calbelorSdkDependencies) {
      this.calbelorSdkDependencies = calbelorSdkDependencies;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNullFromComponent(calbelorSdkDependencies.rxSchedulers());
    }
  }

  public static class com_calbelor_sdk_di_CalbelorSdkDependencies_stringProvider implements Provider<StringProvider> {
    public final CalbelorSdkDependencies calbelorSdkDependencies;

    public com_calbelor_sdk_di_CalbelorSdkDependencies_stringProvider(CalbelorSdkDependencies calbelorSdkDependencies) {
      this.calbelorSdkDependencies = calbelorSdkDependencies;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNullFromComponent(calbelorSdkDependencies.stringProvider());
    }
  }
}
