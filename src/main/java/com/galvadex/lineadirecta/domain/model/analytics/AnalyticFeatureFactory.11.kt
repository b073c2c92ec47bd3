package com.galvadex.lineadirecta.domain.model.analytics

/**
 * Each nested object groups the events of one feature. The functions keep no state. Event, label
 * and screen name come from fixed strings, except where a parameter is passed in.
 */
object AnalyticFeatureFactory {

    /**
     * The home card and the verification screen send the same labels for the will-call and
     * reserved states. Only the screen name tells the two apart.
     */
    object AppointmentManagement {

        /**
         * Every home card event in this object shares the fixed screen name "_home". Only the
         * event name and label vary between calls.
         */
        private fun generateHomeCardAppointmentManagement(event: String, label: String): AnalyticFeatureModel = AnalyticFeatureFactory.generateAnalytic(
            event = AnalyticEventModel(event),
            label = AnalyticParameterModel.EventLabel(label),
            screenName = AnalyticParameterModel.ScreenName("_home"),
        )

        fun onHomeCardWillCallYouAnalytics() = generateHomeCardAppointmentManagement(event = "Navegacion", label = "Verificacion_TeLlamaremosDiasAntes")

        fun onHomeCardWillCallYou48Analytics() = generateHomeCardAppointmentManagement(event = "Navegacion", label = "Verificacion_TeLlamaremos48Horas")

        fun onHomeCardReservedAppointmentAnalytics() = generateHomeCardAppointmentManagement(event = "Navegacion", label = "Verificacion_CitaReservada")

        fun onHomeCardConsultButtonClickAnalytics() = generateHomeCardAppointmentManagement(event = "Operativa_OK", label = "Verificacion_ConsultarVerificacion")

        fun onHomeCardUpdateAppointmentButtonClickAnalytics() = generateHomeCardAppointmentManagement(event = "Operativa_OK", label = "Verificacion_ConsultarCita")

        /**
         * Every verification screen event shares "_fotoverificacion_inicio". The update button
         * here sends "Verificacion_CambiarCita", while the home card sends
         * "Verificacion_ConsultarCita".
         */
        private fun generateVerificationAppointmentManagement(event: String, label: String): AnalyticFeatureModel = AnalyticFeatureFactory.generateAnalytic(
            event = AnalyticEventModel(event),
            label = AnalyticParameterModel.EventLabel(label),
            screenName = AnalyticParameterModel.ScreenName("_fotoverificacion_inicio"),
        )

        /**
         * Pageview events repeat "Pageview" as their label, the same pattern used throughout this
         * factory.
         */
        fun onVerificationShowAnalytics() = generateVerificationAppointmentManagement(event = "Pageview", label = "Pageview")

        fun onVerificationWillCallYouAnalytics() = generateVerificationAppointmentManagement(event = "Navegacion", label = "Verificacion_TeLlamaremosDiasAntes")

        fun onVerificationWillCallYou48Analytics() = generateVerificationAppointmentManagement(event = "Navegacion", label = "Verificacion_TeLlamaremos48Horas")

        fun onVerificationReservedAppointmentAnalytics() = generateVerificationAppointmentManagement(event = "Navegacion", label = "Verificacion_CitaReservada")

        fun onVerificationUpdateAppointmentButtonClickAnalytics() =
            generateVerificationAppointmentManagement(event = "Operativa_OK", label = "Verificacion_CambiarCita")

        /**
         * The call screen spells "CambiarCita" with a capital C, while the change form uses
         * "cambiarCita". Each string is passed exactly as written.
         */
        fun onChangeAppointmentCallShowAnalytics() = AnalyticFeatureFactory.generateAnalytic(
            AnalyticEventModel("Pageview"),
            label = AnalyticParameterModel.EventLabel("Pageview"),
            screenName = AnalyticParameterModel.ScreenName("_fotoverificacion_CambiarCita_Llamar"),
        )

        fun onChangeAppointmentCallButtonClickAnalytics() = AnalyticFeatureFactory.generateAnalytic(
            AnalyticEventModel("Operativa_OK"),
            label = AnalyticParameterModel.EventLabel("Llamar"),
            screenName = AnalyticParameterModel.ScreenName("_fotoverificacion_CambiarCita_Llamar"),
        )

