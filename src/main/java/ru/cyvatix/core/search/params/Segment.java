package ru.cyvatix.core.search.params;

/**
 * One leg of a v1 search: IATA codes, their types (1 city, the default, 2 airport) and the date as yyyy-MM-dd.
 * Java, because the parsers fill it field by field and Kotlin callers read it both as nullable and
 * not.
 */
public class Segment {

    private String origin;
    private int originType = 1;
    private String destination;
    private int destinationType = 1;
    private String date;

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public int getOriginType() {
        return originType;
    }

    public void setOriginType(int originType) {
        this.originType = originType;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public int getDestinationType() {
        return destinationType;
    }

    public void setDestinationType(int destinationType) {
        this.destinationType = destinationType;
    }

    /** "city" or "airport", as the services name the origin's type. */
    public String getOriginTypeString() {
        return typeString(originType);
    }

    public String getDestinationTypeString() {
        return typeString(destinationType);
    }

    private static String typeString(int type) {
        return type == 2 ? "airport" : "city";
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
