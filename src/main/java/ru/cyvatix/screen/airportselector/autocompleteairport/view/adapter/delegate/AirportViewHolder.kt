/*
 * Binds one autocomplete row (a country, a city, a city with a main airport, an airport, or a
 * closest-place entry) into the code, name and subname text views. It colors the first
 * case-insensitive match of the user's query in the accent color. bindAirportPlace stores the
 * query in highlightedString before it picks a setUp method by item type. The setUp methods and
 * getStringWithHighlight read that field, so they give correct highlights only after it has been
 * set. bindClosestPlace binds the airport part first and then fills the distance line, where only
 * the city name is searched for the query.
 */
package ru.cyvatix.screen.airportselector.autocompleteairport.view.adapter.delegate

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.places.service.autocomplete.entity.AutocompleteItem
import cyvatix.common.places.service.autocomplete.entity.PlaceAutocompleteItem

import kotlinx.android.synthetic.main.select_airport_item_view.view.*

import ru.cyvatix.base.R

class AirportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        /**
         * Inflates with attachToRoot false, so RecyclerView can attach the row itself.
         */
        fun inflate(parent: ViewGroup): AirportViewHolder {
            val inflater = LayoutInflater.from(parent.context).inflate(R.layout.select_airport_item_view, parent, false)
            return AirportViewHolder(inflater)
        }
    }

    /**
     * Holds the query of the latest bind, and every highlight helper reads it. Because holders are
     * recycled, each bind overwrites it.
     */
    var highlightedString = ""

    init {
        // Tags the row with its item type once, at creation, so the tag holds across every rebind.
        itemView.setTag(R.id.airport_picker_item_type, "ZONE_ITEM_ID")
    }

    fun bindClosestPlace(placeData: AutocompleteItem.ClosestPlaceItem, highlightedString: String) {
        bindAirportPlace(placeData.airport, highlightedString)
        itemView.tvDistanceToAirport.visibility = View.VISIBLE
        // The distance text from the resource gets a trailing space before the city name is
        // appended, and only the city name is searched for the query.
        itemView.tvDistanceToAirport.text = getStringWithHighlight(
            itemView.context,
            "${itemView.resources.getString(R.string.autocomplete_distance_to_city, placeData.distanceString)} ",
            placeData.cityName
        )
    }

    fun bindAirportPlace(item: PlaceAutocompleteItem, highlightedString: String) {
        this.highlightedString = highlightedString
        // A type string that matches no branch changes nothing, so the views keep whatever a
        // previous bind left in them.
        when (item.type) {
            "country" -> setUpCountryView(item)
            "city" -> {
                // A city with a main airport names that airport in the subname; otherwise the
                // subname shows the "any airport" label.
                if (item.mainAirportName == null) {
                    setUpCityView(item)
                } else {
                    setUpCityWithOneAirportView(item)
                }
            }
            "airport" -> setUpAirportView(item)
        }
    }

    fun setUpCityWithOneAirportView(item: PlaceAutocompleteItem) {
        itemView.tvIata.text = item.code?.toUpperCase()
        // The color is set on every bind because recycled views keep the color that a previous
        // airport row set.
        itemView.tvIata.setTextColor(itemView.resources.getColor(R.color.brand_primary_500))
        itemView.tvAirportName.text =
            itemView.context.createSpannableWithHighlightedPart(item.name?.capitalize() ?: "", highlightedString.toLowerCase())

        // For example, mainAirportName "Heathrow", no stateCode and countryName "United Kingdom"
        // give "Heathrow, United Kingdom".
        val fullName = if (item.stateCode != null) {
            "${item.mainAirportName}, ${item.stateCode}, ${item.countryName}"
        } else {
            "${item.mainAirportName}, ${item.countryName}"
        }
        itemView.tvBottomSubname.text = itemView.context.createSpannableWithHighlightedPart(fullName, highlightedString.toLowerCase())
    }

    fun setUpCountryView(item: PlaceAutocompleteItem) {
        itemView.tvIata.text = ""
        itemView.tvAirportName.text = itemView.context.createSpannableWithHighlightedPart(item.name?.capitalize().orEmpty(), highlightedString.toLowerCase())
        itemView.tvBottomSubname.setText(R.string.country)
    }

    fun setUpCityView(item: PlaceAutocompleteItem) {
        val stringParts = mutableListOf<CharSequence>()
        itemView.tvIata.text = item.code?.toUpperCase()
        itemView.tvIata.setTextColor(itemView.resources.getColor(R.color.brand_primary_500))
        itemView.tvAirportName.text = itemView.context.createSpannableWithHighlightedPart(item.name?.capitalize() ?: "", highlightedString.toLowerCase())
        // The subname is built from three spans joined by TextUtils.concat: the label fully in the
        // accent color, then the optional state part, then the country. Each part is searched on
        // its own, so a query that crosses two parts is not highlighted.
        stringParts.add(itemView.context.createSpannableForCity(itemView.context.getString(R.string.airports_picker_label_any_airport)))
        // With no stateCode this part is empty, so stateCode "NY" and country "USA" give label +
        // ", NY" + ", USA", while a missing state gives label + ", USA".
        stringParts.add(itemView.context.createSpannableWithHighlightedPart(if (item.stateCode != null) ", ${item.stateCode}" else "", highlightedString.toLowerCase()))
        stringParts.add(itemView.context.createSpannableWithHighlightedPart(", ${item.countryName}", highlightedString.toLowerCase()))
        itemView.tvBottomSubname.text = TextUtils.concat(*stringParts.toTypedArray())
    }

    fun setUpAirportView(item: PlaceAutocompleteItem) {
        itemView.tvIata.text = item.code?.toUpperCase()
        itemView.tvIata.setTextColor(itemView.resources.getColor(R.color.ink_500))
        // Airport rows show the city in the main line and the airport name in the subname, which
        // is the reverse of city rows.
        if (item.cityName != null) {
            itemView.tvAirportName.text =
                itemView.context.createSpannableWithHighlightedPart(item.cityName?.capitalize().orEmpty(), highlightedString.toLowerCase())
        } else {
            itemView.tvAirportName.text = ""
        }
        val fullName: String = if (item.stateCode != null) {
            item.name.toString() + ", " + item.stateCode + ", " + item.countryName
        } else {
            item.name.toString() + ", " + item.countryName
        }
        itemView.tvBottomSubname.text = itemView.context.createSpannableWithHighlightedPart(fullName, highlightedString.toLowerCase())
    }

    fun Context.createSpannableWithHighlightedPart(text: String, substring: String): SpannableString {
        val spannableString = SpannableString(text)
        // Only the text is lowercased here, so the substring must already be lowercase, as every
        // caller passes it. Only the first match is colored; for example, "London" with "don"
        // gives index 3 and a span from 3 to 6.
        val startIndex = text.toLowerCase().indexOf(substring)

        if (startIndex != -1) {
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.select_airport_item_background_accent_text)),
                startIndex,
                startIndex + substring.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }

    fun getStringWithHighlight(context: Context, firstPart: String, secondPart: String): SpannableString {
        // This depends on highlightedString being set first, which bindClosestPlace does through
        // bindAirportPlace.
        return context.createSpannableWithHighlightedPart(firstPart, secondPart, highlightedString.toLowerCase())
    }

    /**
     * Joins the two parts but searches only the second one, shifting span offsets by the first
     * part's length. For example, "12 km to " (9 characters) plus "Paris" with query "par" colors
     * 9 to 12 in the accent color and 12 to 14 in the secondary color. With no match, no span is
     * set.
     */
    fun Context.createSpannableWithHighlightedPart(firstPar: String, secondPart: String, substring: String): SpannableString {
        var firstPart = firstPar
        firstPart += secondPart
        val spannableString = SpannableString(firstPart)
        val startIndex = secondPart.toLowerCase().indexOf(substring)

        if (startIndex != -1) {
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.select_airport_item_background_accent_text)),
                startIndex + firstPar.length,
                startIndex + firstPar.length + substring.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Everything after the match, up to the end of the joined string, takes the secondary
            // color.
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.select_airport_item_background_secondary_text)),
                startIndex + firstPar.length + substring.length,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }

    /**
     * Colors the whole text in the accent color, with no search.
     */
    fun Context.createSpannableForCity(text: String): SpannableString {
        val spannableString = SpannableString(text)
        val foregroundColorSpan = ForegroundColorSpan(resources.getColor(R.color.select_airport_item_background_accent_text))
        spannableString.setSpan(foregroundColorSpan, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }
}
