/*
 * Lets the user pick one phone and one email from their stored contact data, submit them as
 * updates, then return to the previous screen. Each resume fetches personal data and rebuilds the
 * phone and email lists in DigitalSignChangeDataState, keeping an earlier choice only if it still
 * appears in the fresh lists. Tapping an item toggles it as the selection. Confirming sends an
 * update request for each selected item before navigating back. Every user action also sends an
 * analytics event tagged with this screen's documentation feature.
 */
package com.galvadex.lineadirecta.ui.documentation.digital_sign.change_data

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.ListaMailsContacto
import com.galvadex.lineadirecta.domain.model.ListaTelefonoContacto
import com.galvadex.lineadirecta.domain.model.RequestClientDataUpdateEmailModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataUpdatePhoneModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdateEmailUseCase
import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdatePhoneUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.clientdata.edit.other.add.ClientDataEditOtherAddState
import com.galvadex.lineadirecta.ui.documentation.digital_sign.DigitalSignNavigator

class DigitalSignChangeDataViewModel(
    private val getClientDataMyPersonalDataUseCase: GetClientDataMyPersonalDataUseCase,
    private val clientDataUpdateEmailUseCase: ClientDataUpdateEmailUseCase,
    private val clientDataUpdatePhoneUseCase: ClientDataUpdatePhoneUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<DigitalSignChangeDataState, DigitalSignNavigator.Navigation>(logAnalyticsEventUseCase) {

    /**
     * The view model starts from a default-constructed state until onResume fills in the lists.
     */
    override val initialViewState: DigitalSignChangeDataState = DigitalSignChangeDataState()

    /**
     * Sends the page view once on start, with Pageview as both the event and the label.
     */
    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Documentation.documentationDigitalSignChangeDataAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview")
            )
        )
    }

    /**
     * The toolbar back arrow and the handled back action both call navigateBack, so leaving this
     * way skips the Cancelar event that onDigitalSignChangeDataCancel sends. The exit button gets
     * empty text and a no-op action, and the tab bar is hidden.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionShowTabbar(false)
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = this::navigateBack,
                exitButton = ToolbarModel.ExitButton("", {})
            )
        }
        mainToolbarsVm.onActionHandleBack {
            it.copy(
                implementation = this@DigitalSignChangeDataViewModel::navigateBack
            )
        }
    }

    override fun onResume(firstTime: Boolean) {
        super.onResume(firstTime)

        // Any exception thrown by the fetch lands in the error state. Otherwise the alternative
        // state set first is replaced by the normal state once the data arrives.
        executeUseCaseWithException(
            {
                updateToAlternativeState()

                val data = getClientDataMyPersonalDataUseCase.execute(Unit)
                // Null lists from the fetch become empty lists. Each selection is looked up by
                // equality in the new list, so a phone selected before and still returned stays
                // selected but now points at the fetched instance. A selection that no longer
                // comes back, or no earlier selection at all, yields null.
                updateToNormalState {
                    copy(
                        phoneList = data.listaTelefonoContacto.orEmpty(),
                        mailList = data.listaMailsContacto.orEmpty(),
                        phoneSelected = data.listaTelefonoContacto.orEmpty()
                            .firstOrNull { phone -> phone == phoneSelected },
                        mailSelected = data.listaMailsContacto.orEmpty()
                            .firstOrNull { mail -> mail == mailSelected }
                    )
                }
            },
            { updateToErrorState(it) }
        )
    }

    // ACTIONS
    fun onDigitalSignChangeDataConfirm() {
        // The block receives the current state as it. The phone request goes first, so if it
        // throws, the email request, the navigation and the OK event are all skipped and the error
        // state is shown.
        checkDataState {
            executeUseCaseWithException(
                {
                    val selectedPhone = it.phoneSelected

                    if (selectedPhone != null) {
                        // Type, contact type and state are sent empty, and the phone type and
                        // country prefix "34" are fixed whatever the stored phone holds. Only the
                        // number and its numSec come from the selection.
                        val requestedNumber = RequestClientDataUpdatePhoneModel(
                            type = "",
                            typePhone = RequestClientDataUpdatePhoneModel.PhoneType.MOBILE_PHONE_TYPE,
                            prefixCountry = "34",
                            typeContact = "",
                            value = selectedPhone.valorNormal,
                            state = "",
                            numSec = selectedPhone.numSec.toString()
                        )

                        clientDataUpdatePhoneUseCase.execute(requestedNumber)
                    }

                    val selectedEmail = it.mailSelected

                    if (selectedEmail != null) {
                        val requestedMail = RequestClientDataUpdateEmailModel(
                            email = selectedEmail.emailNormal,
                            numSecEmail = selectedEmail.numSecEmail.toString(),
                            state = "",
                            user = selectedEmail.usuario
                        )

                        clientDataUpdateEmailUseCase.execute(requestedMail)
                    }

                    // Reached only after every request that was sent has returned. With nothing
                    // selected, no request goes out, but the screen still closes and logs
                    // Confirmar.
                    navigateBack()
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Documentation.documentationDigitalSignChangeDataAnalytic(
                            AnalyticEventModel("Operativa_OK"),
                            AnalyticParameterModel.EventLabel("Confirmar")
                        )
                    )
                },
                { updateToErrorState(it) }
            )
        }
    }

    /**
     * Leaves without sending any update and logs the Cancelar label.
     */
    fun onDigitalSignChangeDataCancel() {
        navigateBack()
        sendAnalyticEvent(
            AnalyticFeatureFactory.Documentation.documentationDigitalSignChangeDataAnalytic(
                AnalyticEventModel("Operativa_KO"),
                AnalyticParameterModel.EventLabel("Cancelar")
            )
        )
    }

    /**
     * Opens the shared add screen directly at its mobile-phone step. onResume reloads the lists
     * each time it runs, which is how a phone added there can show up here.
     */
    fun onActionEditAddPhone() {
        val newState = ClientDataEditOtherAddState(
            step = ClientDataEditOtherAddState.ClientDataEditOtherAddStateStep.EDITING_MOBILE_PHONE
        )

        navigate(DigitalSignNavigator.Navigation.ClientDataEditOtherAdd(newState))
        sendAnalyticEvent(
            AnalyticFeatureFactory.Documentation.documentationDigitalSignChangeDataAnalytic(
                AnalyticEventModel("Operativa_KO"),
                AnalyticParameterModel.EventLabel("Aniadir_Telefono")
            )
        )
    }

    /**
     * Works like onActionEditAddPhone, but the add screen starts at its email step.
     */
    fun onActionEditAddEmail() {
        val newState = ClientDataEditOtherAddState(
            step = ClientDataEditOtherAddState.ClientDataEditOtherAddStateStep.EDITING_EMAIL
        )

        navigate(DigitalSignNavigator.Navigation.ClientDataEditOtherAdd(newState))
        sendAnalyticEvent(
            AnalyticFeatureFactory.Documentation.documentationDigitalSignChangeDataAnalytic(
                AnalyticEventModel("Operativa_KO"),
                AnalyticParameterModel.EventLabel("Aniadir_Email")
            )
        )
    }

    fun onActionPhoneSelected(phone: ListaTelefonoContacto) {
        checkDataState {
            // Selecting the already selected phone clears the selection
            updateToNormalState {
                // Equality decides the toggle, so an equal item from a refreshed list counts as
                // the current selection.
                copy(
                    phoneSelected = if (phoneSelected == phone) null else phone
                )
            }
        }
    }

    fun onActionEmailSelected(email: ListaMailsContacto) {
        checkDataState {
            // Selecting the already selected email clears the selection
            updateToNormalState {
                copy(
                    mailSelected = if (mailSelected == email) null else email
                )
            }
        }
    }

    // ANALYTICS
    fun onServerErrorAnalyticDigitalSignChangeData() {
        // Uses the same screen name string as baseScreenName, so the two literals must be changed
        // together.
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                screenName = "_miPoliza_detalle_documentacion_datosEnvio_OtrosDatos"
            )
        )
    }

    override fun baseScreenName(): String {
        return "_miPoliza_detalle_documentacion_datosEnvio_OtrosDatos"
    }
}
