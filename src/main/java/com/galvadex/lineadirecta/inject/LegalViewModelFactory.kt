/*
 * Creates a LegalViewModel on each call by resolving SavePreferencesUseCase and
 * LogAnalyticsEventUseCase from DKodein by type and passing them in that constructor order.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.SavePreferencesUseCase
import com.galvadex.lineadirecta.ui.splash.legal.LegalViewModel
import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object LegalViewModelFactory : (NoArgBindingKodein<*>) -> LegalViewModel {
    override fun invoke(noArgBindingKodein: NoArgBindingKodein<*>): LegalViewModel {
        // The binding context must also be DKodeinAware, or this cast throws ClassCastException.
        val dkodein: DKodein = (noArgBindingKodein as DKodeinAware).dkodein
        val savePreferencesUseCase: SavePreferencesUseCase = dkodein.Instance(TT(LegalSavePreferencesUseCaseRef()))
        // Shares its binding with every other Ref that names LogAnalyticsEventUseCase.
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = dkodein.Instance(TT(LegalLogAnalyticsEventUseCaseRef()))
        return LegalViewModel(savePreferencesUseCase, logAnalyticsEventUseCase);
    }
}
