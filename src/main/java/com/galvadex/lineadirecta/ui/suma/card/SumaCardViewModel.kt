/*
 * Drives the card screen. On first start it loads the collaborators list, then the card, session
 * token, passbook code and QR into SumaCardState, then checks whether to show the info dialog. If
 * that first block fails, only the card data is loaded. Sharing the QR goes permission check, then
 * bitmap decode and JPEG URI, then share navigation. The info dialog is sent as a DIALOG_INFO
 * single event, and a stored preference flag keeps it from showing again on start once
 * useCaseSaveDialogShown has saved it.
 */
package com.galvadex.lineadirecta.ui.suma.card

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.utils.FileUtils
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.toFormatDDMMYYYY
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.GetCepsaInfoDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetLastSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPreferencesUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaAccumulatedDiscountUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaCardUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaCollaboratorsUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaInformationUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaPassbookCodeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaQrUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.SavePreferencesUseCase
import com.galvadex.lineadirecta.domain.usecase.ShareQRCodeUseCase
import com.galvadex.lineadirecta.navigation.SumaNavigator
import com.galvadex.lineadirecta.navigation.SumaNavigator.Navigation
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.suma.program.SumaProgramState
import es.babel.easymvvm.core.state.EmaExtraData
import java.util.Date

/**
 * View model for the card screen. It holds its data in SumaCardState and emits Navigation targets,
 * and each user action sends its own analytic event before or while it acts.
 */
