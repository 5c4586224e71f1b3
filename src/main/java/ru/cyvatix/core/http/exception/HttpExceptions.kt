package ru.cyvatix.core.http.exception

import java.io.IOException

/** The v1 search server could not be reached. */
class ConnectionException(cause: Throwable?) : IOException(cause)

/** The v1 search server answered with an error (code: the HTTP status). */
class ServerException(val code: Int, message: String?) : IOException(message)

/** The v1 search server's answer could not be read. */
class ParseException(cause: Throwable?) : IOException(cause)
