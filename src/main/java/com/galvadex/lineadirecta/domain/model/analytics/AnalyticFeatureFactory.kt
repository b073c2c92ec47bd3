/*
 * Turns user actions and page views into analytics payloads. Each public method picks an event
 * name, an event label and a screen name, mostly from fixed strings, and hands them to the private
 * generateAnalytic. That function drops every null parameter and wraps the rest, in a fixed order,
 * with the event in an AnalyticFeatureModel. Groups that report policy context own a
 * PoliceDataBuilder, and its current fields are read on every call, so callers must fill that
 * builder before asking for an event. Reports also remembers the last non-empty report type and
 * attaches it to every later report event. Nothing here sends a payload; callers receive the built
 * model and decide what to do with it.
 */
package com.galvadex.lineadirecta.domain.model.analytics

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.SinisterModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel.EventLabel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel.ScreenName

// Builds analytic feature models for the login, home, widget, receipt and policy screens, and shares
// a common helper that assembles the optional parameters.
object AnalyticFeatureFactory {

    /**
     * Central builder behind every nested group. Every parameter except event defaults to null.
     * Each non-null one is appended in this fixed order: label, screen name, active state,
     * product, policy id, report type, send-hash. The order holds whatever order the caller named
     * the arguments in. For Home.mainAnalyticHash the list is EventLabel, ScreenName("_home"),
     * SendHash(true). A call with only an event yields an empty parameter list. Being private to
     * the factory object, it is reachable from the nested objects but not from outside code.
     */
    private fun generateAnalytic(
        event: AnalyticEventModel,
        label: AnalyticParameterModel.EventLabel? = null,
        screenName: AnalyticParameterModel.ScreenName? = null,
        policeActive: AnalyticParameterModel.PoliceActive? = null,
        product: AnalyticParameterModel.Product? = null,
        policeId: AnalyticParameterModel.PoliceID? = null,
        reportType: AnalyticParameterModel.ReportType? = null,
        sendHash: AnalyticParameterModel.SendHash? = null,
    ): AnalyticFeatureModel {
        // A new list on every call, so no two models share a parameter list. It has to be a real
        // MutableList because AnalyticFeatureModel's companion factory casts the incoming List
        // back to MutableList.
        val list = mutableListOf<AnalyticParameterModel>()

        // Each parameter is tested for null on its own, so a missing value is left out of the
        // payload instead of being sent empty. A new optional parameter needs both a new argument
        // and its own append at the point where it should appear in the order.
        if (label != null) list.add(label)
        if (screenName != null) list.add(screenName)
        if (policeActive != null) list.add(policeActive)
        if (product != null) list.add(product)
        if (policeId != null) list.add(policeId)
        if (reportType != null) list.add(reportType)
        if (sendHash != null) list.add(sendHash)
        // Goes through the companion factory because AnalyticFeatureModel's constructor is
        // private; the list object passed here becomes the model's parameter list itself.
        return AnalyticFeatureModel.analyticFeatureModel(event, list)
    }

    /**
     * Mutable holder for the three policy parameters that a group attaches to its events. Nothing
     * is built from it: each group's generateAnalyticAllParams helper reads the getters at the
     * moment an event is created. Instances come only from generate(). Each group that needs
     * policy context keeps its own instance, so values set on Receipt's builder do not show up in
     * MyPolice or Routing events.
     */
    class PoliceDataBuilder private constructor() {
        /**
         * All three fields start as null, and generateAnalytic leaves null fields out, so a group
         * whose builder was never filled sends events without any policy data.
         */
        private var policeIdParam: AnalyticParameterModel.PoliceID? = null
        private var policeActiveParam: AnalyticParameterModel.PoliceActive? = null
        private var productParam: AnalyticParameterModel.Product? = null

        fun getPoliceIdParam() = policeIdParam
        fun getPoliceActiveParam() = policeActiveParam
        fun getProductParam() = productParam

        /**
         * The setters accept null, so a caller can remove one field and keep the other two;
         * clear() removes all three in one step.
         */
        fun setPoliceIdParam(policeId: AnalyticParameterModel.PoliceID?) {
            policeIdParam = policeId
        }

        fun setPoliceActiveParam(policeActive: AnalyticParameterModel.PoliceActive?) {
            policeActiveParam = policeActive
        }

        fun setProductParam(product: AnalyticParameterModel.Product?) {
            productParam = product
        }

        /**
         * Resets every field to null. The owning groups are singleton objects, so a value set for
         * one policy stays on every later event of that group until it is replaced or cleared
         * here.
         */
        fun clear() {
            policeIdParam = null
            policeActiveParam = null
            productParam = null
        }

        companion object {
            /**
             * Only way to get an instance, since the constructor is private; every call returns a
             * separate builder with all three fields null.
             */
            fun generate() = PoliceDataBuilder()
        }
    }

    /**
     * Login and first-access events. Every method here calls generateAnalytic without policy
     * fields, so these payloads carry only the label and the screen name.
     */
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
         * Page view for a screen chosen by the caller. Event name and label are both the literal
         * Pageview, the pair used for page views throughout the factory.
         */
        fun tutorial(
            screenName: AnalyticParameterModel.ScreenName,
        ) = generateAnalytic(
            event = AnalyticEventModel(eventName = "Pageview"),
            label = AnalyticParameterModel.EventLabel("Pageview"),
            screenName = screenName,
        )

        /**
         * Reports under the same screen name as accessAnalytic, so the two are told apart only by
         * the event and label the caller passes in.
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

    /**
     * Home-area events. Only mainAnalyticHash adds a SendHash parameter; the other methods send
     * the label and screen name alone.
     */
    object Home {
        /**
         * Same as mainAnalytic except that SendHash(true) is appended, last in the list because
         * generateAnalytic fixes the order. Use this variant only when the payload must carry that
         * flag.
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

        /**
         * Reports under _home rather than the _home_perfil screen used by profileAnalytic, so this
         * event counts against the home screen even though it sits with the profile methods.
         */
        fun profileCloseSessionAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalytic(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_home"),
        )

