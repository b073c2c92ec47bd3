package com.galvadex.lineadirecta.domain.model.analytics

import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel.EventLabel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel.ScreenName

// The nested objects MyPolice (with its Confirmation object), Suma, MyData and Penalties
// build the analytics features for policy, points, personal data and penalty screens.
object AnalyticFeatureFactory {

    object MyPolice {

        object Confirmation {
            // Maps the page name to the session type sent with the analytics event
            fun getAnalyticsSessionType(pageName: String): String {
                // Any page name not listed below, including an empty one, keeps this default, so a
                // new edition page must be added here to get its own session type.
                var sessionType = "Capitales"
                when (pageName) {
                    "_miPoliza_Edicion" -> sessionType = "MiPoliza"
                    "_miPoliza_detalle_Edicion_Color",
                    "_miPoliza_detalle_Edicion_Matricula" -> sessionType = "MiVehiculo"
                    "_miPoliza_detalle_Edicion_DatosHipotecarios" -> sessionType = "DatosHipotecarios"
                    "_miPoliza_detalle_metodosPago_Edicion",
                    "_miPoliza_detalle_metodosPago_Edicion_NuevaCuenta" -> sessionType = "Cuentabancaria"
                }
                return sessionType
            }

            /**
             * The label may be null here, while the sibling functions require one. For example,
             * pageName "_miPoliza_Edicion" gives the screen
             * "_miPoliza_Edicion_confirmacion_telefonoemail".
             */
            fun myPoliceTelephoneOrEmailConfirmationAnalytics(
                pageName: String,
                event: AnalyticEventModel = AnalyticEventModel("Pageview"),
                label: EventLabel? = EventLabel(currentValue = "Pageview")
            ): AnalyticFeatureModel {
                return generateAnalyticAllParams(event, label, ScreenName(String.format("%s_confirmacion_telefonoemail", pageName)))
            }

            /**
             * pageName is used as a prefix, so the screen is "<pageName>_confirmacion_direccion".
             */
            fun myPoliceTelephoneOrEmailConfirmationAddressAnalytics(
                pageName: String,
                event: AnalyticEventModel = AnalyticEventModel("Pageview"),
                label: EventLabel = EventLabel(currentValue = "Pageview")
            ): AnalyticFeatureModel {
                return generateAnalyticAllParams(event, label, ScreenName(String.format("%s_confirmacion_direccion", pageName)))
            }

            /**
             * Builds the same screen name as myPoliceTelephoneOrEmailConfirmationAnalytics but
             * takes a non-null label, so both report as one screen.
             */
            fun myPolicePhoneOrEmailConfirmationAnalytics(
                pageName: String,
                event: AnalyticEventModel = AnalyticEventModel("Pageview"),
                label: EventLabel = EventLabel(currentValue = "Pageview")
            ): AnalyticFeatureModel {
                return generateAnalyticAllParams(event, label, ScreenName(String.format("%s_confirmacion_telefonoemail", pageName)))
            }

            fun myPoliceTelephoneOrEmailConfirmationOtherDataAnalytics(pageName: String): AnalyticFeatureModel {
                return generateAnalyticAllParams(
                        AnalyticEventModel("Pageview"),
                        EventLabel(currentValue = "Pageview"),
                        ScreenName(String.format("%s_confirmacion_telefonoemail_OtrosDatos", pageName))
                )
            }

            fun myPoliceTelephoneOrEmailConfirmationOtherDataNewPhoneAnalytics(pageName: String): AnalyticFeatureModel {
                return generateAnalyticAllParams(
                        AnalyticEventModel("Pageview"),
                        EventLabel(currentValue = "Pageview"),
                        ScreenName(String.format("%s_confirmacion_telefonoemail_OtrosDatos_Nuevo_Telef", pageName))
                )
            }

            fun myPoliceTelephoneOrEmailConfirmationAddressNewAnalytics(pageName: String): AnalyticFeatureModel {
                return generateAnalyticAllParams(
                        AnalyticEventModel("Pageview"),
                        EventLabel(currentValue = "Pageview"),
                        ScreenName(String.format("%s_confirmacion_direccion_Nueva_Direccion", pageName))
                )
            }

