package com.galvadex.lineadirecta.domain.model.analytics

import com.galvadex.lineadirecta.domain.model.PoliceModel

// Builds the analytic models for the policy screens (MyPolice) and their dialogs (MyPolice.Dialog).
object AnalyticFeatureFactory {

    object MyPolice {

        /**
         * Created once, when MyPolice is first accessed, and shared by every call below that goes
         * through generateAnalyticAllParams.
         */
        private val policeBuilder: PoliceDataBuilder = PoliceDataBuilder.generate()

        fun policyAdditionCoveragePositionClicked(
            coveragePosition: Int,
            screenName: String
        ): AnalyticFeatureModel {
            // The position is zero-based and the label is one-based, so position 0 gives
            // "CardCoberturaAdicional_1".
            return generateAnalyticAllParams(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel(
                    "CardCoberturaAdicional_%s".format(coveragePosition + 1)
                ),
                screenName = AnalyticParameterModel.ScreenName(screenName)
            )
        }

        /**
         * take(35) keeps at most the first 35 characters and leaves shorter names unchanged. An
         * empty name gives "MasInfo_".
         */
        fun policyAdditionCoverageArrowClicked(coverageName: String): AnalyticFeatureModel {
            return generateAnalyticAllParams(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel(
                    "MasInfo_%s".format(coverageName.take(35))
                ),
                screenName = AnalyticParameterModel.ScreenName(
                    "_miPoliza"
                )
            )
        }

        /**
         * The label is the same on both screens, and only the screen name tells them apart.
         */
        fun policyAdditionCoverageSeeMoreCardClicked(): AnalyticFeatureModel {
            return generateAnalyticAllParams(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("VerMasCoberturas"),
                screenName = AnalyticParameterModel.ScreenName(
                    "_miPoliza"
                )
            )
        }

        /**
         * Page view of the coverage detail screen, which shares its screen name with the arrow and
         * see-more events below.
         */
        fun managementAdditionCoverageShowAnalytics(): AnalyticFeatureModel {
            return generateAnalyticAllParams(
                event = AnalyticEventModel("Pageview"),
                label = AnalyticParameterModel.EventLabel("Pageview"),
                screenName = AnalyticParameterModel.ScreenName(
                    "_miPoliza_detalle_coberturas"
                )
            )
        }

        /**
         * Same label rule as policyAdditionCoverageArrowClicked. Only the screen name differs,
         * which tells the two screens apart.
         */
        fun managementAdditionCoverageArrowClicked(coverageName: String): AnalyticFeatureModel {
            return generateAnalyticAllParams(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel(
                    "MasInfo_%s".format(coverageName.take(35))
                ),
                screenName = AnalyticParameterModel.ScreenName(
                    "_miPoliza_detalle_coberturas"
                )
            )
        }

        fun managementAdditionCoverageSeeMoreCardClicked(): AnalyticFeatureModel {
            return generateAnalyticAllParams(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("VerMasCoberturas"),
                screenName = AnalyticParameterModel.ScreenName(
                    "_miPoliza_detalle_coberturas"
                )
            )
        }

