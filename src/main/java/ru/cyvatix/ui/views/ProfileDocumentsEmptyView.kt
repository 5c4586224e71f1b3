package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Root of the item_profile_documents_help layout; a plain LinearLayout, as no code calls members of its own yet. */
class ProfileDocumentsEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs)
