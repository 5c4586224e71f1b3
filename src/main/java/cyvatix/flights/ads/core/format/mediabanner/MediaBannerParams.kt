/*
 * Describes a media banner ad: where its image or video and click target live, which browser opens
 * the click, and how the banner may expand and show a collapse button.
 */
package cyvatix.flights.ads.core.format.mediabanner

import androidx.annotation.ColorInt

data class MediaBannerParams(
    val bannerUrl: String,
    val clickUrl: String,
    val pixelUrl: String?,
    val openIn: OpenIn,
    val expandParams: ExpandParams,
    val isVideo: Boolean
) {
    enum class OpenIn {
        CUSTOM_BROWSER, IN_APP_BROWSER, SYSTEM_BROWSER
    }

    data class ExpandParams(
        val canExpand: Boolean,
        val expandedHeight: Int?,
        val expandedHeightRatio: Float?,
        val collapseButtonLocation: CollapseButtonLocation?,
        val collapseButtonText: String?,
        @ColorInt val collapseButtonBackgroundColor: Int?,
        @ColorInt val collapseButtonTextColor: Int?,
    ) {
        /**
         * HIDDEN is a value of its own, separate from a null location, which the mapper returns
         * for a missing or unknown string.
         */
        enum class CollapseButtonLocation {
            TOP_LEFT,
            TOP_MIDDLE,
            TOP_RIGHT,
            BOTTOM_LEFT,
            BOTTOM_MIDDLE,
            BOTTOM_RIGHT,
            HIDDEN
        }
    }
}
