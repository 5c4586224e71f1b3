/*
 * Lists the three kinds of transport: plane, bus and train.
 */
package cyvatix.flights.search.engine.model

enum class VehicleType {
    PLANE, BUS, TRAIN
}
