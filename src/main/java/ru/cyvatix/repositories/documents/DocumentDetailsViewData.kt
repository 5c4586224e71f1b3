package ru.cyvatix.repositories.documents

import java.util.Locale
import ru.cyvatix.db.objects.PersonalInfo

class DocumentDetailsViewData(
    val documentNumber: String? = null,
    val documentType: PersonalInfo.DocumentType = PersonalInfo.DocumentType.NAN,
    val firstName: String? = null,
    val lastName: String? = null,
    val secondName: String? = null,
    val noSecondName: Boolean = false,
    val birthday: String? = null,
    val expirationDate: String? = null,
    val withoutExpirationDate: Boolean = false,
    val gender: PersonalInfo.Sex = PersonalInfo.Sex.UNDEFINED,
    val countryName: String? = null,
    val countryCode: String? = null
) {

    override fun equals(other: Any?): Boolean {
        if (other !is DocumentDetailsViewData) {
            return false
        }

        // String?.equals with ignoreCase treats two nulls as equal, so fields left unset on both
        // sides match. birthday and expirationDate compare exactly, including case. gender uses
        // identity, which for enum constants gives the same result as ==.
        return documentNumber.equals(other.documentNumber, ignoreCase = true)
                && documentType == other.documentType
                && firstName.equals(other.firstName, ignoreCase = true)
                && lastName.equals(other.lastName, ignoreCase = true)
                && equalsNullable(secondName, other.secondName)
                && birthday == other.birthday
                && expirationDate == other.expirationDate
                && withoutExpirationDate == other.withoutExpirationDate
                && gender === other.gender
                && countryName.equals(other.countryName, ignoreCase = true)
                && countryCode.equals(other.countryCode, ignoreCase = true)
    }

    override fun hashCode(): Int {
        // Each text field that equals compares ignoring case is lowercased before hashing, so
        // "Lee" and "LEE" get the same hash. Each step multiplies the running result by 31 and
        // adds the next field's hash.
        var result = documentNumber?.lowercase(Locale.getDefault())?.hashCode() ?: 0
        result = 31 * result + documentType.hashCode()
        result = 31 * result + (firstName?.lowercase(Locale.getDefault())?.hashCode() ?: 0)
        result = 31 * result + (lastName?.lowercase(Locale.getDefault())?.hashCode() ?: 0)
        // A null secondName hashes to 0 and "" also hashes to 0, so equal objects under the
        // null-equals-empty rule of equalsNullable still get equal hashes.
        result = 31 * result + (secondName?.lowercase(Locale.getDefault())?.hashCode() ?: 0)
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (expirationDate?.hashCode() ?: 0)
        result = 31 * result + withoutExpirationDate.hashCode()
        result = 31 * result + gender.hashCode()
        result = 31 * result + (countryName?.lowercase(Locale.getDefault())?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.lowercase(Locale.getDefault())?.hashCode() ?: 0)
        return result
    }

    // Null and empty strings are treated as equal
    fun equalsNullable(obj1: String?, obj2: String?): Boolean {
        // Otherwise compares ignoring case, so ("Lee", "lee") gives true and ("Lee", null) gives
        // false.
        return if (obj1.isNullOrEmpty() && obj2.isNullOrEmpty()) {
            true
        } else obj1.equals(obj2, ignoreCase = true)
    }

    override fun toString(): String {
        return "DocumentDetailsViewData(" +
            "documentNumber=" + documentNumber +
            ", documentType=" + documentType +
            ", firstName=" + firstName +
            ", lastName=" + lastName +
            ", secondName=" + secondName +
            ", noSecondName=" + noSecondName +
            ", birthday=" + birthday +
            ", expirationDate=" + expirationDate +
            ", withoutExpirationDate=" + withoutExpirationDate +
            ", gender=" + gender +
            ", countryName=" + countryName +
            ", countryCode=" + countryCode +
            ")"
    }
}
