package com.calbelor.utils

import javax.inject.Inject

/** Formats the distance filter's distances (in the profile's units) for its rows. */
class DistanceFormatter @Inject constructor()
