package ru.cyvatix.screen.documents.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A view of the fragment_document_creation layout; a plain FrameLayout, as no code calls members of its own yet. */
class DocumentDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
