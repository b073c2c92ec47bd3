package com.galvadex.lineadirecta.domain.model.analytics

/**
 * Class which produces [AnalyticFeatureModel]
 */
object AnalyticFeatureFactory {

    /**
     * Every function in this group, except myLocalAdvantagesAnalytic, fixes the screen name. Event
     * and label are either forwarded from the caller or fixed in the function body. Functions that
     * take no arguments always produce the same model.
     */
    object MyRenewal {
        fun renovationAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName(
                    name = "_miPoliza_detalle_miRenovacion"
                )
            )
        }

        fun capitalAndCoveragesAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName(
                    name = "_miPoliza_detalle_miRenovacion_Coberturas"
                )
            )
        }

        fun amountsAndReceiptsAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName(
                    name = "_miPoliza_detalle_miRenovacion_ImporteyRecibos"
                )
            )
        }

        fun missingEmailAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName(
                    name = "_miPoliza_detalle_miRenovacion_FaltaEmail"
                )
            )
        }

        fun selectEmailAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName(
                    name = "_miPoliza_detalle_miRenovacion_FaltaEmail_Seleccionar"
                )
            )
        }

        fun addEmailAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName(
                    name = "_miPoliza_detalle_miRenovacion_FaltaEmail_Aniadir"
                )
            )
        }

        /**
         * The caller's string is appended to a fixed prefix, so pass only the suffix. For example,
         * "Detalle" gives "_miPoliza_detalle_miRenovacion_Misventajas_Detalle". Passing a full
         * screen name would duplicate the prefix.
         */
        fun myAdvantagesAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
            screenName: String
        ): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName(
                    name = "_miPoliza_detalle_miRenovacion_Misventajas_$screenName"
                )
            )
        }

        /**
         * Unlike myAdvantagesAnalytic, no prefix is added here. The caller must supply the
         * complete screen name.
         */
        fun myLocalAdvantagesAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
            screenName: AnalyticParameterModel.ScreenName
        ): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = event,
                label = label,
                screenName = screenName
            )
        }

        /**
         * This screen name is the Misventajas prefix that myAdvantagesAnalytic builds plus a fixed
         * suffix. If that prefix changes, this literal must change with it, or the two functions
         * will report the same screen under different names.
         */
        fun myLocalAdvantagesCepsaFuelToPromotionsAnalytic(): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("ChequeCepsaRenovacion_TusPromociones"),
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_miRenovacion_Misventajas_ChequeCepsaRenovacion")
            )
        }

        /**
         * From here on, the renewal screen names drop the "_detalle_" segment used by the
         * functions above. Keep that in mind when filtering reports by prefix.
         */
        fun onMyRenewalWithCardAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_miRenovacion_MetodoPago")
            )
        }

        fun onMyRenewalPaidAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_miRenovacion_ReciboPagado")
            )
        }

        fun onMyRenewalWithCardShowAnalytic(): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = AnalyticEventModel("Pageview"),
                label = AnalyticParameterModel.EventLabel("Pageview"),
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_miRenovacion_MetodoPago")
            )
        }

        /**
         * The plural name is the only difference from onMyRenewalWithCardShowAnalytic. That
         * overload takes no arguments and fixes Pageview. This one forwards any event and label to
         * the same MetodoPago screen, as onMyRenewalWithCardAnalytic does.
         */
        fun onMyRenewalWithCardShowAnalytics(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_miRenovacion_MetodoPago")
            )
        }

        /**
         * The pay-now and pay-later choices share one event and one screen. The label alone
         * records which option was picked.
         */
        fun onMyRenewalWithCardPayNowClickedAnalytic(): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("Seleccionar_PagarAhora"),
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_miRenovacion_MetodoPago")
            )
        }

        fun onMyRenewalWithCardPayLaterClickedAnalytic(): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("Seleccionar_PagarDespuesConTarjeta"),
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_miRenovacion_MetodoPago")
            )
        }

        /**
         * The Pageview here and the Navegacion events below share one screen name. Only the event
         * and label separate a page view from what was shown on it.
         */
        fun onMyRenewalSelectCardShowAnalytic(): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = AnalyticEventModel("Pageview"),
                label = AnalyticParameterModel.EventLabel("Pageview"),
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_miRenovacion_SeleccionarTarjeta")
            )
        }

        /**
         * This pairs with onMyRenewalNoAvailableCardsShowAnalytic. Both use the same event and
         * screen, so only the label shows whether saved cards existed.
         */
        fun onMyRenewalAvailableCardsShowAnalytic(): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel("Mostrar_CambioTarjeta"),
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_miRenovacion_SeleccionarTarjeta")
            )
        }

        fun onMyRenewalNoAvailableCardsShowAnalytic(): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel("Mostrar_SinTarjetaGuardada"),
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_miRenovacion_SeleccionarTarjeta")
            )
        }

        /**
         * The three confirm functions differ only in label: no saved card, existing card, or new
         * card. Event and screen are the same for all three.
         */
        fun onMyRenewalNoCardsConfirmClickedAnalytic(): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("Confirmar_SinTarjetaGuardada"),
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_miRenovacion_SeleccionarTarjeta")
            )
        }

        fun onMyRenewalAvailableCardsConfirmClickedAnalytic(): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("Confirmar_TarjetaExistente"),
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_miRenovacion_SeleccionarTarjeta")
            )
        }

        fun onMyRenewalNewCardsConfirmClickedAnalytic(): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("Confirmar_NuevaTarjeta"),
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_miRenovacion_SeleccionarTarjeta")
            )
        }

        fun onMyRenewalSaveCardClickedAnalytic(): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("GuardarTarjetaParaFuturo"),
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_miRenovacion_SeleccionarTarjeta")
            )
        }

        fun onMyRenewalAuthorizeCardHolderClickedAnalytic(): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("AutorizoGuardadoTarjeta"),
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_miRenovacion_SeleccionarTarjeta")
            )
        }

        /**
         * Only the screen name is fixed here. The caller decides whether this call records a page
         * view or an action.
         */
        fun onChangePeriodicityAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_miRenovacion_Periodicidad")
            )
        }

        fun onCardSavedAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_miRenovacion_TarjetaGuardada")
            )
        }

        /**
         * Despite sitting in MyRenewal, this screen and the postal one below are under the
         * "_upselling" prefix, not "_miPoliza". The only difference between them is the Email or
         * Carta suffix.
         */
        fun onAdditionalCoverageEmailAnalytic(): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = AnalyticEventModel("Pageview"),
                label = AnalyticParameterModel.EventLabel("Pageview"),
                screenName = AnalyticParameterModel.ScreenName("_upselling_ResumenCambio_ConfirmacionEmail")
            )
        }

        fun onAdditionalCoveragePostalAnalytic(): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = AnalyticEventModel("Pageview"),
                label = AnalyticParameterModel.EventLabel("Pageview"),
                screenName = AnalyticParameterModel.ScreenName("_upselling_ResumenCambio_ConfirmacionCarta")
            )
        }

        /**
         * This screen has "_detalle_" and no "miRenovacion" segment. The saved-account screen
         * below it has "miRenovacion" and no "_detalle_".
         */
        fun onAddAccountAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_NuevaCuenta")
            )
        }

        fun onAddAccountSavedAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_miRenovacion_CuentaGuardada")
            )
        }

        fun onSelectAccountAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_miRenovacion_SeleccionarCuenta")
            )
        }

        /**
         * This reuses the ReciboPagado screen name of onMyRenewalPaidAnalytic. Only the fixed
         * Navegacion event and its label tell the two apart.
         */
        fun onOnSendCouponEciShowAnalytic(): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel("Renovacion_CobroReciboECI"),
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_miRenovacion_ReciboPagado")
            )
        }
    }

    /**
     * Every argument has a default, so a call with no arguments reports a Pageview on
     * "_sesionCaducada". Any argument can be overridden independently, including the screen name.
     */
    object ExpiredSession {
        fun expiredSessionAnalytic(
            event: AnalyticEventModel = AnalyticEventModel(action = "Pageview"),
            label: AnalyticParameterModel.EventLabel = AnalyticParameterModel.EventLabel(label = "Pageview"),
            screenName: AnalyticParameterModel.ScreenName = AnalyticParameterModel.ScreenName(name = "_sesionCaducada")
        ): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = event,
                label = label,
                screenName = screenName
            )
        }
    }

    object Notification {

        /**
         * Event and label default to Pageview. The screen name cannot be overridden, so every call
         * is attributed to the rejected-receipt push screen.
         */
        fun notificationAnalytics(
            event: AnalyticEventModel = AnalyticEventModel(action = "Pageview"),
            label: AnalyticParameterModel.EventLabel = AnalyticParameterModel.EventLabel(label = "Pageview")
        ): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName(name = "_notificacionPush_ReciboRechazado")
            )
        }
    }
}
