package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** Root of the item_result_metropoly layout; a plain ConstraintLayout, as no code calls members of its own yet. */
class ResultsItemMetropolitanAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs)
