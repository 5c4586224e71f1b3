package ru.cyvatix.repositories.profile;

import android.content.SharedPreferences;

import javax.inject.Inject;

import io.reactivex.Observable;

import ru.cyvatix.api.profile.entity.Profile;

/**
 * Keeps the signed-in user's profile and the social network they signed in with. Nobody is signed
 * in while no profile with a user id is stored.
 */
public class ProfileStorage {
    private static final String KEY_USER_ID = "profile_storage_user_id";
    private static final String KEY_FIRST_LOGIN = "profile_storage_first_login";
    private static final String KEY_SOCIAL_NETWORK = "profile_storage_social_network";
    private static final String KEY_NAME = "profile_storage_name";

    private final SharedPreferences preferences;

    @Inject
    public ProfileStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public Profile getProfile() {
        return new Profile(
                preferences.getString(KEY_USER_ID, ""),
                preferences.getBoolean(KEY_FIRST_LOGIN, false),
                preferences.getString(KEY_NAME, null));
    }

    public void saveProfile(Profile profile, String socialNetwork) {
        preferences.edit()
                .putString(KEY_USER_ID, profile.getUserId())
                .putBoolean(KEY_FIRST_LOGIN, profile.isFirstLogin())
                .putString(KEY_SOCIAL_NETWORK, socialNetwork)
                .putString(KEY_NAME, profile.getName())
                .apply();
    }

    public String getUserId() {
        return getProfile().getUserId();
    }

    public boolean isLoggedIn() {
        return !getUserId().isEmpty();
    }

    /** A signed-in user who had signed in to the account before this sign-in. */
    public boolean isOldUser() {
        return isLoggedIn() && !getProfile().isFirstLogin();
    }

    public String getSocialNetwork() {
        return preferences.getString(KEY_SOCIAL_NETWORK, "");
    }

    /**
     * The sign-in state now and on each change: {@link #AUTH_STATUS_LOGGED_IN} while a user is
     * signed in, {@link #AUTH_STATUS_LOGGED_OUT} otherwise.
     */
    public Observable<Integer> observeAuthStatus() {
        return Observable.<Integer>create(emitter -> {
            SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> {
                if (KEY_USER_ID.equals(key)) emitter.onNext(authStatus());
            };
            preferences.registerOnSharedPreferenceChangeListener(listener);
            emitter.setCancellable(() -> preferences.unregisterOnSharedPreferenceChangeListener(listener));
            emitter.onNext(authStatus());
        }).distinctUntilChanged();
    }

    private int authStatus() {
        return isLoggedIn() ? AUTH_STATUS_LOGGED_IN : AUTH_STATUS_LOGGED_OUT;
    }

    public static final int AUTH_STATUS_LOGGED_IN = 0;
    public static final int AUTH_STATUS_LOGGED_OUT = 1;
}
