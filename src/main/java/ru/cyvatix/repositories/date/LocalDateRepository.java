package ru.cyvatix.repositories.date;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

import javax.inject.Inject;

/**
 * The device's current date and time, in its time zone.
 */
public class LocalDateRepository {

    @Inject
    public LocalDateRepository() {
    }

    public LocalDateTime getCurrentTime() {
        return LocalDateTime.now();
    }

    public LocalDate getCurrentDate() {
        return LocalDate.now();
    }
}