        fun onChangeAppointmentFormShowAnalytics() = AnalyticFeatureFactory.generateAnalytic(
            AnalyticEventModel("Pageview"),
            label = AnalyticParameterModel.EventLabel("Pageview"),
            screenName = AnalyticParameterModel.ScreenName("_fotoverificacion_cambiarCita"),
        )

        fun onChangeAppointmentFormEnterAddressButtonClickAnalytics() = AnalyticFeatureFactory.generateAnalytic(
            AnalyticEventModel("Navegacion"),
            label = AnalyticParameterModel.EventLabel("InputText_Direccion"),
            screenName = AnalyticParameterModel.ScreenName("_fotoverificacion_cambiarCita"),
        )

        fun onChangeAppointmentFormSubmitButtonClickAnalytics() = AnalyticFeatureFactory.generateAnalytic(
            AnalyticEventModel("Operativa_OK"),
            label = AnalyticParameterModel.EventLabel("Confirmar_NuevaCita"),
            screenName = AnalyticParameterModel.ScreenName("_fotoverificacion_cambiarCita"),
        )

        fun onSelectHourBackButtonAnalytics() = AnalyticFeatureFactory.generateAnalytic(
            AnalyticEventModel("Operativa_OK"),
            label = AnalyticParameterModel.EventLabel("cerrarModal_CitaNoDisponible"),
            screenName = AnalyticParameterModel.ScreenName("_fotoverificacion_cambiarCita"),
        )

        fun onSelectHourArrowButtonAnalytics() = AnalyticFeatureFactory.generateAnalytic(
            AnalyticEventModel("Operativa_OK"),
            label = AnalyticParameterModel.EventLabel("Volver"),
            screenName = AnalyticParameterModel.ScreenName("_fotoverificacion_cambiarCita"),
        )

        fun onShowErrorHourModalAnalytics() = AnalyticFeatureFactory.generateAnalytic(
            AnalyticEventModel("Operativa_OK"),
            label = AnalyticParameterModel.EventLabel("mostrarModal_CitaNoDisponible"),
            screenName = AnalyticParameterModel.ScreenName("_fotoverificacion_cambiarCita"),
        )
    }

    object AdditionalCoverage {
        /**
         * This holds the fixed screen name for the policy change summary. Most summary events and
         * modal events below build through it.
         */
        private fun generateAdditionalCoverageResumeAnalytic(event: String, label: String): AnalyticFeatureModel = AnalyticFeatureFactory.generateAnalytic(
            event = AnalyticEventModel(event),
            label = AnalyticParameterModel.EventLabel(label),
            screenName = AnalyticParameterModel.ScreenName("_upselling_ResumenCambioPoliza"),
        )

        /**
         * Only the edit contact data pageview uses this screen name.
         */
        private fun generateAdditionalCoverageResumeEditContactDataAnalytic(event: String, label: String): AnalyticFeatureModel = AnalyticFeatureFactory.generateAnalytic(
            event = AnalyticEventModel(event),
            label = AnalyticParameterModel.EventLabel(label),
            screenName = AnalyticParameterModel.ScreenName("_upselling_ResumenCambio_EditarEmail"),
        )

        /**
         * This holds the fixed screen name for the improve-your-policy coverage list, shared by
         * the list pageview and the item clicks.
         */
        private fun generateAdditionalCoverageListAnalytic(event: String, label: String): AnalyticFeatureModel = AnalyticFeatureFactory.generateAnalytic(
            event = AnalyticEventModel(event),
            label = AnalyticParameterModel.EventLabel(label),
            screenName = AnalyticParameterModel.ScreenName("_mipoliza_ConsultaPoliza_MejoraTuPoliza"),
        )

        /**
         * Only the first 35 characters of screenName are kept. Shorter names pass unchanged, and
         * an empty name stays empty. A 40-character name loses its last 5 characters.
         */
        fun onAdditionalCoverageDetailShowAnalytic(screenName: String) = AnalyticFeatureFactory.generateAnalytic(
            AnalyticEventModel("Pageview"),
            label = AnalyticParameterModel.EventLabel("Pageview"),
            screenName = AnalyticParameterModel.ScreenName(screenName.take(35)),
        )

        /**
         * This uses the same 35-character cut as the detail pageview, so given the same input, the
         * click and its pageview carry the same screen name.
         */
        fun onAdditionalCoverageDetailContractClickAnalytic(screenName: String) = AnalyticFeatureFactory.generateAnalytic(
            AnalyticEventModel("Operativa_OK"),
            label = AnalyticParameterModel.EventLabel("Contratar"),
            screenName = AnalyticParameterModel.ScreenName(screenName.take(35)),
        )

