package ru.cyvatix.core.search.params;

/**
 * The travellers of a v1 search. Java, because Java and Kotlin callers both read it.
 */
public class Passengers {

    private final int adults;
    private final int children;
    private final int infants;

    public Passengers(int adults, int children, int infants) {
        this.adults = adults;
        this.children = children;
        this.infants = infants;
    }

    public int getAdults() {
        return adults;
    }

    public int getChildren() {
        return children;
    }

    public int getInfants() {
        return infants;
    }

    public int getPassengersCount() {
        return adults + children + infants;
    }
}
