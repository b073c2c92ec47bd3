/*
 * Defines a closed set of report-detail options, each one a subclass that carries only a display
 * name. The subclass identifies which option was picked, and `toString` hands back the name, so
 * the same object can be shown as a label and also matched by type.
 */
package com.galvadex.lineadirecta.domain.model

/**
 * Because the class is sealed, a `when` over these subtypes can be exhaustive. Each subclass
 * overrides `name` with its own constructor value and passes the same string to the parent, so
 * both hold one value.
 */
sealed class SpinnerTypeModel(open val name : String) {
    class ReportDetailOptionsToChooseSelect(override val name: String) : SpinnerTypeModel(name)
    class ReportDetailOptionsToChooseStopped(override val name: String) : SpinnerTypeModel(name)
    class ReportDetailOptionsToChooseLeavingSpace(override val name: String) : SpinnerTypeModel(name)
    class ReportDetailOptionsToChooseOpeningDoor(override val name: String) : SpinnerTypeModel(name)
    class ReportDetailOptionsToChooseParked(override val name: String) : SpinnerTypeModel(name)
    class ReportDetailOptionsToChooseLeavingParking(override val name: String) : SpinnerTypeModel(name)
    class ReportDetailOptionsToChooseParkingEntrance(override val name: String) : SpinnerTypeModel(name)
    class ReportDetailOptionsToChooseEnterInRoundAbout(override val name: String) : SpinnerTypeModel(name)
    class ReportDetailOptionsToChooseDrivingRoundAbout(override val name: String) : SpinnerTypeModel(name)
    class ReportDetailOptionsToChooseHittingBackOfVehicle(override val name: String) : SpinnerTypeModel(name)
    class ReportDetailOptionsToChooseDrivingOnWay(override val name: String) : SpinnerTypeModel(name)
    class ReportDetailOptionsToChooseInvadeOppositeWaySameDirection(override val name: String) : SpinnerTypeModel(name)
    class ReportDetailOptionsToChooseInvadeOppositeWayOppositeDirection(override val name: String) : SpinnerTypeModel(name)
    class ReportDetailOptionsToChooseAdvance(override val name: String) : SpinnerTypeModel(name)
    class ReportDetailOptionsToChooseTurnRight(override val name: String) : SpinnerTypeModel(name)
    class ReportDetailOptionsToChooseTurnLeft(override val name: String) : SpinnerTypeModel(name)
    class ReportDetailOptionsToChooseReverse(override val name: String) : SpinnerTypeModel(name)
    class ReportDetailOptionsToChooseForbidden(override val name: String) : SpinnerTypeModel(name)
    class ReportDetailOptionsToChooseNoPreference(override val name: String) : SpinnerTypeModel(name)

    /**
     * Returning `name` instead of the default class-and-hash text means anything that converts an
     * option to a string, such as a list adapter, shows its label.
     */
    override fun toString(): String {
        return name
    }
}
