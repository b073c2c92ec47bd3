package com.galvadex.lineadirecta.domain.model.analytics

/**
 * Builds analytic models grouped by feature. Each model pairs an event category (Pageview,
 * Navegacion, Operativa_OK or Operativa_KO) with a label naming the action and the screen where it
 * happened.
 */
object AnalyticFeatureFactory {

    /**
     * KO is used for the dialog exit actions and OK for accepts, continues and completed
     * operations.
     */
    private const val LABEL_OPERATIVA_OK = "Operativa_OK"
    private const val LABEL_OPERATIVA_KO = "Operativa_KO"
    private const val LABEL_NAVEGACION = "Navegacion"
    private const val LABEL_PAGEVIEW = "Pageview"

    /**
     * Most Suma events go through private helpers that fix the screen name, so each helper ties
     * its events to one Suma screen.
     */
    object SumaProgram {

        private const val SUMA_SCREEN_NAME_TUTORIAL = "_suma_ventajas"
        /**
         * Same string as CONDUCTOP_SCREEN_NAME_HOME. Suma and ConducTop home events share a screen
         * name and are told apart only by event and label.
         */
        private const val SUMA_SCREEN_NAME_HOME = "_home"
        private const val SUMA_SCREEN_NAME_ACCEPT_CONDITIONS = "_suma_condiciones_aceptar"
        private const val SUMA_SCREEN_NAME_CONDITIONS_INFO = "_suma_informacion_condiciones"
        private const val SUMA_SCREEN_NAME_MY_POLICIES = "_miPoliza_detalle_recibos_promociones"
        private const val SUMA_SCREEN_NAME_POLICE_SELECTOR = "_suma_seleccionPoliza"
        private const val SUMA_SCREEN_NAME_CARD = "_suma_miTarjeta"
        private const val SUMA_SCREEN_NAME_HISTORIC = "_suma_misPuntos"

        /**
         * Same value as the outer LABEL_PAGEVIEW, and it shadows it. Every LABEL_PAGEVIEW inside
         * SumaProgram resolves to this constant, so changing only the outer one leaves Suma
         * pageviews unchanged.
         */
        private const val LABEL_PAGEVIEW = "Pageview"

        /**
         * Compared against a slide position. Position 1 maps to "Diapositiva_2", so positions are
         * counted from zero here.
         */
        private const val ATTR_POSITION_TWO = 1
        /**
         * Scroll percentage that selects the "Scroll_50" label in onSumaDocuSignScrollPosition. It
         * is an exact match, not a threshold.
         */
        private const val ATTR_HALF_SCROLL = 50

        fun onSumaHomeRegisterClickAnalytic(): AnalyticFeatureModel =
            generateAnalytic(
                event = AnalyticEventModel("SUMA_Tarjeta"),
                label = AnalyticParameterModel.EventLabel("Home_Suma_Suscribirse"),
                screenName = AnalyticParameterModel.ScreenName(SUMA_SCREEN_NAME_HOME)
            )

        fun onSumaHomeAmountClickAnalytic(): AnalyticFeatureModel =
            generateAnalytic(
                event = AnalyticEventModel("SUMA_Puntos"),
                label = AnalyticParameterModel.EventLabel("Home"),
                screenName = AnalyticParameterModel.ScreenName(SUMA_SCREEN_NAME_HOME)
            )

        /**
         * Generate the suma tutorial analytic.
         *
         * @param event [AnalyticEventModel].
         * @param label [AnalyticParameterModel.EventLabel].
         * @return [AnalyticFeatureModel].
         */
        private fun generateSumaTutorialAnalytic(
            event: String,
            label: String
        ): AnalyticFeatureModel =
            generateAnalytic(
                event = AnalyticEventModel(event),
                label = AnalyticParameterModel.EventLabel(label),
                screenName = AnalyticParameterModel.ScreenName(SUMA_SCREEN_NAME_TUTORIAL)
            )

        /**
         * Generate the accept conditions suma analytic.
         *
         * @param event [AnalyticEventModel].
         * @param label [AnalyticParameterModel.EventLabel].
         * @return [AnalyticFeatureModel].
         */
        private fun generateSumaAcceptConditionsAnalytic(
            event: String,
            label: String
        ): AnalyticFeatureModel =
            generateAnalytic(
                event = AnalyticEventModel(event),
                label = AnalyticParameterModel.EventLabel(label),
                screenName = AnalyticParameterModel.ScreenName(SUMA_SCREEN_NAME_ACCEPT_CONDITIONS)
            )

