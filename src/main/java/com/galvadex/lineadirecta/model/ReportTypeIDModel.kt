/*
 * Lists four report kinds; ReportTypePresModel pairs one of them with its icon and texts.
 */
package com.galvadex.lineadirecta.model

enum class ReportTypeIDModel {
    TWO_VEHICLES, ONE_VEHICLE, GLASS, OTHER
}