        /**
         * Passes the caller's event, label and screen through unchanged and adds only the policy
         * parameters.
         */
        fun onEditCustomAnalytic(
            screenName: AnalyticParameterModel.ScreenName,
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel {
            return generateAnalyticAllParams(
                event = event,
                label = label,
                screenName = screenName
            )
        }

        /**
         * Page views use "Pageview" for both the event and the label. The caller chooses the
         * screen.
         */
        fun detailAnalytic(screenName: AnalyticParameterModel.ScreenName): AnalyticFeatureModel {
            return generateAnalyticAllParams(
                event = AnalyticEventModel("Pageview"),
                label = AnalyticParameterModel.EventLabel("Pageview"),
                screenName = screenName
            )
        }

        /**
         * Unlike the other builders, this one does not read policeBuilder. It fixes the state to
         * PENDING_EVALUATION and the product to MOTORBIKE, and the caller supplies the policy id.
         */
        fun analyticPendingMotorbikeModal(
            screenName: AnalyticParameterModel.ScreenName,
            policeId: AnalyticParameterModel.PoliceID
        ): AnalyticFeatureModel {
            return generateAnalytic(
                event = AnalyticEventModel("Pageview"),
                label = AnalyticParameterModel.EventLabel("Pageview"),
                screenName = screenName,
                policeActive = AnalyticParameterModel.PoliceActive(
                    PoliceModel.StateCode.PENDING_EVALUATION
                ),
                product = AnalyticParameterModel.Product(
                    PoliceModel.Type.MOTORBIKE
                ),
                policeId = policeId
            )
        }

        /**
         * Adds the policy state, product and id from the shared policeBuilder to whatever event,
         * label and screen the caller gives. Label and screen default to null, but every caller
         * here passes both.
         */
        private fun generateAnalyticAllParams(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel? = null,
            screenName: AnalyticParameterModel.ScreenName? = null
        ): AnalyticFeatureModel {
            return generateAnalytic(
                event = event,
                label = label,
                screenName = screenName,
                policeActive = policeBuilder.getPoliceActiveParam(),
                product = policeBuilder.getProductParam(),
                policeId = policeBuilder.getPoliceIdParam(),
            )
        }

        /**
         * Dialog labels start with the session type from Confirmation.getAnalyticsSessionType,
         * giving "<type>_Modal_...". Showing a modal sends "Navegacion", and its buttons send
         * "Operativa_OK" or "Operativa_KO".
         */
        object Dialog {

            fun myPoliceCheckDataDialogAnalytics(codeAnalytics: String, screenName: String): AnalyticFeatureModel {
                return generateAnalyticAllParams(
                    event = AnalyticEventModel("Navegacion"),
                    label = AnalyticParameterModel.EventLabel(
                        "%s_Modal_RevisaDatos".format(
                            Confirmation.getAnalyticsSessionType(codeAnalytics)
                        )
                    ),
                    screenName = AnalyticParameterModel.ScreenName(screenName)
                )
            }

            /**
             * This single-argument overload passes screenName to getAnalyticsSessionType as well,
             * so the screen name also serves as the session-type code. The two-argument overloads
             * keep them separate.
             */
            fun myPoliceCheckDataDialogInsuredVehicleAnalytics(screenName: String): AnalyticFeatureModel {
                return generateAnalyticAllParams(
                    event = AnalyticEventModel("Navegacion"),
                    label = AnalyticParameterModel.EventLabel(
                        "%s_Modal_RevisaDatos".format(
                            Confirmation.getAnalyticsSessionType(screenName)
                        )
                    ),
                    screenName = AnalyticParameterModel.ScreenName(screenName)
                )
            }

            fun myPoliceCannotMakeChangeDialogAnalytics(codeAnalytics: String, screenName: String): AnalyticFeatureModel {
                return generateAnalyticAllParams(
                    event = AnalyticEventModel("Navegacion"),
                    label = AnalyticParameterModel.EventLabel(
                        "%s_Modal_NecesarioLlamar".format(Confirmation.getAnalyticsSessionType(codeAnalytics))
                    ),
                    screenName = AnalyticParameterModel.ScreenName(screenName)
                )
            }

            /**
             * Takes the session-type code from screenName, as in
             * myPoliceCheckDataDialogInsuredVehicleAnalytics.
             */
            fun myPoliceCannotMakeChangeDialogAnalytics(screenName: String): AnalyticFeatureModel {
                return generateAnalyticAllParams(
                    event = AnalyticEventModel("Navegacion"),
                    label = AnalyticParameterModel.EventLabel(
                        "%s_Modal_NecesarioLlamar".format(Confirmation.getAnalyticsSessionType(screenName))
                    ),
                    screenName = AnalyticParameterModel.ScreenName(screenName)
                )
            }

            fun myPoliceChangesCorrectDialogAnalytics(codeAnalytics: String, screenName: String): AnalyticFeatureModel {
                return generateAnalyticAllParams(
                    event = AnalyticEventModel("Navegacion"),
                    label = AnalyticParameterModel.EventLabel(
                        "%s_Modal_Confirmacion".format(Confirmation.getAnalyticsSessionType(codeAnalytics))
                    ),
                    screenName = AnalyticParameterModel.ScreenName(screenName)
                )
            }

            /**
             * Takes the session-type code from screenName, as in
             * myPoliceCheckDataDialogInsuredVehicleAnalytics.
             */
            fun myPoliceChangesCorrectDialogAnalytics(screenName: String): AnalyticFeatureModel {
                return generateAnalyticAllParams(
                    event = AnalyticEventModel("Navegacion"),
                    label = AnalyticParameterModel.EventLabel(
                        "%s_Modal_Confirmacion".format(Confirmation.getAnalyticsSessionType(screenName))
                    ),
                    screenName = AnalyticParameterModel.ScreenName(screenName)
                )
            }

            fun myPoliceAskForQuitDialogAnalytics(codeAnalytics: String, screenName: String): AnalyticFeatureModel {
                return generateAnalyticAllParams(
                    event = AnalyticEventModel("Navegacion"),
                    label = AnalyticParameterModel.EventLabel(
                        "%s_Modal_Recuperacion".format(Confirmation.getAnalyticsSessionType(codeAnalytics))
                    ),
                    screenName = AnalyticParameterModel.ScreenName(screenName)
                )
            }

            /**
             * Takes the session-type code from screenName, as in
             * myPoliceCheckDataDialogInsuredVehicleAnalytics.
             */
            fun myPoliceAskForQuitDialogAnalytics(screenName: String): AnalyticFeatureModel {
                return generateAnalyticAllParams(
                    event = AnalyticEventModel("Navegacion"),
                    label = AnalyticParameterModel.EventLabel(
                        "%s_Modal_Recuperacion".format(Confirmation.getAnalyticsSessionType(screenName))
                    ),
                    screenName = AnalyticParameterModel.ScreenName(screenName)
                )
            }

            /**
             * Abandoning is sent as "Operativa_KO" and continuing as "Operativa_OK", both with the
             * "_Modal_Recuperacion" prefix.
             */
            fun myPoliceAskForQuitDialogAbandonClickedAnalytics(codeAnalytics: String, screenName: String): AnalyticFeatureModel {
                return generateAnalyticAllParams(
                    event = AnalyticEventModel("Operativa_KO"),
                    label = AnalyticParameterModel.EventLabel(
                        "%s_Modal_Recuperacion_Abandonar".format(Confirmation.getAnalyticsSessionType(codeAnalytics))
                    ),
                    screenName = AnalyticParameterModel.ScreenName(screenName)
                )
            }

            /**
             * Takes the session-type code from screenName, as in
             * myPoliceCheckDataDialogInsuredVehicleAnalytics.
             */
            fun myPoliceAskForQuitDialogAbandonClickedAnalytics(screenName: String): AnalyticFeatureModel {
                return generateAnalyticAllParams(
                    event = AnalyticEventModel("Operativa_KO"),
                    label = AnalyticParameterModel.EventLabel(
                        "%s_Modal_Recuperacion_Abandonar".format(Confirmation.getAnalyticsSessionType(screenName))
                    ),
                    screenName = AnalyticParameterModel.ScreenName(screenName)
                )
            }

            /**
             * Takes the session-type code from screenName, as in
             * myPoliceCheckDataDialogInsuredVehicleAnalytics.
             */
            fun myPoliceAskForQuitDialogContinueClickedAnalytics(screenName: String): AnalyticFeatureModel {
                return generateAnalyticAllParams(
                    event = AnalyticEventModel("Operativa_OK"),
                    label = AnalyticParameterModel.EventLabel(
                        "%s_Modal_Recuperacion_Continuar".format(Confirmation.getAnalyticsSessionType(screenName))
                    ),
                    screenName = AnalyticParameterModel.ScreenName(screenName)
                )
            }

            fun myPoliceAskForQuitDialogContinueClickedAnalytics(codeAnalytics: String, screenName: String): AnalyticFeatureModel {
                return generateAnalyticAllParams(
                    event = AnalyticEventModel("Operativa_OK"),
                    label = AnalyticParameterModel.EventLabel(
                        "%s_Modal_Recuperacion_Continuar".format(Confirmation.getAnalyticsSessionType(codeAnalytics))
                    ),
                    screenName = AnalyticParameterModel.ScreenName(screenName)
                )
            }
        }
    }
}
