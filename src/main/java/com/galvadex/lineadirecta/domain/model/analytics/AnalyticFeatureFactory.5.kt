package com.galvadex.lineadirecta.domain.model.analytics

/**
 * Central catalogue of analytics events. Each function passes an event name, an event label and a
 * screen name to generateAnalytic, so the strings here are exactly the values handed on for
 * reporting.
 */
object AnalyticFeatureFactory {

    /**
     * As a nested object, Routing is initialised on its first access, not when
     * AnalyticFeatureFactory is first used.
     */
    object Routing {

        /**
         * Evaluated once, when Routing is initialised, and the same result is shared by every
         * caller. The event functions below have expression bodies and build new models on each
         * call instead.
         */
        val policeBuilder = PoliceDataBuilder.generate()
        /**
         * Tow Selector
         */
        fun onTowSelectorShowAnalytic() = generateAnalytic(
            AnalyticEventModel("Pageview"),
            AnalyticParameterModel.EventLabel("Pageview"),
            AnalyticParameterModel.ScreenName("_solicitarGrua_solicitudGrua"),
        )

        /**
         * The Tow Selector events repeat the screen name as a literal rather than using a
         * per-screen helper. All three copies must be edited together or these events will report
         * under different screens.
         */
        fun onTowSelectorRequestNowClickedAnalytic() = generateAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("SolicitudGrua_PedirAhora"),
            AnalyticParameterModel.ScreenName("_solicitarGrua_solicitudGrua")
        )

