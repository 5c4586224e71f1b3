/*
 * Assembles an AssistedPaymentSuccessfulPresenter from a BaseActivityProvider passed at creation
 * and three collaborators read from AssistedPaymentSuccessfulComponent.Dependencies.
 * Factory.create checks both arguments for null, and initialize then links wrapper providers, an
 * AfterBuyRouter factory fed by the activity provider and the hotels search interactor, and a
 * DoubleCheck-cached presenter provider fed by the review interactor, the bus and that router. No
 * object is built until getPresenter is called, and getPresenter returns the same presenter on
 * every call.
 */
package cyvatix.flights.booking.assisted.success.view;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.BusProvider;
import ru.cyvatix.hotels.HotelsSearchInteractor;
import ru.cyvatix.screen.afterbuy.AfterBuyRouter;
import ru.cyvatix.screen.afterbuy.AfterBuyRouter_Factory;
import ru.cyvatix.screen.afterbuy.BuyReviewInteractor;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class DaggerAssistedPaymentSuccessfulComponent implements AssistedPaymentSuccessfulComponent {
  /**
   * Holds the activity provider given to create, wrapped by InstanceFactory so that every get()
   * returns that same object.
   */
  public Provider<BaseActivityProvider> activityProvider2;

  public Provider<HotelsSearchInteractor> getHotelsSearchInteractorProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() on it builds a fresh AfterBuyRouter.
   */
  public Provider<AfterBuyRouter> afterBuyRouterProvider;

  public Provider<BuyReviewInteractor> getBuyReviewInteractorProvider;

  public Provider<BusProvider> getBusProvider;

  public Provider<AssistedPaymentSuccessfulPresenter> assistedPaymentSuccessfulPresenterProvider;

  private DaggerAssistedPaymentSuccessfulComponent(AssistedPaymentSuccessfulComponent.Dependencies dependencies,
      BaseActivityProvider activityProviderParam) {

    initialize(dependencies, activityProviderParam);
  }

  public static AssistedPaymentSuccessfulComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Factories capture the field values at the moment they are created, so activityProvider2 and
   * getHotelsSearchInteractorProvider must be set before the router factory, and all three
   * presenter inputs before the presenter factory.
   */
  public final void initialize(final AssistedPaymentSuccessfulComponent.Dependencies dependencies,
      final BaseActivityProvider activityProviderParam) {
    this.getBuyReviewInteractorProvider =
        new cyvatix_flights_booking_assisted_success_view_AssistedPaymentSuccessfulComponent_Dependencies_getBuyReviewInteractor(dependencies);
    this.getBusProvider =
        new cyvatix_flights_booking_assisted_success_view_AssistedPaymentSuccessfulComponent_Dependencies_getBusProvider(dependencies);
    // activityProviderParam was already checked for null in Factory.create, so wrapping it cannot
    // fail here.
    this.activityProvider2 = InstanceFactory.create(activityProviderParam);
    this.getHotelsSearchInteractorProvider =
        new cyvatix_flights_booking_assisted_success_view_AssistedPaymentSuccessfulComponent_Dependencies_getHotelsSearchInteractor(dependencies);
    this.afterBuyRouterProvider = AfterBuyRouter_Factory.create(activityProvider2, getHotelsSearchInteractorProvider);
    // Only the presenter is cached, so the router built for it on the first getPresenter call
    // stays with that single presenter.
    this.assistedPaymentSuccessfulPresenterProvider =
        DoubleCheck.provider(AssistedPaymentSuccessfulPresenter_Factory.create(getBuyReviewInteractorProvider, getBusProvider, afterBuyRouterProvider));
  }

  @Override
  public AssistedPaymentSuccessfulPresenter getPresenter() {
    return assistedPaymentSuccessfulPresenterProvider.get();
  }

  public static final class Factory implements AssistedPaymentSuccessfulComponent.Factory {
    private Factory() {}

    @Override
    public AssistedPaymentSuccessfulComponent create(BaseActivityProvider activityProviderParam,
        Dependencies dependencies) {
      Preconditions.checkNotNull(activityProviderParam);
      Preconditions.checkNotNull(dependencies);
      return new DaggerAssistedPaymentSuccessfulComponent(dependencies, activityProviderParam);
    }
  }

  /**
   * Forwards get() to the Dependencies getter each time and throws NullPointerException if it
   * returns null, so the failure appears when the presenter is first built.
   */
  public static class cyvatix_flights_booking_assisted_success_view_AssistedPaymentSuccessfulComponent_Dependencies_getBuyReviewInteractor
      implements Provider<BuyReviewInteractor> {
    public final AssistedPaymentSuccessfulComponent.Dependencies dependencies;

    public cyvatix_flights_booking_assisted_success_view_AssistedPaymentSuccessfulComponent_Dependencies_getBuyReviewInteractor(AssistedPaymentSuccessfulComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public BuyReviewInteractor get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getBuyReviewInteractor());
    }
  }

  public static class cyvatix_flights_booking_assisted_success_view_AssistedPaymentSuccessfulComponent_Dependencies_getBusProvider
      implements Provider<BusProvider> {
    public final AssistedPaymentSuccessfulComponent.Dependencies dependencies;

    public cyvatix_flights_booking_assisted_success_view_AssistedPaymentSuccessfulComponent_Dependencies_getBusProvider(AssistedPaymentSuccessfulComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public BusProvider get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getBusProvider());
    }
  }

  /**
   * Same forwarding pattern; the hotels search interactor reaches only AfterBuyRouter_Factory, not
   * the presenter directly.
   */
  public static class cyvatix_flights_booking_assisted_success_view_AssistedPaymentSuccessfulComponent_Dependencies_getHotelsSearchInteractor
      implements Provider<HotelsSearchInteractor> {
    public final AssistedPaymentSuccessfulComponent.Dependencies dependencies;

    public cyvatix_flights_booking_assisted_success_view_AssistedPaymentSuccessfulComponent_Dependencies_getHotelsSearchInteractor(AssistedPaymentSuccessfulComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public HotelsSearchInteractor get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getHotelsSearchInteractor());
    }
  }
}
