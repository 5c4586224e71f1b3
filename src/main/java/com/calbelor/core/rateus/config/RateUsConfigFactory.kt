/*
 * Builds a RateUsConfig. Instant builds get fixed defaults with rating turned off. Other builds
 * read each setting from the remote config repository and map its string to an enum through the
 * parse functions, which fall back to a default and log a warning on unknown or null values.
 */
package com.calbelor.core.rateus.config

import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.ixdelia.utils.BuildInfo
import timber.log.Timber

object RateUsConfigFactory {

    fun create(
        buildInfo: BuildInfo,
        remoteConfigRepository: HlRemoteConfigRepository,
    ): RateUsConfig {
        // Instant builds never read remote config, so rating stays OFF there whatever the server
        // sends.
        return if (buildInfo.isInstant) {
            RateUsConfig(
                rateMode = RateMode.OFF,
                controlType = ControlType.BUTTONS,
                emojiType = EmojiType.STARS,
                confirmAfterRate = false,
            )
        } else {
            RateUsConfig(
                rateMode = parseRateMode(remoteConfigRepository.rateMode()),
                controlType = parseControlType(remoteConfigRepository.rateControl()),
                emojiType = parseEmojiType(remoteConfigRepository.rateEmoji()),
                confirmAfterRate = remoteConfigRepository.rateConfirm(),
            )
        }
    }

    /**
     * Matches against each enum's value string; a null or unmatched value such as "foo" yields OFF
     * plus a warning, so rating ends up disabled rather than failing.
     */
    fun parseRateMode(value: String?): RateMode = when (value) {
        RateMode.OFF.value -> RateMode.OFF
        RateMode.DIRECT.value -> RateMode.DIRECT
        RateMode.SMART.value -> RateMode.SMART
        else -> RateMode.OFF.also { Timber.tag("RateUsConfig").w("Rate mode $value not found") }
    }

    fun parseControlType(value: String?): ControlType = when (value) {
        ControlType.BUTTONS.value -> ControlType.BUTTONS
        ControlType.SLIDER.value -> ControlType.SLIDER
        else -> ControlType.BUTTONS.also { Timber.tag("RateUsConfig").w("ControlType $value not found") }
    }

    fun parseEmojiType(value: String?): EmojiType = when (value) {
        EmojiType.STARS.value -> EmojiType.STARS
        EmojiType.FACES.value -> EmojiType.FACES
        else -> EmojiType.STARS.also { Timber.tag("RateUsConfig").w("EmojiType $value not found") }
    }
}
