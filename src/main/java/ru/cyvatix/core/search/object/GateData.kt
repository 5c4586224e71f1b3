package ru.cyvatix.core.search.`object`

/**
 * An agency (gate) of a v1 search. [topPlacementType] "only" marks an advertiser whose tickets are
 * shown only in its ad placement.
 */
class GateData(val topPlacementType: String?)
