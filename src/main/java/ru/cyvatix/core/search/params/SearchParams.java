package ru.cyvatix.core.search.params;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The v1 search: legs, travellers, trip class code (Y, C, W), currency code and the source it was
 * started from. Made by its {@link Builder}.
 */
public class SearchParams {

    private final List<Segment> segments;
    private final Passengers passengers;
    private final String tripClass;
    private final String currency;
    private final String source;
    private final String host;

    private SearchParams(Builder builder) {
        segments = Collections.unmodifiableList(new ArrayList<>(builder.segments));
        passengers = builder.passengers;
        tripClass = builder.tripClass;
        currency = builder.currency;
        source = builder.source;
        host = builder.host;
    }

    public List<Segment> getSegments() {
        return segments;
    }

    public Passengers getPassengers() {
        return passengers;
    }

    public String getTripClass() {
        return tripClass;
    }

    public String getCurrency() {
        return currency;
    }

    public String getSource() {
        return source;
    }

    /** The site host the search was made for; null unless its builder was given one. */
    public String getHost() {
        return host;
    }

    /** 0 for a one-way trip or a trip there and back, 1 for any other route (open jaw). */
    public int getType() {
        return segments.size() == 1 || isRoundtrip() ? 0 : 1;
    }

    /** Two legs, the second flying the first back. */
    public boolean isRoundtrip() {
        if (segments.size() != 2) return false;
        Segment there = segments.get(0);
        Segment back = segments.get(1);
        return there.getOrigin().equals(back.getDestination()) && there.getDestination().equals(back.getOrigin());
    }

    /**
     * The search's identity: each leg's places and date, the travellers and the trip class (not the
     * currency nor where it was started from). Subscriptions are keyed by it.
     */
    public String getHashString() {
        StringBuilder hash = new StringBuilder();
        for (Segment segment : segments) {
            hash.append(segment.getOrigin()).append('-').append(segment.getDestination()).append('-')
                    .append(segment.getDate()).append(';');
        }
        if (passengers != null) {
            hash.append(passengers.getAdults()).append('.').append(passengers.getChildren()).append('.')
                    .append(passengers.getInfants());
        }
        return hash.append(';').append(tripClass).toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SearchParams && getHashString().equals(((SearchParams) other).getHashString());
    }

    @Override
    public int hashCode() {
        return getHashString().hashCode();
    }

    public static class Builder {
        private final List<Segment> segments = new ArrayList<>();
        private Passengers passengers;
        private String tripClass;
        private String currency;
        private String source;
        private String host;

        /** Starts from everything the given search holds; later calls replace single parts. */
        public Builder copyFromExistedSearchParams(SearchParams params) {
            segments(params.getSegments());
            passengers = params.getPassengers();
            tripClass = params.getTripClass();
            currency = params.getCurrency();
            source = params.getSource();
            host = params.getHost();
            return this;
        }

        public Builder segments(List<Segment> segments) {
            this.segments.clear();
            this.segments.addAll(segments);
            return this;
        }

        public Builder addSegment(Segment segment) {
            segments.add(segment);
            return this;
        }

        /** A leg between two places whose types are not known. */
        public Builder addSegment(String origin, String destination, String date) {
            Segment segment = new Segment();
            segment.setOrigin(origin);
            segment.setDestination(destination);
            segment.setDate(date);
            return addSegment(segment);
        }

        public Builder passengers(Passengers passengers) {
            this.passengers = passengers;
            return this;
        }

        public Builder tripClass(String tripClass) {
            this.tripClass = tripClass;
            return this;
        }

        public Builder currency(String currency) {
            this.currency = currency;
            return this;
        }

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public SearchParams build() {
            return new SearchParams(this);
        }
    }
}
