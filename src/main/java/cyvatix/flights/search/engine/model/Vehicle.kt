/*
 * A vehicle identified by code, type and name. Equality uses all three, and hashCode folds them
 * with multiplier 31, counting a null type or name as 0.
 */
package cyvatix.flights.search.engine.model

import cyvatix.search.shared.modelids.VehicleCode

class Vehicle {
    var code: VehicleCode = VehicleCode("")
    var type: VehicleType? = null
    var name: String? = null

    override fun equals(other: Any?): Boolean {
        return this === other || (other is Vehicle && code == other.code && type == other.type && name == other.name)
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "Vehicle(code=$code, type=$type, name=$name)"
}
