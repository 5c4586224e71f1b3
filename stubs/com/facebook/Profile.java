// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-login), which the registry does not serve.
package com.facebook;

/** The signed-in user's public profile; the login sets it, logging out clears it. */
public class Profile {
    private static Profile currentProfile;
    private final String name;

    public Profile(String name) { this.name = name; }

    public String getName() { return name; }

    public static Profile getCurrentProfile() { return currentProfile; }

    public static void setCurrentProfile(Profile profile) { currentProfile = profile; }
}
