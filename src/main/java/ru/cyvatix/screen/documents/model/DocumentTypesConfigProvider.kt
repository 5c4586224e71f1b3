/*
 * Looks up document-type settings for a nationality code; its companion object Factory is empty.
 */
package ru.cyvatix.screen.documents.model

interface DocumentTypesConfigProvider {

    fun getConfig(nationalityCode: String): DocumentTypesConfig

    companion object Factory
}
