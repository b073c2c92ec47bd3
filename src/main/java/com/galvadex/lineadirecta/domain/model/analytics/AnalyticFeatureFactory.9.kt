package com.galvadex.lineadirecta.domain.model.analytics

import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel.EventLabel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel.ScreenName

/**
 * Each analytic pairs an event, a label and a screen name. Screen names are repeated as literals
 * within each group, so renaming a screen means changing every literal for it.
 */
object AnalyticFeatureFactory {

    // CLIENT DATA EDIT FLOW

    object ClientDataEdit {

        // Summary

        private fun onClientDataEditSummaryGenericAnalytic(event: AnalyticEventModel, label: EventLabel) =
            generateAnalytic(event, label, ScreenName("_misDatos_DatosPersonales_edicion_Resumen"))

        fun onClientDataEditSummaryScreenLoadAnalytic() =
            onClientDataEditSummaryGenericAnalytic(AnalyticEventModel("Pageview"), EventLabel("Pageview"))

        fun onClientDataEditSummaryClickedAnalytic() =
            onClientDataEditSummaryGenericAnalytic(AnalyticEventModel("Modificar_operativa"), EventLabel("DatosPersonales_Editar"))


        /**
         * "Continuar" and "Cancelar" are also used by the bonus screen; only the screen name
         * separates the two.
         */
        fun onClientDataEditSummaryContinueClickedAnalytic() =
            onClientDataEditSummaryGenericAnalytic(AnalyticEventModel("Operativa_OK"), EventLabel("Continuar"))

        fun onClientDataEditSummaryCancelClickedAnalytic() =
            onClientDataEditSummaryGenericAnalytic(AnalyticEventModel("Operativa_KO"), EventLabel("Cancelar"))

        fun onClientDataEditSummaryShowExitDialogAnalytic() =
            onClientDataEditSummaryGenericAnalytic(AnalyticEventModel("Navegacion"), EventLabel("MostrarModal_SeguroQuieresCancelar"))

        /**
         * Accepting and cancelling the exit dialog both report "Operativa_KO"; only the label
         * tells them apart.
         */
        fun onClientDataEditSummaryExitDialogAcceptAnalytic() =
            onClientDataEditSummaryGenericAnalytic(AnalyticEventModel("Operativa_KO"), EventLabel("SeguroQuieresCancelar_Aceptar"))

        fun onClientDataEditSummaryExitDialogCancelAnalytic() =
            onClientDataEditSummaryGenericAnalytic(AnalyticEventModel("Operativa_KO"), EventLabel("SeguroQuieresCancelar_Cancelar"))


        fun onClientDataEditSummaryShowFinishDialogAnalytic() =
            onClientDataEditSummaryGenericAnalytic(AnalyticEventModel("Operativa_OK"), EventLabel("MostrarModal_Confirmacion"))

        fun onClientDataEditSummaryFinishDialogAcceptAnalytic() =
            onClientDataEditSummaryGenericAnalytic(AnalyticEventModel("Operativa_OK"), EventLabel("ModalConfirmacion_Finalizar"))


        // Bonus

        private fun onClientDataEditBonusGenericAnalytic(event: AnalyticEventModel, label: EventLabel) =
            generateAnalytic(event, label, ScreenName("_misDatos_DatosPersonales_edicion_Resumen_prima"))

        /**
         * The bonus screen name is the summary screen name plus "_prima", so a prefix match on the
         * summary name also matches bonus events.
         */
        fun onClientDataEditBonusScreenLoadAnalytic() =
            onClientDataEditBonusGenericAnalytic(AnalyticEventModel("Pageview"), EventLabel("Pageview"))

        fun onClientDataEditBonusSummaryTabClickedAnalytic() =
            onClientDataEditBonusGenericAnalytic(AnalyticEventModel("Navegacion"), EventLabel("Resumen"))