        /**
         * Generate the suma promotions analytic.
         *
         * @param event [AnalyticEventModel].
         * @param label [AnalyticParameterModel.EventLabel].
         * @return [AnalyticFeatureModel].
         */
        private fun generateSumaPromotionsAnalytic(
            event: String,
            label: String
        ): AnalyticFeatureModel =
            generateAnalytic(
                event = AnalyticEventModel(event),
                label = AnalyticParameterModel.EventLabel(label),
                screenName = AnalyticParameterModel.ScreenName(SUMA_SCREEN_NAME_MY_POLICIES)
            )

        /**
         * Generate the police selector suma analytic.
         *
         * @param event [AnalyticEventModel].
         * @param label [AnalyticParameterModel.EventLabel].
         * @return [AnalyticFeatureModel].
         */
        private fun generateSumaPoliceSelectorAnalytic(
            event: String,
            label: String
        ): AnalyticFeatureModel =
            generateAnalytic(
                event = AnalyticEventModel(event),
                label = AnalyticParameterModel.EventLabel(label),
                screenName = AnalyticParameterModel.ScreenName(SUMA_SCREEN_NAME_POLICE_SELECTOR)
            )

        /**
         * Generate the card suma analytic.
         *
         * @param event [AnalyticEventModel].
         * @param label [AnalyticParameterModel.EventLabel].
         * @return [AnalyticFeatureModel].
         */
        private fun generateSumaCardAnalytic(
            event: String,
            label: String
        ): AnalyticFeatureModel =
            generateAnalytic(
                event = AnalyticEventModel(event),
                label = AnalyticParameterModel.EventLabel(label),
                screenName = AnalyticParameterModel.ScreenName(SUMA_SCREEN_NAME_CARD)
            )

        /**
         * Pageview is used as both event and label for screen views, and the other show methods
         * keep this pairing.
         */
        fun onSumaTutorialShowAnalytic(): AnalyticFeatureModel =
            generateSumaTutorialAnalytic(LABEL_PAGEVIEW, LABEL_PAGEVIEW)

        fun onSumaTutorialStartClickedAnalytic(): AnalyticFeatureModel =
            generateSumaTutorialAnalytic(LABEL_OPERATIVA_OK, "Continuar")

        fun onSumaTutorialScreenNumberAnalytic(position: Int): AnalyticFeatureModel {
            // Only position 1 is told apart. Every other value, including 0 and any position past
            // the last slide, is reported as "Diapositiva_3".
            val label = if (position == ATTR_POSITION_TWO) "Diapositiva_2" else "Diapositiva_3"
            return generateSumaTutorialAnalytic(LABEL_NAVEGACION, label)
        }

        fun onSumaAcceptConditionsShowAnalytic(): AnalyticFeatureModel =
            generateSumaAcceptConditionsAnalytic(LABEL_PAGEVIEW, LABEL_PAGEVIEW)

        /**
         * Built directly because the screen is SUMA_SCREEN_NAME_CONDITIONS_INFO, not the
         * accept-conditions screen that the other onSumaAcceptConditions methods use.
         */
        fun onSumaAcceptConditionsContinueClickedAnalytic(): AnalyticFeatureModel =
            generateAnalytic(
                event = AnalyticEventModel(LABEL_OPERATIVA_OK),
                label = AnalyticParameterModel.EventLabel("Continuar"),
                screenName = AnalyticParameterModel.ScreenName(SUMA_SCREEN_NAME_CONDITIONS_INFO)
            )

        fun onSumaAcceptConditionsDialogShowAnalytic(): AnalyticFeatureModel =
            generateSumaAcceptConditionsAnalytic(
                LABEL_NAVEGACION,
                "MostrarModal_Recuperacion"
            )

        fun onSumaAcceptConditionsDialogAcceptClickedAnalytic(): AnalyticFeatureModel =
            generateSumaAcceptConditionsAnalytic(
                LABEL_OPERATIVA_OK,
                "ModalRecuperacion_Aceptar"
            )

        fun onSumaAcceptConditionsDialogCancelClickedAnalytic(): AnalyticFeatureModel =
            generateSumaAcceptConditionsAnalytic(
                LABEL_OPERATIVA_KO,
                "ModalRecuperacion_Salir"
            )

        /**
         * Labels match the accept-conditions dialog events. The two dialogs differ only by screen
         * name.
         */
        fun onSumaPromotionsDialogShowAnalytic(): AnalyticFeatureModel =
            generateSumaPromotionsAnalytic(
                LABEL_NAVEGACION,
                "MostrarModal_Recuperacion"
            )

