/*
 * Builds an EditBankAccountSuccessfulViewModel each time invoke runs, pulling its two dependencies
 * from the direct Kodein container by type token.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.management.payment.edit_bank_account.EditBankAccountSuccessfulViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object EditBankAccountSuccessfulViewModelBinding : (NoArgBindingKodein<Any>) -> EditBankAccountSuccessfulViewModel {

    override fun invoke(args: NoArgBindingKodein<Any>): EditBankAccountSuccessfulViewModel {
        // Arguments follow the constructor's parameter order. A null tag selects the untagged
        // binding for each type.
        return EditBankAccountSuccessfulViewModel(
            args.dkodein.Instance(TT(LogAnalyticsEventTypeReference()), null),
            args.dkodein.Instance(TT(ResourceManagerTypeReference()), null)
        )
    }
}
