package com.calbelor.core.developer.feature

/** The developer settings feature as this build offers it; the developer component keeps it. */
class DeveloperFeatureAvailability
