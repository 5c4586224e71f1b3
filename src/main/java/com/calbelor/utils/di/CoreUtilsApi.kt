/*
 * What the core utilities component offers other components: string lookup and stream schedulers.
 */
package com.calbelor.utils.di

import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

interface CoreUtilsApi {

    fun stringProvider(): StringProvider

    fun rxSchedulers(): RxSchedulers
}
