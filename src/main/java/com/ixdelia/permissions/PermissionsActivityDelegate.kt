package com.ixdelia.permissions

/** Hands permission results from the host's activity to [MrButler]; carried to the hotels components. */
interface PermissionsActivityDelegate
