/*
 * Assembles a SettingsViewModel for the Kodein container from fourteen dependencies: twelve use
 * cases plus the resource and phone-list managers. The invoke method casts the binding context
 * once. It then asks its dkodein for each dependency with a TypeReference-backed token and no tag,
 * and passes each result straight into the constructor in a fixed order.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetMarkIgPollUseCase
import com.galvadex.lineadirecta.domain.usecase.GetMarkPollSharedPrefUseCase
import com.galvadex.lineadirecta.domain.usecase.GetMarkPollUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPreferencesUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.IsFingerPrintAvailableUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.ModifyErrorMonitoringUseCase
import com.galvadex.lineadirecta.domain.usecase.SaveMarkPollSharedPrefUseCase
import com.galvadex.lineadirecta.domain.usecase.SaveMarkPollUseCase
import com.galvadex.lineadirecta.domain.usecase.SavePreferencesUseCase
import com.galvadex.lineadirecta.ui.settings.SettingsViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object SettingsViewModelBinding : (NoArgBindingKodein<*>) -> SettingsViewModel {
    /**
     * Argument order is the contract with the constructor: save and get preferences, resources,
     * fingerprint check, phone list, then the shared-pref poll mark, the poll mark and saving it.
     * After those come the session refresh, saving the shared-pref mark, the web token URI, the Ig
     * poll mark, error monitoring and analytics. If any of these bindings is missing from the
     * container, that lookup throws before the view model is built.
     */
    override fun invoke(e: NoArgBindingKodein<*>): SettingsViewModel = SettingsViewModel((e as DKodeinAware).dkodein.Instance<SavePreferencesUseCase>(TT(SavePreferencesUseCaseTypeReference()), null),e.dkodein.Instance<GetPreferencesUseCase>(TT(GetPreferencesUseCaseTypeReference()), null),e.dkodein.Instance<ResourceManager>(TT(ResourceManagerTypeReference()), null),e.dkodein.Instance<IsFingerPrintAvailableUseCase>(TT(IsFingerPrintAvailableUseCaseTypeReference()), null),e.dkodein.Instance<PhoneListManager>(TT(PhoneListManagerTypeReference()), null),e.dkodein.Instance<GetMarkPollSharedPrefUseCase>(TT(GetMarkPollSharedPrefUseCaseTypeReference()), null),e.dkodein.Instance<GetMarkPollUseCase>(TT(GetMarkPollUseCaseTypeReference()), null),e.dkodein.Instance<SaveMarkPollUseCase>(TT(SaveMarkPollUseCaseTypeReference()), null),e.dkodein.Instance<GetClientAndUpdateSessionUseCase>(TT(GetClientAndUpdateSessionUseCaseTypeReference()), null),e.dkodein.Instance<SaveMarkPollSharedPrefUseCase>(TT(SaveMarkPollSharedPrefUseCaseTypeReference()), null),e.dkodein.Instance<GetUriTokenWebUseCase>(TT(GetUriTokenWebUseCaseTypeReference()), null),e.dkodein.Instance<GetMarkIgPollUseCase>(TT(GetMarkIgPollUseCaseTypeReference()), null),e.dkodein.Instance<ModifyErrorMonitoringUseCase>(TT(ModifyErrorMonitoringUseCaseTypeReference()), null),e.dkodein.Instance<LogAnalyticsEventUseCase>(TT(LogAnalyticsEventUseCaseTypeReference()), null))
}
