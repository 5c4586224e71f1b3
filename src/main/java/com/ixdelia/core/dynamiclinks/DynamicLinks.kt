package com.ixdelia.core.dynamiclinks

/** The host's dynamic (deferred deep) links, which the hotels graph carries to its components. */
interface DynamicLinks
