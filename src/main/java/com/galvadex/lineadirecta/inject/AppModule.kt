/*
 * Builds the app-wide Kodein dependency module, mapping each manager, repository, handler and
 * use-case type to the way its instance is made. generateAppModule takes the running Application
 * and captures it in every binding block, so the factories, the Context and Resources bindings and
 * the SharedPreferences file all come from that one object. Bindings declared with singleton give
 * one shared instance per container, created on first lookup. Those declared with provider build a
 * fresh object on every lookup. Most objects come from create* functions that receive the
 * application and Kodein's binding context, while a few are constructed directly with dependencies
 * pulled through instance().
 */
package com.galvadex.lineadirecta.inject

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources

import com.galvadex.lineadirecta.data.manager.AdobeNotificationManager
import com.galvadex.lineadirecta.data.manager.FirebaseAnalyticsManager
import com.galvadex.lineadirecta.data.manager.PictureManager
import com.galvadex.lineadirecta.data.utils.isGmsAvailable
import com.galvadex.lineadirecta.domain.exception.ErrorHandler
import com.galvadex.lineadirecta.domain.handlers.HandlerDamagesAdd
import com.galvadex.lineadirecta.domain.handlers.HandlerReportObject
import com.galvadex.lineadirecta.domain.handlers.HandlerStates
import com.galvadex.lineadirecta.domain.log.Logger
import com.galvadex.lineadirecta.domain.manager.AddressLocationManager
import com.galvadex.lineadirecta.domain.manager.AnalyticErrorManager
import com.galvadex.lineadirecta.domain.manager.AnalyticManager
import com.galvadex.lineadirecta.domain.manager.ClientManager
import com.galvadex.lineadirecta.domain.manager.DeepLinkManager
import com.galvadex.lineadirecta.domain.manager.EmailManager
import com.galvadex.lineadirecta.domain.manager.ErrorManager
import com.galvadex.lineadirecta.domain.manager.NetworkManager
import com.galvadex.lineadirecta.domain.manager.NotificationManager
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.manager.PhoneManager
import com.galvadex.lineadirecta.domain.manager.PlatformDataManager
import com.galvadex.lineadirecta.domain.manager.ProvinceListManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.manager.SupportPhoneManager
import com.galvadex.lineadirecta.domain.manager.UrlComposerManager
import com.galvadex.lineadirecta.domain.repository.CallCenterPhoneRepository
import com.galvadex.lineadirecta.domain.repository.LocalStorageRepository
import com.galvadex.lineadirecta.domain.repository.MapsRepository
import com.galvadex.lineadirecta.domain.security.Encryptor
import com.galvadex.lineadirecta.domain.usecase.AcceptSumaConditionsUseCase
import com.galvadex.lineadirecta.domain.usecase.ActiveCampaignUseCase
import com.galvadex.lineadirecta.domain.usecase.BannerCrossSellingCase
import com.galvadex.lineadirecta.domain.usecase.CalculateRoutesUseCase
import com.galvadex.lineadirecta.domain.usecase.CancelTowServiceUseCase
import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdateAddressUseCase
import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdateEmailUseCase
import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdatePhoneUseCase
import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementGenericUseCase
import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.DeleteOldVerificationVehicleImagesUseCase
import com.galvadex.lineadirecta.domain.usecase.DeleteTokenSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.DeleteVerificationVehicleImagesUseCase
import com.galvadex.lineadirecta.domain.usecase.DocumentationDownloadUseCase
import com.galvadex.lineadirecta.domain.usecase.DownloadConditionedDocumentationUseCase
import com.galvadex.lineadirecta.domain.usecase.DownloadDocumentsUseCase
import com.galvadex.lineadirecta.domain.usecase.FinishOpenReportUseCase
import com.galvadex.lineadirecta.domain.usecase.GenerateReceiptUseCase
import com.galvadex.lineadirecta.domain.usecase.GetAcceptRenewalUseCase
import com.galvadex.lineadirecta.domain.usecase.GetAppointmentAvailableDatesDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetAppointmentDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetAskForPollUseCase
import com.galvadex.lineadirecta.domain.usecase.GetBankNameUseCase
import com.galvadex.lineadirecta.domain.usecase.GetCallCenterUseCase
import com.galvadex.lineadirecta.domain.usecase.GetCepsaInfoDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClaimPhotoServiceUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClaimPhotosActiveUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataAddEmailUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataAddPhoneUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataDeleteEmailUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataDeletePhoneUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataEditBonusUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataRoadsUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataTownsUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase
import com.galvadex.lineadirecta.domain.usecase.GetCompanyBrandsUseCase
import com.galvadex.lineadirecta.domain.usecase.GetConditionalRefundUseCase
import com.galvadex.lineadirecta.domain.usecase.GetConducTopQrCodeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetCurrentTowStateUseCase
import com.galvadex.lineadirecta.domain.usecase.GetDecryptedTowPkUseCase
import com.galvadex.lineadirecta.domain.usecase.GetDocumentsToSignUseCase
import com.galvadex.lineadirecta.domain.usecase.GetEmailHashUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInfoRenewalUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.GetIpUseCase
import com.galvadex.lineadirecta.domain.usecase.GetLastSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetListPhonesUseCase
import com.galvadex.lineadirecta.domain.usecase.GetListProvincesUseCase
import com.galvadex.lineadirecta.domain.usecase.GetListReceiptsUseCase
import com.galvadex.lineadirecta.domain.usecase.GetLoginStateUseCase
import com.galvadex.lineadirecta.domain.usecase.GetManagementUseCase
import com.galvadex.lineadirecta.domain.usecase.GetMapLocationFromLatLongUseCase
import com.galvadex.lineadirecta.domain.usecase.GetMapLocationFromPlaceIdUseCase
import com.galvadex.lineadirecta.domain.usecase.GetMarkIgPollUseCase
import com.galvadex.lineadirecta.domain.usecase.GetMarkPollSharedPrefUseCase
import com.galvadex.lineadirecta.domain.usecase.GetMarkPollUseCase
import com.galvadex.lineadirecta.domain.usecase.GetModelsByBrandUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPaymentCardListUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPenaltiesUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPoliceAssistanceDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPoliceBankDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPreferencesUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPromotionsCampaignUseCase
import com.galvadex.lineadirecta.domain.usecase.GetRenewalUpdateHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetRenewalUpdateMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.GetRenovationHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetRenovationMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.GetShowPlayStoreValorationUseCase
import com.galvadex.lineadirecta.domain.usecase.GetShowPollAppUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSinisterListUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaAccumulatedDiscountUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaCardUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaCollaboratorsUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaInformationUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaMovementsUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaPassbookCodeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaPromotionStatusUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaQrUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaSpontaneousAttempt
import com.galvadex.lineadirecta.domain.usecase.GetSumaStatusUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTechnicalCancellationWayUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTowServiceDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTowStateDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTowStateUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUpdateInformationUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.GetVehicleBrandsUseCase
import com.galvadex.lineadirecta.domain.usecase.GetVerificationImagesUseCase
import com.galvadex.lineadirecta.domain.usecase.GetVerificationVehiclePoliceUseCase
import com.galvadex.lineadirecta.domain.usecase.GetVersionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetVirtualSumaCardUseCase
import com.galvadex.lineadirecta.domain.usecase.GetWebToPayUseCase
import com.galvadex.lineadirecta.domain.usecase.GetWebTokenToLoginUseCase
import com.galvadex.lineadirecta.domain.usecase.GetWelcomeMessageUseCase
import com.galvadex.lineadirecta.domain.usecase.IsSessionSavedUseCase
import com.galvadex.lineadirecta.domain.usecase.JoinSumaProgramUseCase
import com.galvadex.lineadirecta.domain.usecase.ListOfDocumentToUploadUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsUserPropertyUseCase
import com.galvadex.lineadirecta.domain.usecase.LoginTowUseCase
import com.galvadex.lineadirecta.domain.usecase.LoginUseCase
import com.galvadex.lineadirecta.domain.usecase.LoginVerificationUseCase
import com.galvadex.lineadirecta.domain.usecase.LogoutUseCase
import com.galvadex.lineadirecta.domain.usecase.ModifyErrorMonitoringUseCase
import com.galvadex.lineadirecta.domain.usecase.NoAcceptSumaConditionsUseCase
import com.galvadex.lineadirecta.domain.usecase.ObtainConducTopMarkUseCase
import com.galvadex.lineadirecta.domain.usecase.OpenExpedientUseCase
import com.galvadex.lineadirecta.domain.usecase.OpenReportUseCase
import com.galvadex.lineadirecta.domain.usecase.PayWithSavedCardUseCase
import com.galvadex.lineadirecta.domain.usecase.PostClientDataEditCloseBonusUseCase
import com.galvadex.lineadirecta.domain.usecase.PostConductopRegistrationUseCase
import com.galvadex.lineadirecta.domain.usecase.PostDeleteDataContactPhoneNumberUseCase
import com.galvadex.lineadirecta.domain.usecase.PostDownloadPDFUseCase
import com.galvadex.lineadirecta.domain.usecase.PostDownloadReceiptsUseCase
import com.galvadex.lineadirecta.domain.usecase.PostRecoveryPDFUseCase
import com.galvadex.lineadirecta.domain.usecase.PostSendCouponEciUseCase
import com.galvadex.lineadirecta.domain.usecase.PostSumaDocuSignUseCase
import com.galvadex.lineadirecta.domain.usecase.PostUploadDocumentationUseCase
import com.galvadex.lineadirecta.domain.usecase.PostValidateCampaignUseCase
import com.galvadex.lineadirecta.domain.usecase.PushNotificationTokenUseCase
import com.galvadex.lineadirecta.domain.usecase.RefiledAppointmentSearchDatesDataUseCase
import com.galvadex.lineadirecta.domain.usecase.RememberUserUseCase
import com.galvadex.lineadirecta.domain.usecase.RequestLocationAndGetFullAddressUseCase
import com.galvadex.lineadirecta.domain.usecase.RequestLocationUpdatesUseCase
import com.galvadex.lineadirecta.domain.usecase.RequestTowUseCase
import com.galvadex.lineadirecta.domain.usecase.SaveMarkPollSharedPrefUseCase
import com.galvadex.lineadirecta.domain.usecase.SaveMarkPollUseCase
import com.galvadex.lineadirecta.domain.usecase.SavePollResponseUseCase
import com.galvadex.lineadirecta.domain.usecase.SavePreferencesUseCase
import com.galvadex.lineadirecta.domain.usecase.SaveVerificationImagesUseCase
import com.galvadex.lineadirecta.domain.usecase.SendDocumentationUseCase
import com.galvadex.lineadirecta.domain.usecase.SendDocumentsToSignUseCase
import com.galvadex.lineadirecta.domain.usecase.ShareQRCodeUseCase
import com.galvadex.lineadirecta.domain.usecase.StopLocationUpdatesUseCase
import com.galvadex.lineadirecta.domain.usecase.TechnicalCancellationHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateAdditionalCoverageMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateAppointmentDataUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateSumaStatusUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateTowReservationDataUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateVerificationVehiclePoliceUseCase
import com.galvadex.lineadirecta.domain.usecase.UploadPenaltyDetailImageUseCase
import com.galvadex.lineadirecta.domain.usecase.UploadPenaltyImagesUseCase
import com.galvadex.lineadirecta.domain.usecase.UploadReportDocumentUseCase
import com.galvadex.lineadirecta.domain.usecase.UploadVerificationImagesUseCase
import com.galvadex.lineadirecta.domain.usecase.VerifyBankAccountUseCase
import com.galvadex.lineadirecta.domain.usecase.additional_coverage.GetAdditionalCoveragesUseCase
import com.galvadex.lineadirecta.domain.usecase.additional_coverage.GetHomeAdditionalCoveragesUseCase
import com.galvadex.lineadirecta.domain.usecase.additional_coverage.GetMotorAdditionalCoveragesUseCase
import com.galvadex.lineadirecta.domain.usecase.documentation.FilterDocumentationUseCase
import com.galvadex.lineadirecta.domain.usecase.documentation.GetDocumentsUseCase
import com.galvadex.lineadirecta.domain.usecase.getSelectedSumaPoliceUseCase
import com.galvadex.lineadirecta.domain.usecase.technical_cancellation.AcceptTechnicalCancellationCarUseCase
import com.galvadex.lineadirecta.domain.usecase.technical_cancellation.AcceptTechnicalCancellationMotoUseCase
import com.galvadex.lineadirecta.domain.usecase.technical_cancellation.CalculateTechnicalCancellationCarUseCase
import com.galvadex.lineadirecta.domain.usecase.technical_cancellation.CalculateTechnicalCancellationMotoUseCase
import com.galvadex.lineadirecta.manager.ContextResourceManager
import com.galvadex.lineadirecta.manager.LdaDeepLinkManager
import com.galvadex.lineadirecta.manager.notification.NotificationConstructor
import com.galvadex.lineadirecta.navigation.handlers.IncidencesReportNavigationHandler