class SumaCardViewModel(
    private val getLastSessionUseCase: GetLastSessionUseCase,
    private val getSumaCardUseCase: GetSumaCardUseCase,
    private val getSumaPassbookCodeUseCase: GetSumaPassbookCodeUseCase,
    private val getSumaQrUseCase: GetSumaQrUseCase,
    private val resourceManager: ResourceManager,
    private val getSumaCollaboratorsUseCase: GetSumaCollaboratorsUseCase,
    private val getSumaInformationUseCase: GetSumaInformationUseCase,
    private val getSumaAccumulatedDiscountUseCase: GetSumaAccumulatedDiscountUseCase,
    private val shareQRCodeUseCase: ShareQRCodeUseCase,
    private val permissionManager: PermissionManager,
    private val getCepsaInfoDataUseCase: GetCepsaInfoDataUseCase,
    private val savePreferencesUseCase: SavePreferencesUseCase,
    private val getPreferencesUseCase: GetPreferencesUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) :
    BaseToolbarsViewModel<SumaCardState, Navigation>(logAnalyticsEventUseCase) {

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram.onSumaCardShowAnalytic())
    }

    /**
     * DIALOG_LOADING is the extra data of the alternative state shown while card data loads, and
     * DIALOG_INFO tags the single event that opens the info dialog. The two suffixes drive the
     * collaborator icon rewrite.
     */
    companion object {
        const val DIALOG_LOADING = 1
        const val DIALOG_INFO = 2

        const val LIGHT_MODE_ICON_URL_SUFFIX = ".png"
        const val DARK_MODE_ICON_URL_SUFFIX = "-reverse.png"
    }

    fun onServerErrorAnalyticSumaCard() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(baseScreenName())
        )
    }

    /**
     * Starts from a default SumaCardState, and the load in onStartFirstTime fills it in.
     */
    override val initialViewState by lazy {
        SumaCardState()
    }

    /**
     * Shows the toolbar, hides the tab bar and routes the toolbar back button to onActionBackClick
     * instead of the default back handling.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.run {
            onActionShowToolbar(true)
            onActionShowTabbar(false)
            onActionUpdateToolbar { stateController ->
                stateController.copy(onBackClick = { onActionBackClick() })
            }
        }
    }

    /**
     * A screen reached with isFromDocuSign set goes to home on back rather than popping the stack.
     */
    private fun onActionBackClick() {
        checkDataState { currentState ->
            if(currentState.isFromDocuSign) {
                navigate(Navigation.ToHome)
            } else {
                navigateBack()
            }
        }
    }

    /**
     * Collaborators run first, so if they fail the rest of the block is skipped and the exception
     * block still loads the card data. The screen then shows the card without collaborators and
     * without the info check.
     */
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        executeUseCaseWithException(
            block = {
                getSumaCollaboratorsUseCase()
                useCaseGetSumaCardData()
                showCepsaInfo()
            },
            exceptionBlock = {
                useCaseGetSumaCardData()
            }
        )
    }

    /**
     * The date prefix is worked out before the loading state is shown. The four use cases run one
     * after another, so a failure in any of them drops the whole result and returns to the normal
     * state unchanged.
     */
    private fun useCaseGetSumaCardData() {
        executeUseCaseWithException(
            block = {
                val letterAPrefix = resourceManager.getLetterAPrefixForDate(currentDate())
                updateToAlternativeState(EmaExtraData(DIALOG_LOADING))

                val sumaCard = getSumaCardUseCase.execute(Unit)
                val lastSession = getLastSessionUseCase.execute(Unit)
                val passbookCode = getSumaPassbookCodeUseCase.execute(Unit)
                val sumaQr = getSumaQrUseCase.execute(Unit)

                updateToNormalState {
                    // The date field receives the resource manager's prefix for today, not the raw
                    // formatted date.
                    it.copy(
                        sumaModel = sumaCard,
                        tokenUser = lastSession.token,
                        qrCode = sumaQr,
                        passbookCode = passbookCode,
                        date = letterAPrefix
                    )
                }
            },
            exceptionBlock = {
                updateToNormalState()
            }
        )
    }

    private suspend fun getSumaCollaboratorsUseCase() {
        // Unlike the card data, this runs without its own exception block, so a failure here
        // propagates to the caller in onStartFirstTime.
        val collaborators = getSumaCollaboratorsUseCase.execute(Unit)

        // Collaborator icons are switched to their dark-mode variant
        updateDataState {
            // The whole collaborators model is copied with rewritten icons, but only its list is
            // stored in state. For example, an icon ending "logo.png" becomes "logo-reverse.png".
            // replace changes every ".png" in the string, not just the ending.
            it.copy(
                collaboratorsList = collaborators.copy(
                    collaboratorsList = collaborators.collaboratorsList.map { collaborator ->
                        collaborator.copy(
                            icon = collaborator.icon.replace(
                                LIGHT_MODE_ICON_URL_SUFFIX,
                                DARK_MODE_ICON_URL_SUFFIX
                            )
                        )
                    }
                ).collaboratorsList
            )
        }
    }

    fun onActionCollaboratorsMoreInfoClicked() {
        sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram.onSumaCardMoreInfoAnalytic())
        // isPenelope picks which of the two base domains is used, and the same path is appended to
        // either.
        val domain = if (isPenelope()) "https://www.insurer-alt.example"
        else "https://www.insurer-main.example"
        navigate(Navigation.GoWebBrowser("$domain/suma/colaboradores"))
    }

    fun onActionInfoClicked() {

        // Nothing happens, not even analytics, when the card number is null or empty.
        checkDataState { currentState ->
            val numSumaCard = currentState.sumaModel.numSumaCard

            if (!numSumaCard.isNullOrEmpty()) {
                sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram.onSumaCardInfoClickAnalytic())
                // The information use case's failure is ignored, and navigation below does not
                // depend on its outcome.
                executeUseCaseWithException({
                    getSumaInformationUseCase.execute(Unit)
                }, {

                })

                // When this screen was opened from the program screen, going back returns to it
                // rather than pushing a second program screen. isFromSumaCard tells the new
                // program screen where it came from.
                if(currentState.isFromSumaProgram) {
                    navigateBack()
                } else {
                    navigate(
                        SumaNavigator.Navigation.FromSumaCardToProgram(
                            SumaProgramState(
                                isFromSumaCard = true
                            )
                        )
                    )
                }
            }
        }
    }

    fun handlePermissionResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Forwards the system's permission results so permissionManager can settle the request it
        // started in checkForWriteQrPermission.
        permissionManager.handlePermissionResults(requestCode, permissions, grantResults)
    }

    fun checkForWriteQrPermission(
        context: Context,
        qrCode: ByteArray
    ) {
        // A denied permission ends the flow silently, with no state change.
        permissionManager.checkWriteStoragePermission { granted ->
            if (granted) {
                convertQRAndShare(context, qrCode)
            }
        }
    }

    private fun convertQRAndShare(context: Context, qrCode: ByteArray) {

        // Any exception from decoding the bytes or writing the JPEG through FileUtils turns into a
        // null URI here.
        val uri = runCatching {
            val bitmap = BitmapFactory.decodeByteArray(qrCode, 0, qrCode.size)
            FileUtils.uriFromBitmap(
                context,
                bitmap,
                Bitmap.CompressFormat.JPEG,
                "image/jpeg",
                "qrCodeImage"
            )
        }.getOrNull()

        if (uri != null) {
            onShareButtonClicked(uri)
        } else {
            // A failed conversion is reported as an error state with a bare
            // IllegalArgumentException.
            updateToErrorState(IllegalArgumentException())
        }
    }

    private fun onShareButtonClicked(qrUri: Uri) {
        // The share use case result is not used. Analytics and navigation below run whatever it
        // returns.
        checkDataState {
            executeUseCaseWithException(
                block = {
                    shareQRCodeUseCase.execute(Unit)
                },
                exceptionBlock = {

                }
            )
        }
        sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram.onSumaCardShareQrAnalytic())
        // Hands the file URI to the share navigation, which is what actually shares the image.
        navigate(Navigation.ShareFromSuma(qrUri))
    }

    /**
     * Gives today's timestamp in the string form produced by toFormatDDMMYYYY, which feeds the
     * date prefix lookup.
     */
    private fun currentDate() = Date().time.toFormatDDMMYYYY()

    fun onSumaCardMoney() {
        sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram.onSumaCardShowMoneyClickAnalytic())

        // Navigation to the historic screen follows the accumulated discount call whatever its
        // outcome, since its exception block does nothing.
        checkDataState {
            executeUseCaseWithException({
                getSumaAccumulatedDiscountUseCase.execute(Unit)
            }, {

            })
            navigate(Navigation.FromSumaCardToHistoric)
        }
    }

    fun onCardDownloadPassbookClick() {
        sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram.onSumaCardWalletAnalytic())
        // Analytics are sent even when no passbook code was loaded, but navigation to the wallet
        // app only happens when one exists.
        checkDataState { currentState ->
            currentState.passbookCode?.let { passbookCode ->
                navigate(Navigation.FromSumaCardToWalletApp(passbookCode))
            }
        }
    }

    private fun showCepsaInfo() {
        executeUseCase {
            // Only a true result marks the info view as shown and goes on to the stored-flag
            // check. A false result leaves the state untouched.
            if (getCepsaInfoDataUseCase.execute(Unit)) {
                updateToNormalState {
                    it.copy(
                        isInfoViewShown = true
                    )
                }
                showCepsaDialog()
            }
        }
    }

    /**
     * Persists cepsaDialogShown as true in the system preferences, so later calls to
     * showCepsaDialog skip the automatic dialog. A save failure is only logged.
     */
    fun useCaseSaveDialogShown() {
        executeUseCaseWithException(
            block = {
                savePreferencesUseCase.execute { currentPreferencesController ->

                    currentPreferencesController.copy(
                        preferencesSystemModel = currentPreferencesController.preferencesSystemModel.copy(
                            cepsaDialogShown = true
                        )
                    )
                }
            },
            exceptionBlock = {
                Log.e(SumaCardViewModel::class.java.name, "Error updating service")
            }

        )
    }

    /**
     * Opens the info dialog on demand, ignoring the stored cepsaDialogShown flag.
     */
    fun onKnowMoreButtonClick() {
        sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram.onSumaLearnMoreClickAnalytics())
        updateToShowDialog()
    }

    /**
     * Reads the preferences and emits the dialog only when the flag is still false. A read failure
     * is logged and no dialog is shown.
     */
    private fun showCepsaDialog() {
        executeUseCaseWithException(
            block = {
                val preferencesSystemData = getPreferencesUseCase.execute(Unit)

                if (!preferencesSystemData.preferencesSystemModel.cepsaDialogShown)
                    updateToShowDialog()

            },
            exceptionBlock = {
                Log.e(SumaCardViewModel::class.java.name, "")
            }

        )
    }

    private fun updateToShowDialog() {
        sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram.onSumaCepsaDialogShownAnalytics())
        // Emitted as a single event rather than state, so the dialog request is delivered as a
        // one-off notification and is not kept in SumaCardState.
        notifySingleEvent(
            EmaExtraData(DIALOG_INFO)
        )

    }

    fun sendCloseDialogAnalytics() {
        sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram.onSumaCepsaDialogCloseClickAnalytics())
    }

    fun sendAcceptDialogAnalytics() {
        sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram.onSumaCepsaDialogAcceptClickAnalytics())
    }

    /**
     * Screen name reused in the server error analytic built by onServerErrorAnalyticSumaCard.
     */
    override fun baseScreenName() = "_suma_miTarjeta"


}
