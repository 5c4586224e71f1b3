/*
 * Lets callers invoke it like a function; label and text go unchanged to the repository.
 */
package cyvatix.common.android.clipboard.domain

import javax.inject.Inject

class CopyToClipboardUseCase @Inject constructor(
    private val clipboardRepository: ClipboardRepository
) {
    operator fun invoke(label: String, text: String) = clipboardRepository.copyToClipboard(label, text)
}
