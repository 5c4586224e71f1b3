/*
 * Implements the counter repository over one private preferences file, giving each counter type
 * its own data source keyed by the type's id. Data sources are built on first use and cached, so
 * every later call for that type shares one stream and one listener.
 */
package cyvatix.common.badge.data

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import cyvatix.common.badge.domain.model.CounterType
import cyvatix.common.badge.domain.repository.CounterRepository

import io.reactivex.Observable

import java.util.EnumMap

class CounterRepositoryImpl(
    context: Application
) : CounterRepository {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("cyvatix-counter", Context.MODE_PRIVATE)

    /**
     * Filled lazily by getTypeDataSource, at most one entry per counter type.
     */
    private val counterDataSources: EnumMap<CounterType, CounterDataSource> = EnumMap(CounterType::class.java)

    override fun getCounter(type: CounterType): Observable<Int> {
        return getTypeDataSource(type).getCounter()
    }

    override fun clearCounter(type: CounterType) {
        getTypeDataSource(type).clearCounter()
    }

    override fun setCounter(type: CounterType, value: Int) {
        getTypeDataSource(type).setCounter(value)
    }

    private fun getTypeDataSource(type: CounterType): CounterDataSource {
        return counterDataSources[type]
            ?: CounterDataSource(sharedPreferences, type.id)
                .also { counterDataSources[type] = it }
    }
}
