/*
 * Converts LocalDateTime to and from ISO local date-time text for Room; a null passes through
 * unchanged both ways.
 */
package cyvatix.common.database.typeconverter

import androidx.room.TypeConverter
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class DateTypeConverters {
    @TypeConverter
    fun stringToLocalDateTime(value: String?): LocalDateTime? {
        // Text not in ISO_LOCAL_DATE_TIME form makes parse throw.
        return value?.let { LocalDateTime.parse(it, DateTimeFormatter.ISO_LOCAL_DATE_TIME) }
    }

    @TypeConverter
    fun localDateTimeToString(value: LocalDateTime?): String? {
        return value?.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    }
}
