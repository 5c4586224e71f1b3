/*
 * Exposes the rate-us RateUsConfig, which CoreRateUsModule provides under @RateUsScope.
 */
package com.calbelor.core.rateus

import com.calbelor.core.rateus.config.RateUsConfig

interface CoreRateUsApi {

    fun config(): RateUsConfig
}
