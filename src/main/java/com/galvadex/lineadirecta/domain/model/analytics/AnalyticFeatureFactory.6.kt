package com.galvadex.lineadirecta.domain.model.analytics

/**
 * Builds AnalyticFeatureModel instances grouped by feature. Each method fixes the screen name, so
 * callers pass only the event category and label, and some methods fix those as well.
 */
internal object AnalyticFeatureFactory {

    internal object Errors {
        /**
         * The category is always "Navegacion", and only the label tells a timeout apart from a
         * missing connection. The screen name is whichever screen the caller reports, not a fixed
         * one.
         */
        fun onTimeOutErrorAnalytic(screenName: String): AnalyticFeatureModel =
            generateAnalytic(
                eventCategoryParam = AnalyticEventModel("Navegacion"),
                eventLabel = AnalyticParameterModel.EventLabel("Timeout"),
                screenName = AnalyticParameterModel.ScreenName(screenName)
            )

        fun onNoInternetErrorAnalytic(screenName: String): AnalyticFeatureModel =
            generateAnalytic(
                eventCategoryParam = AnalyticEventModel("Navegacion"),
                eventLabel = AnalyticParameterModel.EventLabel("Sin_internet"),
                screenName = AnalyticParameterModel.ScreenName(screenName)
            )
    }

    internal object Documentation {

        /**
         * generate() runs once, the first time Documentation is used, and every event built
         * through generateAnalyticAllParams reads its policy fields from this one instance. It is
         * not private, so outside code sees the same instance. Routing builds its own, separate
         * one.
         */
        val policeBuilder = PoliceDataBuilder.generate()

        /**
         * This event and the policy-selection event below go through generateAnalytic directly, so
         * they carry no policeActive, product or policeId. The download, attach and upload events
         * do carry them.
         */
        fun documentationSelectPoliceAnalyticGreenCard(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel =
            generateAnalytic(
                eventCategoryParam = event,
                eventLabel = label,
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_documentacion_descargar_cartaVerde"),
            )

        fun documentationSelectPoliceAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel =
            generateAnalytic(
                eventCategoryParam = event,
                eventLabel = label,
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_documentacion_seleccionPoliza"),
            )

        fun documentationDownloadAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel =
            generateAnalyticAllParams(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_documentacion_descargar")
            )

        fun documentationAttachAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel =
            generateAnalyticAllParams(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_documentacion_adjuntable")
            )

        fun documentationUploadAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel =
            generateAnalyticAllParams(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_documentacion_subirDocumento")
            )

        /**
         * The no-renewal and cancellation dialogs also skip the policy fields, unlike the sending
         * and signing events that follow.
         */
        fun getNoRenewalDialogAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel =
            generateAnalytic(
                eventCategoryParam = event,
                eventLabel = label,
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_documentacion_noRenovacion")
            )

        fun getCancellationDialogAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel =
            generateAnalytic(
                eventCategoryParam = event,
                eventLabel = label,
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_documentacion_cancelarPoliza")
            )

        fun documentationAddressToSendAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel =
            generateAnalyticAllParams(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_documentacion_direccionEnvio")
            )

        fun documentationDigitalSignFormAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel =
            generateAnalyticAllParams(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_documentacion_datosEnvio")
            )

        fun documentationDigitalSignChangeDataAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel =
            generateAnalyticAllParams(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_documentacion_datosEnvio_OtrosDatos")
            )

        fun documentationEmailSentAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel =
            generateAnalyticAllParams(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_documentacion_datosEnvio_EmailEnviado")
            )

        /**
         * This variant adds policeActive, product and policeId from policeBuilder to the event.
         * label and screenName default to null, but every method in Documentation passes both.
         */
        @Suppress("SameParameterValue")
        private fun generateAnalyticAllParams(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel? = null,
            screenName: AnalyticParameterModel.ScreenName? = null
        ): AnalyticFeatureModel =
            generateAnalytic(
                eventCategoryParam = event,
                eventLabel = label,
                screenName = screenName,
                policeActive = policeBuilder.policeActiveParam,
                product = policeBuilder.productParam,
                policeId = policeBuilder.policeIdParam
            )
    }

    internal object ManagementMethods {
        /**
         * This shares its screen name with onCreditCardDeleteClickedAnalytics, so the two events
         * differ only by category and label.
         */
        fun addCardPaymentMethodAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel =
            generateAnalytic(
                eventCategoryParam = event,
                eventLabel = label,
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_metodosPago")
            )

        /**
         * The category "Operativa_OK" and the label "Tarjeta_Eliminar" are fixed, and this method
         * takes no arguments.
         */
        fun onCreditCardDeleteClickedAnalytics(): AnalyticFeatureModel =
            generateAnalytic(
                eventCategoryParam = AnalyticEventModel("Operativa_OK"),
                eventLabel = AnalyticParameterModel.EventLabel("Tarjeta_Eliminar"),
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_metodosPago")
            )
    }

    internal object Promotions {

        fun promotionsAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel = generateAnalytic(
            eventCategoryParam = event,
            eventLabel = label,
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_recibos_promociones")
        )

