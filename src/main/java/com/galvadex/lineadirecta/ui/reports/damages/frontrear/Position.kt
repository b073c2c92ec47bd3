/*
 * Names the vehicle side a damage screen covers: front, rear or other.
 */
package com.galvadex.lineadirecta.ui.reports.damages.frontrear

enum class Position {
    FRONT, REAR, OTHER
}
