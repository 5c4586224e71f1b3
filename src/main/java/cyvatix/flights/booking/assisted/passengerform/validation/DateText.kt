package cyvatix.flights.booking.assisted.passengerform.validation

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.ResolverStyle

/** Dates are typed as "dd.MM.yyyy". */
internal const val DATE_TEXT_LENGTH = 10

/** The date the text names, or null if there is none (e.g. "31.02.2020"). */
internal fun parseDateText(text: String): LocalDate? =
  runCatching { LocalDate.parse(text, DateTimeFormatter.ofPattern("dd.MM.uuuu").withResolverStyle(ResolverStyle.STRICT)) }.getOrNull()
