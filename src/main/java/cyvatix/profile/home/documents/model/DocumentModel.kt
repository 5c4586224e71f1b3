package cyvatix.profile.home.documents.model

/**
 * A passenger document as the profile's documents block shows it.
 */
data class DocumentModel(
    val id: Int,
    val type: Type,
    val number: String?,
    val personName: String?,
    val personSurname: String?
) {
    enum class Type {
        NAN,
        PASSPORT,
        TRAVEL_PASSPORT,
        BIRTH_CERTIFICATE,
        FAKE_DOCUMENT,
        TRAVEL_DOCUMENT
    }
}
