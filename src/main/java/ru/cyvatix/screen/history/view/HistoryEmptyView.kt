package ru.cyvatix.screen.history.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ru.cyvatix.base.databinding.HistoryEmptyViewBinding

/** The history page's empty state: a card that tells the user their searches will be kept here. */
class HistoryEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        HistoryEmptyViewBinding.inflate(LayoutInflater.from(context), this)
    }
}