        fun onTowSelectorReserveClickedAnalytic() = generateAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("SolicitudGrua_Reservar"),
            AnalyticParameterModel.ScreenName("_solicitarGrua_solicitudGrua")
        )

        /**
         * Tow Location
         */

        private fun onTowLocationGenericAnalytic(event: AnalyticEventModel, label: AnalyticParameterModel.EventLabel) = generateAnalytic(
            event,
            label,
            AnalyticParameterModel.ScreenName("_solicitarGrua_ubicacionDelVehiculo")
        )

        /**
         * From here on, each screen has a private helper that fixes the ScreenName, so editing the
         * string in a helper moves every event of that screen at once. A screen view is always
         * sent as event "Pageview" with label "Pageview", so only the screen name tells views of
         * different screens apart.
         */
        fun onTowLocationShowAnalytic() = onTowLocationGenericAnalytic(
            AnalyticEventModel("Pageview"),
            AnalyticParameterModel.EventLabel("Pageview")
        )
        fun onTowLocationAddressEdtFieldClickedAnalytic() = onTowLocationGenericAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("Ubicacion_DireccionVehiculo")
        )
        fun onTowLocationCurrentPositionClickedAnalytic() = onTowLocationGenericAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("Ubicacion_ObtenerUbicacion")
        )
        fun onTowLocationHowToUseMapClickedAnalytic() = onTowLocationGenericAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("Ubicacion_CambiarUbicacionMapa")
        )
        fun onTowLocationKmEdtClickedAnalytic() = onTowLocationGenericAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("Ubicacion_ConfirmarKM")
        )
        fun onTowLocationKmChbDontKnowClickedAnalytic() = onTowLocationGenericAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("Ubicacion_Nolose")
        )
        fun onTowLocationMoreDateClickedAnalytic() = onTowLocationGenericAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("Ubicacion_DatoAdicional")
        )
        fun onTowLocationContinueClickedAnalytic() = onTowLocationGenericAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("Ubicacion_GuardarDireccion")
        )
        fun onTowLocationDialogMapNavigationAnalytic() = onTowLocationGenericAnalytic(
            AnalyticEventModel("Navegacion"),
            AnalyticParameterModel.EventLabel("Ubicacion_ModalCambiarUbicacion")
        )
        /**
         * Closing a modal with its cross is sent as "Operativa_KO", while confirming actions on
         * the same screen are sent as "Operativa_OK".
         */
        fun onTowLocationDialogCrossClickedAnalytic() = onTowLocationGenericAnalytic(
            AnalyticEventModel("Operativa_KO"),
            AnalyticParameterModel.EventLabel("Ubicacion_ModalCambiarUbicacionCerrar")
        )
        /**
         * Exploring the map is the only event in this factory sent as "Operativa_Editar".
         */
        fun onTowLocationMapClickedAnalytic() = onTowLocationGenericAnalytic(
            AnalyticEventModel("Operativa_Editar"),
            AnalyticParameterModel.EventLabel("Ubicacion_ExplorarMapa")
        )

        /**
         * Tow Form
         */

        private fun onTowFormGenericAnalytic(event: AnalyticEventModel, label: AnalyticParameterModel.EventLabel) = generateAnalytic(
            event,
            label,
            AnalyticParameterModel.ScreenName("_solicitarGrua_percance")
        )

        fun onTowFormShowAnalytic() = onTowFormGenericAnalytic(
            AnalyticEventModel("Pageview"),
            AnalyticParameterModel.EventLabel("Pageview")
        )

        fun onTowFormEditAddressDataClickedAnalytic() = onTowFormGenericAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("Percance_EditarUbicacion")
        )

        fun onTowFormAccidentClickedAnalytic() = onTowFormGenericAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("Percance_Accidente")
        )

        fun onTowFormBreakDownClickedAnalytic() = onTowFormGenericAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("Percance_Averia")
        )

        fun onTowFormAccidentTipoClickedAnalytic() = onTowFormGenericAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("Percance_Accidente_Tipo")
        )

        fun onTowFormBreakDownTipoClickedAnalytic() = onTowFormGenericAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("Percance_Averia_Tipo")
        )

        /**
         * Opening a subtype picker is sent as "Navegacion", unlike choosing the accident or
         * breakdown type just above, which is "Operativa_OK".
         */
        fun onTowFormAccidentSubTypeClickedAnalytic() = onTowFormGenericAnalytic(
            AnalyticEventModel("Navegacion"),
            AnalyticParameterModel.EventLabel("Percance_SubTipoAccidente")
        )

        fun onTowFormBreakDownSubTypeClickedAnalytic() = onTowFormGenericAnalytic(
            AnalyticEventModel("Navegacion"),
            AnalyticParameterModel.EventLabel("Percance_SubTipoAveria")
        )

        fun onTowFormAccidentModalCrossClickedAnalytic() = onTowFormGenericAnalytic(
            AnalyticEventModel("Operativa_KO"),
            AnalyticParameterModel.EventLabel("Percance_Accidente_CerrarModal")
        )

        fun onTowFormBreakDownModalCrossClickedAnalytic() = onTowFormGenericAnalytic(
            AnalyticEventModel("Operativa_KO"),
            AnalyticParameterModel.EventLabel("Percance_Averia_CerrarModal")
        )

        fun onTowFormParkingOkClickedAnalytic() = onTowFormGenericAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("Percance_Parking_Si")
        )

        /**
         * Both parking answers are sent as "Operativa_OK". Only the label, "Percance_Parking_Si"
         * or "Percance_Parking_No", tells yes from no.
         */
        fun onTowFormParkingkOClickedAnalytic() = onTowFormGenericAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("Percance_Parking_No")
        )

        fun onTowFormPassengerNbrClickedAnalytic() = onTowFormGenericAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("Percance_Personas_Desplegable")
        )

        fun onTowFormMoreInfoClickedAnalytic() = onTowFormGenericAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("Percance_InformacionAdicional")
        )

        fun onTowFormConfirmButtonClickedAnalytic() = onTowFormGenericAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("Percance_PedirGrua")
        )

        fun onTowFormBreakDownOtherMoreInfoShowAnalytic() = onTowFormGenericAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("Percance_OtroTipoAveria")
        )
        fun onTowFormEditPhoneClickedAnalytic() = onTowFormGenericAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("Percance_EditarTelefono")
        )

        /**
         * Tow Assigning
         */

        private fun onTowAssigningGenericAnalytic(event: AnalyticEventModel, label: AnalyticParameterModel.EventLabel) = generateAnalytic(
            event,
            label,
            AnalyticParameterModel.ScreenName("_solicitarGrua_asignacionGrua")
        )

        fun onTowAssigningShowAnalytic() = onTowAssigningGenericAnalytic(
            AnalyticEventModel("Pageview"),
            AnalyticParameterModel.EventLabel("Pageview")
        )

        /**
         * Cancelling while a tow is being assigned is "Operativa_KO". It shares no screen name
         * with the Tow Cancel screen further down, so the two cancels report separately.
         */
        fun onTowAssigningCancelClickedAnalytic() = onTowAssigningGenericAnalytic(
            AnalyticEventModel("Operativa_KO"),
            AnalyticParameterModel.EventLabel("Asignacion_CancelarGrua")
        )

        /**
         * Tow NoEfi Tracking
         */

        private fun onTowNoEfiGenericAnalytic(event: AnalyticEventModel, label: AnalyticParameterModel.EventLabel) = generateAnalytic(
            event,
            label,
            AnalyticParameterModel.ScreenName("_solicitarGrua_seguimientoGrua")
        )

        fun onTowNoEfiShowAnalytic() = onTowNoEfiGenericAnalytic(
            AnalyticEventModel("Pageview"),
            AnalyticParameterModel.EventLabel("Pageview")
        )

        fun onTowNoEfiToMapClickedAnalytic() = onTowNoEfiGenericAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("seguimientoGrua_VerEnMapa")
        )

        fun onTowNoEfiToMapNavigateAnalytic() = onTowNoEfiGenericAnalytic(
            AnalyticEventModel("Navegacion"),
            AnalyticParameterModel.EventLabel("seguimientoGrua_MostrarMapa")
        )

        fun onTowNoEfCallTowClickedAnalytic() = onTowNoEfiGenericAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("seguimientoGrua_LlamarGrua")
        )

        fun onTowNoEfiCancelTowClickedAnalytic() = onTowNoEfiGenericAnalytic(
            AnalyticEventModel("Operativa_KO"),
            AnalyticParameterModel.EventLabel("seguimientoGrua_CancelarGrua")
        )

        fun onTowNoEfiStartReportClickedAnalytic() = onTowNoEfiGenericAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("seguimientoGrua_ComunicarUnParte")
        )

        /**
         * The battery card, the battery modal and the extra-time card are all sent as
         * "Navegacion". Only the buttons inside the battery modal use "Operativa_OK" or
         * "Operativa_KO".
         */
        fun onTowNoEfiBatteryClickedAnalytic() = onTowNoEfiGenericAnalytic(
            AnalyticEventModel("Navegacion"),
            AnalyticParameterModel.EventLabel("seguimientoGrua_CambioBateria")
        )

        fun onTowNoEfiBatteryDialogShowAnalytic() = onTowNoEfiGenericAnalytic(
            AnalyticEventModel("Navegacion"),
            AnalyticParameterModel.EventLabel("seguimientoGrua_ModalCambioBateria")
        )

        fun onTowNoEfiBatteryAcceptBtnClickedAnalytic() = onTowNoEfiGenericAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("seguimientoGrua_CambioBateriaVolver")
        )

        fun onTowNoEfiBatteryCloseCrossClickedAnalytic() = onTowNoEfiGenericAnalytic(
            AnalyticEventModel("Operativa_KO"),
            AnalyticParameterModel.EventLabel("seguimientoGrua_CambioBateriaCerrar")
        )

        fun onTowNoEfiExtraTimeShowAnalytic() = onTowNoEfiGenericAnalytic(
            AnalyticEventModel("Navegacion"),
            AnalyticParameterModel.EventLabel("seguimientoGrua_CardTiempoSuperiorAlHabitual")
        )

        /**
         * The Efi events go through the NoEfi helper, so they share the
         * "_solicitarGrua_seguimientoGrua" screen name. They can be told apart from the NoEfi
         * events only by their labels.
         */
        fun onTowEfiShowAnalytic() = onTowNoEfiGenericAnalytic(
            AnalyticEventModel("Navegacion"),
            AnalyticParameterModel.EventLabel("seguimientoGrua_MostrarTuGruaEstaLlegando")
        )

        fun onTowEfiWorkShopDialogShowAnalytic() = onTowNoEfiGenericAnalytic(
            AnalyticEventModel("Navegacion"),
            AnalyticParameterModel.EventLabel("seguimientoGrua_MostrarEligeTuTaller")
        )

        fun onTowEfiWorkShopAcceptBtnClickedAnalytic() = onTowNoEfiGenericAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("seguimientoGrua_EligeTuTallerAceptar")
        )

        fun onTowEfiWorkShopCloseCrossClickedAnalytic() = onTowNoEfiGenericAnalytic(
            AnalyticEventModel("Operativa_KO"),
            AnalyticParameterModel.EventLabel("seguimientoGrua_EligeTuTallerCerrar")
        )

        /**
         * Tow Cancel
         */

        private fun onTowCancelGenericAnalytic(event: AnalyticEventModel, label: AnalyticParameterModel.EventLabel) = generateAnalytic(
            event,
            label,
            AnalyticParameterModel.ScreenName("_solicitarGrua_cancelarGrua")
        )

        fun onTowCancelShowAnalytic() = onTowCancelGenericAnalytic(
            AnalyticEventModel("Pageview"),
            AnalyticParameterModel.EventLabel("Pageview")
        )

        /**
         * On the cancel screen, both the cancel button and the cross are "Operativa_KO".
         * "CancelarGrua_Volver" is the only "Operativa_OK" event there.
         */
        fun onTowCancelBtnClickedAnalytic() = onTowCancelGenericAnalytic(
            AnalyticEventModel("Operativa_KO"),
            AnalyticParameterModel.EventLabel("CancelarGrua_Cancelar")
        )

        fun onTowCancelCrossClickedAnalytic() = onTowCancelGenericAnalytic(
            AnalyticEventModel("Operativa_KO"),
            AnalyticParameterModel.EventLabel("CancelarGrua_ModalCancelarCerrar")
        )

        fun onTowCancelAcceptClickedAnalytic() = onTowCancelGenericAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("CancelarGrua_Volver")
        )

        /**
         * Tow Calendar
         */

        private fun onTowCalendarGenericAnalytic(event: AnalyticEventModel, label: AnalyticParameterModel.EventLabel) = generateAnalytic(
            event,
            label,
            AnalyticParameterModel.ScreenName("_solicitarGrua_reservar")
        )

        fun onTowCalendarShowAnalytic() = onTowCalendarGenericAnalytic(
            AnalyticEventModel("Pageview"),
            AnalyticParameterModel.EventLabel("Pageview")
        )

        /**
         * Picking a date or an hour is "Navegacion". Only continue and save on this screen count
         * as "Operativa_OK".
         */
        fun onTowCalendarDateClickedAnalytic() = onTowCalendarGenericAnalytic(
            AnalyticEventModel("Navegacion"),
            AnalyticParameterModel.EventLabel("reservarGrua_Fecha")
        )

        fun onTowCalendarHourClickedAnalytic() = onTowCalendarGenericAnalytic(
            AnalyticEventModel("Navegacion"),
            AnalyticParameterModel.EventLabel("reservarGrua_Hora")
        )

        fun onTowCalendarContinueClickedAnalytic() = onTowCalendarGenericAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("reservarGrua_Continuar")
        )

        fun onTowCalendarSaveClickedAnalytic() = onTowCalendarGenericAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("reservarGrua_Guardar")
        )

        /**
         * Tow Calendar Summary
         */

        private fun onTowCalendarSummaryAnalytic(event: AnalyticEventModel, label: AnalyticParameterModel.EventLabel) = generateAnalytic(
            event,
            label,
            AnalyticParameterModel.ScreenName("_solicitarGrua_reservada")
        )

        /**
         * The summary and update helpers use screen names different from the calendar screen.
         * Booking, the booked summary and editing the booking therefore report as three separate
         * screens.
         */
        fun onTowCalendarSummaryShowAnalytic() = onTowCalendarSummaryAnalytic(
            AnalyticEventModel("Pageview"),
            AnalyticParameterModel.EventLabel("Pageview")
        )

        fun onTowCalendarSummarySuccessToDetailsClickedAnalytic() = onTowCalendarSummaryAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("gruaReservada_VerDetalle")
        )

        fun onTowCalendarSummaryEditDateClickedAnalytic() = onTowCalendarSummaryAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("gruaReservada_Editar")
        )

        /**
         * Cancelling from the summary is "Operativa_KO" under "_solicitarGrua_reservada", distinct
         * from the cancel events on "_solicitarGrua_cancelarGrua".
         */
        fun onTowCalendarSummaryCancelClickedAnalytic() = onTowCalendarSummaryAnalytic(
            AnalyticEventModel("Operativa_KO"),
            AnalyticParameterModel.EventLabel("gruaReservada_Cancelar")
        )

        /**
         * Tow Calendar Edit
         */

        private fun onTowCalendarUpdateAnalytic(event: AnalyticEventModel, label: AnalyticParameterModel.EventLabel) = generateAnalytic(
            event,
            label,
            AnalyticParameterModel.ScreenName("_solicitarGrua_ModificarFechaHoraReserva")
        )

        /**
         * The edit screen reports only its page view. No button on it has an event in this
         * factory.
         */
        fun onTowCalendarUpdateShowAnalytic() = onTowCalendarUpdateAnalytic(
            AnalyticEventModel("Pageview"),
            AnalyticParameterModel.EventLabel("Pageview")
        )



    }
}
