/*
 * Declares four constants, whose ordinals follow the order of declaration.
 */
package com.galvadex.lineadirecta.ui.management.motor

enum class ManagementMotorStateType {
    PLATE,

    COLOR,

    NONE,

    BOTH
}
