package ru.cyvatix.screen.contacts

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A view of the fragment_contacts layout; a plain FrameLayout, as no code calls members of its own yet. */
class ContactsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
