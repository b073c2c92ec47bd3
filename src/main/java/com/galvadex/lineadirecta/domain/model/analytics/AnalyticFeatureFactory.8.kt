package com.galvadex.lineadirecta.domain.model.analytics

import com.galvadex.lineadirecta.domain.model.SinisterModel

//region object definition
object AnalyticFeatureFactory {

    //region FEATURE CLASS
    class AnalyticFeatureModel(
        val event: AnalyticEventModel? = null,
        val eventLabel: AnalyticParameterModel.EventLabel? = null,
        val reportType: AnalyticParameterModel.ReportType? = null,
        val screenName: AnalyticParameterModel.ScreenName? = null,
        val policeActiveParam: AnalyticParameterModel.PolicyStateEnabled? = null,
        val productParam: AnalyticProductParamEnum? = null,
        val idPolicy: AnalyticParameterModel.PolicyId? = null,
    ) {}
    //endregion

    //region PRIVATE METHODS - CONFIG
    private fun generateAnalytic(andEvent: AnalyticEventModel? = null,
                                andLabel: AnalyticParameterModel.EventLabel? = null,
                                andScreenName: AnalyticParameterModel.ScreenName? = null,
                                andPolicyStateParm: AnalyticParameterModel.PolicyStateEnabled? = null,
                                andProductParam: AnalyticProductParamEnum? = null,
                                andIdPolicy: AnalyticParameterModel.PolicyId? = null,
                                andReportType: AnalyticParameterModel.ReportType? = null
    )  = AnalyticFeatureModel(
        event = andEvent,
        eventLabel = andLabel,
        screenName = andScreenName,
        policeActiveParam = andPolicyStateParm,
        reportType = andReportType,
        productParam = andProductParam,
        idPolicy = andIdPolicy
    )
    //endregion




    object Reports {

        // GLOBAL VARs

        // Last non-empty report type, reused by later events
        private var rType: AnalyticParameterModel.ReportType? = null

        // SHARED POLICY DATA

        val policeBuilder: PoliceDataBuilder = PoliceDataBuilder.generate()

        // PRIVATE REUSABLE METHODs

        private fun onOpenReportGenericAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
            screenName: AnalyticParameterModel.ScreenName,
            reportType: AnalyticParameterModel.ReportType? = null
        ) : AnalyticFeatureModel {

            // Only a non-null report type with a non-empty value replaces the stored one; null or
            // empty leaves the previous type in place. For example, after the type screen passes
            // type X, a later pageview that passes an empty type still reports X. Reports is a
            // single object, so the stored type outlives one report flow and carries into the
            // next. Nothing in this object sets it back to null, so a new flow reports the old
            // type until a new non-empty one is passed.
            reportType?.let { it -> if (it.value.isNotEmpty()) rType = it }

            // The stored type is read into a local value after the update above. This order makes
            // the event carry the type passed in this same call when that type is non-empty. The
            // value passed below is fixed at this point instead of being read again from the
            // shared field.
            val tRType = rType
            // Every report event takes its policy state, product and policy id from this one
            // shared builder. These are read on each call, not copied when Reports is first
            // loaded, so all events report what the builder holds at the time of the call.
            val pB = policeBuilder
            // None of the report methods passes policy data or a report type of its own. Those
            // four values always come from the shared builder and the stored type. The report type
            // is null only until the first non-empty type has been passed since the object was
            // loaded.
            return generateAnalytic(event, label, screenName, pB.policeActiveParam, pB.productParam, pB.policeIdParam, tRType)
        }


        //region REPORT SCREEN

        // OK ---------- SHOW (ALL)
        fun reportShowScreenEventAnalytic(
            event: AnalyticEventModel = AnalyticEventModel("Pageview"),
            label: AnalyticParameterModel.EventLabel = AnalyticParameterModel.EventLabel("Pageview"),
            screenName: AnalyticParameterModel.ScreenName
        ) = onOpenReportGenericAnalytic(event, label, screenName)

        // OK  ----------- SHOW (SEL. TYPE)
        fun reportShowScreenReportTypeEventAnalytic(
            event: AnalyticEventModel = AnalyticEventModel("Pageview"),
            label: AnalyticParameterModel.EventLabel = AnalyticParameterModel.EventLabel("Pageview"),
            screenName: AnalyticParameterModel.ScreenName,
            reportType: AnalyticParameterModel.ReportType
            ) = onOpenReportGenericAnalytic(event, label, screenName, reportType)