        /**
         * Page view with the caller's screen name and the fixed Pageview event and label, the same
         * shape as Login.tutorial.
         */
        fun myDataAnalytic(
            screenName: AnalyticParameterModel.ScreenName,
        ) = generateAnalytic(
            event = AnalyticEventModel(eventName = "Pageview"),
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

    /**
     * Single widget entry point; the caller supplies event and label, and the screen is fixed to
     * _widget with no policy data.
     */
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

    /**
     * Receipt screens. All methods except selectorAnalytic go through generateAnalyticAllParams,
     * so they attach whatever policy data policeBuilder holds when they are called.
     */
    object Receipt {
        /**
         * Public so that callers can fill it before asking for receipt events. It belongs to
         * Receipt alone, and values set on it stay until changed or cleared.
         */
        val policeBuilder = PoliceDataBuilder.generate()

        /**
         * Calls generateAnalytic directly, so no policy parameters are attached even when
         * policeBuilder holds values.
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
         * Event, label and screen are all fixed; only the policy parameters change between calls,
         * taken from policeBuilder. goToReceiptAnalytic below follows the same pattern with a
         * different event and label.
         */
        fun rejectedReceiptAnalytic() = generateAnalyticAllParams(
            event = AnalyticEventModel(eventName = "Navegacion"),
            label = AnalyticParameterModel.EventLabel("Modal_Recibo_PendienteDePago"),
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_recibos_pagos"),
        )

        fun goToReceiptAnalytic() = generateAnalyticAllParams(
            event = AnalyticEventModel(eventName = "Operativa_OK"),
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
         * Reads the three getters when called; any getter that returns null is dropped by
         * generateAnalytic. Example: if only setPoliceIdParam was called, the payload holds the
         * label, the screen name and the policy id, in that order.
         */
        private fun generateAnalyticAllParams(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel? = null,
            screenName: AnalyticParameterModel.ScreenName? = null,
        ): AnalyticFeatureModel = generateAnalytic(
            event = event,
            label = label,
            screenName = screenName,
            policeActive = policeBuilder.getPoliceActiveParam(),
            product = policeBuilder.getProductParam(),
            policeId = policeBuilder.getPoliceIdParam(),
        )

    }

    /**
     * Policy screens and their dialogs. Almost every method routes through the private
     * generateAnalyticAllParams and so carries the policy data from policeBuilder. The nested
     * Dialog and Confirmation objects call that same private helper, which Kotlin allows from
     * nested objects.
     */
    object MyPolice {
        /**
         * Shared by MyPolice, Dialog and Confirmation. analyticPendingMotorbikeModal neither reads
         * nor changes it; every other method in these three objects reads it when called.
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

        /**
         * The screen _miPoliza_Edicion is a key in Confirmation.getAnalyticsSessionType, which
         * maps it to MiPoliza. Changing this literal without changing that lookup makes dialog
         * labels for this screen fall back to the Capitales prefix.
         */
        fun onEditAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalyticAllParams(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_Edicion"),
        )

        fun onEditPollsAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalyticAllParams(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_encuestaSatisfaccion"),
        )

        /**
         * _miPoliza_detalle_Edicion_Color, like the plate screen below, maps to the MiVehiculo
         * prefix in Confirmation.getAnalyticsSessionType, so the two literals have to stay in step
         * with that lookup.
         */
        fun onEditColorAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalyticAllParams(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_Edicion_Color"),
        )

        /**
         * Screen _miPoliza_detalle_Edicion_Matricula shares the MiVehiculo session type with the
         * color screen above.
         */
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

        /**
         * _miPoliza_detalle_Edicion_DatosHipotecarios is looked up by getAnalyticsSessionType and
         * gives the DatosHipotecarios prefix for dialog labels.
         */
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

        /**
         * This screen and the new-account screen below both map to the Cuentabancaria prefix in
         * getAnalyticsSessionType.
         */
        fun onEditPaymentAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalyticAllParams(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_metodosPago_Edicion"),
        )

        /**
         * Last of the edit screens matched by name in getAnalyticsSessionType; keep that lookup
         * updated if the literal changes.
         */
        fun onSaveNewBankAccountAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ) = generateAnalyticAllParams(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_metodosPago_Edicion_NuevaCuenta"),
        )

        // Builds the analytic models for the policy screens (MyPolice) and their dialogs (MyPolice.Dialog).

        fun policyAdditionCoveragePositionClicked(
            coveragePosition: Int,
            screenName: String
        ): AnalyticFeatureModel {
            // coveragePosition is zero-based and shifted by one for the label. Position 0 gives
            // CardCoberturaAdicional_1 and position 2 gives CardCoberturaAdicional_3. Any Int is
            // accepted and formatted as is, so -1 gives CardCoberturaAdicional_0. Only the screen
            // name comes from the caller as a plain string.
            return generateAnalyticAllParams(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel(
                    "CardCoberturaAdicional_%s".format(coveragePosition + 1)
                ),
                screenName = AnalyticParameterModel.ScreenName(screenName)
            )
        }

        /**
         * take(35) keeps at most the first 35 characters of coverageName. A 50-character name is
         * cut to 35 and a 10-character name is kept whole. The MasInfo_ prefix is added after the
         * cut, so the label can reach 43 characters.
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
         * Same label as managementAdditionCoverageSeeMoreCardClicked; only the screen name
         * differs, which is what tells the two screens apart.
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
         * Page view for the coverage-management screen; the two click events below report under
         * the same screen name.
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
         * Same truncation as policyAdditionCoverageArrowClicked (35 characters before the MasInfo_
         * prefix), but on the coverage-management screen.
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
         * Parameter order is screen name, event, label, unlike most methods here, so callers that
         * pass arguments by position must keep that order.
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
         * Page view for a caller-chosen screen, with policy data taken from policeBuilder.
         */
        fun detailAnalytic(screenName: AnalyticParameterModel.ScreenName): AnalyticFeatureModel {
            return generateAnalyticAllParams(
                event = AnalyticEventModel("Pageview"),
                label = AnalyticParameterModel.EventLabel("Pageview"),
                screenName = screenName
            )
        }

        /**
         * Bypasses policeBuilder. The active state is fixed to PENDING_EVALUATION and the product
         * to MOTORBIKE, and only the policy id comes from the caller. The builder is neither read
         * nor changed, so events created before and after this one keep whatever it holds.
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
         * Same shape as the helpers in Receipt, Penalties and Documentation, but bound to
         * MyPolice's builder. Dialog and Confirmation reach it through nesting, so all three
         * objects share the same policy data.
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
         * Dialog events for policy edits. Each label is the session type from
         * Confirmation.getAnalyticsSessionType followed by a fixed suffix. The two-argument
         * overloads look up the session type from codeAnalytics and use screenName only as the
         * screen. The one-argument overloads use screenName for both.
         */
        object Dialog {

            /**
             * Example: codeAnalytics _miPoliza_detalle_Edicion_Color with screenName
             * _miPoliza_detalle gives label MiVehiculo_Modal_RevisaDatos under screen
             * _miPoliza_detalle.
             */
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
             * screenName serves both as lookup key and as screen. Passing
             * _miPoliza_detalle_Edicion_Matricula yields MiVehiculo_Modal_RevisaDatos under that
             * same screen.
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

            /**
             * Session type from codeAnalytics, screen from screenName. codeAnalytics
             * _miPoliza_detalle_Edicion_DatosHipotecarios gives
             * DatosHipotecarios_Modal_NecesarioLlamar.
             */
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
             * One-argument overload: screen _miPoliza_detalle_metodosPago_Edicion gives
             * Cuentabancaria_Modal_NecesarioLlamar under that screen.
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

            /**
             * codeAnalytics _miPoliza_Edicion gives label MiPoliza_Modal_Confirmacion, sent under
             * whatever screenName the caller passes.
             */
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
             * Derives the prefix from the screen itself. An unmapped screen such as
             * _miPoliza_detalle gives Capitales_Modal_Confirmacion.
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

            /**
             * An unmapped codeAnalytics such as _miPoliza falls back to Capitales, giving
             * Capitales_Modal_Recuperacion.
             */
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
             * Same label rule as the two-argument version, with screenName used for both the
             * lookup and the screen.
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
             * Uses Operativa_KO for leaving the dialog, while the Continuar variants below use
             * Operativa_OK; only the suffix and the event differ.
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
             * One-argument form: screen _miPoliza_Edicion gives
             * MiPoliza_Modal_Recuperacion_Abandonar.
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
             * Declared before its two-argument overload; Kotlin picks between the two by argument
             * count, so the order of declaration does not matter.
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

            /**
             * codeAnalytics _miPoliza_detalle_metodosPago_Edicion_NuevaCuenta gives
             * Cuentabancaria_Modal_Recuperacion_Continuar.
             */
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

        /**
         * Holds the session-type lookup used by every Dialog label, plus page-view events for the
         * contact-data confirmation screens. Their screen names are the caller's pageName with a
         * fixed suffix appended, and all of them carry MyPolice's policy data.
         */
        object Confirmation {
            // Maps the page name to the session type sent with the analytics event
            fun getAnalyticsSessionType(pageName: String): String {
                // Starts from the fallback Capitales. The when below replaces it only on an exact,
                // case-sensitive match, so any page name not listed keeps Capitales.
                var sessionType = "Capitales"
                // Exact matches on the screen names used by MyPolice's edit methods. Two screens
                // share MiVehiculo and two share Cuentabancaria. Renaming one of those literals
                // without updating this list switches its dialogs to the Capitales prefix without
                // any error.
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
             * Unlike its siblings, label is nullable here, so passing null leaves the label out of
             * the payload. pageName _miPoliza gives screen _miPoliza_confirmacion_telefonoemail.
             */
            fun myPoliceTelephoneOrEmailConfirmationAnalytics(
                pageName: String,
                event: AnalyticEventModel = AnalyticEventModel("Pageview"),
                label: EventLabel? = EventLabel(eventLabel = "Pageview")
            ): AnalyticFeatureModel {
                // String.format with %s puts pageName in front of the suffix unchanged; no
                // separator is added, so pageName must bring its own leading underscore
                // convention.
                return generateAnalyticAllParams(event, label, ScreenName(String.format("%s_confirmacion_telefonoemail", pageName)))
            }

            /**
             * pageName _miPoliza gives screen _miPoliza_confirmacion_direccion, with Pageview as
             * the default event and label.
             */
            fun myPoliceTelephoneOrEmailConfirmationAddressAnalytics(
                pageName: String,
                event: AnalyticEventModel = AnalyticEventModel("Pageview"),
                label: EventLabel = EventLabel(eventLabel = "Pageview")
            ): AnalyticFeatureModel {
                return generateAnalyticAllParams(event, label, ScreenName(String.format("%s_confirmacion_direccion", pageName)))
            }

            /**
             * Builds the same screen name as myPoliceTelephoneOrEmailConfirmationAnalytics but
             * requires a non-null label; both produce identical payloads for the same arguments.
             */
            fun myPolicePhoneOrEmailConfirmationAnalytics(
                pageName: String,
                event: AnalyticEventModel = AnalyticEventModel("Pageview"),
                label: EventLabel = EventLabel(eventLabel = "Pageview")
            ): AnalyticFeatureModel {
                return generateAnalyticAllParams(event, label, ScreenName(String.format("%s_confirmacion_telefonoemail", pageName)))
            }

            /**
             * Fixed Pageview; pageName _miPoliza gives
             * _miPoliza_confirmacion_telefonoemail_OtrosDatos.
             */
            fun myPoliceTelephoneOrEmailConfirmationOtherDataAnalytics(pageName: String): AnalyticFeatureModel {
                return generateAnalyticAllParams(
                        AnalyticEventModel("Pageview"),
                        EventLabel(eventLabel = "Pageview"),
                        ScreenName(String.format("%s_confirmacion_telefonoemail_OtrosDatos", pageName))
                )
            }

            /**
             * Extends the OtrosDatos screen name: pageName _miPoliza gives
             * _miPoliza_confirmacion_telefonoemail_OtrosDatos_Nuevo_Telef.
             */
            fun myPoliceTelephoneOrEmailConfirmationOtherDataNewPhoneAnalytics(pageName: String): AnalyticFeatureModel {
                return generateAnalyticAllParams(
                        AnalyticEventModel("Pageview"),
                        EventLabel(eventLabel = "Pageview"),
                        ScreenName(String.format("%s_confirmacion_telefonoemail_OtrosDatos_Nuevo_Telef", pageName))
                )
            }

            /**
             * pageName _miPoliza gives _miPoliza_confirmacion_direccion_Nueva_Direccion.
             */
            fun myPoliceTelephoneOrEmailConfirmationAddressNewAnalytics(pageName: String): AnalyticFeatureModel {
                return generateAnalyticAllParams(
                        AnalyticEventModel("Pageview"),
                        EventLabel(eventLabel = "Pageview"),
                        ScreenName(String.format("%s_confirmacion_direccion_Nueva_Direccion", pageName))
                )
            }

            /**
             * Adds _Sugerida to the new-address screen name built by the previous method.
             */
            fun myPoliceTelephoneOrEmailConfirmationAddressNewSuggestedAnalytics(pageName: String): AnalyticFeatureModel {
                return generateAnalyticAllParams(
                        AnalyticEventModel("Pageview"),
                        EventLabel(eventLabel = "Pageview"),
                        ScreenName(String.format("%s_confirmacion_direccion_Nueva_Direccion_Sugerida", pageName))
                )
            }

        }

    }

    // The nested objects MyPolice (with its Confirmation object), Suma, MyData and Penalties
    // build the analytics features for policy, points, personal data and penalty screens.
    object Suma {

        /**
         * Positional call: the three arguments fill event, label and screenName, the first three
         * parameters of generateAnalytic. The screen matches
         * SumaProgram.onSumaHistoricShowAnalytic, so both methods report the same screen.
         */
        fun myPointsAnalytics(): AnalyticFeatureModel {
            return generateAnalytic(
                    AnalyticEventModel("Pageview"),
                    EventLabel(eventLabel = "Pageview"),
                    ScreenName(screenName = "_suma_misPuntos")
            )
        }

    }

    /**
     * Personal-data screens, none with policy data. Methods that take event and label fix only the
     * screen and leave the action to the caller.
     */
    object MyData {
        fun onActionMyDataHomeAnalytics(event: AnalyticEventModel, label: EventLabel): AnalyticFeatureModel {
            return generateAnalytic(event, label, ScreenName(screenName = "_home_misDatos"))
        }
        //Other information
        fun onActionMyDataOtherAnalytics(event: AnalyticEventModel, label: EventLabel): AnalyticFeatureModel {
            return generateAnalytic(event, label, ScreenName(screenName = "_home_misDatos_OtrosDatos_Edicion"))
        }

        fun onActionMyDataOtherAddEmailAnalytics(event: AnalyticEventModel, label: EventLabel): AnalyticFeatureModel {
            // String.format fills %s with a literal, so the screen is
            // _home_misDatos_OtrosDatos_Edicion_email; the next method yields the same stem ending
            // in telefono.
            return generateAnalytic(
                    event,
                    label,
                    ScreenName(screenName = String.format("_home_misDatos_OtrosDatos_Edicion_%s", "email"))
            )
        }

        /**
         * Same pattern as the email variant; the screen is
         * _home_misDatos_OtrosDatos_Edicion_telefono.
         */
        fun onActionMyDataOtherAddPhoneAnalytics(event: AnalyticEventModel, label: EventLabel): AnalyticFeatureModel {
            return generateAnalytic(
                    event,
                    label,
                    ScreenName(screenName = String.format("_home_misDatos_OtrosDatos_Edicion_%s", "telefono"))
            )
        }

        // Contact data
        fun onActionMyDataEditContactEmailAnalytics(event: AnalyticEventModel, label: EventLabel): AnalyticFeatureModel {
            return generateAnalytic(
                    event,
                    label,
                    ScreenName(screenName = "_home_misDatos_DatosContacto_Edicion_email")
            )
        }

        fun onActionMyDataEditContactTelefonoAnalytics(event: AnalyticEventModel, label: EventLabel): AnalyticFeatureModel {
            return generateAnalytic(
                    event,
                    label,
                    ScreenName(screenName = "_home_misDatos_DatosContacto_Edicion_telefono")
            )
        }

        /**
         * This method and the next two share screen _home_misDatos: showing the dialog is
         * Navegacion, and its Cerrar and Aceptar actions are Operativa_OK events.
         */
        fun onActionMyDataOnePhoneMandatoryAnalytics(): AnalyticFeatureModel {
            return generateAnalytic(
                    AnalyticEventModel("Navegacion"),
                    EventLabel(eventLabel = "Modal_RevisaTelefonoContacto"),
                    ScreenName(screenName = "_home_misDatos")
            )

        }

        fun onActionClosePhoneMandatoryDialogAnalytics(): AnalyticFeatureModel {
            return generateAnalytic(
                    AnalyticEventModel("Operativa_OK"),
                    EventLabel(eventLabel = "Cerrar"),
                    ScreenName(screenName = "_home_misDatos")
            )

        }

        fun onActionAcceptPhoneMandatoryDialogAnalytics(): AnalyticFeatureModel {
            return generateAnalytic(
                    AnalyticEventModel("Operativa_OK"),
                    EventLabel(eventLabel = "Aceptar"),
                    ScreenName(screenName = "_home_misDatos")
            )
        }

        fun onActionMyDataEditContactMovilAnalytics(event: AnalyticEventModel, label: EventLabel): AnalyticFeatureModel {
            return generateAnalytic(
                    event,
                    label,
                    ScreenName(screenName = "__home_misDatos_DatosContacto_Edicion_movil")
            )
        }

        fun onActionMyDataEditContactDireccionAnalytics(event: AnalyticEventModel, label: EventLabel): AnalyticFeatureModel {
            return generateAnalytic(
                    event,
                    label,
                    ScreenName(screenName = "_home_misDatos_DatosContacto_Edicion_direccion")
            )
        }

        /**
         * The new-address screen names here start with _misDatos rather than _home_misDatos, so
         * they do not share the prefix of the other contact-data screens.
         */
        fun onActionMyDataEditContactAddressAnalytics(event: AnalyticEventModel, label: EventLabel): AnalyticFeatureModel {
            return generateAnalytic(
                    event,
                    label,
                    ScreenName(screenName = "_misDatos_DatosContacto_Edicion_direccion_Nueva_Direccion")
            )
        }
        /**
         * Overloaded by parameter list with the method below: this form takes event and label and
         * fixes the suggested-address screen.
         */
        fun onActionMyDataAnalytics(event: AnalyticEventModel, label: EventLabel): AnalyticFeatureModel {
            return generateAnalytic(
                    event,
                    label,
                    ScreenName(screenName = "_misDatos_DatosContacto_Edicion_direccion_Nueva_Direccion_Sugerida")
            )
        }

        /**
         * This overload takes only a screen and sends the fixed Pageview event and label.
         */
        fun onActionMyDataAnalytics(screenName: ScreenName): AnalyticFeatureModel {
            return generateAnalytic(
                    AnalyticEventModel("Pageview"),
                    EventLabel(eventLabel = "Pageview"),
                    screenName
            )
        }
    }

    /**
     * Penalty screens. The builder is private but handed out through getPoliceBuilder, so callers
     * set policy data through that getter before calling analytics.
     */
    object Penalties {
        private val policeBuilder = PoliceDataBuilder.generate()

        /**
         * Returns the same instance every time, so changes made through it affect every later call
         * to analytics.
         */
        fun getPoliceBuilder() = policeBuilder

        /**
         * Screen, event and label all come from the caller; only the policy data comes from the
         * builder.
         */
        fun analytics(
                event: AnalyticEventModel,
                label: EventLabel,
                screenName: ScreenName
        ): AnalyticFeatureModel =
                generateAnalyticAllParams(event, label, screenName)

        /**
         * The positional arguments match generateAnalytic's first six parameters: event, label,
         * screen, active state, product, policy id. The parameter types all differ, so a mismatch
         * in order would not compile.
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
         * This method and the next call generateAnalytic directly, so they carry no policy data
         * even when the builder has been filled.
         */
        fun onContractCoveragePenaltiesShowAnalytic(): AnalyticFeatureModel {
            return generateAnalytic(
                    AnalyticEventModel("Pageview"),
                    EventLabel(eventLabel = "Pageview"),
                    ScreenName(screenName = "_multas_ContratarCobertura")
            )
        }

        fun onContractCoverageClickedAnalytic(): AnalyticFeatureModel {
            return generateAnalytic(
                    AnalyticEventModel("Operativa_OK"),
                    EventLabel(eventLabel = "ContratarCobertura"),
                    ScreenName(screenName = "_multas_ContratarCobertura")
            )
        }
    }

    /**
     * Photo-confirmation events under a screen chosen by the caller; nothing here adds policy
     * data.
     */
    object PhotoVerificationConfirmation {

        /**
         * analyticType is appended after an underscore: T gives Repetir_FotosInterior_T. The
         * confirm variant below builds Confirmar_FotosInterior_T the same way.
         */
        fun onRepeatConfirmationAnalytic(
            screenName: AnalyticParameterModel.ScreenName,
            analyticType: String
        ): AnalyticFeatureModel = generateAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("Repetir_FotosInterior_$analyticType"),
            screenName,
        )

        /**
         * Same construction as onRepeatConfirmationAnalytic with a Confirmar prefix; both use the
         * Operativa_OK event.
         */
        fun onConfirmConfirmationAnalytic(
            screenName: AnalyticParameterModel.ScreenName,
            analyticType: String
        ): AnalyticFeatureModel = generateAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("Confirmar_FotosInterior_$analyticType"),
            screenName,
        )

        /**
         * Chooses the label suffix from the two flags; the next overload, without flags, records
         * the dialog being closed.
         */
        fun onShowErrorConfirmationAnalytic(
            screenName: AnalyticParameterModel.ScreenName,
            isVisibilityError: Boolean,
            isDefinitionError: Boolean
        ): AnalyticFeatureModel {
            // Branches are checked top to bottom, so both true gives VisionLunaYNitidez and only
            // visibility gives VisionLuna. Definition alone, and also both false, give Nitidez,
            // because else covers every remaining case.
            val eventType = when {
                isVisibilityError && isDefinitionError -> "VisionLunaYNitidez"
                isVisibilityError -> "VisionLuna"
                else -> "Nitidez"
            }

            return generateAnalytic(
                AnalyticEventModel("Navegacion"),
                AnalyticParameterModel.EventLabel("MostrarModal_ErrorSubirFoto_$eventType"),
                screenName,
            )
        }

        /**
         * Overload by parameter count: with only a screen it records closing the error dialog as
         * Operativa_KO.
         */
        fun onShowErrorConfirmationAnalytic(
            screenName: AnalyticParameterModel.ScreenName
        ): AnalyticFeatureModel = generateAnalytic(
            AnalyticEventModel("Operativa_KO"),
            AnalyticParameterModel.EventLabel("CerrarModal_ErrorSubirFoto"),
            screenName,
        )
    }

    /**
     * Photo-requirements dialog events. analyticType is joined straight onto Foto with no
     * separator, unlike the underscore used in PhotoVerificationConfirmation.
     */
    object PhotoVerificationRequirements {

        /**
         * Page view for the requirements dialog under the caller's screen.
         */
        fun onShowRequirementsDialogAnalytic(
            screenName: AnalyticParameterModel.ScreenName
        ): AnalyticFeatureModel = generateAnalytic(
            AnalyticEventModel("Pageview"),
            AnalyticParameterModel.EventLabel("Pageview"),
            screenName,
        )

        /**
         * T gives MostrarModal_Requisitos_FotoT; the accept variant below gives
         * AceptarModal_Requisitos_FotoT.
         */
        fun onNavigateRequirementsDialogAnalytic(
            screenName: AnalyticParameterModel.ScreenName,
            analyticType: String
        ): AnalyticFeatureModel = generateAnalytic(
            AnalyticEventModel("Navegacion"),
            AnalyticParameterModel.EventLabel("MostrarModal_Requisitos_Foto$analyticType"),
            screenName,
        )

        fun onAcceptRequirementsDialogAnalytic(
            screenName: AnalyticParameterModel.ScreenName,
            analyticType: String
        ): AnalyticFeatureModel = generateAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("AceptarModal_Requisitos_Foto$analyticType"),
            screenName,
        )
    }

