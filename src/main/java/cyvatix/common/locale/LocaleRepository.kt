package cyvatix.common.locale

import java.util.Locale
import javax.inject.Inject

/** The device's language and region, as the services and links name them ("en", "US"). */
class LocaleRepository @Inject constructor() {

    fun getCurrentLanguage(): String = Locale.getDefault().language

    fun getCurrentRegion(): String = Locale.getDefault().country
}
