/*
 * Builds a PaymentConfirmationNavigator from the Kodein container, resolving a NavController and
 * an Activity through type tokens that keep their generic type at runtime.
 */
package com.galvadex.lineadirecta.inject

import android.app.Activity
import androidx.navigation.NavController
import com.galvadex.lineadirecta.navigation.PaymentConfirmationNavigator
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object PaymentConfirmationNavigatorFactory : (NoArgSimpleBindingKodein<*>) -> PaymentConfirmationNavigator {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): PaymentConfirmationNavigator {
        // Both lookups pass a null tag, so only untagged bindings match.
        return PaymentConfirmationNavigator(
            kodein.dkodein.Instance<NavController>(TT(PaymentConfirmationNavigatorNavController()), null),
            kodein.dkodein.Instance<Activity>(TT(PaymentConfirmationNavigatorActivity()), null),
            )
    }
}