            fun myPoliceTelephoneOrEmailConfirmationAddressNewSuggestedAnalytics(pageName: String): AnalyticFeatureModel {
                return generateAnalyticAllParams(
                        AnalyticEventModel("Pageview"),
                        EventLabel(currentValue = "Pageview"),
                        ScreenName(String.format("%s_confirmacion_direccion_Nueva_Direccion_Sugerida", pageName))
                )
            }

        }

    }

    object Suma {

        /**
         * Takes no arguments, so the event, label and screen are fixed.
         */
        fun myPointsAnalytics(): AnalyticFeatureModel {
            return generateAnalytic(
                    AnalyticEventModel("Pageview"),
                    EventLabel(currentValue = "Pageview"),
                    ScreenName(currentValue = "_suma_misPuntos")
            )
        }

    }

    object MyData {
        fun onActionMyDataHomeAnalytics(event: AnalyticEventModel, label: EventLabel): AnalyticFeatureModel {
            return generateAnalytic(event, label, ScreenName(currentValue = "_home_misDatos"))
        }
        //Other information
        fun onActionMyDataOtherAnalytics(event: AnalyticEventModel, label: EventLabel): AnalyticFeatureModel {
            return generateAnalytic(event, label, ScreenName(currentValue = "_home_misDatos_OtrosDatos_Edicion"))
        }

        fun onActionMyDataOtherAddEmailAnalytics(event: AnalyticEventModel, label: EventLabel): AnalyticFeatureModel {
            // The format argument is constant, so this always yields
            // "_home_misDatos_OtrosDatos_Edicion_email".
            return generateAnalytic(
                    event,
                    label,
                    ScreenName(currentValue = String.format("_home_misDatos_OtrosDatos_Edicion_%s", "email"))
            )
        }

        fun onActionMyDataOtherAddPhoneAnalytics(event: AnalyticEventModel, label: EventLabel): AnalyticFeatureModel {
            // This always yields "_home_misDatos_OtrosDatos_Edicion_telefono".
            return generateAnalytic(
                    event,
                    label,
                    ScreenName(currentValue = String.format("_home_misDatos_OtrosDatos_Edicion_%s", "telefono"))
            )
        }

        // Contact data
        fun onActionMyDataEditContactEmailAnalytics(event: AnalyticEventModel, label: EventLabel): AnalyticFeatureModel {
            return generateAnalytic(
                    event,
                    label,
                    ScreenName(currentValue = "_home_misDatos_DatosContacto_Edicion_email")
            )
        }

        fun onActionMyDataEditContactTelefonoAnalytics(event: AnalyticEventModel, label: EventLabel): AnalyticFeatureModel {
            return generateAnalytic(
                    event,
                    label,
                    ScreenName(currentValue = "_home_misDatos_DatosContacto_Edicion_telefono")
            )
        }

        /**
         * Sent when the modal asking to review the contact phone is shown. It, and the close and
         * accept events below, report on "_home_misDatos" and differ only by event and label.
         */
        fun onActionMyDataOnePhoneMandatoryAnalytics(): AnalyticFeatureModel {
            return generateAnalytic(
                    AnalyticEventModel("Navegacion"),
                    EventLabel(currentValue = "Modal_RevisaTelefonoContacto"),
                    ScreenName(currentValue = "_home_misDatos")
            )

        }

        /**
         * Closing and accepting the phone modal both count as "Operativa_OK", and only the label
         * tells them apart.
         */
        fun onActionClosePhoneMandatoryDialogAnalytics(): AnalyticFeatureModel {
            return generateAnalytic(
                    AnalyticEventModel("Operativa_OK"),
                    EventLabel(currentValue = "Cerrar"),
                    ScreenName(currentValue = "_home_misDatos")
            )

        }