        fun onAdditionalCoverageResumeShowAnalytic() = generateAdditionalCoverageResumeAnalytic(event = "Pageview", label = "Pageview")

        fun onAdditionalCoverageResumeEditContactClickAnalytic() = generateAdditionalCoverageResumeAnalytic(event = "Operativa_OK", label = "Editar_DatosContacto")

        fun onAdditionalCoverageResumeEditPaymentDataClickAnalytic() = generateAdditionalCoverageResumeAnalytic(event = "Operativa_OK", label = "Editar_MetodoPago")

        fun onAdditionalCoverageResumeEditPaymentMethodeClickAnalytic() = generateAdditionalCoverageResumeAnalytic(event = "Operativa_OK", label = "CambiarPagoTarjeta")

        fun onAdditionalCoverageResumeSubmitClickAnalytic() = generateAdditionalCoverageResumeAnalytic(event = "Operativa_OK", label = "Confirmar")

        /**
         * The cancel action on the summary sends "Operativa_KO", while every other summary click
         * sends "Operativa_OK".
         */
        fun onAdditionalCoverageResumeCancelClickAnalytic() = generateAdditionalCoverageResumeAnalytic(event = "Operativa_KO", label = "CancelarCambio")

        // Modals
        fun onAdditionalCoverageResumeFreeCoverageShowAnalytic() = generateAdditionalCoverageResumeAnalytic(event = "Navegacion", label = "MostrarModal_CoberturaGratis")

        fun onAdditionalCoverageResumeContactDataUpdatedShowAnalytic() =
            generateAdditionalCoverageResumeAnalytic(event = "Navegacion", label = "MostrarModal_DatosContactoModificados")

        fun onAdditionalCoverageResumeBankCardUpdatedShowAnalytic() = generateAdditionalCoverageResumeAnalytic(event = "Navegacion", label = "MostrarModal_NuevaTarjeta")

        fun onAdditionalCoverageResumeBankAccountUpdatedShowAnalytic() = generateAdditionalCoverageResumeAnalytic(event = "Navegacion", label = "MostrarModal_CuentaActualizada")

        fun onAdditionalCoverageResumeCancelDialogShowAnalytic() =
            generateAdditionalCoverageResumeAnalytic(event = "Navegacion", label = "MostrarModal_CancelarAmpliacionPoliza")

        fun onAdditionalCoverageResumeCancelDialogCloseClickedAnalytic() =
            generateAdditionalCoverageResumeAnalytic(event = "Operativa_OK", label = "CerrarModal_ CancelarAmpliacionPoliza")

        fun onAdditionalCoverageResumeCancelDialogCancelProcessClickedAnalytic() =
            generateAdditionalCoverageResumeAnalytic(event = "Operativa_OK", label = "CancelarAmpliacion")

        // Edit contact data
        fun onAdditionalCoverageResumeEditContactDataShowAnalytic() = generateAdditionalCoverageResumeEditContactDataAnalytic(event = "Pageview", label = "Pageview")

        fun onAdditionalCoverageResumeEditContactDataSubmitClickAnalytic() = generateAdditionalCoverageResumeAnalytic(event = "Operativa_OK", label = "Guardar")

        // CoverageList
        fun onAdditionalCoverageListShowAnalytic() = generateAdditionalCoverageListAnalytic(event = "Pageview", label = "Pageview")

        /**
         * The label is the caller's coverage name, cut to its first 35 characters. The screen name
         * stays fixed to the coverage list screen.
         */
        fun onAdditionalCoverageItemListClickedAnalytic(coverageName: String) = generateAdditionalCoverageListAnalytic(event = "Operativa_OK", label = coverageName.take(35))

        // WebView
        fun onAdditionalCoverageWebViewShowAnalytic(screenName: String) = AnalyticFeatureFactory.generateAnalytic(
            AnalyticEventModel("Pageview"),
            label = AnalyticParameterModel.EventLabel("Pageview"),
            screenName = AnalyticParameterModel.ScreenName(screenName),
        )

        fun onAdditionalCoverageWebViewBackClickedAnalytic(screenName: String) = AnalyticFeatureFactory.generateAnalytic(
            AnalyticEventModel("Operativa_OK"),
            label = AnalyticParameterModel.EventLabel("Volver"),
            screenName = AnalyticParameterModel.ScreenName(screenName),
        )
    }

