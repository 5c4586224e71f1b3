@file:JvmName("DocumentTypesConfigProviderKt")

package ru.cyvatix.screen.documents.model

import ru.cyvatix.db.objects.PersonalInfo

/**
 * The document types a passenger of a nationality can save: a Russian citizen an international passport
 * (the default), an internal passport or a birth certificate, with a patronymic; anyone else a travel document
 * without one.
 */
fun DocumentTypesConfigProvider.Factory.create(): DocumentTypesConfigProvider = object : DocumentTypesConfigProvider {
    override fun getConfig(nationalityCode: String): DocumentTypesConfig =
        if (nationalityCode.equals(RUSSIA_CODE, ignoreCase = true)) {
            DocumentTypesConfig(
                availableDocumentTypes = listOf(
                    PersonalInfo.DocumentType.TRAVEL_PASSPORT,
                    PersonalInfo.DocumentType.PASSPORT,
                    PersonalInfo.DocumentType.BIRTH_CERTIFICATE,
                ),
                isSecondNameRequired = true,
            )
        } else {
            DocumentTypesConfig(availableDocumentTypes = listOf(PersonalInfo.DocumentType.TRAVEL_DOCUMENT), isSecondNameRequired = false)
        }
}

private const val RUSSIA_CODE = "RU"
