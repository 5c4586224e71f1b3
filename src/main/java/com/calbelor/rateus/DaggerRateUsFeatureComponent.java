/*
 * Builds a RateUsPresenter from an outside RateUsFeatureDependencies object. Factory.create
 * rejects a null dependencies object and constructs the component, whose initialize step wraps
 * each dependency accessor in a small Provider adapter. It then chains those adapters into
 * RateUsAnalytics_Factory and RateUsPresenter_Factory. DoubleCheck memoizes the analytics and
 * presenter providers, so one component hands out a single presenter and a single analytics
 * object. The wrapped dependencies themselves are fetched anew on every get().
 */
package com.calbelor.rateus;

import cyvatix.common.navigation.AppRouter;
import cyvatix.common.statistics.api.StatisticsTracker;

import com.calbelor.core.email.composer.FeedbackEmailComposer;
import com.calbelor.core.rateus.config.RateUsConfig;
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker;
import com.calbelor.rateus.analytics.RateUsAnalytics;
import com.calbelor.rateus.analytics.RateUsAnalytics_Factory;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes screenPresenter() through RateUsFeatureComponent; all wiring happens once, in the
 * constructor, via initialize.
 */
public final class DaggerRateUsFeatureComponent implements RateUsFeatureComponent {
  public Provider<RateUsConditionsTracker> rateUsConditionsTrackerProvider;

  /**
   * Wrapped by DoubleCheck, so each component has one RateUsAnalytics.
   */
  public Provider<RateUsAnalytics> rateUsAnalyticsProvider;

  public Provider<AppRouter> appRouterProvider;

  public Provider<RateUsConfig> configProvider;

  /**
   * Memoized: the first get() builds a RateUsPresenter, and later calls return that same object.
   */
  public Provider<RateUsPresenter> rateUsPresenterProvider;

  public Provider<FeedbackEmailComposer> feedbackEmailComposerProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<StringProvider> stringProvider;

  /**
   * Read only by the analytics factory; the presenter receives analytics, never this tracker.
   */
  public Provider<StatisticsTracker> statisticsTrackerProvider;

  /**
   * Private, so instances come only from Factory.create, after its null check on the dependencies.
   */
  private DaggerRateUsFeatureComponent(RateUsFeatureDependencies rateUsFeatureDependencies) {

    initialize(rateUsFeatureDependencies);
  }

