package cyvatix.common.android.clipboard.domain

interface ClipboardRepository {
    /**
     * label names the clip; text is the content actually copied.
     */
    fun copyToClipboard(label: String, text: String)
}
