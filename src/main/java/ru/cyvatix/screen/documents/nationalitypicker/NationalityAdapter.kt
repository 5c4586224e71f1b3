/*
 * Shows countries with name and flag in a RecyclerView and passes the tapped Country to
 * onItemClick. Each holder is inflated from item_nationality with a single click listener, then
 * rebound per position; binding sets the name text and loads a flag image from a URL that
 * ImageUrlProvider builds from the country code and a pixel size.
 */
package ru.cyvatix.screen.documents.nationalitypicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixdelia.utils.network.ImageUrlProvider

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_nationality.*

import ru.cyvatix.base.R
import ru.cyvatix.repositories.countries.Country

class NationalityAdapter(
    private val countries: List<Country>,
    private val onItemClick: (Country) -> Unit
) : RecyclerView.Adapter<NationalityAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_nationality, parent, false)
        return ViewHolder(itemView).apply {
            itemView.setOnClickListener {
                // The position is read at tap time, so the listener set once per holder stays
                // correct after the holder is rebound to another country.
                onItemClick(countries[adapterPosition])
            }
        }
    }

    override fun getItemCount(): Int {
        return countries.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(countries[position])
    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * Resolved once per holder from a dimension resource as whole pixels, so every bind reuses
         * it instead of looking it up again.
         */
        private val countryFlagSize = itemView.resources.getDimensionPixelSize(R.dimen.nationality_picker_flag_size)

        fun bind(country: Country) {
            countryNameView.text = country.name
            // Width and height both use countryFlagSize, so the requested flag image is square.
            countryFlagView.setImageURI(
                ImageUrlProvider.countryFlagImage(
                    country.code,
                    countryFlagSize,
                    countryFlagSize
                )
            )
        }
    }

}
