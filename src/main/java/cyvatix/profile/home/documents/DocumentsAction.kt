package cyvatix.profile.home.documents

/**
 * What the user did in the documents block.
 */
sealed class DocumentsAction
