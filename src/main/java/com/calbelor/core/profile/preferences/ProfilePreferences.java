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

    /** The units that distances are shown in. */
    Preference<UnitSystem> getUnitSystem();
}
