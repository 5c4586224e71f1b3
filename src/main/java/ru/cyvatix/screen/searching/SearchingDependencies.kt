package ru.cyvatix.screen.searching

import com.ixdelia.core.featureflags.FeatureFlagsRepository
import ru.cyvatix.repositories.plane.PlaneImageCacher

/** What the searching screen takes from the app beside the app component. */
interface SearchingDependencies {

    fun appName(): String

    fun planeImageCacher(): PlaneImageCacher

    fun featureFlagsRepository(): FeatureFlagsRepository
}