import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

/**
 * Returns a module value, not a container, so the bindings take effect only once a Kodein
 * container imports it, and no factory runs at this point. The app parameter is captured by every
 * binding closure, so each factory called later sees the same Application object that was passed
 * here.
 */
fun generateAppModule(app: Application) = Kodein.Module(name = "AppModule") {

    // The first lookup calls createTimberLogger, and every later lookup, from any binding below,
    // returns that same object. Kodein singletons are lazy, so placing this line first does not
    // make the logger exist before anything else: it is built by whichever lookup reaches it
    // first.
    bind<Logger>() with singleton { createTimberLogger(app, this) }

    // Hands back the captured Application reference; the singleton wrapper never creates a new
    // object here.
    bind<Application>() with singleton { app }
    // Context lookups resolve to the same Application object as the line above, not to an
    // Activity, so injected code holds a context that lives as long as the process. Anything that
    // needs an Activity-scoped context cannot obtain one through this binding.
    bind<Context>() with singleton { app }

    // app.resources is read once, at the first lookup, and every later Resources lookup returns
    // that same object.
    bind<Resources>() with singleton { app.resources }

    // Like the other create* calls, this factory gets both the application and Kodein's binding
    // context, through which a factory can make its own instance() lookups. If two singletons need
    // each other while being constructed, Kodein reports a dependency loop at lookup time rather
    // than building either one.
    bind<Encryptor>() with singleton { createKeyEncryptor(app, this) }

    // Lookups must use PlatformDataManager itself as the key. Asking for any other type, even a
    // subtype of it, does not match this binding.
    bind<PlatformDataManager>() with singleton { createAndroidPlatformDataManager(app, this) }

    // One NetworkManager per container, so any state it keeps is shared by every consumer that
    // receives it.
    bind<NetworkManager>() with singleton { createContextNetworkManager(app, this) }

    // The ErrorHandler singleton is separate from the ErrorManager and AnalyticErrorManager
    // bindings below. Each has its own factory, and any dependencies among them are settled inside
    // those factories, not here.
    bind<ErrorHandler>() with singleton { createLdaApiErrorHandler(app, this) }

    // Created once, on first lookup, and reused for the rest of the container's life.
    bind<UrlComposerManager>() with singleton { createLdaUrlComposerManager(app, this) }

    // Every consumer reads and writes through this one repository object. A provider here would
    // hand each consumer its own instance instead.
    bind<LocalStorageRepository>() with singleton { createRoomLocalStorageRepository(app, this) }

    // Any untagged SharedPreferences lookup returns this single preferences file. Code that needs
    // a different file must request it from Context itself, because a second untagged
    // SharedPreferences binding in this module would clash with this one.
    bind<SharedPreferences>() with singleton {
        // Mode 0 is the value of Context.MODE_PRIVATE. Android already keeps one SharedPreferences
        // object per file name within a process, and the singleton wrapper also keeps the result
        // of this single call.
        app.getSharedPreferences("APP_LDA_BABEL", 0)
    }

    // ErrorManager and AnalyticErrorManager are two distinct singletons with their own factories,
    // so each type has its own single instance and a lookup for one never yields the other.
    bind<ErrorManager>() with singleton { createErrorManager(app, this) }

    bind<AnalyticErrorManager>() with singleton { createDefaultAnalyticErrorManager(app, this) }

    // Built directly from the application rather than through a create function. The application
    // is its only constructor argument.
    bind<ResourceManager>() with singleton { ContextResourceManager(app) }
    // The second constructor argument comes from instance(), which Kodein resolves by the
    // parameter's declared type when this singleton is first built. If no binding exists for that
    // type, that first AnalyticManager lookup fails with Kodein's not-found error.
    bind<AnalyticManager>() with singleton { FirebaseAnalyticsManager(app, instance()) }

    // Bound under its own class, not under the NotificationManager interface, so asking for one
    // never returns the other.
    bind<AdobeNotificationManager>() with singleton { createAdobeNotificationServiceManager(app, this) }

    // The address and location manager is constructed on its first lookup and then shared by every
    // consumer.
    bind<AddressLocationManager>() with singleton { createApiAddressLocationManager(app, this) }

    // EmailManager, NotificationConstructor and NotificationManager are three separate singletons,
    // each made by its own factory.
    bind<EmailManager>() with singleton { createContextEmailManager(app, this) }
    bind<NotificationConstructor>() with singleton { createContextNotificationConstructor(app, this) }
    // The key is the domain NotificationManager imported at the top, so a lookup here never
    // returns the platform's android.app.NotificationManager.
    bind<NotificationManager>() with singleton { createContextNotificationManager(app, this) }

    // From here use cases are mostly bound with provider, so every lookup runs the factory again.
    // For example, two screens that each ask for AcceptSumaConditionsUseCase receive two distinct
    // objects and share no state held inside them.
    bind<AcceptSumaConditionsUseCase>() with provider { createAcceptSumaConditionsUseCase(app, this) }
    bind<AcceptTechnicalCancellationCarUseCase>() with provider { createAcceptTechnicalCancellationCarUseCase(app, this) }
    bind<AcceptTechnicalCancellationMotoUseCase>() with provider { createAcceptTechnicalCancellationMotoUseCase(app, this) }
    bind<ActiveCampaignUseCase>() with provider { createActiveCampaignUseCase(app, this) }
    bind<BannerCrossSellingCase>() with provider { createBannerCrossSellingCase(app, this) }
    // Bindings may appear in any order. A provider can be declared before singletons it might use
    // further down, because Kodein resolves lookups only after the whole module is registered.
    bind<CalculateRoutesUseCase>() with provider { createCalculateRoutesUseCase(app, this) }
    bind<CalculateTechnicalCancellationCarUseCase>() with provider { createCalculateTechnicalCancellationCarUseCase(app, this) }
    bind<CalculateTechnicalCancellationMotoUseCase>() with provider { createCalculateTechnicalCancellationMotoUseCase(app, this) }
    // Rebuilt on every lookup, so a caller that needs the same object across several calls must
    // keep the instance it received.
    bind<CancelTowServiceUseCase>() with provider { createCancelTowServiceUseCase(app, this) }
    bind<ClientDataUpdateAddressUseCase>() with provider { createClientDataUpdateAddressUseCase(app, this) }
    bind<ClientDataUpdateEmailUseCase>() with provider { createClientDataUpdateEmailUseCase(app, this) }

    bind<ClientDataUpdatePhoneUseCase>() with provider { createClientDataUpdatePhoneUseCase(app, this) }
    bind<ConfirmSuplementGenericUseCase>() with provider { createConfirmSuplementGenericUseCase(app, this) }
    bind<ConfirmSuplementHomeUseCase>() with provider { createConfirmSuplementHomeUseCase(app, this) }

    bind<ConfirmSuplementMotorUseCase>() with provider { createConfirmSuplementMotorUseCase(app, this) }
    // DeleteOldVerificationVehicleImagesUseCase and DeleteVerificationVehicleImagesUseCase are
    // distinct keys with distinct factories, so a lookup for one never yields the other.
    bind<DeleteOldVerificationVehicleImagesUseCase>() with provider { createDeleteOldVerificationVehicleImagesUseCase(app, this) }

    bind<DeleteTokenSessionUseCase>() with provider { createDeleteTokenSessionUseCase(app, this) }
    bind<DeleteVerificationVehicleImagesUseCase>() with provider { createDeleteVerificationVehicleImagesUseCase(app, this) }
    bind<DocumentationDownloadUseCase>() with provider { createDocumentationDownloadUseCase(app, this) }
    bind<DownloadConditionedDocumentationUseCase>() with provider { createDownloadConditionedDocumentationUseCase(app, this) }
    bind<DownloadDocumentsUseCase>() with provider { createDownloadDocumentsUseCase(app, this) }
    // Imported from the documentation subpackage. The key is the fully qualified class, so a class
    // with the same simple name in another package would be a separate binding.
    bind<FilterDocumentationUseCase>() with provider { createFilterDocumentationUseCase(app, this) }
    bind<FinishOpenReportUseCase>() with provider { createFinishOpenReportUseCase(app, this) }

    // These four bindings break the run of providers: PhoneManager, PictureManager, the incidences
    // report navigation handler and the call center phone repository are each created once and
    // shared.
    bind<PhoneManager>() with singleton { createContextPhoneManager(app, this) }
    bind<PictureManager>() with singleton { createContextPictureManager(app, this) }
    // Any navigation state this handler keeps lasts across every screen that injects it, for as
    // long as the container lives.
    bind<IncidencesReportNavigationHandler>() with singleton { createIncidencesReportNavigationHandler(app, this) }
    bind<CallCenterPhoneRepository>() with singleton { createLdaCallCenterPhoneRepository(app, this) }

    // Provider bindings resume here. The alphabetical order of this block has no effect on how
    // lookups resolve.
    bind<GenerateReceiptUseCase>() with provider { createGenerateReceiptUseCase(app, this) }
    bind<GetAcceptRenewalUseCase>() with provider { createGetAcceptRenewalUseCase(app, this) }
    bind<GetAdditionalCoveragesUseCase>() with provider { createGetAdditionalCoveragesUseCase(app, this) }
    bind<GetAppointmentDataUseCase>() with provider { createGetAppointmentDataUseCase(app, this) }
    bind<GetAskForPollUseCase>() with provider { createGetAskForPollUseCase(app, this) }
    bind<GetBankNameUseCase>() with provider { createGetBankNameUseCase(app, this) }
    bind<GetCallCenterUseCase>() with provider { createGetCallCenterUseCase(app, this) }
    bind<GetCepsaInfoDataUseCase>() with provider { createGetCepsaInfoDataUseCase(app, this) }
    // A fresh object per lookup, so any session data meant to outlive one use must live in a
    // shared singleton, not in the use case itself.
    bind<GetClientAndUpdateSessionUseCase>() with provider { createGetClientAndUpdateSessionUseCase(app, this) }
    bind<GetClientDataAddEmailUseCase>() with provider { createGetClientDataAddEmailUseCase(app, this) }
    bind<GetClientDataAddPhoneUseCase>() with provider { createGetClientDataAddPhoneUseCase(app, this) }
    bind<GetClientDataDeleteEmailUseCase>() with provider { createGetClientDataDeleteEmailUseCase(app, this) }
    bind<GetClientDataDeletePhoneUseCase>() with provider { createGetClientDataDeletePhoneUseCase(app, this) }
    bind<GetClientDataEditBonusUseCase>() with provider { createGetClientDataEditBonusUseCase(app, this) }

    bind<GetClientDataMyPersonalDataUseCase>() with provider { createGetClientDataMyPersonalDataUseCase(app, this) }
    bind<GetClientDataRoadsUseCase>() with provider { createGetClientDataRoadsUseCase(app, this) }
    bind<GetClientDataTownsUseCase>() with provider { createGetClientDataTownsUseCase(app, this) }
    bind<GetClientForceUpdateUseCase>() with provider { createGetClientForceUpdateUseCase(app, this) }
    bind<GetCompanyBrandsUseCase>() with provider { createGetCompanyBrandsUseCase(app, this) }
    bind<GetConditionalRefundUseCase>() with provider { createGetConditionalRefundUseCase(app, this) }
    bind<GetConducTopQrCodeUseCase>() with provider { createGetConducTopQrCodeUseCase(app, this) }
    // The factory name differs from the bound type's name, but only the bound type decides what a
    // lookup matches; create function names play no part in resolution.
    bind<GetCurrentTowStateUseCase>() with provider { createGetCurrentTowState(app, this) }
    bind<GetDecryptedTowPkUseCase>() with provider { createGetDecryptedTowPkUseCase(app, this) }
    bind<GetDocumentsToSignUseCase>() with provider { createGetDocumentsToSignUseCase(app, this) }
    bind<GetDocumentsUseCase>() with provider { createGetDocumentsUseCase(app, this) }
    bind<GetEmailHashUseCase>() with provider { createGetEmailHashUseCase(app, this) }
    bind<GetHomeAdditionalCoveragesUseCase>() with provider { createGetHomeAdditionalCoveragesUseCase(app, this) }
    bind<GetInfoRenewalUseCase>() with provider { createGetInfoRenewalUseCase(app, this) }
    // Unlike its neighbours, this binding constructs the use case inline. As a provider, it
    // evaluates the availability check again for every new instance, so the flag reflects
    // conditions at each lookup, not once at startup.
    bind<PushNotificationTokenUseCase>() with provider {
        // The first argument is the negation of isGmsAvailable() on the application context: if
        // the check returns false, the use case receives true, and the other way round. The two
        // instance() arguments are resolved by their parameter types.
        PushNotificationTokenUseCase(!app.applicationContext.isGmsAvailable(), instance(), instance())
    }

    bind<GetInsuranceManagementHomeUseCase>() with provider { createGetInsuranceManagementHomeUseCase(app, this) }
    bind<GetInsuranceManagementMotorUseCase>() with provider { createGetInsuranceManagementMotorUseCase(app, this) }
    bind<GetLastSessionUseCase>() with provider { createGetLastSessionUseCase(app, this) }
    bind<GetListPhonesUseCase>() with provider { createGetListPhonesUseCase(app, this) }
    bind<GetListProvincesUseCase>() with provider { createGetListProvincesUseCase(app, this) }
    bind<GetListReceiptsUseCase>() with provider { createGetListReceiptsUseCase(app, this) }
    bind<GetLoginStateUseCase>() with provider { createGetLoginState(app, this) }
    bind<GetManagementUseCase>() with provider { createGetManagementUseCase(app, this) }
    bind<GetMapLocationFromLatLongUseCase>() with provider { createGetMapLocationFromLatLong(app, this) }
    bind<GetMapLocationFromPlaceIdUseCase>() with provider { createGetMapLocationFromPlaceId(app, this) }
    bind<GetMarkIgPollUseCase>() with provider { createGetMarkIgPollUseCase(app, this) }
    // GetMarkPollSharedPrefUseCase and GetMarkPollUseCase are separate bindings from separate
    // factories. Nothing on these lines ties either one to the SharedPreferences singleton above.
    bind<GetMarkPollSharedPrefUseCase>() with provider { createGetMarkPollSharedPrefUseCase(app, this) }
    bind<GetMarkPollUseCase>() with provider { createGetMarkPollUseCase(app, this) }
    bind<GetModelsByBrandUseCase>() with provider { createGetModelsByBrandUseCase(app, this) }
    bind<GetMotorAdditionalCoveragesUseCase>() with provider { createGetMotorAdditionalCoveragesUseCase(app, this) }
    bind<GetPaymentCardListUseCase>() with provider { createGetPaymentCardListUseCase(app, this) }
    bind<GetPenaltiesUseCase>() with provider { createGetPenaltiesUseCase(app, this) }
    bind<GetPoliceAssistanceDataUseCase>() with provider { createGetPoliceAssistanceDataUseCase(app, this) }
    bind<GetPoliceBankDataUseCase>() with provider { createGetPoliceBankDataUseCase(app, this) }
    bind<GetPreferencesUseCase>() with provider { createGetPreferencesUseCase(app, this) }
    bind<GetPromotionsCampaignUseCase>() with provider { createGetPromotionsCampaignUseCase(app, this) }
    bind<GetRenewalUpdateHomeUseCase>() with provider { createGetRenewalUpdateHomeUseCase(app, this) }
    bind<GetRenewalUpdateMotorUseCase>() with provider { createGetRenewalUpdateMotorUseCase(app, this) }
    bind<GetRenovationHomeUseCase>() with provider { createGetRenovationHomeUseCase(app, this) }
    bind<GetRenovationMotorUseCase>() with provider { createGetRenovationMotorUseCase(app, this) }
    bind<GetShowPlayStoreValorationUseCase>() with provider { createGetShowPlayStoreValorationUseCase(app, this) }
    bind<GetShowPollAppUseCase>() with provider { createGetShowPollAppUseCase(app, this) }
    bind<GetSinisterListUseCase>() with provider { createGetSinisterListUseCase(app, this) }
    bind<GetSumaCardUseCase>() with provider { createGetSumaCardUseCase(app, this) }
    bind<GetSumaCollaboratorsUseCase>() with provider { createGetSumaCollaboratorsUseCase(app, this) }
    bind<GetSumaMovementsUseCase>() with provider { createGetSumaMovementsUseCase(app, this) }
    bind<GetSumaPassbookCodeUseCase>() with provider { createGetSumaPassbookCodeUseCase(app, this) }
    bind<GetSumaPromotionStatusUseCase>() with provider { createGetSumaPromotionStatusUseCase(app, this) }
    bind<GetSumaQrUseCase>() with provider { createGetSumaQrUseCase(app, this) }
    // This type has no UseCase suffix and is bound and looked up under exactly this name.
    bind<GetSumaSpontaneousAttempt>() with provider { createGetSumaSpontaneousAttempt(app, this) }
    bind<GetSumaStatusUseCase>() with provider { createGetSumaStatusUseCase(app, this) }
    bind<GetTechnicalCancellationWayUseCase>() with provider { createGetTechnicalCancellationWayUseCase(app, this) }
    bind<GetTowServiceDataUseCase>() with provider { createGetTowServiceDataUseCase(app, this) }
    bind<GetTowStateDataUseCase>() with provider { createGetTowStateDataUseCase(app, this) }
    // GetTowStateUseCase and GetCurrentTowStateUseCase are distinct keys, built by
    // createGetTowState and createGetCurrentTowState respectively.
    bind<GetTowStateUseCase>() with provider { createGetTowState(app, this) }
    bind<GetUpdateInformationUseCase>() with provider { createGetUpdateInformation(app, this) }
    bind<GetUriTokenWebUseCase>() with provider { createGetUriTokenWebUseCase(app, this) }
    bind<GetVehicleBrandsUseCase>() with provider { createGetVehicleBrandsUseCase(app, this) }
    bind<GetVerificationImagesUseCase>() with provider { createGetVerificationImagesUseCase(app, this) }
    bind<GetVerificationVehiclePoliceUseCase>() with provider { createGetVerificationVehiclePoliceUseCase(app, this) }
    bind<GetWebToPayUseCase>() with provider { createGetWebToPay(app, this) }
    bind<GetWebTokenToLoginUseCase>() with provider { createGetWebTokenToLoginUseCase(app, this) }
    bind<GetWelcomeMessageUseCase>() with provider { createGetWelcomeMessageUseCase(app, this) }
    bind<IsSessionSavedUseCase>() with provider { createIsSessionSavedUseCase(app, this) }
    bind<ListOfDocumentToUploadUseCase>() with provider { createListOfDocumentToUploadUseCase(app, this) }
    // A singleton among providers: every ClientManager lookup returns one shared object, while the
    // use cases around it are rebuilt per lookup. Switching this to provider would give each
    // consumer its own manager, and state inside it would no longer be shared.
    bind<ClientManager>() with singleton { createCurrentClientManager(app, this) }
    bind<LoginTowUseCase>() with provider { createLoginTowUseCase(app, this) }
    bind<LoginUseCase>() with provider { createLogin(app, this) }
    bind<LoginVerificationUseCase>() with provider { createLoginVerification(app, this) }
    // Not shared between callers. If it changes state that other consumers should see, that state
    // must live in one of the singletons.
    bind<LogoutUseCase>() with provider { createLogoutUseCase(app, this) }
    bind<ModifyErrorMonitoringUseCase>() with provider { createModifyErrorMonitoringUseCase(app, this) }
    bind<ObtainConducTopMarkUseCase>() with provider { createObtainConducTopMarkUseCase(app, this) }
    bind<OpenExpedientUseCase>() with provider { createOpenExpedientUseCase(app, this) }
    bind<OpenReportUseCase>() with provider { createOpenReportUseCase(app, this) }
    bind<PayWithSavedCardUseCase>() with provider { createPayWithSavedCardUseCase(app, this) }
    bind<PostClientDataEditCloseBonusUseCase>() with provider { createPostClientDataEditCloseBonusUseCase(app, this) }
    bind<PostConductopRegistrationUseCase>() with provider { createPostConductopRegistrationUseCase(app, this) }
    bind<PostDeleteDataContactPhoneNumberUseCase>() with provider { createPostDeleteDataContactPhoneNumberUseCase(app, this) }
    // Position within the module has no effect; only the choice of singleton or provider decides
    // sharing.
    bind<PhoneListManager>() with singleton { createPhonesServiceManager(app, this) }
    bind<PostDownloadPDFUseCase>() with provider { createPostDownloadPDFUseCase(app, this) }
    bind<PostDownloadReceiptsUseCase>() with provider { createPostDownloadReceiptsUseCase(app, this) }
    bind<PostRecoveryPDFUseCase>() with provider { createPostRecoveryPDFUseCase(app, this) }
    bind<PostSendCouponEciUseCase>() with provider { createPostSendCouponEciUseCase(app, this) }
    bind<PostSumaDocuSignUseCase>() with provider { createPostSumaDocuSignUseCase(app, this) }
    bind<PostUploadDocumentationUseCase>() with provider { createPostUploadDocumentationUseCase(app, this) }
    bind<PostValidateCampaignUseCase>() with provider { createPostValidateCampaignUseCase(app, this) }

    // Every binding from here through RequestLocationUpdatesUseCase is a singleton, including six
    // use cases. Unlike most use cases above, those six are each shared by every consumer.
    bind<MapsRepository>() with singleton { createLdaGoogleMapsRepository(app, this) }
    bind<ProvinceListManager>() with singleton { createProvinceServiceManager(app, this) }
    bind<SupportPhoneManager>() with singleton { createSupportPhoneManager(app, this) }
    // Two callers that look up GetIpUseCase receive the very same object, not two equal copies.
    bind<GetIpUseCase>() with singleton { createGetIpUseCase(app, this) }
    bind<GetVersionUseCase>() with singleton { createGetVersion(app, this) }
    // Both analytics logging use cases are singletons, so analytics calls from any screen go
    // through one shared object per type.
    bind<LogAnalyticsEventUseCase>() with singleton { createLogAnalyticsEventUseCase(app, this) }
    bind<LogAnalyticsUserPropertyUseCase>() with singleton { createLogAnalyticsUserPropertyUseCase(app, this) }
    bind<RequestLocationAndGetFullAddressUseCase>() with singleton { createRequestLocationAndGetFullAddress(app, this) }
    bind<RequestLocationUpdatesUseCase>() with singleton { createRequestLocationUpdates(app, this) }

    // Provider bindings resume. Every use case from here through VerifyBankAccountUseCase is
    // constructed anew on each lookup.
    bind<RememberUserUseCase>() with provider { createRememberUserUseCase(app, this) }
    bind<RequestTowUseCase>() with provider { createRequestTowUseCase(app, this) }
    bind<SaveMarkPollSharedPrefUseCase>() with provider { createSaveMarkPollSharedPref(app, this) }
    bind<SaveMarkPollUseCase>() with provider { createSaveMarkPoll(app, this) }
    bind<SavePollResponseUseCase>() with provider { createSavePollResponseUseCase(app, this) }
    bind<SavePreferencesUseCase>() with provider { createSavePreferencesUseCase(app, this) }
    bind<SaveVerificationImagesUseCase>() with provider { createSaveVerificationImagesUseCase(app, this) }
    bind<SendDocumentationUseCase>() with provider { createSendDocumentationUseCase(app, this) }
    bind<SendDocumentsToSignUseCase>() with provider { createSendDocumentsToSignUseCase(app, this) }
    bind<ShareQRCodeUseCase>() with provider { createShareQRCodeUseCase(app, this) }
    bind<TechnicalCancellationHomeUseCase>() with provider { createTechnicalCancellationHomeUseCase(app, this) }
    bind<UpdateAdditionalCoverageMotorUseCase>() with provider { createUpdateAdditionalCoverageMotorUseCase(app, this) }
    bind<UpdateAppointmentDataUseCase>() with provider { createUpdateAppointmentDataUseCase(app, this) }
    bind<UpdateHomeUseCase>() with provider { createUpdateHomeUseCase(app, this) }
    bind<UpdateMotorUseCase>() with provider { createUpdateMotorUseCase(app, this) }
    bind<UpdateSumaStatusUseCase>() with provider { createUpdateSumaStatusUseCase(app, this) }
    bind<UpdateTowReservationDataUseCase>() with provider { createUpdateTowReservationDataUseCase(app, this) }
    bind<UpdateVerificationVehiclePoliceUseCase>() with provider { createUpdateVerificationVehiclePoliceUseCase(app, this) }
    bind<UploadPenaltyDetailImageUseCase>() with provider { createUploadPenaltyDetailImageUseCase(app, this) }
    bind<UploadPenaltyImagesUseCase>() with provider { createUploadPenaltyImagesUseCase(app, this) }
    bind<UploadReportDocumentUseCase>() with provider { createUploadReportDocumentUseCase(app, this) }
    bind<UploadVerificationImagesUseCase>() with provider { createUploadVerificationImagesUseCase(app, this) }
    bind<VerifyBankAccountUseCase>() with provider { createVerifyBankAccountUseCase(app, this) }

    // StopLocationUpdatesUseCase, like RequestLocationUpdatesUseCase above, is one object per
    // container. Whether stopping reaches updates started through the other is decided inside
    // their factories.
    bind<StopLocationUpdatesUseCase>() with singleton { createStopLocationUpdates(app, this) }

    // Report and screen state holders shared by every screen that reads or fills them.
    bind<HandlerStates>() with singleton { HandlerStates() }
    // Constructed with no arguments, so it starts with only what its own initializers set. It is
    // never recreated while the container lives, so values left in it by one flow stay there for
    // the next unless something clears them.
    bind<HandlerReportObject>() with singleton { HandlerReportObject() }
    // Same rule as the line above: one object, created on first lookup and never replaced while
    // the container exists.
    bind<HandlerDamagesAdd>() with singleton { HandlerDamagesAdd() }
    // LdaDeepLinkManager gets its one dependency through instance(), resolved by its constructor
    // parameter type on first lookup. It is keyed by the DeepLinkManager interface, so lookups
    // must ask for DeepLinkManager, not the concrete class.
    bind<DeepLinkManager>() with singleton { LdaDeepLinkManager(instance()) }

    // The remaining use cases are built directly, each with a single instance() argument, instead
    // of through a create function. Kodein picks that argument's binding from the parameter's
    // declared type. A missing binding shows up as a lookup failure when the use case is first
    // requested, not when the module is built.
    bind<GetAppointmentAvailableDatesDataUseCase>() with provider { GetAppointmentAvailableDatesDataUseCase(instance()) }
    bind<GetClaimPhotoServiceUseCase>() with provider { GetClaimPhotoServiceUseCase(instance()) }
    bind<GetClaimPhotosActiveUseCase>() with provider { GetClaimPhotosActiveUseCase(instance()) }
    bind<GetSumaAccumulatedDiscountUseCase>() with provider { GetSumaAccumulatedDiscountUseCase(instance()) }
    bind<GetSumaInformationUseCase>() with provider { GetSumaInformationUseCase(instance()) }
    bind<GetVirtualSumaCardUseCase>() with provider { GetVirtualSumaCardUseCase(instance()) }
    bind<JoinSumaProgramUseCase>() with provider { JoinSumaProgramUseCase(instance()) }
    bind<NoAcceptSumaConditionsUseCase>() with provider { NoAcceptSumaConditionsUseCase(instance()) }
    bind<RefiledAppointmentSearchDatesDataUseCase>() with provider { RefiledAppointmentSearchDatesDataUseCase(instance()) }
    // The bound type and its constructor call both use the lowercase-initial name
    // getSelectedSumaPoliceUseCase, and lookups must use exactly that name.
    bind<getSelectedSumaPoliceUseCase>() with provider { getSelectedSumaPoliceUseCase(instance()) }
}