    /**
     * Photo-verification flow. Every method funnels through generatePictureVerificationAnalytic,
     * which attaches the fields of policeDataBuilder. That helper also accepts a send-hash, but no
     * method in this object passes one.
     */
    object PictureVerification {

        /**
         * Private to this object; it is read on every event here and is independent of the
         * builders in other groups.
         */
        private val policeDataBuilder = PoliceDataBuilder.generate()

        /**
         * Caller-chosen event and label on the no-pending-policies screen;
         * onVerificationUnavailableAnalytic uses the same screen for its page view.
         */
        fun noPendingAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel = generatePictureVerificationAnalytic(
            event,
            label,
            AnalyticParameterModel.ScreenName("_fotoverificacion_sinPolizasPendientes")
        )

        /**
         * Same argument order as MyPolice.onEditCustomAnalytic: screen first, then event and
         * label.
         */
        fun onEditCustomAnalytic(
            screenName: AnalyticParameterModel.ScreenName,
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel = generatePictureVerificationAnalytic(event, label, screenName)

        /**
         * Login_KO event on the verification login screen; the next method is the page view for
         * that screen.
         */
        fun onVerificationLoginErrorAnalytic(): AnalyticFeatureModel =
            generatePictureVerificationAnalytic(
                AnalyticEventModel("Login_KO"),
                AnalyticParameterModel.EventLabel("SinLogin_Error"),
                AnalyticParameterModel.ScreenName("_fotoverificacion_login")
            )

        fun onVerificationLoginStartAnalytic(): AnalyticFeatureModel =
            generatePictureVerificationAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview"),
                AnalyticParameterModel.ScreenName("_fotoverificacion_login")
            )

