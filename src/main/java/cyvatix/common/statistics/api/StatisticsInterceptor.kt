/*
 * An interceptor may rewrite chain.events before passing them to proceed; with
 * StatisticsInterceptorChain, proceed returns the events actually sent.
 */
package cyvatix.common.statistics.api

interface StatisticsInterceptor {
    fun intercept(chain: Chain): Map<StatisticsEvent, Map<StatisticsParam, Any?>>
    interface Chain {
        val events: Map<StatisticsEvent, Map<StatisticsParam, Any?>>
        fun proceed(events: Map<StatisticsEvent, Map<StatisticsParam, Any?>>): Map<StatisticsEvent, Map<StatisticsParam, Any?>>
    }
}
