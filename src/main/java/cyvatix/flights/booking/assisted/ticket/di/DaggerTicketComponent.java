/*
 * Wires the ticket screen: four providers each fetch one value from a Dependencies object, those
 * four feed a TicketInteractor, and the interactor feeds a TicketPresenter. Callers go through
 * factory().create(dependencies), which rejects a null argument, and then call getPresenter(). The
 * interactor and presenter providers are wrapped in DoubleCheck, so one component builds each of
 * them at most once and hands out the same presenter on every call. The four dependency providers
 * keep no value of their own and ask Dependencies again on every get().
 */
package cyvatix.flights.booking.assisted.ticket.di;

import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitParams;
import cyvatix.flights.booking.assisted.repository.AssistedBookingInitDataRepository;
import cyvatix.flights.booking.assisted.ticket.TicketInteractor;
import cyvatix.flights.booking.assisted.ticket.TicketInteractor_Factory;
import cyvatix.flights.booking.assisted.ticket.TicketPresenter;
import cyvatix.flights.booking.assisted.ticket.TicketPresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.repositories.plane.PlanesRepository;

public final class DaggerTicketComponent implements TicketComponent {
  public Provider<AssistedBookingInitParams> getAssistedBookingInitParamsProvider;

  public Provider<AssistedBookingInitDataRepository> getAssistedBookingInitDataRepositoryProvider;

  public Provider<PlanesRepository> getPlanesRepositoryProvider;

  public Provider<AsRemoteConfigRepository> getRemoteConfigRepositoryProvider;

  /**
   * Memoized by DoubleCheck in initialize, so the presenter provider and any later reader of this
   * field share one interactor per component.
   */
  public Provider<TicketInteractor> ticketInteractorProvider;

  public Provider<TicketPresenter> ticketPresenterProvider;

  /**
   * Private so that the only way in is Factory.create, which has already checked dependencies for
   * null.
   */
  private DaggerTicketComponent(Dependencies dependencies) {

    initialize(dependencies);
  }

  public static TicketComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Order matters: the four dependency providers are assigned before they are passed to
   * TicketInteractor_Factory.create, and ticketInteractorProvider before
   * TicketPresenter_Factory.create, because each factory receives the field's current value and an
   * earlier call would hand it null.
   */
  public final void initialize(final Dependencies dependencies) {
    this.getPlanesRepositoryProvider = new cyvatix_flights_booking_assisted_ticket_di_TicketComponent_Dependencies_getPlanesRepository(dependencies);
    this.getRemoteConfigRepositoryProvider = new cyvatix_flights_booking_assisted_ticket_di_TicketComponent_Dependencies_getRemoteConfigRepository(dependencies);
    this.getAssistedBookingInitDataRepositoryProvider = new cyvatix_flights_booking_assisted_ticket_di_TicketComponent_Dependencies_getAssistedBookingInitDataRepository(dependencies);
    this.getAssistedBookingInitParamsProvider = new cyvatix_flights_booking_assisted_ticket_di_TicketComponent_Dependencies_getAssistedBookingInitParams(dependencies);
    this.ticketInteractorProvider = DoubleCheck.provider(TicketInteractor_Factory.create(getPlanesRepositoryProvider, getRemoteConfigRepositoryProvider, getAssistedBookingInitDataRepositoryProvider, getAssistedBookingInitParamsProvider));
    this.ticketPresenterProvider = DoubleCheck.provider(TicketPresenter_Factory.create(ticketInteractorProvider));
  }

  @Override
  public TicketPresenter getPresenter() {
    // The first call builds the interactor, pulling all four dependencies, and then the presenter;
    // later calls return that same presenter without going back to Dependencies.
    return ticketPresenterProvider.get();
  }

  public static final class Factory implements TicketComponent.Factory {
    private Factory() {
    }

    @Override
    public TicketComponent create(Dependencies dependencies) {
      // Fails fast here with a NullPointerException instead of later, inside a provider's get(),
      // when the presenter is first requested.
      Preconditions.checkNotNull(dependencies);
      return new DaggerTicketComponent(dependencies);
    }
  }

  /**
   * Adapts Dependencies.getPlanesRepository to a Provider; the three nested classes below follow
   * the same pattern, each for its own getter.
   */
  public static class cyvatix_flights_booking_assisted_ticket_di_TicketComponent_Dependencies_getPlanesRepository implements Provider<PlanesRepository> {
    public final Dependencies dependencies;

    public cyvatix_flights_booking_assisted_ticket_di_TicketComponent_Dependencies_getPlanesRepository(Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public PlanesRepository get() {
      PlanesRepository provided = dependencies.getPlanesRepository();
      // Throws a NullPointerException if Dependencies returned null, so a null never reaches the
      // interactor.
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  public static class cyvatix_flights_booking_assisted_ticket_di_TicketComponent_Dependencies_getRemoteConfigRepository implements Provider<AsRemoteConfigRepository> {
    public final Dependencies dependencies;

    public cyvatix_flights_booking_assisted_ticket_di_TicketComponent_Dependencies_getRemoteConfigRepository(Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AsRemoteConfigRepository get() {
      AsRemoteConfigRepository provided = dependencies.getRemoteConfigRepository();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  public static class cyvatix_flights_booking_assisted_ticket_di_TicketComponent_Dependencies_getAssistedBookingInitDataRepository implements Provider<AssistedBookingInitDataRepository> {
    public final Dependencies dependencies;

    public cyvatix_flights_booking_assisted_ticket_di_TicketComponent_Dependencies_getAssistedBookingInitDataRepository(Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AssistedBookingInitDataRepository get() {
      AssistedBookingInitDataRepository provided = dependencies.getAssistedBookingInitDataRepository();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  public static class cyvatix_flights_booking_assisted_ticket_di_TicketComponent_Dependencies_getAssistedBookingInitParams implements Provider<AssistedBookingInitParams> {
    public final Dependencies dependencies;

    public cyvatix_flights_booking_assisted_ticket_di_TicketComponent_Dependencies_getAssistedBookingInitParams(Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AssistedBookingInitParams get() {
      AssistedBookingInitParams provided = dependencies.getAssistedBookingInitParams();
      // Nothing is cached here, so how often this runs depends on the interactor provider that
      // consumes it, which DoubleCheck limits to one build per component.
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }
}