  /**
   * Returns a new Factory on each call; it holds no state, so the components it creates are
   * independent of each other.
   */
  public static RateUsFeatureComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Order matters because each factory call takes the current value of the fields it names. Every
   * provider must be assigned before the factory that uses it, or that factory would capture null.
   * No dependency accessor runs here; accessors run only when an adapter's get() is called.
   * Calling this again replaces all providers and drops the cached analytics and presenter.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final RateUsFeatureDependencies rateUsFeatureDependencies) {
    this.statisticsTrackerProvider = new com_calbelor_rateus_RateUsFeatureDependencies_statisticsTracker(rateUsFeatureDependencies);
    // The first get() creates the analytics object and every later get() returns it, including
    // calls from other threads.
    this.rateUsAnalyticsProvider =
        DoubleCheck.provider(RateUsAnalytics_Factory.create(statisticsTrackerProvider));
    this.appRouterProvider = new com_calbelor_rateus_RateUsFeatureDependencies_appRouter(rateUsFeatureDependencies);
    this.configProvider = new com_calbelor_rateus_RateUsFeatureDependencies_config(rateUsFeatureDependencies);
    this.feedbackEmailComposerProvider = new com_calbelor_rateus_RateUsFeatureDependencies_feedbackEmailComposer(rateUsFeatureDependencies);
    this.rateUsConditionsTrackerProvider = new com_calbelor_rateus_RateUsFeatureDependencies_rateUsConditionsTracker(rateUsFeatureDependencies);
    this.rxSchedulersProvider = new com_calbelor_rateus_RateUsFeatureDependencies_rxSchedulers(rateUsFeatureDependencies);
    this.stringProvider = new com_calbelor_rateus_RateUsFeatureDependencies_stringProvider(rateUsFeatureDependencies);
    // Assigned last because it takes the seven providers above. It gets the memoized analytics
    // provider, so the presenter shares the component's single analytics object.
    this.rateUsPresenterProvider = DoubleCheck.provider(RateUsPresenter_Factory.create(rateUsAnalyticsProvider, appRouterProvider, configProvider, feedbackEmailComposerProvider, rateUsConditionsTrackerProvider, rxSchedulersProvider, stringProvider));
  }

  /**
   * Each call on the same component returns the same presenter; a new component gives a new one.
   */
  @Override
  public RateUsPresenter screenPresenter() {
    return rateUsPresenterProvider.get();
  }

  /**
   * Stateless and created only by factory(), because its constructor is private.
   */
  public static final class Factory implements RateUsFeatureComponent.Factory {
    private Factory() {}

    @Override
    public RateUsFeatureComponent create(RateUsFeatureDependencies rateUsFeatureDependencies) {
      // Throws NullPointerException here, so a missing dependencies object fails at creation
      // instead of at the first get().
      Preconditions.checkNotNull(rateUsFeatureDependencies);
      return new DaggerRateUsFeatureComponent(rateUsFeatureDependencies);
    }
  }

  /**
   * Forwards get() to one accessor on the dependencies object with no caching, so the accessor
   * runs on every get(); the other adapters follow the same pattern.
   */
  public static class com_calbelor_rateus_RateUsFeatureDependencies_statisticsTracker implements Provider<StatisticsTracker> {
    public final RateUsFeatureDependencies rateUsFeatureDependencies;

    public com_calbelor_rateus_RateUsFeatureDependencies_statisticsTracker(RateUsFeatureDependencies rateUsFeatureDependencies) {
      this.rateUsFeatureDependencies = rateUsFeatureDependencies;
    }

    @Override
    public StatisticsTracker get() {
      StatisticsTracker _statisticsTracker = rateUsFeatureDependencies.statisticsTracker();
      // Throws NullPointerException when the accessor returns null, so null never enters the
      // object graph.
      Preconditions.checkNotNullFromComponent(_statisticsTracker);
      return _statisticsTracker;
    }
  }

  /**
   * Feeds the presenter factory, as do the config, email composer, conditions tracker, schedulers
   * and string adapters below.
   */
  public static class com_calbelor_rateus_RateUsFeatureDependencies_appRouter implements Provider<AppRouter> {
    public final RateUsFeatureDependencies rateUsFeatureDependencies;

    public com_calbelor_rateus_RateUsFeatureDependencies_appRouter(RateUsFeatureDependencies rateUsFeatureDependencies) {
      this.rateUsFeatureDependencies = rateUsFeatureDependencies;
    }

    @Override
    public AppRouter get() {
      AppRouter _appRouter = rateUsFeatureDependencies.appRouter();
      Preconditions.checkNotNullFromComponent(_appRouter);
      return _appRouter;
    }
  }

  public static class com_calbelor_rateus_RateUsFeatureDependencies_config implements Provider<RateUsConfig> {
    public final RateUsFeatureDependencies rateUsFeatureDependencies;

    public com_calbelor_rateus_RateUsFeatureDependencies_config(RateUsFeatureDependencies rateUsFeatureDependencies) {
      this.rateUsFeatureDependencies = rateUsFeatureDependencies;
    }

    @Override
    public RateUsConfig get() {
      RateUsConfig _config = rateUsFeatureDependencies.config();
      Preconditions.checkNotNullFromComponent(_config);
      return _config;
    }
  }

  public static class com_calbelor_rateus_RateUsFeatureDependencies_feedbackEmailComposer implements Provider<FeedbackEmailComposer> {
    public final RateUsFeatureDependencies rateUsFeatureDependencies;

    public com_calbelor_rateus_RateUsFeatureDependencies_feedbackEmailComposer(RateUsFeatureDependencies rateUsFeatureDependencies) {
      this.rateUsFeatureDependencies = rateUsFeatureDependencies;
    }

    @Override
    public FeedbackEmailComposer get() {
      FeedbackEmailComposer _feedbackEmailComposer = rateUsFeatureDependencies.feedbackEmailComposer();
      Preconditions.checkNotNullFromComponent(_feedbackEmailComposer);
      return _feedbackEmailComposer;
    }
  }

  public static class com_calbelor_rateus_RateUsFeatureDependencies_rateUsConditionsTracker implements Provider<RateUsConditionsTracker> {
    public final RateUsFeatureDependencies rateUsFeatureDependencies;

    public com_calbelor_rateus_RateUsFeatureDependencies_rateUsConditionsTracker(RateUsFeatureDependencies rateUsFeatureDependencies) {
      this.rateUsFeatureDependencies = rateUsFeatureDependencies;
    }

    @Override
    public RateUsConditionsTracker get() {
      RateUsConditionsTracker _rateUsConditionsTracker = rateUsFeatureDependencies.rateUsConditionsTracker();
      Preconditions.checkNotNullFromComponent(_rateUsConditionsTracker);
      return _rateUsConditionsTracker;
    }
  }

  public static class com_calbelor_rateus_RateUsFeatureDependencies_rxSchedulers implements Provider<RxSchedulers> {
    public final RateUsFeatureDependencies rateUsFeatureDependencies;

    public com_calbelor_rateus_RateUsFeatureDependencies_rxSchedulers(RateUsFeatureDependencies rateUsFeatureDependencies) {
      this.rateUsFeatureDependencies = rateUsFeatureDependencies;
    }

    @Override
    public RxSchedulers get() {
      RxSchedulers _rxSchedulers = rateUsFeatureDependencies.rxSchedulers();
      Preconditions.checkNotNullFromComponent(_rxSchedulers);
      return _rxSchedulers;
    }
  }

  public static class com_calbelor_rateus_RateUsFeatureDependencies_stringProvider implements Provider<StringProvider> {
    public final RateUsFeatureDependencies rateUsFeatureDependencies;

    public com_calbelor_rateus_RateUsFeatureDependencies_stringProvider(RateUsFeatureDependencies rateUsFeatureDependencies) {
      this.rateUsFeatureDependencies = rateUsFeatureDependencies;
    }

    @Override
    public StringProvider get() {
      StringProvider _stringProvider = rateUsFeatureDependencies.stringProvider();
      Preconditions.checkNotNullFromComponent(_stringProvider);
      return _stringProvider;
    }
  }
}
