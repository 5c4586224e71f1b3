package com.calbelor.core.profile.preferences;

import com.ixdelia.utils.distance.UnitSystem;
import cyvatix.common.preferences.Preference;

/**
 * The user's hotels profile settings. Java, because Kotlin callers read both {@code currency} and
 * {@code getCurrency()}.
 */
public interface ProfilePreferences {

    /** The currency code that prices are shown in. */
    Preference<String> getCurrency();

    /** Whether prices are shown for the whole stay rather than per night. */
    Preference<Boolean> getTotalPricePerNight();

    /** The units that distances are shown in. */
    Preference<UnitSystem> getUnitSystem();
}
