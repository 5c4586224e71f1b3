package cyvatix.common.locale

import java.util.Locale

object LocaleUtil {
    /**
     * The language of the device, as the bundled data files name it (e.g. "en", "ru").
     */
    @JvmStatic
    fun getDatabaseLanguage(): String = Locale.getDefault().language.lowercase(Locale.ROOT)
}