        fun onSumaPromotionsDialogAcceptClickedAnalytic(): AnalyticFeatureModel =
            generateSumaPromotionsAnalytic(
                LABEL_OPERATIVA_OK,
                "ModalRecuperacion_Aceptar"
            )

        fun onSumaPromotionsDialogCancelClickedAnalytic(): AnalyticFeatureModel =
            generateSumaPromotionsAnalytic(
                LABEL_OPERATIVA_KO,
                "ModalRecuperacion_Salir"
            )

        fun onSumaDocuSignScrollPosition(position: Int): AnalyticFeatureModel {
            // Only exactly 50 is reported as "Scroll_50". Any other value, for example 49 or 75,
            // is reported as "Scroll_100".
            val label = if (position == ATTR_HALF_SCROLL) "Scroll_50" else "Scroll_100"
            return generateSumaAcceptConditionsAnalytic(LABEL_NAVEGACION, label)
        }

        fun onSumaDocuSignFinished(): AnalyticFeatureModel =
            generateSumaAcceptConditionsAnalytic(LABEL_OPERATIVA_OK, "MostrarModal_AltaCorrecta")

        fun onSumaPoliceSelectorShowAnalytic(): AnalyticFeatureModel =
            generateSumaPoliceSelectorAnalytic(LABEL_PAGEVIEW, LABEL_PAGEVIEW)

        fun onSumaPoliceSelectorPoliceClickAnalytic(): AnalyticFeatureModel =
            generateSumaPoliceSelectorAnalytic(LABEL_OPERATIVA_OK, "SeleccionarPoliza")

        fun onSumaPoliceSelectorContinueClickAnalytic(): AnalyticFeatureModel =
            generateSumaPoliceSelectorAnalytic(LABEL_OPERATIVA_OK, "Continuar")

        /**
         * The screen name comes from the caller. These program events keep fixed events and labels
         * but are attributed to whichever screen passes its name in.
         */
        fun onSumaProgramShowAnalytic(screenName: AnalyticParameterModel.ScreenName): AnalyticFeatureModel =
            generateAnalytic(
                event = AnalyticEventModel(LABEL_PAGEVIEW),
                label = AnalyticParameterModel.EventLabel(LABEL_PAGEVIEW),
                screenName = screenName
            )

        fun onSumaProgramVideoClickAnalytic(screenName: AnalyticParameterModel.ScreenName): AnalyticFeatureModel =
            generateAnalytic(
                event = AnalyticEventModel(LABEL_NAVEGACION),
                label = AnalyticParameterModel.EventLabel("ReproducirVideo"),
                screenName = screenName
            )

        fun onSumaProgramShowCardClickAnalytic(screenName: AnalyticParameterModel.ScreenName): AnalyticFeatureModel =
            generateAnalytic(
                event = AnalyticEventModel(LABEL_NAVEGACION),
                label = AnalyticParameterModel.EventLabel("TarjetaSuma"),
                screenName = screenName
            )

        fun onSumaProgramMoreInfoClickAnalytic(screenName: AnalyticParameterModel.ScreenName): AnalyticFeatureModel =
            generateAnalytic(
                event = AnalyticEventModel(LABEL_NAVEGACION),
                label = AnalyticParameterModel.EventLabel("Descuentos_MasInformacion"),
                screenName = screenName
            )

        fun onSumaProgramGeneralConditionsClickAnalytic(screenName: AnalyticParameterModel.ScreenName): AnalyticFeatureModel =
            generateAnalytic(
                event = AnalyticEventModel(LABEL_NAVEGACION),
                label = AnalyticParameterModel.EventLabel("SUMA_CondicionesGenerales"),
                screenName = screenName
            )

        fun onSumaProgramYouBackClickAnalytic(screenName: AnalyticParameterModel.ScreenName): AnalyticFeatureModel =
            generateAnalytic(
                event = AnalyticEventModel(LABEL_NAVEGACION),
                label = AnalyticParameterModel.EventLabel("SUMA_CondicionesCepsa"),
                screenName = screenName
            )

        fun onSumaProgramPrivacyClickAnalytic(screenName: AnalyticParameterModel.ScreenName): AnalyticFeatureModel =
            generateAnalytic(
                event = AnalyticEventModel(LABEL_NAVEGACION),
                label = AnalyticParameterModel.EventLabel("SUMA_PoliticaPrivacidad"),
                screenName = screenName
            )

        fun onSumaProgramJoinClickAnalytic(screenName: AnalyticParameterModel.ScreenName): AnalyticFeatureModel =
            generateAnalytic(
                event = AnalyticEventModel(LABEL_OPERATIVA_OK),
                label = AnalyticParameterModel.EventLabel("UneteAlPrograma"),
                screenName = screenName
            )

