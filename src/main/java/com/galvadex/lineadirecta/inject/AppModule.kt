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
 * Bindings are resolved lazily. Their order in this block does not decide construction order,
 * because each factory pulls its dependencies when it is first retrieved. A missing dependency
 * fails at retrieval, not when the module is built. Every factory receives the application and the
 * binding context, so it can resolve further instances from this container.
 */
fun generateAppModule(app: Application) = Kodein.Module(name = "AppModule") {

    // A singleton binding builds its object on first retrieval and returns that same object
    // afterwards.
    bind<Logger>() with singleton { appFactory0(app, this) }

    // This returns the same Application that was passed to the module. It never creates a new one.
    bind<Application>() with singleton { app }
    bind<Context>() with singleton { app }

    // These Resources come from the Application, so holding them for the container's lifetime
    // keeps no Activity alive.
    bind<Resources>() with singleton { app.resources }

    bind<Encryptor>() with singleton { appFactory3(app, this) }

    bind<PlatformDataManager>() with singleton { appFactory4(app, this) }

    bind<NetworkManager>() with singleton { appFactory5(app, this) }

    bind<ErrorHandler>() with singleton { appFactory6(app, this) }

    bind<UrlComposerManager>() with singleton { appFactory7(app, this) }

    bind<LocalStorageRepository>() with singleton { appFactory8(app, this) }

    bind<SharedPreferences>() with singleton {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file. Renaming
        // "APP_LDA_BABEL" opens a different file and leaves earlier saved values behind.
        app.getSharedPreferences("APP_LDA_BABEL", 0)
    }

    bind<ErrorManager>() with singleton { appFactory10(app, this) }

    bind<AnalyticErrorManager>() with singleton { appFactory11(app, this) }

    // It is built with the Application rather than an Activity, so a single shared instance can
    // live as long as the process.
    bind<ResourceManager>() with singleton { ContextResourceManager(app) }
    // The second argument comes from this container by its parameter type on first retrieval.
    // After that the one manager is reused.
    bind<AnalyticManager>() with singleton { FirebaseAnalyticsManager(app, instance()) }

    bind<AdobeNotificationManager>() with singleton { appFactory14(app, this) }

    bind<AddressLocationManager>() with singleton { appFactory15(app, this) }

    bind<EmailManager>() with singleton { appFactory16(app, this) }
    bind<NotificationConstructor>() with singleton { appFactory17(app, this) }
    bind<NotificationManager>() with singleton { appFactory18(app, this) }

    // Provider bindings run their factory on every retrieval. Callers get fresh objects and share
    // no state through them.
    bind<AcceptSumaConditionsUseCase>() with provider { appFactory19(app, this) }
    bind<AcceptTechnicalCancellationCarUseCase>() with provider { appFactory20(app, this) }
    bind<AcceptTechnicalCancellationMotoUseCase>() with provider { appFactory21(app, this) }
    bind<ActiveCampaignUseCase>() with provider { appFactory22(app, this) }
    bind<BannerCrossSellingCase>() with provider { appFactory23(app, this) }
    bind<CalculateRoutesUseCase>() with provider { appFactory24(app, this) }
    bind<CalculateTechnicalCancellationCarUseCase>() with provider { appFactory25(app, this) }
    bind<CalculateTechnicalCancellationMotoUseCase>() with provider { appFactory26(app, this) }
    bind<CancelTowServiceUseCase>() with provider { appFactory27(app, this) }
    bind<ClientDataUpdateAddressUseCase>() with provider { appFactory28(app, this) }
    bind<ClientDataUpdateEmailUseCase>() with provider { appFactory29(app, this) }

    bind<ClientDataUpdatePhoneUseCase>() with provider { appFactory30(app, this) }
    bind<ConfirmSuplementGenericUseCase>() with provider { appFactory31(app, this) }
    bind<ConfirmSuplementHomeUseCase>() with provider { appFactory32(app, this) }

    bind<ConfirmSuplementMotorUseCase>() with provider { appFactory33(app, this) }
    bind<DeleteOldVerificationVehicleImagesUseCase>() with provider { appFactory34(app, this) }

    bind<DeleteTokenSessionUseCase>() with provider { appFactory35(app, this) }
    bind<DeleteVerificationVehicleImagesUseCase>() with provider { appFactory36(app, this) }
    bind<DocumentationDownloadUseCase>() with provider { appFactory37(app, this) }
    bind<DownloadConditionedDocumentationUseCase>() with provider { appFactory38(app, this) }
    bind<DownloadDocumentsUseCase>() with provider { appFactory39(app, this) }
    bind<FilterDocumentationUseCase>() with provider { appFactory40(app, this) }
    bind<FinishOpenReportUseCase>() with provider { appFactory41(app, this) }

    // Unlike the providers around them, these are created once and shared by every caller.
    bind<PhoneManager>() with singleton { appFactory42(app, this) }
    bind<PictureManager>() with singleton { appFactory43(app, this) }
    bind<IncidencesReportNavigationHandler>() with singleton { appFactory44(app, this) }
    bind<CallCenterPhoneRepository>() with singleton { appFactory45(app, this) }

    bind<GenerateReceiptUseCase>() with provider { appFactory46(app, this) }
    bind<GetAcceptRenewalUseCase>() with provider { appFactory47(app, this) }
    bind<GetAdditionalCoveragesUseCase>() with provider { appFactory48(app, this) }
    bind<GetAppointmentDataUseCase>() with provider { appFactory49(app, this) }
    bind<GetAskForPollUseCase>() with provider { appFactory50(app, this) }
    bind<GetBankNameUseCase>() with provider { appFactory51(app, this) }
    bind<GetCallCenterUseCase>() with provider { appFactory52(app, this) }
    bind<GetCepsaInfoDataUseCase>() with provider { appFactory53(app, this) }
    bind<GetClientAndUpdateSessionUseCase>() with provider { appFactory54(app, this) }
    bind<GetClientDataAddEmailUseCase>() with provider { appFactory55(app, this) }
    bind<GetClientDataAddPhoneUseCase>() with provider { appFactory56(app, this) }
    bind<GetClientDataDeleteEmailUseCase>() with provider { appFactory57(app, this) }
    bind<GetClientDataDeletePhoneUseCase>() with provider { appFactory58(app, this) }
    bind<GetClientDataEditBonusUseCase>() with provider { appFactory59(app, this) }

    bind<GetClientDataMyPersonalDataUseCase>() with provider { appFactory60(app, this) }
    bind<GetClientDataRoadsUseCase>() with provider { appFactory61(app, this) }
    bind<GetClientDataTownsUseCase>() with provider { appFactory62(app, this) }
    bind<GetClientForceUpdateUseCase>() with provider { appFactory63(app, this) }
    bind<GetCompanyBrandsUseCase>() with provider { appFactory64(app, this) }
    bind<GetConditionalRefundUseCase>() with provider { appFactory65(app, this) }
    bind<GetConducTopQrCodeUseCase>() with provider { appFactory66(app, this) }
    bind<GetCurrentTowStateUseCase>() with provider { appFactory67(app, this) }
    bind<GetDecryptedTowPkUseCase>() with provider { appFactory68(app, this) }
    bind<GetDocumentsToSignUseCase>() with provider { appFactory69(app, this) }
    bind<GetDocumentsUseCase>() with provider { appFactory70(app, this) }
    bind<GetEmailHashUseCase>() with provider { appFactory71(app, this) }
    bind<GetHomeAdditionalCoveragesUseCase>() with provider { appFactory72(app, this) }
    bind<GetInfoRenewalUseCase>() with provider { appFactory73(app, this) }
    bind<PushNotificationTokenUseCase>() with provider {
        // The flag is the negation of the availability check, so it is true when Google Play
        // services are not available. Because this is a provider, the check runs again on every
        // retrieval. The two instance() arguments are resolved by parameter type at that moment.
        PushNotificationTokenUseCase(!app.applicationContext.isGmsAvailable(), instance(), instance())
    }

    bind<GetInsuranceManagementHomeUseCase>() with provider { appFactory75(app, this) }
    bind<GetInsuranceManagementMotorUseCase>() with provider { appFactory76(app, this) }
    bind<GetLastSessionUseCase>() with provider { appFactory77(app, this) }
    bind<GetListPhonesUseCase>() with provider { appFactory78(app, this) }
    bind<GetListProvincesUseCase>() with provider { appFactory79(app, this) }
    bind<GetListReceiptsUseCase>() with provider { appFactory80(app, this) }
    bind<GetLoginStateUseCase>() with provider { appFactory81(app, this) }
    bind<GetManagementUseCase>() with provider { appFactory82(app, this) }
    bind<GetMapLocationFromLatLongUseCase>() with provider { appFactory83(app, this) }
    bind<GetMapLocationFromPlaceIdUseCase>() with provider { appFactory84(app, this) }
    bind<GetMarkIgPollUseCase>() with provider { appFactory85(app, this) }
    bind<GetMarkPollSharedPrefUseCase>() with provider { appFactory86(app, this) }
    bind<GetMarkPollUseCase>() with provider { appFactory87(app, this) }
    bind<GetModelsByBrandUseCase>() with provider { appFactory88(app, this) }
    bind<GetMotorAdditionalCoveragesUseCase>() with provider { appFactory89(app, this) }
    bind<GetPaymentCardListUseCase>() with provider { appFactory90(app, this) }
    bind<GetPenaltiesUseCase>() with provider { appFactory91(app, this) }
    bind<GetPoliceAssistanceDataUseCase>() with provider { appFactory92(app, this) }
    bind<GetPoliceBankDataUseCase>() with provider { appFactory93(app, this) }
    bind<GetPreferencesUseCase>() with provider { appFactory94(app, this) }
    bind<GetPromotionsCampaignUseCase>() with provider { appFactory95(app, this) }
    bind<GetRenewalUpdateHomeUseCase>() with provider { appFactory96(app, this) }
    bind<GetRenewalUpdateMotorUseCase>() with provider { appFactory97(app, this) }
    bind<GetRenovationHomeUseCase>() with provider { appFactory98(app, this) }
    bind<GetRenovationMotorUseCase>() with provider { appFactory99(app, this) }
    bind<GetShowPlayStoreValorationUseCase>() with provider { appFactory100(app, this) }
    bind<GetShowPollAppUseCase>() with provider { appFactory101(app, this) }
    bind<GetSinisterListUseCase>() with provider { appFactory102(app, this) }
    bind<GetSumaCardUseCase>() with provider { appFactory103(app, this) }
    bind<GetSumaCollaboratorsUseCase>() with provider { appFactory104(app, this) }
    bind<GetSumaMovementsUseCase>() with provider { appFactory105(app, this) }
    bind<GetSumaPassbookCodeUseCase>() with provider { appFactory106(app, this) }
    bind<GetSumaPromotionStatusUseCase>() with provider { appFactory107(app, this) }
    bind<GetSumaQrUseCase>() with provider { appFactory108(app, this) }
    bind<GetSumaSpontaneousAttempt>() with provider { appFactory109(app, this) }
    bind<GetSumaStatusUseCase>() with provider { appFactory110(app, this) }
    bind<GetTechnicalCancellationWayUseCase>() with provider { appFactory111(app, this) }
    bind<GetTowServiceDataUseCase>() with provider { appFactory112(app, this) }
    bind<GetTowStateDataUseCase>() with provider { appFactory113(app, this) }
    bind<GetTowStateUseCase>() with provider { appFactory114(app, this) }
    bind<GetUpdateInformationUseCase>() with provider { appFactory115(app, this) }
    bind<GetUriTokenWebUseCase>() with provider { appFactory116(app, this) }
    bind<GetVehicleBrandsUseCase>() with provider { appFactory117(app, this) }
    bind<GetVerificationImagesUseCase>() with provider { appFactory118(app, this) }
    bind<GetVerificationVehiclePoliceUseCase>() with provider { appFactory119(app, this) }
    bind<GetWebToPayUseCase>() with provider { appFactory120(app, this) }
    bind<GetWebTokenToLoginUseCase>() with provider { appFactory121(app, this) }
    bind<GetWelcomeMessageUseCase>() with provider { appFactory122(app, this) }
    bind<IsSessionSavedUseCase>() with provider { appFactory123(app, this) }
    bind<ListOfDocumentToUploadUseCase>() with provider { appFactory124(app, this) }
    // This is the only singleton in this run of providers, so one object is shared by all of its
    // callers.
    bind<ClientManager>() with singleton { appFactory125(app, this) }
    bind<LoginTowUseCase>() with provider { appFactory126(app, this) }
    bind<LoginUseCase>() with provider { appFactory127(app, this) }
    bind<LoginVerificationUseCase>() with provider { appFactory128(app, this) }
    bind<LogoutUseCase>() with provider { appFactory129(app, this) }
    bind<ModifyErrorMonitoringUseCase>() with provider { appFactory130(app, this) }
    bind<ObtainConducTopMarkUseCase>() with provider { appFactory131(app, this) }
    bind<OpenExpedientUseCase>() with provider { appFactory132(app, this) }
    bind<OpenReportUseCase>() with provider { appFactory133(app, this) }
    bind<PayWithSavedCardUseCase>() with provider { appFactory134(app, this) }
    bind<PostClientDataEditCloseBonusUseCase>() with provider { appFactory135(app, this) }
    bind<PostConductopRegistrationUseCase>() with provider { appFactory136(app, this) }
    bind<PostDeleteDataContactPhoneNumberUseCase>() with provider { appFactory137(app, this) }
    // This is a singleton between providers, so state kept here is seen by every caller.
    bind<PhoneListManager>() with singleton { appFactory138(app, this) }
    bind<PostDownloadPDFUseCase>() with provider { appFactory139(app, this) }
    bind<PostDownloadReceiptsUseCase>() with provider { appFactory140(app, this) }
    bind<PostRecoveryPDFUseCase>() with provider { appFactory141(app, this) }
    bind<PostSendCouponEciUseCase>() with provider { appFactory142(app, this) }
    bind<PostSumaDocuSignUseCase>() with provider { appFactory143(app, this) }
    bind<PostUploadDocumentationUseCase>() with provider { appFactory144(app, this) }
    bind<PostValidateCampaignUseCase>() with provider { appFactory145(app, this) }

    // Each of these is built once on first use and reused for the rest of the container's life.
    bind<MapsRepository>() with singleton { appFactory146(app, this) }
    bind<ProvinceListManager>() with singleton { appFactory147(app, this) }
    bind<SupportPhoneManager>() with singleton { appFactory148(app, this) }
    bind<GetIpUseCase>() with singleton { appFactory149(app, this) }
    bind<GetVersionUseCase>() with singleton { appFactory150(app, this) }
    bind<LogAnalyticsEventUseCase>() with singleton { appFactory151(app, this) }
    bind<LogAnalyticsUserPropertyUseCase>() with singleton { appFactory152(app, this) }
    bind<RequestLocationAndGetFullAddressUseCase>() with singleton { appFactory153(app, this) }
    bind<RequestLocationUpdatesUseCase>() with singleton { appFactory154(app, this) }

    bind<RememberUserUseCase>() with provider { appFactory155(app, this) }
    bind<RequestTowUseCase>() with provider { appFactory156(app, this) }
    bind<SaveMarkPollSharedPrefUseCase>() with provider { appFactory157(app, this) }
    bind<SaveMarkPollUseCase>() with provider { appFactory158(app, this) }
    bind<SavePollResponseUseCase>() with provider { appFactory159(app, this) }
    bind<SavePreferencesUseCase>() with provider { appFactory160(app, this) }
    bind<SaveVerificationImagesUseCase>() with provider { appFactory161(app, this) }
    bind<SendDocumentationUseCase>() with provider { appFactory162(app, this) }
    bind<SendDocumentsToSignUseCase>() with provider { appFactory163(app, this) }
    bind<ShareQRCodeUseCase>() with provider { appFactory164(app, this) }
    bind<TechnicalCancellationHomeUseCase>() with provider { appFactory165(app, this) }
    bind<UpdateAdditionalCoverageMotorUseCase>() with provider { appFactory166(app, this) }
    bind<UpdateAppointmentDataUseCase>() with provider { appFactory167(app, this) }
    bind<UpdateHomeUseCase>() with provider { appFactory168(app, this) }
    bind<UpdateMotorUseCase>() with provider { appFactory169(app, this) }
    bind<UpdateSumaStatusUseCase>() with provider { appFactory170(app, this) }
    bind<UpdateTowReservationDataUseCase>() with provider { appFactory171(app, this) }
    bind<UpdateVerificationVehiclePoliceUseCase>() with provider { appFactory172(app, this) }
    bind<UploadPenaltyDetailImageUseCase>() with provider { appFactory173(app, this) }
    bind<UploadPenaltyImagesUseCase>() with provider { appFactory174(app, this) }
    bind<UploadReportDocumentUseCase>() with provider { appFactory175(app, this) }
    bind<UploadVerificationImagesUseCase>() with provider { appFactory176(app, this) }
    bind<VerifyBankAccountUseCase>() with provider { appFactory177(app, this) }

    // This is created once on first retrieval, like the other singletons.
    bind<StopLocationUpdatesUseCase>() with singleton { appFactory178(app, this) }

    // Report and screen state holders shared by every screen that reads or fills them.
    bind<HandlerStates>() with singleton { HandlerStates() }
    bind<HandlerReportObject>() with singleton { HandlerReportObject() }
    bind<HandlerDamagesAdd>() with singleton { HandlerDamagesAdd() }
    bind<DeepLinkManager>() with singleton { LdaDeepLinkManager(instance()) }

    bind<GetAppointmentAvailableDatesDataUseCase>() with provider { GetAppointmentAvailableDatesDataUseCase(instance()) }
    bind<GetClaimPhotoServiceUseCase>() with provider { GetClaimPhotoServiceUseCase(instance()) }
    bind<GetClaimPhotosActiveUseCase>() with provider { GetClaimPhotosActiveUseCase(instance()) }
    bind<GetSumaAccumulatedDiscountUseCase>() with provider { GetSumaAccumulatedDiscountUseCase(instance()) }
    bind<GetSumaInformationUseCase>() with provider { GetSumaInformationUseCase(instance()) }
    bind<GetVirtualSumaCardUseCase>() with provider { GetVirtualSumaCardUseCase(instance()) }
    bind<JoinSumaProgramUseCase>() with provider { JoinSumaProgramUseCase(instance()) }
    bind<NoAcceptSumaConditionsUseCase>() with provider { NoAcceptSumaConditionsUseCase(instance()) }
    bind<RefiledAppointmentSearchDatesDataUseCase>() with provider { RefiledAppointmentSearchDatesDataUseCase(instance()) }
    bind<getSelectedSumaPoliceUseCase>() with provider { getSelectedSumaPoliceUseCase(instance()) }
}
