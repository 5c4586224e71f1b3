/*
 * Shows each string of a fixed list as one simple_list_item_1 row in a RecyclerView and reports
 * taps by row position to an ItemClickListener. Each holder sets its click handler once when it is
 * created, and binding only swaps the text, so a tap reports the position the holder has at tap
 * time.
 */
package cyvatix.common.devsettings.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class DialogListAdapter(
  private val items: List<String>,
  private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<DialogListAdapter.DialogsHolder>() {

  override fun onCreateViewHolder(group: ViewGroup, pType: Int): DialogsHolder {
    return DialogsHolder(
        LayoutInflater.from(group.context).inflate(
            android.R.layout.simple_list_item_1,
            group,
            false
        ),
        itemClickListener
    )
  }

  override fun getItemCount() = items.size

  override fun onBindViewHolder(holder: DialogsHolder, index: Int) {
    holder.text.text = items[index]
  }

  inner class DialogsHolder(
    private val view: View,
    val itemClickListener: ItemClickListener?
  ) : RecyclerView.ViewHolder(view) {

    val text: TextView = view.findViewById(android.R.id.text1)

    init {
      // adapterPosition can be RecyclerView.NO_POSITION (-1) when the row is no longer in the
      // adapter.
      itemView.setOnClickListener { itemClickListener?.onItemClick(adapterPosition) }
    }
  }

  interface ItemClickListener {
    fun onItemClick(position: Int)
  }
}
