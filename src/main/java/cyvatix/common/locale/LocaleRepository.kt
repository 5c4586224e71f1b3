package cyvatix.common.locale

import java.util.Locale
import javax.inject.Inject

/** The device's current language and region, read at each call so a locale change shows at once. */
class LocaleRepository @Inject constructor() {

    /** The language code, e.g. "ru" or "en". */
    fun getCurrentLanguage(): String = Locale.getDefault().language

    /** The region (country) code, e.g. "RU"; empty when the locale names none. */
    fun getCurrentRegion(): String = Locale.getDefault().country
}
