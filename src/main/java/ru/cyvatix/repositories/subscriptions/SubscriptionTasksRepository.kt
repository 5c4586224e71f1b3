package ru.cyvatix.repositories.subscriptions

import java.util.Collections
import ru.cyvatix.subscriptions.SubscriptionTask

/** The subscription changes under way, until their requests end. */
class SubscriptionTasksRepository {

    private val tasks: MutableList<SubscriptionTask> = Collections.synchronizedList(mutableListOf())

    fun createAndAddTask(type: Int, id: String, source: String, referenceScreen: String): SubscriptionTask =
        SubscriptionTask(type, id, source, referenceScreen).also(::addTask)

    fun addTask(task: SubscriptionTask) {
        tasks.add(task)
    }

    fun removeTask(task: SubscriptionTask) {
        tasks.remove(task)
    }

    /** True while a task of [type] for [id] is under way. */
    fun hasSubscriptionTask(id: String, type: Int): Boolean =
        synchronized(tasks) { tasks.any { it.id == id && it.type == type } }
}
