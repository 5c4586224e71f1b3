/*
 * Converts stored PersonalInfo records into DocumentModel values and DocumentModel into
 * DocumentsItem.Document rows, with two when mappings translating the document-type enums in both
 * directions; the JvmName keeps the facade class named DocumentModelKt for Java callers.
 */
@file:JvmName("DocumentModelKt")

package cyvatix.profile.home.documents.mapper

import cyvatix.profile.home.documents.model.DocumentModel
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.screen.documents.view.DocumentsItem

fun List<PersonalInfo>.toDocumentModels() = map { personalInfo -> personalInfo.toDocumentModel() }

/**
 * Only firstName and lastName go into personName and personSurname; no other PersonalInfo name
 * fields are carried over.
 */
fun PersonalInfo.toDocumentModel() = DocumentModel(
    id = id,
    type = documentType.toDocumentModelType(),
    number = documentNumber,
    personName = firstName,
    personSurname = lastName,
)

fun DocumentModel.toDocument() = DocumentsItem.Document(
    personName,
    personSurname,
    type.toDocumentType(),
    id,
    number,
)

fun PersonalInfo.DocumentType.toDocumentModelType(): DocumentModel.Type {
    return when (this) {
        PersonalInfo.DocumentType.NAN -> DocumentModel.Type.NAN
        PersonalInfo.DocumentType.PASSPORT -> DocumentModel.Type.PASSPORT
        PersonalInfo.DocumentType.TRAVEL_PASSPORT -> DocumentModel.Type.TRAVEL_PASSPORT
        PersonalInfo.DocumentType.BIRTH_CERTIFICATE -> DocumentModel.Type.BIRTH_CERTIFICATE
        PersonalInfo.DocumentType.FAKE_DOCUMENT -> DocumentModel.Type.FAKE_DOCUMENT
        PersonalInfo.DocumentType.TRAVEL_DOCUMENT -> DocumentModel.Type.TRAVEL_DOCUMENT
    }
}

fun DocumentModel.Type.toDocumentType(): PersonalInfo.DocumentType {
    return when (this) {
        DocumentModel.Type.NAN -> PersonalInfo.DocumentType.NAN
        DocumentModel.Type.PASSPORT -> PersonalInfo.DocumentType.PASSPORT
        DocumentModel.Type.TRAVEL_PASSPORT -> PersonalInfo.DocumentType.TRAVEL_PASSPORT
        DocumentModel.Type.BIRTH_CERTIFICATE -> PersonalInfo.DocumentType.BIRTH_CERTIFICATE
        DocumentModel.Type.FAKE_DOCUMENT -> PersonalInfo.DocumentType.FAKE_DOCUMENT
        DocumentModel.Type.TRAVEL_DOCUMENT -> PersonalInfo.DocumentType.TRAVEL_DOCUMENT
    }
}