        // OK  ----------- CLICK (BTN-EXIT)
        fun reportExitButtonEventAnalytic(
            event: AnalyticEventModel = AnalyticEventModel("Operativa_KO"),
            label: AnalyticParameterModel.EventLabel = AnalyticParameterModel.EventLabel("Salir"),
            screenName: AnalyticParameterModel.ScreenName
            ) = onOpenReportGenericAnalytic(event, label, screenName)

        // OK -----------  BACK  (EXIT MODAL)
        fun reportExitModalShowEventAnalytic(
            screenName: AnalyticParameterModel.ScreenName
        ) = onOpenReportGenericAnalytic(
            event = AnalyticEventModel("Operativa_OK"),
            label = AnalyticParameterModel.EventLabel("AperturaParte_Modal_Retencion"),
            screenName = screenName)

        // OK   -----------  BACK  (EXIT MODAL ACTION GO OUT)
        fun reportExitModalGoOutEventAnalytic(
            screenName: AnalyticParameterModel.ScreenName
        ) = onOpenReportGenericAnalytic(
            event = AnalyticEventModel("Operativa_KO"),
            label = AnalyticParameterModel.EventLabel("AperturaParte_Modal_Retencion_Abandonar"),
            screenName = screenName)

        // OK   -----------  BACK  (EXIT MODAL ACTION CONTINUE)
        fun reportExitModalContinueEventAnalytic(
            screenName: AnalyticParameterModel.ScreenName
        ) = onOpenReportGenericAnalytic(
            event = AnalyticEventModel("Operativa_OK"),
            label = AnalyticParameterModel.EventLabel("AperturaParte_Modal_Retencion_Continuar"),
            screenName = screenName)