        fun onSumaProgramToQrCodeClickAnalytic(screenName: AnalyticParameterModel.ScreenName): AnalyticFeatureModel =
            generateAnalytic(
                event = AnalyticEventModel(LABEL_NAVEGACION),
                label = AnalyticParameterModel.EventLabel("CodigoQR"),
                screenName = screenName
            )

        fun onSumaCardShowAnalytic(): AnalyticFeatureModel =
            generateSumaCardAnalytic(LABEL_PAGEVIEW, LABEL_PAGEVIEW)

        fun onSumaCardInfoClickAnalytic(): AnalyticFeatureModel =
            generateSumaCardAnalytic(LABEL_NAVEGACION, "MiTarjeta_Informacion")

        fun onSumaCardShowMoneyClickAnalytic(): AnalyticFeatureModel =
            generateSumaCardAnalytic(LABEL_NAVEGACION, "MiTarjeta_Saldo")

        fun onSumaCardWalletAnalytic(): AnalyticFeatureModel =
            generateSumaCardAnalytic(LABEL_OPERATIVA_OK, "DescargarWallet")

        fun onSumaCardShareQrAnalytic(): AnalyticFeatureModel =
            generateSumaCardAnalytic(LABEL_OPERATIVA_OK, "CompartirCodigoQR")

        fun onSumaCardMoreInfoAnalytic(): AnalyticFeatureModel =
            generateSumaCardAnalytic(LABEL_NAVEGACION, "Descuentos_MasInformacion")

        /**
         * Built directly because no helper fixes the historic screen name.
         */
        fun onSumaHistoricShowAnalytic(): AnalyticFeatureModel =
            generateAnalytic(
                event = AnalyticEventModel(LABEL_PAGEVIEW),
                label = AnalyticParameterModel.EventLabel(LABEL_PAGEVIEW),
                screenName = AnalyticParameterModel.ScreenName(SUMA_SCREEN_NAME_HISTORIC)
            )

        /**
         * Sent with the card screen name, like the three dialog events that follow.
         */
        fun onSumaLearnMoreClickAnalytics(): AnalyticFeatureModel =
            generateSumaCardAnalytic(LABEL_OPERATIVA_OK, "Sabermas_SumaSinCepsa")

        fun onSumaCepsaDialogShownAnalytics(): AnalyticFeatureModel =
            generateSumaCardAnalytic(LABEL_NAVEGACION, "Mostrar_ModalSUMASinCepsa")

        fun onSumaCepsaDialogCloseClickAnalytics(): AnalyticFeatureModel =
            generateSumaCardAnalytic(LABEL_OPERATIVA_OK, "Cerrar_ModalSUMASinCepsa")

        fun onSumaCepsaDialogAcceptClickAnalytics(): AnalyticFeatureModel =
            generateSumaCardAnalytic(LABEL_OPERATIVA_OK, "Aceptar_ModalSUMASinCepsa")
    }

    object ConducTopProgram {
        private const val CONDUCTOP_SCREEN_NAME_HOME = "_home"
        private const val CONDUCTOP_SCREEN_NAME_REGISTRATION = "_home_conductop_información"
        private const val CONDUCTOP_SCREEN_NAME_CONFIRMATION = "_home_conductop_AltaVinculacion"
        private const val CONDUCTOP_SCREEN_NAME_POLICIES =
            "Conductop_SeleccionPoliza"
        private const val CONDUCTOP_SCREEN_NAME_GIFT = "_home_conductop_regalo"

        /**
         * Shared by the home, registration and confirmation screens. The download label marks a
         * store-button click (Operativa_OK), and the store label marks the button being shown
         * (Navegacion).
         */
        private const val LABEL_CONDUCTOP_DOWNLOAD = "Conductop_Descargar"
        private const val LABEL_CONDUCTOP_STORE = "Conductop_IrStore"

        /**
         * Public, unlike the Suma helpers, so callers can attach any event and label to the
         * ConducTop home screen name.
         */
        fun generateConducTopHomeCards(
            event: String,
            label: String
        ): AnalyticFeatureModel =
            generateAnalytic(
                event = AnalyticEventModel(event),
                label = AnalyticParameterModel.EventLabel(label),
                screenName = AnalyticParameterModel.ScreenName(CONDUCTOP_SCREEN_NAME_HOME)
            )

