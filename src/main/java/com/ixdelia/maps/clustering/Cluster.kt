package com.ixdelia.maps.clustering

import com.ixdelia.maps.model.LatLng

/** Map items drawn as one marker at [position]. */
interface Cluster<T> {

    val position: LatLng

    val items: Collection<T>
}
