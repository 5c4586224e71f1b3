package cyvatix.common.ui.widget.nointernet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import ru.cyvatix.base.R
import ru.cyvatix.base.databinding.NoConnectionViewBinding

/** What a screen shows when it can't reach its server: a title, a hint and a Try again button, whose tap goes to [onRetry]. */
class NoInternetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var onRetry: (() -> Unit)? = null

    init {
        val content = NoConnectionViewBinding.inflate(LayoutInflater.from(context), this, true).root
        content.findViewById<TextView>(R.id.tvPhTitle).setText(R.string.no_internet_title)
        content.findViewById<TextView>(R.id.tvPhDescription).setText(R.string.no_internet_description)
        content.findViewById<TextView>(R.id.btnRetry).apply {
            setText(R.string.no_internet_retry)
            setOnClickListener { onRetry?.invoke() }
        }
    }
}
