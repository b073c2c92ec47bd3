package com.galvadex.lineadirecta.domain.model.analytics

object AnalyticFeatureFactory {

    /**
     * These events call generateAnalytic directly and carry no policy params. Only the event,
     * label and screen name are sent.
     */
    object PhotoVerificationConfirmation {

        /**
         * analyticType follows an underscore. For example, "Abc" gives
         * "Repetir_FotosInterior_Abc".
         */
        fun onRepeatConfirmationAnalytic(
            screenName: AnalyticParameterModel.ScreenName,
            analyticType: String
        ): AnalyticFeatureModel = generateAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("Repetir_FotosInterior_$analyticType"),
            screenName,
        )

        fun onConfirmConfirmationAnalytic(
            screenName: AnalyticParameterModel.ScreenName,
            analyticType: String
        ): AnalyticFeatureModel = generateAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("Confirmar_FotosInterior_$analyticType"),
            screenName,
        )

        fun onShowErrorConfirmationAnalytic(
            screenName: AnalyticParameterModel.ScreenName,
            isVisibilityError: Boolean,
            isDefinitionError: Boolean
        ): AnalyticFeatureModel {
            // The order of the branches matters: the combined case must come first or it would
            // match only VisionLuna. When both flags are false the label still ends in Nitidez,
            // because that is the else branch.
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
         * This overload shares its name with the one above and differs only by arity. With
         * screenName alone it reports closing the modal as Operativa_KO, not showing it.
         */
        fun onShowErrorConfirmationAnalytic(
            screenName: AnalyticParameterModel.ScreenName
        ): AnalyticFeatureModel = generateAnalytic(
            AnalyticEventModel("Operativa_KO"),
            AnalyticParameterModel.EventLabel("CerrarModal_ErrorSubirFoto"),
            screenName,
        )
    }

    object PhotoVerificationRequirements {

        fun onShowRequirementsDialogAnalytic(
            screenName: AnalyticParameterModel.ScreenName
        ): AnalyticFeatureModel = generateAnalytic(
            AnalyticEventModel("Pageview"),
            AnalyticParameterModel.EventLabel("Pageview"),
            screenName,
        )

        /**
         * analyticType is appended straight after "Foto" with no separator. For example, "Abc"
         * gives "MostrarModal_Requisitos_FotoAbc", whereas the confirmation labels above insert an
         * underscore.
         */
        fun onNavigateRequirementsDialogAnalytic(
            screenName: AnalyticParameterModel.ScreenName,
            analyticType: String
        ): AnalyticFeatureModel = generateAnalytic(
            AnalyticEventModel("Navegacion"),
            AnalyticParameterModel.EventLabel("MostrarModal_Requisitos_Foto$analyticType"),
            screenName,
        )

        /**
         * Same suffix rule as the navigate event, so a given analyticType yields matching
         * Mostrar/Aceptar labels.
         */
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
     * Unlike the two objects above, every event here goes through
     * generatePictureVerificationAnalytic. That helper attaches the policy params, so an event
     * moved between objects gains or loses those params.
     */
    object PictureVerification {

        /**
         * Built once, when PictureVerification is first accessed, and shared by every event below.
         * Each event reads the policy-active, product and policy-id params from it at the moment
         * the event is generated.
         */
        private val policeDataBuilder = PoliceDataBuilder.generate()

        /**
         * The caller chooses event and label, but the screen is fixed to the no-pending-policies
         * screen. onVerificationUnavailableAnalytic and its dialog close event use that screen
         * too.
         */
        fun noPendingAnalytic(
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel = generatePictureVerificationAnalytic(
            event,
            label,
            AnalyticParameterModel.ScreenName("_fotoverificacion_sinPolizasPendientes")
        )

        fun onEditCustomAnalytic(
            screenName: AnalyticParameterModel.ScreenName,
            event: AnalyticEventModel,
            label: AnalyticParameterModel.EventLabel
        ): AnalyticFeatureModel = generatePictureVerificationAnalytic(event, label, screenName)

        /**
         * The only Login_KO event in this factory. It is sent on the login screen with a fixed
         * label.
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

        /**
         * Reports the "_AunNoDisponible" screen. onVerificationUnavailableAnalytic reports the
         * no-pending-policies screen instead, so the method names alone do not tell which screen
         * is sent.
         */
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

        /**
         * All distributor events share this screen name, so a change here must be repeated in each
         * of them.
         */
        fun onDistributorStartAnalytic(): AnalyticFeatureModel = generatePictureVerificationAnalytic(
            AnalyticEventModel("Pageview"),
            AnalyticParameterModel.EventLabel("Pageview"),
            AnalyticParameterModel.ScreenName("_fotoverificacion_RepetirFotos_PostValidacion")
        )

        /**
         * label is wrapped as given, so the caller's exact string becomes the event label.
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

        fun onFormStartAnalytic(screenName: AnalyticParameterModel.ScreenName): AnalyticFeatureModel =
            generatePictureVerificationAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview"),
                screenName
            )

        /**
         * Takes the same parameters and sends the same Operativa_OK event as
         * onFormAttachPhotoClickedAnalytic. The two differ only by the label the caller passes.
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

        /**
         * No return type is declared. It is inferred from generatePictureVerificationAnalytic,
         * which has no declared type either.
         */
        fun onPhotoConfirmStartAnalytic(screenName: AnalyticParameterModel.ScreenName) =
            generatePictureVerificationAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview"),
                screenName
            )

        /**
         * The screen is fixed to the exterior-vehicle photo screen whatever flow shows the dialog.
         * Only the label varies.
         */
        fun onPhotoVerificationDialogAnalytic(label: AnalyticParameterModel.EventLabel): AnalyticFeatureModel =
            generatePictureVerificationAnalytic(
                AnalyticEventModel("Navegacion"),
                label,
                AnalyticParameterModel.ScreenName("_fotoverificacion_fotos_VehiculoExterior")
            )

        /**
         * type follows an underscore, as in "FotoIncorrecta_SacarFoto_Abc" for "Abc".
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
         * isOvertime picks the screen name. The accept-button event below uses the same two
         * strings, so both events from one result screen report under the same name.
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
         * Keep these strings identical to onResultStartAnalytic, or clicks will be attributed to a
         * screen that never had a pageview.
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
         * The screen name, including its double underscore, must match onUploadPhotoErrorAnalytic
         * character for character, so the retry groups with that error pageview.
         */
        fun onUploadRetryAnalytic(): AnalyticFeatureModel = generatePictureVerificationAnalytic(
            AnalyticEventModel("Operativa_KO"),
            AnalyticParameterModel.EventLabel("Error_VolverSubirFotos"),
            AnalyticParameterModel.ScreenName("_fotoverificacion__subiendoFotos_error")
        )

        /**
         * Same screen string as onUploadRetryAnalytic.
         */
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
            policeDataBuilder.policeActiveParam,
            policeDataBuilder.productParam,
            policeDataBuilder.policeIdParam,
            hash = hash
        )
    }

}
