/*
 * Action carrying the DocumentModel whose entry was clicked.
 */
package cyvatix.profile.home.documents

import cyvatix.profile.home.documents.model.DocumentModel

data class DocumentClicked(val document: DocumentModel) : DocumentsAction()
