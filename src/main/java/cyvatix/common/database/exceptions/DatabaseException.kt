package cyvatix.common.database.exceptions

/** A write or read of the app's database failed. */
class DatabaseException(cause: Throwable) : Exception(cause)
