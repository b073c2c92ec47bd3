/*
 * Models a closed set of eleven vehicle categories, each a subclass carrying a value and a code.
 * toString returns value, and equality and hashing use value alone. So Bus("X","1") equals
 * Truck("X","2"), and they collapse to one entry in a set or as map keys. Instances with the same
 * value but different codes also match.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * The value and code properties are open so each subclass can override both, and each subclass
 * passes its own arguments straight to this constructor.
 */
sealed class VehicleTypeModel(
    open val value:String,
    open val code: String
): Serializable {

    class PassengerCar (
        override val value:String,
        override val code: String
    ): VehicleTypeModel(value,code)

    class Bus(
        override val value:String,
        override val code: String
    ): VehicleTypeModel(value,code)

    class Truck(
        override val value:String,
        override val code: String
    ): VehicleTypeModel(value,code)

    class AllTerrain (
        override val value:String,
        override val code: String
    ): VehicleTypeModel(value,code)

    class HeavyTruck(
        override val value:String,
        override val code: String
    ): VehicleTypeModel(value,code)

    class CyclingMotor (
        override val value:String,
        override val code: String
    ): VehicleTypeModel(value,code)

    class MicroCar (
        override val value:String,
        override val code: String
    ): VehicleTypeModel(value,code)

    class Motorbike (
        override val value:String,
        override val code: String
    ): VehicleTypeModel(value,code)

    class Trailer (
        override val value:String,
        override val code: String
    ): VehicleTypeModel(value,code)

    class IndustrialVehicle (
        override val value:String,
        override val code: String
    ): VehicleTypeModel(value,code)

    class FarmingVehicle(
        override val value:String,
        override val code: String
    ): VehicleTypeModel(value,code)

    override fun toString(): String {
        return value
    }

    // Vehicle types are compared by their value only, regardless of subtype or code
    override fun equals(other: Any?): Boolean {
        return other is VehicleTypeModel &&
                other.value == value
    }

    /**
     * Hashing value alone keeps hashCode consistent with equals, so instances that are equal land
     * in the same hash bucket.
     */
    override fun hashCode(): Int {
        return value.hashCode()
    }


}