        fun onActionAcceptPhoneMandatoryDialogAnalytics(): AnalyticFeatureModel {
            return generateAnalytic(
                    AnalyticEventModel("Operativa_OK"),
                    EventLabel(currentValue = "Aceptar"),
                    ScreenName(currentValue = "_home_misDatos")
            )
        }

        fun onActionMyDataEditContactMovilAnalytics(event: AnalyticEventModel, label: EventLabel): AnalyticFeatureModel {
            return generateAnalytic(
                    event,
                    label,
                    ScreenName(currentValue = "__home_misDatos_DatosContacto_Edicion_movil")
            )
        }

        fun onActionMyDataEditContactDireccionAnalytics(event: AnalyticEventModel, label: EventLabel): AnalyticFeatureModel {
            return generateAnalytic(
                    event,
                    label,
                    ScreenName(currentValue = "_home_misDatos_DatosContacto_Edicion_direccion")
            )
        }

        fun onActionMyDataEditContactAddressAnalytics(event: AnalyticEventModel, label: EventLabel): AnalyticFeatureModel {
            return generateAnalytic(
                    event,
                    label,
                    ScreenName(currentValue = "_misDatos_DatosContacto_Edicion_direccion_Nueva_Direccion")
            )
        }
        /**
         * This overload has a fixed screen and takes the event and label from the caller, while
         * the one-argument overload always sends a Pageview for any given screen.
         */
        fun onActionMyDataAnalytics(event: AnalyticEventModel, label: EventLabel): AnalyticFeatureModel {
            return generateAnalytic(
                    event,
                    label,
                    ScreenName(currentValue = "_misDatos_DatosContacto_Edicion_direccion_Nueva_Direccion_Sugerida")
            )
        }

        /**
         * Both the event and the label are fixed to "Pageview", so only the screen varies.
         */
        fun onActionMyDataAnalytics(screenName: ScreenName): AnalyticFeatureModel {
            return generateAnalytic(
                    AnalyticEventModel("Pageview"),
                    EventLabel(currentValue = "Pageview"),
                    screenName
            )
        }
    }

    object Penalties {
        /**
         * Built once, when Penalties is first accessed, and shared by every call; getPoliceBuilder
         * hands out this same instance.
         */
        private val policeBuilder = PoliceDataBuilder.generate()

        fun getPoliceBuilder() = policeBuilder

        /**
         * Only this entry point goes through the private generateAnalyticAllParams, so only its
         * events carry the policy params; the two coverage events below use plain
         * generateAnalytic.
         */
        fun analytics(
                event: AnalyticEventModel,
                label: EventLabel,
                screenName: ScreenName
        ): AnalyticFeatureModel =
                generateAnalyticAllParams(event, label, screenName)

        /**
         * Unlike the other functions in this file, this adds the active-policy, product and
         * policy-id params, read from the shared builder on every call, so changes made through
         * getPoliceBuilder show up in later events.
         */
        private fun generateAnalyticAllParams(
                event: AnalyticEventModel,
                label: EventLabel? = null,
                screenName: ScreenName? = null
        ): AnalyticFeatureModel =
                generateAnalytic(
                        event,
                        label,
                        screenName,
                        policeBuilder.getPoliceActiveParam(),
                        policeBuilder.getProductParam(),
                        policeBuilder.getPoliceIdParam()
                )

        /**
         * The page view and the click below share the screen "_multas_ContratarCobertura", and
         * only the event and label tell them apart.
         */
        fun onContractCoveragePenaltiesShowAnalytic(): AnalyticFeatureModel {
            return generateAnalytic(
                    AnalyticEventModel("Pageview"),
                    EventLabel(currentValue = "Pageview"),
                    ScreenName(currentValue = "_multas_ContratarCobertura")
            )
        }

        fun onContractCoverageClickedAnalytic(): AnalyticFeatureModel {
            return generateAnalytic(
                    AnalyticEventModel("Operativa_OK"),
                    EventLabel(currentValue = "ContratarCobertura"),
                    ScreenName(currentValue = "_multas_ContratarCobertura")
            )
        }
    }
}