        /**
         * Category and label are both "Pageview". This uses the same screen name as
         * onCepsaCheckCountAnalytics, so the category is what separates a view from a count.
         */
        fun onCepsaCheckShownAnalytics(): AnalyticFeatureModel = generateAnalytic(
            eventCategoryParam = AnalyticEventModel("Pageview"),
            eventLabel = AnalyticParameterModel.EventLabel("Pageview"),
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_recibos_promociones_codigos")
        )

        /**
         * The label is passed through exactly as the caller gives it, and only the category and
         * screen are fixed.
         */
        fun onCepsaCheckCountAnalytics(eventLabel: String): AnalyticFeatureModel = generateAnalytic(
            eventCategoryParam = AnalyticEventModel("Operativa_OK"),
            eventLabel = AnalyticParameterModel.EventLabel(eventLabel),
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_recibos_promociones_codigos")
        )
    }

    internal object Routing {

        /**
         * This is a separate instance from Documentation's. It is created once, when Routing is
         * first used, and every Routing event reads policeId, policeActive and product from it.
         */
        private val policeBuilder = PoliceDataBuilder.generate()

        /**
         * This fixes the category "Operativa_OK" and a single label, then hands both to
         * onTowCalendarUpdateAnalytic.
         */
        fun onTowCalendarUpdateContinueClickedAnalytic(): AnalyticFeatureModel =
            onTowCalendarUpdateAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("gruaReservada_ModificarFechaHoraContinuar")
            )

        fun requestCraneLoginAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel =
            generateAnalyticAllParams(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_solicitarGrua_login")
            )

        /**
         * With both defaults, a call with no arguments logs a "Pageview"/"Pageview" event for the
         * policy-selection screen.
         */
        @SuppressWarnings("SameParameterValue")
        fun requestCranePoliceSelecctionAnalytic(
            event: AnalyticEventModel = AnalyticEventModel("Pageview"),
            label: AnalyticParameterModel.EventLabel = AnalyticParameterModel.EventLabel("Pageview")
        ): AnalyticFeatureModel =
            generateAnalyticAllParams(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_solicitarGrua_seleccionPoliza")
            )

        /**
         * requestCraneBookAnalytic uses the same screen name, so the map and booking events are
         * told apart only by category and label.
         */
        fun requestCraneMapAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel =
            generateAnalyticAllParams(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_solicitarGrua_solicitudGrua")
            )

        fun requestCraneAccidentAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel =
            generateAnalyticAllParams(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("")
            )

        fun requestCraneBookAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel =
            generateAnalyticAllParams(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_solicitarGrua_solicitudGrua")
            )

        fun requestReserveTowDetailAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel =
            generateAnalyticAllParams(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_solicitarGrua_consultarReserva")
            )

        fun requestTowLimit(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel =
            generateAnalyticAllParams(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_solicitarGrua_BloqueoExcesoSolicitudGrua")
            )

        fun requestCraneBookedAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel =
            generateAnalyticAllParams(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_solicitarGrua_reservada")
            )

        /**
         * With both defaults, a call with no arguments logs a "Pageview"/"Pageview" event for the
         * requesting screen.
         */
        @SuppressWarnings("SameParameterValue")
        fun requestCraneRequestingAnalytic(
            event: AnalyticEventModel = AnalyticEventModel("Pageview"),
            label: AnalyticParameterModel.EventLabel = AnalyticParameterModel.EventLabel("Pageview")
        ): AnalyticFeatureModel =
            generateAnalyticAllParams(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_solicitarGrua_solicitando")
            )

        fun requestCraneRequestedAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel =
            generateAnalyticAllParams(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_solicitarGrua_gruaSolicitada")
            )

        /**
         * requestCraneReportAnalytic reports under this same screen name, so only category and
         * label separate following the crane from reporting.
         */
        fun requestCraneFollowCraneAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel =
            generateAnalyticAllParams(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_solicitarGrua_seguimientoGrua")
            )

        fun requestCraneReportAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel =
            generateAnalyticAllParams(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_solicitarGrua_seguimientoGrua")
            )

        fun requestCraneCancelCraneAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel =
            generateAnalyticAllParams(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_solicitarGrua_cancelarGrua")
            )

        fun requestCraneSendMessageAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel =
            generateAnalyticAllParams(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_solicitarGrua_enviarMensaje")
            )

        /**
         * With both defaults, a call with no arguments logs a "Pageview"/"Pageview" event for the
         * completed screen.
         */
        @SuppressWarnings("SameParameterValue")
        fun requestCraneCompletedAnalytic(
            event: AnalyticEventModel = AnalyticEventModel("Pageview"),
            label: AnalyticParameterModel.EventLabel = AnalyticParameterModel.EventLabel("Pageview")
        ): AnalyticFeatureModel =
            generateAnalyticAllParams(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_solicitarGrua_completado")
            )

        /**
         * This does the same as Documentation's version, but also forwards sendHash, which
         * defaults to null. Named arguments make the changed argument order irrelevant.
         */
        private fun generateAnalyticAllParams(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel? = null,
            screenName: AnalyticParameterModel.ScreenName? = null,
            hash: AnalyticParameterModel.SendHash? = null
        ): AnalyticFeatureModel =
            generateAnalytic(
                eventCategoryParam = event,
                screenName = screenName,
                eventLabel = label,
                policeId = policeBuilder.policeIdParam,
                policeActive = policeBuilder.policeActiveParam,
                product = policeBuilder.productParam,
                sendHash = hash
            )
    }
}
