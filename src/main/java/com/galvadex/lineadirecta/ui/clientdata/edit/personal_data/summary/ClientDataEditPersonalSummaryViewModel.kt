/*
 * Drives the summary step of a client's personal-data edit and decides, when the user accepts,
 * where the flow goes next. It reads the edited and starting models from the current state. It
 * then either shows a phone dialog, opens the bonus screen with a prepared quote list, or posts
 * the close use case and shows the success dialog. The toolbar's back and edit actions both
 * navigate back. Accept, cancel and the toolbar edit action each log an analytics event before
 * they act.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.summary

import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.BonusModel
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataEditBonusModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataEditBonusModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory.ClientDataEdit
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory.ServerError
import com.galvadex.lineadirecta.domain.usecase.GetClientDataEditBonusUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.PostClientDataEditCloseBonusUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.model.toPresentationModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.base.ClientDataEditPersonalBaseNavigator
import com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.base.ClientDataEditPersonalBaseViewModel
import com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.bonus.ClientDataEditPersonalBonusState
import com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form.ClientDataEditPersonalState
import es.babel.easymvvm.core.state.EmaExtraData
import java.util.Locale

class ClientDataEditPersonalSummaryViewModel(
    private val resourceManager: ResourceManager,
    private val phoneListManager: PhoneListManager,
    private val getClientDataEditBonusUseCase: GetClientDataEditBonusUseCase,
    private val postClientDataEditCloseBonusUseCase: PostClientDataEditCloseBonusUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : ClientDataEditPersonalBaseViewModel<ClientDataEditPersonalSummaryState>(logAnalyticsEventUseCase) {

    override val initialViewState = ClientDataEditPersonalSummaryState()

    override fun onStartAnalytic() {
        sendAnalyticEvent(ClientDataEdit.onClientDataEditSummaryScreenLoadAnalytic())
    }

    fun onServerErrorAnalyticClientDataEditPersonalSummary() {
        // The suffix given here is the same string that baseScreenName returns, so server-error
        // events and the screen name line up.
        sendAnalyticEvent(ServerError.generateServerErrorAnalytic("_misDatos_DatosPersonales_edicion_Resumen"))
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // The back arrow and the exit button both return to the previous step; the exit button is
        // labelled with the edit text.
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = ::navigateBack,
                visible = true,
                title = resourceManager.getClientDataText(),
                exitButton = ToolbarModel.ExitButton(
                    resourceManager.getToolbarEditText(),
                    ::onActionEdit
                )
            )
        }

        // Replaces the handled-back implementation so system back takes the same path as the
        // toolbar arrow.
        mainToolbarsVm.onActionHandleBack {
            it.copy(implementation = ::navigateBack)
        }
    }

    /**
     * Editing from the summary means going back to the form, so the only work after logging is
     * navigateBack.
     */
    private fun onActionEdit() {
        onActionEditAnalytic()
        navigateBack()
    }

    /**
     * The outcome checks run in a fixed order: a second-surname-only change, then a break
     * indicator, then policies from both companies with a bonus, then a bonus alone; anything else
     * closes the edit.
     */
    override fun onBottomBarAcceptClicked() {
        onActionContinueAnalytic()
        checkDataState { state ->
            executeUseCaseWithException(
                {
                    // This alternative state is set before any request and is replaced later by
                    // whichever outcome follows: a phone dialog, a normal state or the success
                    // dialog.
                    updateToAlternativeState(
                        EmaExtraData(
                            152
                        )
                    )

                    // A change limited to the second surname skips the bonus request entirely; the
                    // phone shown depends only on the policy types.
                    if (state.editPersonalModel.onlySecondSurnameUpdated(state.startEditPersonalModel.editPersonalModel)) {
                        showPhoneDialog(state.editPersonalModel.policyList.getManagementPhoneNumber())
                        return@executeUseCaseWithException
                    }

                    // A suspend call; any exception it throws goes to the second lambda, which
                    // moves the screen to the error state.
                    val bonusResponse = state.editPersonalModel.getBonusListUseCase()

                    // Example: a response with hasBonus for a client holding both a PENELOPE and
                    // an LDA policy shows the management phone instead of the bonus screen.
                    if (bonusResponse.bonusModel.hasBreakIndicator) {
                        showPhoneDialog(bonusResponse.bonusModel.getManagementPhoneNumber())
                    } else if (state.editPersonalModel.policyList.hasBothPoliceTypes() && bonusResponse.bonusModel.hasBonus) {
                        showPhoneDialog(state.editPersonalModel.policyList.getManagementPhoneNumber())
                    } else if (bonusResponse.bonusModel.hasBonus) {
                        with(bonusResponse) {
                            // Car, moto and home quotes are merged into one pool, which is
                            // searched by policy ref below.
                            createBonusListAndNavigateToBonusScreen(
                                state.editPersonalModel,
                                (bonusModel.carBonusList + bonusModel.motoBonusList + bonusModel.homeBonusList).toMutableList()
                            )
                        }
                    } else {
                        closeEditUseCase()
                    }
                },
                { updateToErrorState(it) }
            )
        }
    }

    private fun showPhoneDialog(phone: String) {
        // The phone number travels as the extra data of the PHONE_DIALOG state.
        updateToAlternativeState(EmaExtraData(PHONE_DIALOG, phone))
    }

    /**
     * The incoming flag is ignored; the base handler always receives true.
     */
    override fun onBottomBarCancelClicked(isSummary: Boolean) {
        onActionCancelAnalytic()
        onShowSuccessfullyDialogAnalytic()
        super.onBottomBarCancelClicked(true)
    }

    /**
     * Clears the dialog state before leaving for the client-data screen.
     */
    fun onActionHidePhoneDialog() {
        updateToNormalState()
        navigate(ClientDataEditPersonalBaseNavigator.Navigation.GlobalToClientData)
    }

    fun onActionPhoneDialogCallClicked(phone: String) {
        mainToolbarsVm.openCall(phone)
    }

    /**
     * Copies the edited model's fields one to one into the request; it must run inside a coroutine
     * block such as the one in onBottomBarAcceptClicked.
     */
    private suspend fun ClientDataEditPersonalState.EditPersonalModel.getBonusListUseCase(): ResponseClientDataEditBonusModel =
        getClientDataEditBonusUseCase.execute(
            RequestClientDataEditBonusModel(
                policeLIst = policyList,
                idCardNumber = idCardNumber,
                name = name,
                firstSurname = firstSurname,
                secondSurname = secondSurname,
                birthDate = birthDate,
                gender = gender,
                civilStatus = civilStatus,
                jobType = jobType,
                occupationType = occupationType,
                licenseList = licenseList
            )
        )

    /**
     * The output keeps the order of policyList; policies that are neither vehicle nor home models
     * add no quote.
     */
    private fun createBonusListAndNavigateToBonusScreen(
        editPersonalModel: ClientDataEditPersonalState.EditPersonalModel,
        totalPolicesBonus: MutableList<BonusModel.QuoteDomainModel>
    ) {
        val policesList = mutableListOf<BonusModel.QuoteDomainModel>()

        editPersonalModel.policyList.forEach { policeModel ->
            if (policeModel is PoliceVehicleModel) {
                // first throws NoSuchElementException if the response has no quote with this
                // policy's ref.
                val polizaConBonus = totalPolicesBonus.first { it.policeRef == policeModel.ref }

                // Vehicle quotes take the brand as name and the upper-cased plate as description,
                // and every receipt gets the policy's account number.
                policesList.add(policeModel.run {
                    polizaConBonus.copy(
                        policeName = brand,
                        policeDescription = plate.uppercase(Locale.getDefault()),
                        imageUrl = urlImage,
                        policeType = type,
                        renewalDate = dateVencimiento,
                        receipts = polizaConBonus.receipts.map { receipt -> receipt.copy(bankAccount = numAccount) }
                    )
                })
            }

            if (policeModel is PoliceHomeModel) {
                val polizaConBonus = totalPolicesBonus.first { it.policeRef == policeModel.ref }

                with(policeModel) {
                    // For home policies the total is replaced by the first receipt's
                    // amountDifference; an empty receipt list makes first throw.
                    val differenceAmount = polizaConBonus.receipts.first().amountDifference

                    // Example: address number 12 in province Madrid gives the description "12
                    // MADRID"; a null address name becomes an empty name.
                    policesList.add(
                        polizaConBonus.copy(
                            totalAmount = differenceAmount,
                            policeName = address.name?.uppercase(Locale.getDefault()).orEmpty(),
                            policeDescription = "${address.number} ${address.province}".uppercase(Locale.getDefault()),
                            imageUrl = urlImage,
                            policeType = type,
                            renewalDate = dateVencimiento,
                            receipts = polizaConBonus.receipts.map { receipt -> receipt.copy(bankAccount = numAccount) }
                        )
                    )
                }
            }
        }

        // Leaves the loading alternative state before navigating away.
        updateToNormalState()

        // Only quotes with a non-zero total amount are shown
        val bonusList = policesList
            .filter { it.totalAmount.toDouble() != 0.0 }
            .map { quote -> quote.toPresentationModel() }

        // The bonus screen receives only the non-zero quotes, together with the edited model.
        val data = ClientDataEditPersonalBonusState(
            bonusList = bonusList,
            editPersonalModel = editPersonalModel
        )

        navigate(ClientDataEditPersonalBaseNavigator.Navigation.FromSummaryToBonus(data))
    }

    /**
     * Runs as its own use-case block; the normal state is restored before the success dialog so
     * that only the dialog remains.
     */
    private fun closeEditUseCase() {
        executeUseCaseWithException(
            {
                postClientDataEditCloseBonusUseCase.execute(Unit)
                updateToNormalState()
                updateToAlternativeState(EmaExtraData(ClientDataEditPersonalBaseViewModel.SUCCESSFULLY_DIALOG))
            },
            { updateToErrorState(it) }
        )
    }

    /**
     * The motor phone is chosen if any car or moto quote has a break indicator; a break found only
     * among home quotes gives the home phone.
     */
    private fun BonusModel.getManagementPhoneNumber(): String {
        return if (carBonusList.any { it.breakIndicator } || motoBonusList.any { it.breakIndicator }) {
            phoneListManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)
        } else {
            phoneListManager.getPhone(PhoneListEnum.POLIZAS_HOGAR_UPSS)
        }
    }

    companion object {
        /**
         * Extra-data id that marks the phone dialog state set by showPhoneDialog.
         */
        const val PHONE_DIALOG = 153
    }

    private fun onActionEditAnalytic() {
        sendAnalyticEvent(ClientDataEdit.onClientDataEditSummaryClickedAnalytic())
    }

    private fun onActionContinueAnalytic() {
        sendAnalyticEvent(ClientDataEdit.onClientDataEditSummaryContinueClickedAnalytic())
    }

    private fun onActionCancelAnalytic() {
        sendAnalyticEvent(ClientDataEdit.onClientDataEditSummaryCancelClickedAnalytic())
    }

    private fun onShowSuccessfullyDialogAnalytic() {
        sendAnalyticEvent(ClientDataEdit.onClientDataEditSummaryShowFinishDialogAnalytic())
    }

    /**
     * True only when the list holds at least one PENELOPE policy and at least one LDA policy; an
     * empty list gives false.
     */
    private fun List<PoliceModel>.hasBothPoliceTypes() =
        this.any { it.company == PoliceModel.Company.PENELOPE }
                && any { it.company == PoliceModel.Company.LDA }


    private fun List<PoliceModel>.getManagementPhoneNumber(): String {
        // Any policy whose type is not HOME selects the motor phone; an all-home list or an empty
        // one selects the home phone.
        return if (any { it.type != PoliceModel.Type.HOME })
            phoneListManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)
        else
            phoneListManager.getPhone(PhoneListEnum.POLIZAS_HOGAR_UPSS)
    }

    override fun baseScreenName() = "_misDatos_DatosPersonales_edicion_Resumen"
}
