/*
 * Exceptions for failed processing steps; a mapping failure takes a message or a cause, the others
 * take only a cause.
 */
package cyvatix.flights.search.engine.processing.exception

class MappingException : Exception {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}

class MergingException(cause: Throwable) : Exception(cause)

class ProcessingException(cause: Throwable) : Exception(cause)