        fun onVerificationUnavailableAnalytic(): AnalyticFeatureModel =
            generatePictureVerificationAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview"),
                AnalyticParameterModel.ScreenName("_fotoverificacion_sinPolizasPendientes")
            )

        fun onVerificationUnavailableDialogCloseAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
        ): AnalyticFeatureModel = generatePictureVerificationAnalytic(
            event,
            label,
            AnalyticParameterModel.ScreenName("_fotoverificacion_sinPolizasPendientes")
        )

        fun onVerificationNotPendingAnalytic(): AnalyticFeatureModel =
            generatePictureVerificationAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview"),
                AnalyticParameterModel.ScreenName("_fotoverificacion_AunNoDisponible")
            )

        fun onVerificationReviewAnalytic(): AnalyticFeatureModel =
            generatePictureVerificationAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview"),
                AnalyticParameterModel.ScreenName("_fotoverificacion_enGestion")
            )

        /**
         * The motorbike screen name comes from the caller, as does the one for the dialog-close
         * event below.
         */
        fun onVerificationMotorbikeAnalytic(
            screenName: AnalyticParameterModel.ScreenName
        ): AnalyticFeatureModel = generatePictureVerificationAnalytic(
            AnalyticEventModel("Pageview"),
            AnalyticParameterModel.EventLabel("Pageview"),
            screenName
        )

        fun onVerificationMotorbikeDialogCloseAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
            screenName: AnalyticParameterModel.ScreenName
        ): AnalyticFeatureModel = generatePictureVerificationAnalytic(event, label, screenName)

        fun onIntroStartAnalytic(): AnalyticFeatureModel = generatePictureVerificationAnalytic(
            AnalyticEventModel("Pageview"),
            AnalyticParameterModel.EventLabel("Pageview"),
            AnalyticParameterModel.ScreenName("_fotoverificacion_inicio")
        )

        fun onIntroContinueClickAnalytic(): AnalyticFeatureModel = generatePictureVerificationAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("Comenzar"),
            AnalyticParameterModel.ScreenName("_fotoverificacion_inicio")
        )

        fun onDistributorStartAnalytic(): AnalyticFeatureModel = generatePictureVerificationAnalytic(
            AnalyticEventModel("Pageview"),
            AnalyticParameterModel.EventLabel("Pageview"),
            AnalyticParameterModel.ScreenName("_fotoverificacion_RepetirFotos_PostValidacion")
        )

        /**
         * The caller's string becomes the label unchanged, under the post-validation retake
         * screen.
         */
        fun onDistributeRequestedPhotosAnalytic(label: String): AnalyticFeatureModel =
            generatePictureVerificationAnalytic(
                AnalyticEventModel("Navegacion"),
                AnalyticParameterModel.EventLabel(label),
                AnalyticParameterModel.ScreenName("_fotoverificacion_RepetirFotos_PostValidacion")
            )

        fun onDistributorOutsideClickedAnalytic(): AnalyticFeatureModel =
            generatePictureVerificationAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("ExteriorCoche"),
                AnalyticParameterModel.ScreenName("_fotoverificacion_RepetirFotos_PostValidacion")
            )

        fun onDistributorInsideClickedAnalytic(): AnalyticFeatureModel =
            generatePictureVerificationAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Repetir_FotosInterior"),
                AnalyticParameterModel.ScreenName("_fotoverificacion_RepetirFotos_PostValidacion")
            )

        fun onDistributorDocumentationClickedAnalytic(): AnalyticFeatureModel =
            generatePictureVerificationAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Documentacion"),
                AnalyticParameterModel.ScreenName("_fotoverificacion_RepetirFotos_PostValidacion")
            )

        fun onDistributorSendAnalytic(): AnalyticFeatureModel = generatePictureVerificationAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("Enviar"),
            AnalyticParameterModel.ScreenName("_fotoverificacion_RepetirFotos_PostValidacion")
        )

        fun onDistributorInsideSendAnalytic(): AnalyticFeatureModel =
            generatePictureVerificationAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Enviar_FotosInterior"),
                AnalyticParameterModel.ScreenName("_fotoverificacion_RepetirFotos_PostValidacion")
            )

        fun onOutsideInfoStartAnalytic(): AnalyticFeatureModel = generatePictureVerificationAnalytic(
            AnalyticEventModel("Pageview"),
            AnalyticParameterModel.EventLabel("Pageview"),
            AnalyticParameterModel.ScreenName("_fotoverificacion_tutorial_exteriorVehiculo")
        )

        fun onOutsideInfoAddPhotoAnalytic(): AnalyticFeatureModel =
            generatePictureVerificationAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("IncluirFotografias"),
                AnalyticParameterModel.ScreenName("_fotoverificacion_tutorial_exteriorVehiculo")
            )

        fun onInsideInfoStartAnalytic(): AnalyticFeatureModel = generatePictureVerificationAnalytic(
            AnalyticEventModel("Pageview"),
            AnalyticParameterModel.EventLabel("Pageview"),
            AnalyticParameterModel.ScreenName("_fotoverificacion_InstruccionesFotos_PostValidacion")
        )

        fun onInsideInfoAddPhotoAnalytic(): AnalyticFeatureModel =
            generatePictureVerificationAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Incluir_FotosInterior"),
                AnalyticParameterModel.ScreenName("_fotoverificacion_InstruccionesFotos_PostValidacion")
            )

        /**
         * The form screens take their screen name from the caller; the take-photo and attach-photo
         * events below share the same shape.
         */
        fun onFormStartAnalytic(screenName: AnalyticParameterModel.ScreenName): AnalyticFeatureModel =
            generatePictureVerificationAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview"),
                screenName
            )

        /**
         * Identical payload shape to onFormAttachPhotoClickedAnalytic; the two differ only in the
         * label the caller passes.
         */
        fun onFormTakePhotoClickedAnalytic(
            label: AnalyticParameterModel.EventLabel,
            screenName: AnalyticParameterModel.ScreenName
        ): AnalyticFeatureModel =
            generatePictureVerificationAnalytic(
                AnalyticEventModel("Operativa_OK"),
                label,
                screenName
            )

        fun onFormAttachPhotoClickedAnalytic(
            label: AnalyticParameterModel.EventLabel,
            screenName: AnalyticParameterModel.ScreenName
        ): AnalyticFeatureModel =
            generatePictureVerificationAnalytic(
                AnalyticEventModel("Operativa_OK"),
                label,
                screenName
            )

        /**
         * Fixed MostrarModal_Tutorial label on the caller's screen.
         */
        fun onAttachPhotoDialogShowAnalytic(
            screenName: AnalyticParameterModel.ScreenName
        ): AnalyticFeatureModel =
            generatePictureVerificationAnalytic(
                AnalyticEventModel("Navegacion"),
                AnalyticParameterModel.EventLabel("MostrarModal_Tutorial"),
                screenName
            )

        fun onFormSendPhotosClickedAnalytic(screenName: AnalyticParameterModel.ScreenName): AnalyticFeatureModel =
            generatePictureVerificationAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Fotos_SubirLasFotos"),
                screenName
            )

        fun onPhotoConfirmStartAnalytic(screenName: AnalyticParameterModel.ScreenName) =
            generatePictureVerificationAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview"),
                screenName
            )

        fun onPhotoVerificationDialogAnalytic(label: AnalyticParameterModel.EventLabel): AnalyticFeatureModel =
            generatePictureVerificationAnalytic(
                AnalyticEventModel("Navegacion"),
                label,
                AnalyticParameterModel.ScreenName("_fotoverificacion_fotos_VehiculoExterior")
            )

        /**
         * type is appended after an underscore: T gives FotoIncorrecta_SacarFoto_T on the
         * exterior-photos screen. The attach variant below does the same with AdjuntarFoto.
         */
        fun onPhotoVerificationActionTakePhotoDialogAnalytic(
            type: String
        ): AnalyticFeatureModel =
            generatePictureVerificationAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("FotoIncorrecta_SacarFoto_$type"),
                AnalyticParameterModel.ScreenName("_fotoverificacion_fotos_VehiculoExterior")
            )

        fun onPhotoVerificationActionAttachPhotoDialogAnalytic(
            type: String
        ): AnalyticFeatureModel =
            generatePictureVerificationAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("FotoIncorrecta_AdjuntarFoto_$type"),
                AnalyticParameterModel.ScreenName("_fotoverificacion_fotos_VehiculoExterior")
            )

        /**
         * isOvertime picks one of two screen names: true gives the one ending in _menos48h, false
         * the plain one. The accept-click event below uses the same choice.
         */
        fun onResultStartAnalytic(isOvertime: Boolean): AnalyticFeatureModel =
            generatePictureVerificationAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview"),
                AnalyticParameterModel.ScreenName(
                    if (isOvertime) {
                        "_fotoverificacion_vehiculo_fotosSubidas_menos48h"
                    } else {
                        "_fotoverificacion_vehiculo_fotosSubidas"
                    }
                )
            )

        /**
         * Same screen choice as onResultStartAnalytic, so the click is logged on the screen that
         * was shown.
         */
        fun onResultAcceptButtonClickAnalytic(isOvertime: Boolean): AnalyticFeatureModel =
            generatePictureVerificationAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("FotosSubidas_Aceptar"),
                AnalyticParameterModel.ScreenName(
                    if (isOvertime) {
                        "_fotoverificacion_vehiculo_fotosSubidas_menos48h"
                    } else {
                        "_fotoverificacion_vehiculo_fotosSubidas"
                    }
                )
            )

        /**
         * Retry and error page view share one screen name; the event tells them apart,
         * Operativa_KO for the retry and Pageview for the display.
         */
        fun onUploadRetryAnalytic(): AnalyticFeatureModel = generatePictureVerificationAnalytic(
            AnalyticEventModel("Operativa_KO"),
            AnalyticParameterModel.EventLabel("Error_VolverSubirFotos"),
            AnalyticParameterModel.ScreenName("_fotoverificacion__subiendoFotos_error")
        )

        fun onUploadPhotoErrorAnalytic(): AnalyticFeatureModel = generatePictureVerificationAnalytic(
            AnalyticEventModel("Pageview"),
            AnalyticParameterModel.EventLabel("Pageview"),
            AnalyticParameterModel.ScreenName("_fotoverificacion__subiendoFotos_error")
        )

        fun onUploadPhotoPendingStartAnalytic(): AnalyticFeatureModel =
            generatePictureVerificationAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview"),
                AnalyticParameterModel.ScreenName("_fotoverificacion_subiendoFotos_resubir")
            )

        /**
         * Private function so avoid to call them. Only calls this functions from this factory
         */
        private fun generatePictureVerificationAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel,
            screenName: AnalyticParameterModel.ScreenName,
            hash: AnalyticParameterModel.SendHash? = null
        ) = generateAnalytic(
            event,
            label,
            screenName,
            policeDataBuilder.getPoliceActiveParam(),
            policeDataBuilder.getProductParam(),
            policeDataBuilder.getPoliceIdParam(),
            sendHash = hash
        )
    }

    /**
     * Tow-request screens. The tow helpers bind one fixed screen per sub-screen and call
     * generateAnalytic without policy data. The requestCrane methods go through
     * generateAnalyticAllParams and attach policeBuilder's fields.
     */
    object Routing {

        /**
         * Public, so callers fill it before requesting requestCrane events; the tow helper events
         * ignore it.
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
         * The reserve variant below differs only in its label; both are Operativa_OK on the
         * tow-request screen.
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
         * This method and the ones after it pick only event and label; the screen comes from
         * onTowLocationGenericAnalytic, so renaming the location screen means changing that one
         * helper.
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
        fun onTowLocationDialogCrossClickedAnalytic() = onTowLocationGenericAnalytic(
            AnalyticEventModel("Operativa_KO"),
            AnalyticParameterModel.EventLabel("Ubicacion_ModalCambiarUbicacionCerrar")
        )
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

        /**
         * Form events share _solicitarGrua_percance through onTowFormGenericAnalytic. Closing a
         * modal is Operativa_KO, opening a sub-type is Navegacion, and other choices are
         * Operativa_OK.
         */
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

        /**
         * Assigning-screen events go through their own helper; cancelling is Operativa_KO.
         */
        fun onTowAssigningShowAnalytic() = onTowAssigningGenericAnalytic(
            AnalyticEventModel("Pageview"),
            AnalyticParameterModel.EventLabel("Pageview")
        )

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

        /**
         * Tracking events share _solicitarGrua_seguimientoGrua. Dismissals such as cancel or the
         * close cross use Operativa_KO, and shown cards or dialogs use Navegacion.
         */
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
         * Goes through the NoEfi helper too, so despite its name it reports under the same
         * tracking screen as the events above.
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

        /**
         * Cancel-screen events; both cancelling and closing the modal use Operativa_KO, while
         * going back (Volver) uses Operativa_OK.
         */
        fun onTowCancelShowAnalytic() = onTowCancelGenericAnalytic(
            AnalyticEventModel("Pageview"),
            AnalyticParameterModel.EventLabel("Pageview")
        )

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

        /**
         * Calendar events: date and hour picks are Navegacion, continue and save are Operativa_OK,
         * all on _solicitarGrua_reservar.
         */
        fun onTowCalendarShowAnalytic() = onTowCalendarGenericAnalytic(
            AnalyticEventModel("Pageview"),
            AnalyticParameterModel.EventLabel("Pageview")
        )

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
         * Booked-tow summary events on _solicitarGrua_reservada, the same screen as
         * requestCraneBookedAnalytic, which adds policy data.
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
         * Page view for the reschedule screen; the continue click below uses the same helper with
         * named arguments.
         */
        fun onTowCalendarUpdateShowAnalytic() = onTowCalendarUpdateAnalytic(
            AnalyticEventModel("Pageview"),
            AnalyticParameterModel.EventLabel("Pageview")
        )





        /**
         * Named arguments pass event and label to the reschedule helper, which adds the fixed
         * screen.
         */
        fun onTowCalendarUpdateContinueClickedAnalytic(): AnalyticFeatureModel =
            onTowCalendarUpdateAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("gruaReservada_ModificarFechaHoraContinuar")
            )

        /**
         * From here on, methods use generateAnalyticAllParams and so carry policeBuilder's fields.
         */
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
         * Both parameters default to Pageview, so a call without arguments records the
         * policy-selection screen being shown.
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

        /**
         * Same screen as requestCraneMapAnalytic; the two differ only in the event and label the
         * caller passes.
         */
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

        /**
         * Screen for the too-many-requests block; event and label come from the caller.
         */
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
         * hash defaults to null and no method in Routing passes one, so Routing events carry no
         * SendHash. The named arguments are in a different order from generateAnalytic's
         * signature, which has no effect because that function fixes the list order itself.
         */
        private fun generateAnalyticAllParams(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel? = null,
            screenName: AnalyticParameterModel.ScreenName? = null,
            hash: AnalyticParameterModel.SendHash? = null
        ): AnalyticFeatureModel =
            generateAnalytic(
                event = event,
                screenName = screenName,
                label = label,
                policeId = policeBuilder.getPoliceIdParam(),
                policeActive = policeBuilder.getPoliceActiveParam(),
                product = policeBuilder.getProductParam(),
                sendHash = hash
            )
    }

    /**
     * Internal, so it is visible within the module only. The caller passes the screen as a plain
     * string, and both events are Navegacion with no policy data.
     */
    internal object Errors {
        fun onTimeOutErrorAnalytic(screenName: String): AnalyticFeatureModel =
            generateAnalytic(
                event = AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel("Timeout"),
                screenName = AnalyticParameterModel.ScreenName(screenName)
            )

        fun onNoInternetErrorAnalytic(screenName: String): AnalyticFeatureModel =
            generateAnalytic(
                event = AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel("Sin_internet"),
                screenName = AnalyticParameterModel.ScreenName(screenName)
            )
    }

    /**
     * Documentation screens, using both paths. Selection, green-card, no-renewal and cancellation
     * events call generateAnalytic without policy data. Download, attach, upload, address and
     * signing events read policeBuilder.
     */
    internal object Documentation {

        /**
         * Public holder for this group's policy data; only the generateAnalyticAllParams path
         * reads it.
         */
        val policeBuilder = PoliceDataBuilder.generate()

        fun documentationSelectPoliceAnalyticGreenCard(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel =
            generateAnalytic(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_documentacion_descargar_cartaVerde"),
            )

        /**
         * Policy-selection screen sent without policy data, even when policeBuilder holds values.
         */
        fun documentationSelectPoliceAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel =
            generateAnalytic(
                event = event,
                label = label,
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
         * Dialog events for no-renewal and, below, cancellation go straight to generateAnalytic,
         * so they carry no policy data.
         */
        fun getNoRenewalDialogAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel =
            generateAnalytic(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_documentacion_noRenovacion")
            )

        fun getCancellationDialogAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel =
            generateAnalytic(
                event = event,
                label = label,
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
         * Reads this object's own builder, so policy data set for MyPolice or Receipt does not
         * reach documentation events.
         */
        @Suppress("SameParameterValue")
        private fun generateAnalyticAllParams(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel? = null,
            screenName: AnalyticParameterModel.ScreenName? = null
        ): AnalyticFeatureModel =
            generateAnalytic(
                event = event,
                label = label,
                screenName = screenName,
                policeActive = policeBuilder.getPoliceActiveParam(),
                product = policeBuilder.getProductParam(),
                policeId = policeBuilder.getPoliceIdParam()
            )
    }

    /**
     * Payment-method events on _miPoliza_detalle_metodosPago without policy data;
     * DeleteCreditCardDialogs uses the same screen for its confirm and error dialogs.
     */
    internal object ManagementMethods {
        fun addCardPaymentMethodAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel =
            generateAnalytic(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_metodosPago")
            )

        /**
         * Fixed delete-card click with Operativa_OK.
         */
        fun onCreditCardDeleteClickedAnalytics(): AnalyticFeatureModel =
            generateAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("Tarjeta_Eliminar"),
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_metodosPago")
            )
    }

    /**
     * Promotions screens without policy data. The codes screen is used both for its page view and
     * for the counted event below.
     */
    internal object Promotions {

        fun promotionsAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel = generateAnalytic(
            event = event,
            label = label,
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_recibos_promociones")
        )

        fun onCepsaCheckShownAnalytics(): AnalyticFeatureModel = generateAnalytic(
            event = AnalyticEventModel("Pageview"),
            label = AnalyticParameterModel.EventLabel("Pageview"),
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_recibos_promociones_codigos")
        )

        /**
         * The caller's string becomes the label unchanged; the event is always Operativa_OK.
         */
        fun onCepsaCheckCountAnalytics(eventLabel: String): AnalyticFeatureModel = generateAnalytic(
            event = AnalyticEventModel("Operativa_OK"),
            label = AnalyticParameterModel.EventLabel(eventLabel),
            screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_recibos_promociones_codigos")
        )
    }

    // Class which produces [AnalyticFeatureModel]
    object MyRenewal {
        /**
         * The AnalyticFeatureFactory prefix names the same private generateAnalytic that the other
         * groups call without it. Renewal events carry no policy data.
         */
        fun renovationAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName(
                    screenName = "_miPoliza_detalle_miRenovacion"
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
                    screenName = "_miPoliza_detalle_miRenovacion_Coberturas"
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
                    screenName = "_miPoliza_detalle_miRenovacion_ImporteyRecibos"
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
                    screenName = "_miPoliza_detalle_miRenovacion_FaltaEmail"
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
                    screenName = "_miPoliza_detalle_miRenovacion_FaltaEmail_Seleccionar"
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
                    screenName = "_miPoliza_detalle_miRenovacion_FaltaEmail_Aniadir"
                )
            )
        }

        /**
         * screenName here is only a suffix: X gives _miPoliza_detalle_miRenovacion_Misventajas_X.
         * By contrast, myLocalAdvantagesAnalytic below takes a complete ScreenName.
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
                    screenName = "_miPoliza_detalle_miRenovacion_Misventajas_$screenName"
                )
            )
        }

        /**
         * The caller supplies the whole screen name; nothing is prefixed.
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
         * Fixed event, label and screen on the advantages screen, with the label built in the same
         * way as the caller-supplied ones above.
         */
        fun myLocalAdvantagesCepsaFuelToPromotionsAnalytic(): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("ChequeCepsaRenovacion_TusPromociones"),
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_miRenovacion_Misventajas_ChequeCepsaRenovacion")
            )
        }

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

        /**
         * Fixed Pageview for the renewal payment-method screen. The overload-like
         * onMyRenewalWithCardShowAnalytics below takes event and label from the caller for the
         * same screen.
         */
        fun onMyRenewalWithCardShowAnalytic(): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = AnalyticEventModel("Pageview"),
                label = AnalyticParameterModel.EventLabel("Pageview"),
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_miRenovacion_MetodoPago")
            )
        }

        /**
         * Differs from onMyRenewalWithCardShowAnalytic only by the trailing s and by taking event
         * and label from the caller.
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
         * The pay-now and pay-later clicks share the payment-method screen and differ only in
         * label.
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
         * The card-selection events from here down all use
         * _miPoliza_miRenovacion_SeleccionarTarjeta. Showing the card list, or the no-card state,
         * is Navegacion; the confirm and save choices are Operativa_OK.
         */
        fun onMyRenewalSelectCardShowAnalytic(): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = AnalyticEventModel("Pageview"),
                label = AnalyticParameterModel.EventLabel("Pageview"),
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_miRenovacion_SeleccionarTarjeta")
            )
        }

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
         * The two upselling confirmation page views live in MyRenewal but report under _upselling
         * screen names, so they sit beside the AdditionalCoverage events in reports.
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
         * Fixed Navegacion on the paid-receipt screen, the same screen that
         * onMyRenewalPaidAnalytic uses with a caller-chosen event.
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
     * Every parameter has a default, so a call with no arguments records a Pageview on
     * _sesionCaducada; callers can override any of the three.
     */
    object ExpiredSession {
        fun expiredSessionAnalytic(
            event: AnalyticEventModel = AnalyticEventModel(eventName = "Pageview"),
            label: AnalyticParameterModel.EventLabel = AnalyticParameterModel.EventLabel(eventLabel = "Pageview"),
            screenName: AnalyticParameterModel.ScreenName = AnalyticParameterModel.ScreenName(screenName = "_sesionCaducada")
        ): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = event,
                label = label,
                screenName = screenName
            )
        }
    }

    /**
     * Event and label default to Pageview, while the screen is always fixed to
     * _notificacionPush_ReciboRechazado.
     */
    object Notification {

        fun notificationAnalytics(
            event: AnalyticEventModel = AnalyticEventModel(eventName = "Pageview"),
            label: AnalyticParameterModel.EventLabel = AnalyticParameterModel.EventLabel(eventLabel = "Pageview")
        ): AnalyticFeatureModel {
            return AnalyticFeatureFactory.generateAnalytic(
                event = event,
                label = label,
                screenName = AnalyticParameterModel.ScreenName(screenName = "_notificacionPush_ReciboRechazado")
            )
        }
    }

    /**
     * Report-opening flow. Every event goes through onOpenReportGenericAnalytic, which adds this
     * object's policy data and the last stored report type. Most methods here only fix a screen or
     * a label; the caller supplies the rest.
     */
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

            // Stores the type only when a ReportType is passed and its value is non-empty; a null
            // argument or an empty value keeps the earlier one. Example: reportTypeEventAnalytic
            // with value A stores A, and a later reportShowScreenEventAnalytic, which passes no
            // type, still sends A. Nothing in this object resets rType.
            reportType?.let { it -> if (it.value.isNotEmpty()) rType = it }

            // Read after the update above, so the event that sets a new type already carries it.
            val tRType = rType
            val pB = policeBuilder
            // Positional arguments follow generateAnalytic's order, so tRType lands in reportType
            // and sendHash stays null; the policy fields come from this object's builder.
            return generateAnalytic(event, label, screenName, pB.getPoliceActiveParam(), pB.getProductParam(), pB.getPoliceIdParam(), tRType)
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

        /**
         * Fixed Siguiente on the damages screen; unlike the nearby damage events, it takes no
         * arguments.
         */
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

    // Each analytic pairs an event, a label and a screen name. Screen names are repeated as literals
    // within each group, so renaming a screen means changing every literal for it.
    // CLIENT DATA EDIT FLOW

    object ClientDataEdit {

        // Summary

        private fun onClientDataEditSummaryGenericAnalytic(event: AnalyticEventModel, label: EventLabel) =
            generateAnalytic(event, label, ScreenName("_misDatos_DatosPersonales_edicion_Resumen"))

        /**
         * Summary-screen events all go through onClientDataEditSummaryGenericAnalytic, which fixes
         * the screen, so each method picks only event and label.
         */
        fun onClientDataEditSummaryScreenLoadAnalytic() =
            onClientDataEditSummaryGenericAnalytic(AnalyticEventModel("Pageview"), EventLabel("Pageview"))

        fun onClientDataEditSummaryClickedAnalytic() =
            onClientDataEditSummaryGenericAnalytic(AnalyticEventModel("Modificar_operativa"), EventLabel("DatosPersonales_Editar"))


        fun onClientDataEditSummaryContinueClickedAnalytic() =
            onClientDataEditSummaryGenericAnalytic(AnalyticEventModel("Operativa_OK"), EventLabel("Continuar"))

        fun onClientDataEditSummaryCancelClickedAnalytic() =
            onClientDataEditSummaryGenericAnalytic(AnalyticEventModel("Operativa_KO"), EventLabel("Cancelar"))

        fun onClientDataEditSummaryShowExitDialogAnalytic() =
            onClientDataEditSummaryGenericAnalytic(AnalyticEventModel("Navegacion"), EventLabel("MostrarModal_SeguroQuieresCancelar"))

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
         * Bonus-screen events share _misDatos_DatosPersonales_edicion_Resumen_prima through their
         * own helper.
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
         * The count is interpolated as is: 3 gives PolizasAfectadas_3, and 0 gives
         * PolizasAfectadas_0.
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
         * The caller's label is sent as an Operativa_OK click on _home; the navigation variant
         * just above uses Navegacion with the same screen.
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

        /**
         * Fixed more-information click on _miPoliza. The navigation method just above picks its
         * label from isCarChange: true gives CambioSolicitado_Vehiculo, false gives
         * CambioSolicitado_Cobertura.
         */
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
         * Same as the _miPoliza click but on _miPoliza_detalle; the navigation method above it
         * uses the same isCarChange rule.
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
         * Caller's label on _fotoverificacion_inicio, the start screen also used by
         * PictureVerification and AppointmentManagement.
         */
        fun onSupplementsVerificationInformationNavigationAnalytic(label: EventLabel) =
            generateAnalytic(AnalyticEventModel("Navegacion"), label, ScreenName("_fotoverificacion_inicio"))

    }

    /**
     * These event names are private to the factory but visible to nested objects; SumaProgram and
     * ConducTopProgram use them instead of repeating literals.
     */
    private const val LABEL_OPERATIVA_OK = "Operativa_OK"
    private const val LABEL_OPERATIVA_KO = "Operativa_KO"
    private const val LABEL_NAVEGACION = "Navegacion"
    private const val LABEL_PAGEVIEW = "Pageview"

    /**
     * Points-program events. Most screens come from the private constants below, and the private
     * generate helpers fix one screen each. A few methods take the screen from the caller.
     */
    object SumaProgram {

        private const val SUMA_SCREEN_NAME_TUTORIAL = "_suma_ventajas"
        private const val SUMA_SCREEN_NAME_HOME = "_home"
        private const val SUMA_SCREEN_NAME_ACCEPT_CONDITIONS = "_suma_condiciones_aceptar"
        private const val SUMA_SCREEN_NAME_CONDITIONS_INFO = "_suma_informacion_condiciones"
        /**
         * Same literal as the screen in Promotions.promotionsAnalytic, so the promotions dialog
         * events here report under that screen.
         */
        private const val SUMA_SCREEN_NAME_MY_POLICIES = "_miPoliza_detalle_recibos_promociones"
        private const val SUMA_SCREEN_NAME_POLICE_SELECTOR = "_suma_seleccionPoliza"
        private const val SUMA_SCREEN_NAME_CARD = "_suma_miTarjeta"
        private const val SUMA_SCREEN_NAME_HISTORIC = "_suma_misPuntos"

        /**
         * Shadows the factory-level LABEL_PAGEVIEW with the same text; every reference inside
         * SumaProgram resolves to this one.
         */
        private const val LABEL_PAGEVIEW = "Pageview"

        /**
         * Zero-based index of the second tutorial slide; onSumaTutorialScreenNumberAnalytic
         * compares the position against it.
         */
        private const val ATTR_POSITION_TWO = 1
        /**
         * Scroll value checked by onSumaDocuSignScrollPosition; only an exact match gives the 50
         * label.
         */
        private const val ATTR_HALF_SCROLL = 50

        /**
         * The home-card click and the amount click below use event names of their own rather than
         * the shared constants, both on _home.
         */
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
         * Passes LABEL_PAGEVIEW for both event and label, the page-view convention used across the
         * factory.
         */
        fun onSumaTutorialShowAnalytic(): AnalyticFeatureModel =
            generateSumaTutorialAnalytic(LABEL_PAGEVIEW, LABEL_PAGEVIEW)

        fun onSumaTutorialStartClickedAnalytic(): AnalyticFeatureModel =
            generateSumaTutorialAnalytic(LABEL_OPERATIVA_OK, "Continuar")

        /**
         * Position 1 gives Diapositiva_2. Every other value, including 0 and 5, gives
         * Diapositiva_3, so only those two slide labels can be produced.
         */
        fun onSumaTutorialScreenNumberAnalytic(position: Int): AnalyticFeatureModel {
            val label = if (position == ATTR_POSITION_TWO) "Diapositiva_2" else "Diapositiva_3"
            return generateSumaTutorialAnalytic(LABEL_NAVEGACION, label)
        }

        fun onSumaAcceptConditionsShowAnalytic(): AnalyticFeatureModel =
            generateSumaAcceptConditionsAnalytic(LABEL_PAGEVIEW, LABEL_PAGEVIEW)

        /**
         * Unlike the other accept-conditions events, this one reports under the conditions-info
         * screen rather than the accept screen.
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

        /**
         * Exact comparison with 50: position 50 gives Scroll_50, while 49, 75 or 100 all give
         * Scroll_100.
         */
        fun onSumaDocuSignScrollPosition(position: Int): AnalyticFeatureModel {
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
         * This method and the program events below take the screen from the caller, so one method
         * covers every screen that shows the program.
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

        /**
         * The card events all go through generateSumaCardAnalytic and share _suma_miTarjeta,
         * including the three dialog events at the end of this object.
         */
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
         * Builds the same payload as Suma.myPointsAnalytics.
         */
        fun onSumaHistoricShowAnalytic(): AnalyticFeatureModel =
            generateAnalytic(
                event = AnalyticEventModel(LABEL_PAGEVIEW),
                label = AnalyticParameterModel.EventLabel(LABEL_PAGEVIEW),
                screenName = AnalyticParameterModel.ScreenName(SUMA_SCREEN_NAME_HISTORIC)
            )

        fun onSumaLearnMoreClickAnalytics(): AnalyticFeatureModel =
            generateSumaCardAnalytic(LABEL_OPERATIVA_OK, "Sabermas_SumaSinCepsa")

        fun onSumaCepsaDialogShownAnalytics(): AnalyticFeatureModel =
            generateSumaCardAnalytic(LABEL_NAVEGACION, "Mostrar_ModalSUMASinCepsa")

        fun onSumaCepsaDialogCloseClickAnalytics(): AnalyticFeatureModel =
            generateSumaCardAnalytic(LABEL_OPERATIVA_OK, "Cerrar_ModalSUMASinCepsa")

        fun onSumaCepsaDialogAcceptClickAnalytics(): AnalyticFeatureModel =
            generateSumaCardAnalytic(LABEL_OPERATIVA_OK, "Aceptar_ModalSUMASinCepsa")
    }

    /**
     * Program events on the home card and the program's own screens. Event names come from the
     * factory-level constants, and two label constants are reused between the home and
     * registration screens.
     */
    object ConducTopProgram {
        private const val CONDUCTOP_SCREEN_NAME_HOME = "_home"
        private const val CONDUCTOP_SCREEN_NAME_REGISTRATION = "_home_conductop_información"
        private const val CONDUCTOP_SCREEN_NAME_CONFIRMATION = "_home_conductop_AltaVinculacion"
        private const val CONDUCTOP_SCREEN_NAME_POLICIES =
            "Conductop_SeleccionPoliza"
        private const val CONDUCTOP_SCREEN_NAME_GIFT = "_home_conductop_regalo"

        private const val LABEL_CONDUCTOP_DOWNLOAD = "Conductop_Descargar"
        private const val LABEL_CONDUCTOP_STORE = "Conductop_IrStore"

        /**
         * Public, unlike SumaProgram's helpers, so outside code can send any event and label under
         * _home through it.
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

        /**
         * The registration and confirmation screens repeat the store-shown and download-click
         * pairs with their own screen names instead of _home.
         */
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

    /**
     * Server-error events, whose event name is always Error_servidor.
     */
    object ServerError {
        private const val ERROR_SERVER = "Error_servidor"
        fun generateServerErrorAnalytic(screenName: String) =
            generateAnalytic(
                event = AnalyticEventModel(ERROR_SERVER),
                label = AnalyticParameterModel.EventLabel(ERROR_SERVER),
                screenName = AnalyticParameterModel.ScreenName(screenName)
            )

        /**
         * The parameter named event becomes the label; the event itself stays Error_servidor, so
         * for example Timeout_X is sent as the label.
         */
        fun generateCustomServerErrorAnalytic(screenName: String, event: String) =
            generateAnalytic(
                event = AnalyticEventModel(ERROR_SERVER),
                label = AnalyticParameterModel.EventLabel(event),
                screenName = AnalyticParameterModel.ScreenName(screenName)
            )
    }

    /**
     * Appointment events on the home card and on the verification start screen. The two private
     * helpers fix those two screens, and the later methods set their own screens.
     */
    object AppointmentManagement {

        /**
         * Home-card helper; its labels match the verification helper's labels, so the screen name
         * is what tells the two places apart.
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
         * Same labels as the home-card methods but on _fotoverificacion_inicio.
         */
        private fun generateVerificationAppointmentManagement(event: String, label: String): AnalyticFeatureModel = AnalyticFeatureFactory.generateAnalytic(
            event = AnalyticEventModel(event),
            label = AnalyticParameterModel.EventLabel(label),
            screenName = AnalyticParameterModel.ScreenName("_fotoverificacion_inicio"),
        )

        fun onVerificationShowAnalytics() = generateVerificationAppointmentManagement(event = "Pageview", label = "Pageview")

        fun onVerificationWillCallYouAnalytics() = generateVerificationAppointmentManagement(event = "Navegacion", label = "Verificacion_TeLlamaremosDiasAntes")

        fun onVerificationWillCallYou48Analytics() = generateVerificationAppointmentManagement(event = "Navegacion", label = "Verificacion_TeLlamaremos48Horas")

        fun onVerificationReservedAppointmentAnalytics() = generateVerificationAppointmentManagement(event = "Navegacion", label = "Verificacion_CitaReservada")

        fun onVerificationUpdateAppointmentButtonClickAnalytics() =
            generateVerificationAppointmentManagement(event = "Operativa_OK", label = "Verificacion_CambiarCita")

        /**
         * The first argument is positional and the rest are named, which Kotlin allows because the
         * positional one comes first.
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

    /**
     * Upselling flow. Three private helpers fix the summary, edit-email and coverage-list screens,
     * and the detail and web-view events take the screen from the caller.
     */
    object AdditionalCoverage {
        private fun generateAdditionalCoverageResumeAnalytic(event: String, label: String): AnalyticFeatureModel = AnalyticFeatureFactory.generateAnalytic(
            event = AnalyticEventModel(event),
            label = AnalyticParameterModel.EventLabel(label),
            screenName = AnalyticParameterModel.ScreenName("_upselling_ResumenCambioPoliza"),
        )

        private fun generateAdditionalCoverageResumeEditContactDataAnalytic(event: String, label: String): AnalyticFeatureModel = AnalyticFeatureFactory.generateAnalytic(
            event = AnalyticEventModel(event),
            label = AnalyticParameterModel.EventLabel(label),
            screenName = AnalyticParameterModel.ScreenName("_upselling_ResumenCambio_EditarEmail"),
        )

        private fun generateAdditionalCoverageListAnalytic(event: String, label: String): AnalyticFeatureModel = AnalyticFeatureFactory.generateAnalytic(
            event = AnalyticEventModel(event),
            label = AnalyticParameterModel.EventLabel(label),
            screenName = AnalyticParameterModel.ScreenName("_mipoliza_ConsultaPoliza_MejoraTuPoliza"),
        )

        /**
         * take(35) cuts the caller's screen name to at most 35 characters, so a 40-character name
         * is sent as its first 35; the contract click below applies the same cut.
         */
        fun onAdditionalCoverageDetailShowAnalytic(screenName: String) = AnalyticFeatureFactory.generateAnalytic(
            AnalyticEventModel("Pageview"),
            label = AnalyticParameterModel.EventLabel("Pageview"),
            screenName = AnalyticParameterModel.ScreenName(screenName.take(35)),
        )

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
         * The coverage name becomes the label after the same 35-character cut.
         */
        fun onAdditionalCoverageItemListClickedAnalytic(coverageName: String) = generateAdditionalCoverageListAnalytic(event = "Operativa_OK", label = coverageName.take(35))

        // WebView
        fun onAdditionalCoverageWebViewShowAnalytic(screenName: String) = AnalyticFeatureFactory.generateAnalytic(
            AnalyticEventModel("Pageview"),
            label = AnalyticParameterModel.EventLabel("Pageview"),
            screenName = AnalyticParameterModel.ScreenName(screenName),
        )

        /**
         * Unlike the detail events, the web-view screen name is passed through without truncation.
         */
        fun onAdditionalCoverageWebViewBackClickedAnalytic(screenName: String) = AnalyticFeatureFactory.generateAnalytic(
            AnalyticEventModel("Operativa_OK"),
            label = AnalyticParameterModel.EventLabel("Volver"),
            screenName = AnalyticParameterModel.ScreenName(screenName),
        )
    }

    /**
     * Card-deletion dialogs. The error and confirm dialogs use _miPoliza_detalle_metodosPago, and
     * the success dialog events use the _Edicion screen.
     */
    object DeleteCreditCardDialogs {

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
         * From here the success-dialog events report under _miPoliza_detalle_metodosPago_Edicion.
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
     * Result type of every factory method: the event plus its ordered parameter list. The private
     * constructor forces creation through analyticFeatureModel.
     */
    class AnalyticFeatureModel private constructor(
        val analyticEventModel: AnalyticEventModel,
        val parametersEvent: MutableList<AnalyticParameterModel>,
    ) {
        companion object {
            /**
             * Casts rather than copies, so the model keeps the exact list object it is given. The
             * cast needs a list that is mutable at runtime. The mutableListOf list from
             * generateAnalytic is, and since that list is built fresh for each call, no other
             * model holds it.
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