    object DeleteCreditCardDialogs {

        /**
         * The two events for the different holder and payer error modal use "Operativa_KO". All
         * other dialog events in this object use "Operativa_OK".
         */
        fun onDeleteCreditCardErrorShowAnalytics() = AnalyticFeatureFactory.generateAnalytic(
            AnalyticEventModel("Operativa_KO"),
            label = AnalyticParameterModel.EventLabel("Tarjeta_Edicion_ModalTomadorPagadorDistintos"),
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_metodosPago"),
        )

        fun onDeleteCreditCardErrorCrossClickedAnalytics() = AnalyticFeatureFactory.generateAnalytic(
            AnalyticEventModel("Operativa_KO"),
            label = AnalyticParameterModel.EventLabel("Tarjeta_Edicion_ModalTomadorPagadorDistintos_Cerrar"),
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_metodosPago"),
        )

        fun onDeleteCreditCardShowAnalytics() = AnalyticFeatureFactory.generateAnalytic(
            AnalyticEventModel("Operativa_OK"),
            label = AnalyticParameterModel.EventLabel("Tarjeta_Edicion_ModalEliminarTarjeta"),
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_metodosPago"),
        )

        fun onDeleteCreditCardCrossClickedAnalytics() = AnalyticFeatureFactory.generateAnalytic(
            AnalyticEventModel("Operativa_OK"),
            label = AnalyticParameterModel.EventLabel("Tarjeta_Edicion_ModalEliminarTarjeta_Cerrar"),
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_metodosPago"),
        )

        fun onDeleteCreditCardContinueClickedAnalytics() = AnalyticFeatureFactory.generateAnalytic(
            AnalyticEventModel("Operativa_OK"),
            label = AnalyticParameterModel.EventLabel("Tarjeta_Edicion_ModalEliminarTarjeta_Continuar"),
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_metodosPago"),
        )

        fun onDeleteCreditCardBackClickedAnalytics() = AnalyticFeatureFactory.generateAnalytic(
            AnalyticEventModel("Operativa_OK"),
            label = AnalyticParameterModel.EventLabel("Tarjeta_Edicion_ModalEliminarTarjeta_Volver"),
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_metodosPago"),
        )

        /**
         * The deleted-card success dialog events use the "_Edicion" screen name. The error and
         * delete-confirmation dialogs before them use "_miPoliza_detalle_metodosPago".
         */
        fun onDeleteCreditCardSuccessShowAnalytics() = AnalyticFeatureFactory.generateAnalytic(
            AnalyticEventModel("Operativa_OK"),
            label = AnalyticParameterModel.EventLabel("Tarjeta_Edicion_ModalTarjetaEliminada"),
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_metodosPago_Edicion"),
        )

        fun onDeleteCreditCardSuccessCrossClickedAnalytics() = AnalyticFeatureFactory.generateAnalytic(
            AnalyticEventModel("Operativa_OK"),
            label = AnalyticParameterModel.EventLabel("Tarjeta_Edicion_ModalTarjetaEliminada_Cerrar"),
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_metodosPago_Edicion"),
        )

        fun onDeleteCreditCardSuccessSubmitClickedAnalytics() = AnalyticFeatureFactory.generateAnalytic(
            AnalyticEventModel("Operativa_OK"),
            label = AnalyticParameterModel.EventLabel("Tarjeta_Edicion_ModalTarjetaEliminada_Aceptar"),
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_metodosPago_Edicion"),
        )
    }

    /**
     * Instances are built only through analyticFeatureModel, because the constructor is private.
     * Every model therefore holds a list that went through that cast.
     */
    class AnalyticFeatureModel private constructor(
        val analyticEventModel: AnalyticEventModel,
        val parametersEvent: MutableList<AnalyticParameterModel>,
    ) {
        companion object {
            /**
             * The list is cast, not copied, so the model keeps the same list instance the caller
             * passed. Later changes made through either reference show up in the other.
             */
            fun analyticFeatureModel(
                analyticEventModel: AnalyticEventModel,
                parametersEvent: List<AnalyticParameterModel>,
            ): AnalyticFeatureModel = AnalyticFeatureModel(
                analyticEventModel = analyticEventModel,
                parametersEvent = parametersEvent as MutableList<AnalyticParameterModel>,
            )
        }
    }
}
