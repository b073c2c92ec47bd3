/*
 * Builds a ReceiptsRefundNavigator by asking the direct Kodein view for a NavController and an
 * Activity, each keyed by its own TypeReference subclass and untagged.
 */
package com.galvadex.lineadirecta.inject

import android.app.Activity
import androidx.navigation.NavController
import com.galvadex.lineadirecta.navigation.ReceiptsRefundNavigator
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object ReceiptsRefundNavigatorFactory : (NoArgSimpleBindingKodein<*>) -> ReceiptsRefundNavigator {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): ReceiptsRefundNavigator {
        // Every invoke constructs a separate navigator around the resolved instances.
        return ReceiptsRefundNavigator(
            kodein.dkodein.Instance<NavController>(TT(ReceiptsRefundNavigatorNavController()), null),
            kodein.dkodein.Instance<Activity>(TT(ReceiptsRefundNavigatorActivity()), null),
            )
    }
}
