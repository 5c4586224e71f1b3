package com.calbelor.core.auth.feature

/** The login feature as this build offers it; the auth component keeps it. */
class AuthFeatureAvailability
