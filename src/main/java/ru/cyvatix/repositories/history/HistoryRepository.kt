package ru.cyvatix.repositories.history

import io.reactivex.Completable
import io.reactivex.Single
import ru.cyvatix.db.objects.history.HistoryItemDbModel

/** The search history, in the app's database. */
class HistoryRepository(private val dao: HistoryItemDbModel.HistoryDao) {

    /** Saves [item] (replacing the record of the same search); emits its row id. */
    fun addItemToHistory(item: HistoryItemDbModel): Single<Long> = Single.fromCallable { dao.insert(item) }

    /** The saved searches, the latest first. */
    fun getHistory(): Single<List<HistoryItemDbModel>> = Single.fromCallable { dao.getAll() }

    fun clearHistory(): Completable = Completable.fromAction { dao.deleteAll() }
}