        // OK   -----------  CLICK (LISTAR PARTES)
        fun openReportEventAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
                ) = onOpenReportGenericAnalytic(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_aperturaParte_PartesEnGestion")
        )

        // OK   ----------- CLICK (LISTAR PARTES POR NUMERO)
        fun openReportNumberEventAnalytic(
            event: AnalyticEventModel = AnalyticEventModel("Navegacion"),
            reportNumber : MutableList<SinisterModel>?,
            label: AnalyticParameterModel.EventLabel = AnalyticParameterModel.EventLabel(String.format("PartesEnGestión_%d", reportNumber?.size))
        ) = onOpenReportGenericAnalytic(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_aperturaParte_PartesEnGestion")
        )

        // OK   -----------  BACK  (EXIT LIST)
        fun openReportExitrEventAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ) = onOpenReportGenericAnalytic(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_aperturaParte_PartesEnGestion")
        )

        // OK   ----------- CLICK (NEXT VEHICULOS)
        fun reportVehicleNextClickEventAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ) = onOpenReportGenericAnalytic(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_aperturaParte_InformacionGeneral")
        )

        // OK   ----------- CLICK (NEXT TYPE REPORT)
        fun reportTypeEventAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
            reportType: AnalyticParameterModel.ReportType
        ) = onOpenReportGenericAnalytic(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_aperturaParte_TipoParte"),
            reportType = reportType
        )

        // OK   ----------- CLICK (EXIT TYPE REPORT)
        fun reportTypeExitEventAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
                ) = onOpenReportGenericAnalytic(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_aperturaParte_TipoParte")
        )

        // OK   ----------- CLICK (TYPE REPORT DIALOG)
        fun reportTypeDialogEventAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ) = onOpenReportGenericAnalytic(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_aperturaParte_TipoParte")
        )

        // OK   ----------- CLICK (NEXT INVOLVED) OR BACK (CANCEL INVOLVED)
        fun reportInvolvedNextClickEventAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ) = onOpenReportGenericAnalytic(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_aperturaParte_Contrario")
        )

        // OK   ----------- CLICK (COMPANY INVOLVED)
        fun reportInvolvedCompanyClickEventAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ) = onOpenReportGenericAnalytic(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_aperturaParte_Contrario")
        )

        // OK   ----------- CLICK (ADD DAMAGES)
        fun reportDamagesAddDamagesEventAnalytic(
            label: AnalyticParameterModel.EventLabel
        ) = onOpenReportGenericAnalytic(
            event = AnalyticEventModel("Operativa_OK"),
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_aperturaParte_Danios")
        )

        // The next button on the damages screen. Event, label and screen are all fixed here, so
        // unlike its neighbours a caller cannot override any of them. The report type still comes
        // from the last non-empty one stored.
        fun reportDamagesNextClickEventAnalytic() =
            onOpenReportGenericAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("Siguiente"),
                screenName = AnalyticParameterModel.ScreenName("_aperturaParte_Danios")
            )

        // OK   ----------- CLICK (ADD DAMAGES BTN)
        fun reportDamagesEditButtonClickEventAnalytic(
            label: AnalyticParameterModel.EventLabel
        ) = onOpenReportGenericAnalytic(
            event = AnalyticEventModel("Modificar_operativa"),
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_aperturaParte_Danios")
        )

        // OK   ----------- CLICK (CAMERA BTN)
        fun reportDamagesPhotoSelectClickEventAnalytic(
            label: AnalyticParameterModel.EventLabel
        ) = onOpenReportGenericAnalytic(
            event = AnalyticEventModel("Operativa_OK"),
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_aperturaParte_Danios")
        )

        // OK   ----------- CLICK (SAVE OTHERS DAMAGES)
        fun reportDamagesOtherSaveClickEventAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
            screenName: AnalyticParameterModel.ScreenName
        ) = onOpenReportGenericAnalytic(
            event = event,
            label = label,
            screenName = screenName
        )

        // OK   ----------- CLICK (SAVE FRONT/REAR DAMAGES)
        fun reportDamagesFrontRearSaveClickEventAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
            screenName: AnalyticParameterModel.ScreenName
        ) = onOpenReportGenericAnalytic(
            event = event,
            label = label,
            screenName = screenName
        )

        // OK   ----------- CLICK (CHANGE ITEM ENABLED)
        fun reportChangeItemEnableEventAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
            screenName: AnalyticParameterModel.ScreenName
        ) = onOpenReportGenericAnalytic(
            event = event,
            label = label,
            screenName = screenName
        )

        // OK   ----------- CLICK (COMMENTS/INJURIES)
        fun reportTouchEditTextEventAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
                ) = onOpenReportGenericAnalytic(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_aperturaParte_ComentariosExtra")
        )

        // OK   ----------- CLICK (INJURIES)
        fun reportInjuryEventAnalytic(
            label: AnalyticParameterModel.EventLabel) =
            onOpenReportGenericAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_aperturaParte_ComentariosExtra")
            )

        // OK   ----------- CLICK (SHOW DOCUMENT VIEW)
        fun reportShowDocumentScreenAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel) =
            onOpenReportGenericAnalytic(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_partes_Detalle")
            )

        // OK   ----------- RESUME (SHOW SUMMARY)
        fun reportShowSummaryScreenEventAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel) =
            onOpenReportGenericAnalytic(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_partes_Detalle")
            )

        // OK   ----------- CLICK (APPOINTMENT WORKSHOP)
        fun reportAppointmentWorkShopEventAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel) =
            onOpenReportGenericAnalytic(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_partes_Detalle")
            )
        // OK   ----------- NAVIGATION (ADD FILES DETAIL)
        fun reportDocumentationEventAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel) =
            onOpenReportGenericAnalytic(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_aperturaParte_PartesEnGestion_AdjuntarDocumento")
            )

        // OK   ----------- CLICK (LAYOUT ITEM)
        fun reportLayoutClickEventAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
            screenName: AnalyticParameterModel.ScreenName
        ) = onOpenReportGenericAnalytic(
            event = event,
            label = label,
            screenName = screenName
        )

        // OK   ----------- CLICK (NEXT ITEM)
        fun reportNextClickEventAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
            screenName: AnalyticParameterModel.ScreenName
        ) = onOpenReportGenericAnalytic(
            event = event,
            label = label,
            screenName = screenName
        )

        // OK   ----------- CLICK (NAVIGATE DETAIL)
        fun reportDetailNavigateEventAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ) = onOpenReportGenericAnalytic(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_aperturaParte_Detalle")
        )
        // OK   ----------- CLICK (FRIENDLY DETAIL)
        fun reportDetailFriendslyEventAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ) = onOpenReportGenericAnalytic(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_aperturaParte_Detalle")
        )

        // OK   ----------- CLICK (CAMERA PERMISSION DETAIL)
        fun reportDetailCameraPermissionEventAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ) = onOpenReportGenericAnalytic(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_aperturaParte_Detalle")
        )
        //endregion


    }

}
//endregion
