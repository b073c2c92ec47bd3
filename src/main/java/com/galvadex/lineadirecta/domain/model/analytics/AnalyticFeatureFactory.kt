package com.galvadex.lineadirecta.domain.model.analytics

// Builds analytic feature models for the login, home, widget, receipt and policy screens, and shares
// a common helper that assembles the optional parameters.
object AnalyticFeatureFactory {

    /**
     * Only non-null arguments become parameters, so a call with every optional argument left out
     * yields an empty parameter list. The order is always label, screen name, active flag,
     * product, policy ID, report type, then hash flag.
     */
    private fun generateAnalytic(
        event: AnalyticEventModel,
        label: AnalyticParameterModel.EventLabel? = null,
        screenName: AnalyticParameterModel.ScreenName? = null,
        policeActive: AnalyticParameterModel.PoliceActive? = null,
        product: AnalyticParameterModel.Product? = null,
        policeID: AnalyticParameterModel.PoliceID? = null,
        reportType: AnalyticParameterModel.ReportType? = null,
        sendHash: AnalyticParameterModel.SendHash? = null,
    ): AnalyticFeatureModel {
        // The list is typed Any because the parameter models share no common type here.
        val list = mutableListOf<Any>()

        if (label != null) list.add(label)
        if (screenName != null) list.add(screenName)
        if (policeActive != null) list.add(policeActive)
        if (product != null) list.add(product)
        if (policeID != null) list.add(policeID)
        if (reportType != null) list.add(reportType)
        if (sendHash != null) list.add(sendHash)
        return AnalyticFeatureModel.analyticFeatureModel(event, list)
    }

    /**
     * Holds the policy parameters that later events attach. The constructor is private, so
     * instances only come from generate().
     */
    class PoliceDataBuilder private constructor() {
        var policeIdParam: AnalyticParameterModel.PoliceID? = null
        var policeActiveParam: AnalyticParameterModel.PoliceActive? = null
        var productParam: AnalyticParameterModel.Product? = null

        /**
         * Resets all three fields to null, so events built afterwards leave out every policy
         * parameter until the fields are set again.
         */
        fun clear() {
            policeIdParam = null
            policeActiveParam = null
            productParam = null
        }

        companion object {
            fun generate() = PoliceDataBuilder()
        }
    }

    object Login {
        fun userLegalAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalytic(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_primerAcceso_condicionesUsoYprivacidad"),
        )

        fun selectionAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalytic(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_login"),
        )

        fun accessAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalytic(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_login_usuarioYContraseña"),
        )

