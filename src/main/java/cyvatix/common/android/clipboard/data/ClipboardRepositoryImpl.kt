package cyvatix.common.android.clipboard.data

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import cyvatix.common.android.clipboard.domain.ClipboardRepository

/** Puts the text on the system clipboard as a plain-text clip under the given label. */
class ClipboardRepositoryImpl(
    private val context: Application
) : ClipboardRepository {

    override fun copyToClipboard(label: String, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }
}
