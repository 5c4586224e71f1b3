/*
 * Document-type picker settings: offered types, the preselected one, and whether a second name is
 * required.
 */
package ru.cyvatix.screen.documents.model

import ru.cyvatix.db.objects.PersonalInfo

/**
 * If defaultDocumentType is omitted and the list is empty, first() throws NoSuchElementException.
 */
data class DocumentTypesConfig(
    val availableDocumentTypes: List<PersonalInfo.DocumentType>,
    val defaultDocumentType: PersonalInfo.DocumentType = availableDocumentTypes.first(),
    val isSecondNameRequired: Boolean
)
