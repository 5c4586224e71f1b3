// Stand-in for Room's room-rxjava2 artifact (androidx.room:room-rxjava2), which the registry does not
// serve: the error that Room's generated DAOs give when a query for a Single finds no row.
package androidx.room

class EmptyResultSetException(message: String) : RuntimeException(message)
