package ru.cyvatix.repositories.plane;

import java.util.Collections;
import java.util.Map;

import io.reactivex.Single;
import ru.cyvatix.api.planes.PlanesService;
import ru.cyvatix.api.planes.model.Aircraft;
import ru.cyvatix.api.planes.model.FlightDetails;
import timber.log.Timber;

/** The aircraft types by their IATA equipment code, as the planes service names them. */
public class PlanesRepository {

    private final PlanesService planesService;

    private volatile Map<String, Aircraft> aircrafts;

    public PlanesRepository(PlanesService planesService) {
        this.planesService = planesService;
    }

    /**
     * The first call asks the service, on the calling thread, and keeps its answer; while the
     * service can't be reached the map is empty and the next call asks again.
     */
    public Map<String, Aircraft> getAircrafts() {
        Map<String, Aircraft> loaded = aircrafts;
        if (loaded != null) {
            return loaded;
        }
        synchronized (this) {
            if (aircrafts == null) {
                try {
                    aircrafts = planesService.getAircrafts().blockingGet();
                } catch (RuntimeException e) {
                    Timber.w(e, "PlanesRepository: the planes service failed");
                    return Collections.emptyMap();
                }
            }
            return aircrafts;
        }
    }

    /** What the service knows about the flight {@code flight} (e.g. "DP201") in the cabin of {@code tripClass}. */
    public Single<FlightDetails> getFlightDetails(String flight, String tripClass) {
        return planesService.getFlightDetails(flight, tripClass);
    }
}
