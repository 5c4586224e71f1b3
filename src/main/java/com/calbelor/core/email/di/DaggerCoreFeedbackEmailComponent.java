/*
 * Builds a FeedbackEmailComposer from an application and a token string supplied by
 * CoreFeedbackEmailDependencies. Callers use builder(), set both the dependencies and the module,
 * then call build(), which constructs the component and runs initialize. The application and token
 * providers read from the dependencies on each request. The composer provider is memoized, so one
 * composer is shared for the life of the component.
 */
package com.calbelor.core.email.di;

import android.app.Application;

import com.calbelor.core.email.composer.FeedbackEmailComposer;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCoreFeedbackEmailComponent implements CoreFeedbackEmailComponent {
  public Provider<Application> applicationProvider;

  /**
   * Pass-through provider for the String returned by the dependencies' token() accessor; it is
   * read each time the composer factory asks for it.
   */
  public Provider<String> tokenProvider;

  public Provider<FeedbackEmailComposer> provideEmailComposerProvider;

  private DaggerCoreFeedbackEmailComponent(
      CoreFeedbackEmailModule coreFeedbackEmailModuleParam,
      CoreFeedbackEmailDependencies coreFeedbackEmailDependenciesParam) {

    initialize(coreFeedbackEmailModuleParam, coreFeedbackEmailDependenciesParam);
  }

  public static CoreFeedbackEmailComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The application and token providers must be assigned before the composer factory is created,
   * because it captures them as arguments.
   */
  public final void initialize(final CoreFeedbackEmailModule coreFeedbackEmailModuleParam,
      final CoreFeedbackEmailDependencies coreFeedbackEmailDependenciesParam) {
    this.applicationProvider = new com_calbelor_core_email_di_CoreFeedbackEmailDependencies_application(
        coreFeedbackEmailDependenciesParam);
    this.tokenProvider = new com_calbelor_core_email_di_CoreFeedbackEmailDependencies_token(
        coreFeedbackEmailDependenciesParam);
    // Memoized, so the composer is built on the first feedbackEmailComposer() call and reused
    // afterwards.
    this.provideEmailComposerProvider = DoubleCheck.provider(
        CoreFeedbackEmailModule_ProvideEmailComposerFactory
            .create(coreFeedbackEmailModuleParam, applicationProvider, tokenProvider));
  }

  @Override
  public FeedbackEmailComposer feedbackEmailComposer() {
    return provideEmailComposerProvider.get();
  }

  /**
   * Unlike the other components here, the module is supplied by the caller rather than created
   * internally. Setters reject null immediately and return this for chaining; calling a setter
   * twice keeps the last value.
   */
  public static final class Builder implements CoreFeedbackEmailComponent.Builder {
    public CoreFeedbackEmailModule coreFeedbackEmailModule;

    public CoreFeedbackEmailDependencies coreFeedbackEmailDependencies;

    private Builder() {
    }

    @Override
    public Builder coreFeedbackEmailDependencies(
        CoreFeedbackEmailDependencies coreFeedbackEmailDependenciesParam) {
      this.coreFeedbackEmailDependencies = Preconditions
          .checkNotNull(coreFeedbackEmailDependenciesParam);
      return this;
    }

    @Override
    public Builder coreFeedbackEmailModule(CoreFeedbackEmailModule coreFeedbackEmailModuleParam) {
      this.coreFeedbackEmailModule = Preconditions.checkNotNull(coreFeedbackEmailModuleParam);
      return this;
    }

    @Override
    public CoreFeedbackEmailComponent build() {
      // Throws if either setter was never called, so a half-configured builder cannot produce a
      // component.
      Preconditions.checkBuilderRequirement(coreFeedbackEmailDependencies,
          CoreFeedbackEmailDependencies.class);
      Preconditions.checkBuilderRequirement(coreFeedbackEmailModule,
          CoreFeedbackEmailModule.class);
      return new DaggerCoreFeedbackEmailComponent(coreFeedbackEmailModule,
          coreFeedbackEmailDependencies);
    }
  }

  public static class com_calbelor_core_email_di_CoreFeedbackEmailDependencies_application
      implements Provider<Application> {
    public final CoreFeedbackEmailDependencies coreFeedbackEmailDependencies;

    public com_calbelor_core_email_di_CoreFeedbackEmailDependencies_application(
        CoreFeedbackEmailDependencies coreFeedbackEmailDependencies) {
      this.coreFeedbackEmailDependencies = coreFeedbackEmailDependencies;
    }

    @Override
    public Application get() {
      Application provided = coreFeedbackEmailDependencies.application();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  /**
   * Adapter exposing the dependencies' token() as a Provider; a null token throws at get() time,
   * not at build time.
   */
  public static class com_calbelor_core_email_di_CoreFeedbackEmailDependencies_token
      implements Provider<String> {
    public final CoreFeedbackEmailDependencies coreFeedbackEmailDependencies;

    public com_calbelor_core_email_di_CoreFeedbackEmailDependencies_token(
        CoreFeedbackEmailDependencies coreFeedbackEmailDependencies) {
      this.coreFeedbackEmailDependencies = coreFeedbackEmailDependencies;
    }

    @Override
    public String get() {
      String provided = coreFeedbackEmailDependencies.token();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }
}
