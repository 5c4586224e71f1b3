// Stand-in for Play services Tasks (not served): a result or failure that arrives once, with listeners.
package com.google.android.gms.tasks

class Task<TResult> internal constructor() {

    private val listeners = mutableListOf<(Task<TResult>) -> Unit>()

    var isComplete: Boolean = false
        private set

    /**
     * Reading the result of an unfinished or failed task gives null in this stub, unlike Play
     * services, whose getResult throws.
     */
    var result: TResult? = null
        private set

    var exception: Exception? = null
        private set

    val isSuccessful: Boolean
        get() = isComplete && exception == null

    @Synchronized
    fun addOnCompleteListener(listener: (Task<TResult>) -> Unit): Task<TResult> {
        if (isComplete) listener(this) else listeners.add(listener)
        return this
    }

    internal fun complete(result: TResult?, exception: Exception?) {
        val toNotify = synchronized(this) {
            check(!isComplete) { "Task is already complete" }
            this.result = result
            this.exception = exception
            isComplete = true
            listeners.toList().also { listeners.clear() }
        }
        toNotify.forEach { it(this) }
    }
}

class TaskCompletionSource<TResult> {
    val task: Task<TResult> = Task()

    fun setResult(result: TResult?) = task.complete(result, null)

    fun setException(exception: Exception) = task.complete(null, exception)
}