        fun uniqueKey(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalytic(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_login_claveUnica"),
        )

        fun loginFingerPrint(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalytic(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_login_huellaDactilar"),
        )

        /**
         * The event and label are both fixed to "Pageview". Only the screen name varies per
         * tutorial page.
         */
        fun tutorial(
            screenName: AnalyticParameterModel.ScreenName,
        ) = generateAnalytic(
            event = AnalyticEventModel(name = "Pageview"),
            label = AnalyticParameterModel.EventLabel("Pageview"),
            screenName = screenName,
        )

        /**
         * Reports the same screen name as accessAnalytic, so this dialog's events are grouped with
         * the username-and-password screen.
         */
        fun dialogChangeAppAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalytic(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_login_usuarioYContraseña"),
        )
    }

    object Home {
        /**
         * Identical to mainAnalytic except that it adds SendHash(true). Pick this one only for
         * home events that must carry the hash flag.
         */
        fun mainAnalyticHash(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalytic(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_home"),
            sendHash = AnalyticParameterModel.SendHash(true),
        )

        fun mainAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalytic(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_home"),
        )

        fun profileAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalytic(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_home_perfil"),
        )

        fun profileCloseSessionAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalytic(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_home"),
        )

        /**
         * Like the tutorial, this uses a fixed "Pageview" event and label with a caller-supplied
         * screen name.
         */
        fun myDataAnalytic(
            screenName: AnalyticParameterModel.ScreenName,
        ) = generateAnalytic(
            event = AnalyticEventModel(name = "Pageview"),
            label = AnalyticParameterModel.EventLabel("Pageview"),
            screenName = screenName,
        )

        fun settingsAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalytic(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_home_ajustes"),
        )

        fun hireInsuranceAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalytic(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_home_contratarOtroSeguro"),
        )
    }

    object Widget {
        fun widgetAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalytic(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_widget"),
        )
    }

    object Receipt {
        /**
         * This builder lives in a singleton object, so values set on it persist across calls until
         * they are cleared or overwritten. It is a separate instance from MyPolice.policeBuilder,
         * so setting one never affects the other.
         */
        val policeBuilder = PoliceDataBuilder.generate()

        /**
         * Unlike the other receipt events, this one does not read policeBuilder, so it never
         * carries policy parameters.
         */
        fun selectorAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalytic(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("Recibos_seleccionPoliza"),
        )

        fun receiptDetailsAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalyticAllParams(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_recibos_pagos"),
        )

        /**
         * The event and label are fixed here. Only the policy parameters from policeBuilder vary
         * between calls.
         */
        fun rejectedReceiptAnalytic() = generateAnalyticAllParams(
            event = AnalyticEventModel(name = "Navegacion"),
            label = AnalyticParameterModel.EventLabel("Modal_Recibo_PendienteDePago"),
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_recibos_pagos"),
        )

        fun goToReceiptAnalytic() = generateAnalyticAllParams(
            event = AnalyticEventModel(name = "Operativa_OK"),
            label = AnalyticParameterModel.EventLabel("VerRecibos"),
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_recibos_pagos"),
        )

        fun receiptRefundsAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalyticAllParams(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_recibos"),
        )

        fun refundDetailsAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalyticAllParams(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_recibos_reembolsos"),
        )

        fun paymentsCorrectAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalyticAllParams(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_recibos_pagorealizado"),
        )

        fun paymentsCorrectTPVAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalyticAllParams(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_recibo_seleccionTarjeta"),
        )

        /**
         * Reads policeBuilder at call time, so each event carries whatever policy values are set
         * at that moment. Any field still null is dropped by generateAnalytic. For example, with
         * only policeIdParam set, the list holds label, screen name and policy ID.
         */
        private fun generateAnalyticAllParams(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel? = null,
            screenName: AnalyticParameterModel.ScreenName? = null,
        ): AnalyticFeatureModel = generateAnalytic(
            event = event,
            label = label,
            screenName = screenName,
            policeActive = policeBuilder.policeActiveParam,
            product = policeBuilder.productParam,
            policeID = policeBuilder.policeIdParam,
        )

    }

    object MyPolice {
        /**
         * This builder is a separate singleton-held instance from Receipt.policeBuilder. Policy
         * data for these screens must be set here, and it stays until it is cleared or
         * overwritten.
         */
        val policeBuilder = PoliceDataBuilder.generate()

        fun analytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalyticAllParams(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_miPoliza"),
        )

        fun onEditAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalyticAllParams(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_Edicion"),
        )

        /**
         * This goes through generateAnalyticAllParams like the other MyPolice events, so the
         * survey screen's events also carry the current policy parameters.
         */
        fun onEditPollsAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalyticAllParams(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_encuestaSatisfaccion"),
        )

        fun onEditColorAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalyticAllParams(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_Edicion_Color"),
        )

        fun onEditPlateAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalyticAllParams(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_Edicion_Matricula"),
        )

        fun onEditDetailAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalyticAllParams(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle"),
        )

        fun onEditLoanAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalyticAllParams(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_Edicion_DatosHipotecarios"),
        )

        fun onPaymentAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalyticAllParams(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_metodosPago"),
        )

        fun onEditPaymentAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalyticAllParams(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_metodosPago_Edicion"),
        )

        fun onSaveNewBankAccountAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalyticAllParams(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_metodosPago_Edicion_NuevaCuenta"),
        )

    }

}