        fun onConducTopStoreButtonClickedAnalytics() =
            generateConducTopHomeCards(LABEL_OPERATIVA_OK, LABEL_CONDUCTOP_DOWNLOAD)

        fun onConducTopHomeStoreShowAnalytics() =
            generateConducTopHomeCards(LABEL_NAVEGACION, LABEL_CONDUCTOP_STORE)

        fun onConducTopHomeLoggedShowAnalytics() =
            generateConducTopHomeCards(LABEL_NAVEGACION, "Conductop_Logado")

        fun onConducTopHomeVoucherShowAnalytics() =
            generateConducTopHomeCards(LABEL_NAVEGACION, "Conductop_ChequeDisponible")

        fun onConducTopHomeJoinShowAnalytics() =
            generateConducTopHomeCards(LABEL_NAVEGACION, "Conductop_Unirse")

        fun onConductopRegistrationStoreShowAnalytics() =
            generateAnalytic(
                event = AnalyticEventModel(LABEL_NAVEGACION),
                label = AnalyticParameterModel.EventLabel(LABEL_CONDUCTOP_STORE),
                screenName = AnalyticParameterModel.ScreenName(
                    CONDUCTOP_SCREEN_NAME_REGISTRATION
                )
            )

        fun onConductopRegistrationStoreButtonClickAnalytics() =
            generateAnalytic(
                event = AnalyticEventModel(LABEL_OPERATIVA_OK),
                label = AnalyticParameterModel.EventLabel(LABEL_CONDUCTOP_DOWNLOAD),
                screenName = AnalyticParameterModel.ScreenName(
                    CONDUCTOP_SCREEN_NAME_REGISTRATION
                )
            )

        fun onConductopRegistrationJoinButtonClickAnalytics() =
            generateAnalytic(
                event = AnalyticEventModel(LABEL_OPERATIVA_OK),
                label = AnalyticParameterModel.EventLabel("Conductop_QuieroUnirme"),
                screenName = AnalyticParameterModel.ScreenName(
                    CONDUCTOP_SCREEN_NAME_REGISTRATION
                )
            )

        fun onConductopConfirmationStoreShowAnalytics() =
            generateAnalytic(
                event = AnalyticEventModel(LABEL_NAVEGACION),
                label = AnalyticParameterModel.EventLabel(LABEL_CONDUCTOP_STORE),
                screenName = AnalyticParameterModel.ScreenName(
                    CONDUCTOP_SCREEN_NAME_CONFIRMATION
                )
            )

        fun onConductopConfirmationStoreButtonClickAnalytics() =
            generateAnalytic(
                event = AnalyticEventModel(LABEL_OPERATIVA_OK),
                label = AnalyticParameterModel.EventLabel(LABEL_CONDUCTOP_DOWNLOAD),
                screenName = AnalyticParameterModel.ScreenName(
                    CONDUCTOP_SCREEN_NAME_CONFIRMATION
                )
            )

        fun onConductopPoliciesShowAnalytics() =
            generateAnalytic(
                event = AnalyticEventModel(LABEL_PAGEVIEW),
                label = AnalyticParameterModel.EventLabel(LABEL_PAGEVIEW),
                screenName = AnalyticParameterModel.ScreenName(
                    CONDUCTOP_SCREEN_NAME_POLICIES
                )
            )

        fun onConductopGiftCardButtonClickAnalytics() =
            generateAnalytic(
                event = AnalyticEventModel(LABEL_OPERATIVA_OK),
                label = AnalyticParameterModel.EventLabel("Conductop_AmpliarQR"),
                screenName = AnalyticParameterModel.ScreenName(
                    CONDUCTOP_SCREEN_NAME_GIFT
                )
            )
    }

    object ServerError {
        private const val ERROR_SERVER = "Error_servidor"
        /**
         * Event and label are both "Error_servidor", so only the screen name tells these errors
         * apart.
         */
        fun generateServerErrorAnalytic(screenName: String) =
            generateAnalytic(
                event = AnalyticEventModel(ERROR_SERVER),
                label = AnalyticParameterModel.EventLabel(ERROR_SERVER),
                screenName = AnalyticParameterModel.ScreenName(screenName)
            )

        /**
         * The event argument becomes the label, while the event name stays "Error_servidor". All
         * server errors therefore share one event and differ only by label and screen.
         */
        fun generateCustomServerErrorAnalytic(screenName: String, event: String) =
            generateAnalytic(
                event = AnalyticEventModel(ERROR_SERVER),
                label = AnalyticParameterModel.EventLabel(event),
                screenName = AnalyticParameterModel.ScreenName(screenName)
            )
    }

}
