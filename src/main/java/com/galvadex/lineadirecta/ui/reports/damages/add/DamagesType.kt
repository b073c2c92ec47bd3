/*
 * Marks whether damages belong to the PERSONAL or the CONTRARY vehicle.
 */
package com.galvadex.lineadirecta.ui.reports.damages.add

enum class DamagesType {
    PERSONAL,
    CONTRARY
}