        fun onClientDataEditBonusReceiptsTabClickedAnalytic() =
            onClientDataEditBonusGenericAnalytic(AnalyticEventModel("Navegacion"), EventLabel("TusRecibos"))

        fun onClientDataEditBonusReceiptsStartAnalytic() =
            onClientDataEditBonusGenericAnalytic(AnalyticEventModel("Navegacion"), EventLabel("Mostrar_DesgloseRecibos"))

        fun onClientDataEditBonusContinueClickedAnalytic() =
            onClientDataEditBonusGenericAnalytic(AnalyticEventModel("Operativa_OK"), EventLabel("Continuar"))

        fun onClientDataEditBonusCancelClickedAnalytic() =
            onClientDataEditBonusGenericAnalytic(AnalyticEventModel("Operativa_KO"), EventLabel("Cancelar"))

        /**
         * The label is built by string interpolation, so 3 gives "PolizasAfectadas_3". The count
         * is not range-checked, so 0 or a negative number goes into the label unchanged.
         */
        fun onClientDataEditBonusAffectedPolicesNumberAnalytic(policesAffectedNumber: Int) =
            onClientDataEditBonusGenericAnalytic(AnalyticEventModel("Navegacion"), EventLabel("PolizasAfectadas_$policesAffectedNumber"))


    }


    // SUPPLEMENTS VERIFICATION FLOW

    object SupplementsVerification {

        // Home

        fun onSupplementsVerificationHomeCardsNavigationAnalytic(label: EventLabel) =
            generateAnalytic(AnalyticEventModel("Navegacion"), label, ScreenName("_home"))

        /**
         * The same caller label can be sent as "Navegacion" or "Operativa_OK" on "_home"; only the
         * event kind distinguishes navigation from a click.
         */
        fun onSupplementsVerificationHomeCardsClickAnalytic(label: EventLabel) =
            generateAnalytic(AnalyticEventModel("Operativa_OK"), label, ScreenName("_home"))

        // My Police

        fun onSupplementsVerificationMyPoliceNavigationAnalytic(isCarChange: Boolean) =
            generateAnalytic(
                AnalyticEventModel("Navegacion"),
                EventLabel(if (isCarChange) "CambioSolicitado_Vehiculo" else "CambioSolicitado_Cobertura"),
                ScreenName("_miPoliza")
            )

        fun onSupplementsVerificationMyPoliceClickAnalytic() =
            generateAnalytic(
                AnalyticEventModel("Operativa_OK"),
                EventLabel("CambioSolicitado_MasInformacion"),
                ScreenName("_miPoliza")
            )

        // MyPolicy Detail

        fun onSupplementsVerificationMyPoliceDetailNavigationAnalytic(isCarChange: Boolean) =
            generateAnalytic(AnalyticEventModel("Navegacion"),
                EventLabel(if (isCarChange) "CambioSolicitado_Vehiculo" else "CambioSolicitado_Cobertura"),
                ScreenName("_miPoliza_detalle")
            )

        /**
         * The event and label match the My Policy click; only the screen name "_miPoliza_detalle"
         * separates them.
         */
        fun onSupplementsVerificationMyPoliceDetailClickAnalytic() =
            generateAnalytic(
                AnalyticEventModel("Operativa_OK"),
                EventLabel("CambioSolicitado_MasInformacion"),
                ScreenName("_miPoliza_detalle")
            )

        // Supplements Information

        fun onSupplementsVerificationInformationAnalytic() =
            generateAnalytic(AnalyticEventModel("Pageview"), EventLabel("Pageview"), ScreenName("_fotoverificacion_inicio"))

        /**
         * The label comes from the caller. The pageview for this screen uses the fixed label
         * "Pageview".
         */
        fun onSupplementsVerificationInformationNavigationAnalytic(label: EventLabel) =
            generateAnalytic(AnalyticEventModel("Navegacion"), label, ScreenName("_fotoverificacion_inicio"))

    }

}
