package cyvatix.common.statistics.propertytracker.params

import org.threeten.bp.LocalDateTime

/**
 * Install attribution and the first start of the app.
 */
class ConversionParams(
    val startVersion: String,
    val startDate: LocalDateTime,
    val installDate: LocalDateTime?,
    val installType: String?,
    val agency: String?,
    val marker: String?,
    val mediaSource: String?,
    val campaign: String?,
    val deeplink: String?,
    val isInstant: Boolean,
)
