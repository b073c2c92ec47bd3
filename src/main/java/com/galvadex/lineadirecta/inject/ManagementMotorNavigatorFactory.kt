/*
 * Kodein binding function that assembles a ManagementMotorNavigator from two container lookups, a
 * NavController and an Activity.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.management.motor.ManagementMotorNavigator
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * A factory to provide [ManagementMotorNavigator]
 */
internal object ManagementMotorNavigatorFactory :
    (NoArgSimpleBindingKodein<*>) -> ManagementMotorNavigator {
    /**
     * Running inside kodein makes dkodein reachable as a member; both lookups happen on every
     * call, and a missing binding throws before construction.
     */
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): ManagementMotorNavigator =
        kodein.run {
            // The arguments are passed by position, so the NavController must stay first and the
            // Activity second.
            ManagementMotorNavigator(
                dkodein.Instance(TT(ManagementMotorNavControllerRef())),
                dkodein.Instance(TT(ManagementMotorActivityRef()))
            )
        }
}
