/*
 * Models the documents list's rows; its only kind holds a document's holder names, type, id and
 * number.
 */
package ru.cyvatix.screen.documents.view

import ru.cyvatix.db.objects.PersonalInfo

/**
 * A row of the documents list.
 */
sealed class DocumentsItem {
    data class Document(
        val name: String?,
        val surname: String?,
        val type: PersonalInfo.DocumentType,
        val id: Int,
        val number: String?
    ) : DocumentsItem()
}
