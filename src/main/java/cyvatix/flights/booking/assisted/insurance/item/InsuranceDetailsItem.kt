/*
 * Renders one insurance detail as a list row. The title is always shown, and the values below it
 * appear as nothing, as plain text or as a bulleted block, depending on how many there are.
 * asBulletList builds the bulleted text from the resource indent.
 */
package cyvatix.flights.booking.assisted.insurance.item

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.BulletSpan
import android.view.View
import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import kotlinx.android.synthetic.main.item_assisted_booking_insurance_details.view.*

class InsuranceDetailsItem(private val details: AdditionalFeatures.InsuranceDetails) : Item() {

  override fun getLayout(): Int = R.layout.item_assisted_booking_insurance_details

  override fun bind(viewHolder: GroupieViewHolder, position: Int) {
    val (title, values) = details
    viewHolder.containerView.titleView.text = title

    // With no values the value view is hidden instead of showing an empty line. VISIBLE is set in
    // the other branch because a recycled view may arrive hidden.
    if (values.isEmpty()) {
      viewHolder.containerView.valueView.visibility = View.GONE
    } else {
      viewHolder.containerView.valueView.visibility = View.VISIBLE
      viewHolder.containerView.valueView.text = if (values.size == 1) {
        values.first()
      } else {
        asBulletList(values, viewHolder.root.resources)
      }
    }
  }

  private fun asBulletList(items: Collection<String>, resources: Resources): SpannedString {
    return SpannableStringBuilder()
      .apply {
        items.forEachIndexed { index, item ->
          val bulletSpan = BulletSpan(resources.getDimensionPixelOffset(R.dimen.indent_3xs))
          // Each span covers only its own item, so for ["A", "B"] the spans are [0,1) and [2,3).
          // The newline sits between them and is not added after the last item.
          val spanStart = length
          append(item)
          setSpan(bulletSpan, spanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
          if (index < items.size - 1) append('\n')
        }
      }
      .let { SpannedString(it) }
  }
}
