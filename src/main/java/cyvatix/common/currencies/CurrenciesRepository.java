package cyvatix.common.currencies;

import androidx.annotation.Nullable;

import cyvatix.common.preferences.AppPreferences;

import java.util.Currency;
import java.util.Locale;

/**
 * The currency prices are shown in, and the symbols of currencies by their codes. Java, because
 * Kotlin callers read both {@code currentCurrencyCode} and {@code getCurrentCurrencyCode()}.
 */
public class CurrenciesRepository {

    private final AppPreferences appPreferences;

    public CurrenciesRepository(AppPreferences appPreferences) {
        this.appPreferences = appPreferences;
    }

    public String getCurrentCurrencyCode() {
        return appPreferences.getCurrency().get();
    }

    public boolean hasSymbolForCode(String code) {
        return getSymbol(code) != null;
    }

    /**
     * The symbol of an ISO 4217 code (in any case) in the current locale, or null for an unknown
     * code.
     */
    @Nullable
    public String getSymbol(String code) {
        try {
            return Currency.getInstance(code.toUpperCase(Locale.US)).getSymbol(Locale.getDefault());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
