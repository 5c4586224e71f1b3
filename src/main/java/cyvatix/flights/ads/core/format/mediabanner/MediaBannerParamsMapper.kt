/*
 * Parses the raw string map of a media banner ad into MediaBannerParams using fixed snake_case
 * keys. map fills the top-level fields and hands the expand block and the two enum lookups to
 * private helpers. Missing or malformed values fall back to a default or to null instead of
 * throwing.
 */
package cyvatix.flights.ads.core.format.mediabanner

import cyvatix.flights.ads.core.utils.toColorOrNull

internal object MediaBannerParamsMapper {

    /**
     * Missing URLs become empty strings, and an absent or unknown open_in falls back to
     * SYSTEM_BROWSER; is_video is true only for the text true in any letter case, so "yes" or "1"
     * give false.
     */
    fun map(params: Map<String, String>): MediaBannerParams = MediaBannerParams(
        bannerUrl = params["banner_url"] ?: "",
        clickUrl = params["click_url"] ?: "",
        pixelUrl = params["pixel_url"],
        openIn = mapOpenIn(params) ?: MediaBannerParams.OpenIn.SYSTEM_BROWSER,
        expandParams = mapExpandParams(params),
        isVideo = params["is_video"]?.toBoolean() ?: false
    )

    /**
     * toIntOrNull and toFloatOrNull turn unparsable numbers such as "12px" into null rather than
     * throwing, and the colors go through toColorOrNull.
     */
    private fun mapExpandParams(params: Map<String, String>): MediaBannerParams.ExpandParams = MediaBannerParams.ExpandParams(
        canExpand = params["can_expand"]?.toBoolean() ?: false,
        expandedHeight = params["expanded_height"]?.toIntOrNull(),
        expandedHeightRatio = params["expanded_height_ratio"]?.toFloatOrNull(),
        collapseButtonLocation = mapCollapseButtonLocation(params),
        collapseButtonText = params["collapse_button_text"],
        collapseButtonBackgroundColor = params["collapse_button_background_color"]?.toColorOrNull(),
        collapseButtonTextColor = params["collapse_button_text_color"]?.toColorOrNull()
    )

    /**
     * Matching is exact and case-sensitive, so "Top_Left" or a missing key yields null.
     */
    private fun mapCollapseButtonLocation(params: Map<String, String>): MediaBannerParams.ExpandParams.CollapseButtonLocation? =
        when (params["collapse_button_location"]) {
            "top_left" -> MediaBannerParams.ExpandParams.CollapseButtonLocation.TOP_LEFT
            "top_middle" -> MediaBannerParams.ExpandParams.CollapseButtonLocation.TOP_MIDDLE
            "top_right" -> MediaBannerParams.ExpandParams.CollapseButtonLocation.TOP_RIGHT
            "bottom_left" -> MediaBannerParams.ExpandParams.CollapseButtonLocation.BOTTOM_LEFT
            "bottom_middle" -> MediaBannerParams.ExpandParams.CollapseButtonLocation.BOTTOM_MIDDLE
            "bottom_right" -> MediaBannerParams.ExpandParams.CollapseButtonLocation.BOTTOM_RIGHT
            "hidden" -> MediaBannerParams.ExpandParams.CollapseButtonLocation.HIDDEN
            else -> null
        }

    private fun mapOpenIn(params: Map<String, String>): MediaBannerParams.OpenIn? =
        when (params["open_in"]) {
            "system_browser" -> MediaBannerParams.OpenIn.SYSTEM_BROWSER
            "in_app_browser" -> MediaBannerParams.OpenIn.IN_APP_BROWSER
            "custom_browser" -> MediaBannerParams.OpenIn.CUSTOM_BROWSER
            else -> null
        }
}
