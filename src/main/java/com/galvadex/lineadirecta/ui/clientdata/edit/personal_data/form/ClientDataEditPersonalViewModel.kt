/*
 * Drives a form for editing a client's personal data: names, birth date, gender, employment status
 * and job, civil status and the years of five license types. Each onAction handler reads the
 * current state through checkDataState, writes an updated copy with updateToNormalState, and then
 * refreshes the toolbar save button through setSaveButtonStatus. The state captured in startState
 * on first start is the baseline. The save button is enabled, and back asks for confirmation, only
 * when the current state differs from that baseline and both occupation and job are set. Saving
 * either shows an error dialog when any field error flag is set, or navigates to a summary screen
 * carrying startState and the edited model.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.toTimeStampFromDDMMYYYY
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.ClientModel.Gender
import com.galvadex.lineadirecta.domain.model.ClientModel.Job.NOT_INFORMED_JOB
import com.galvadex.lineadirecta.domain.model.ClientModel.Occupation
import com.galvadex.lineadirecta.domain.model.ClientModel.Occupation.NOT_INFORMED
import com.galvadex.lineadirecta.domain.model.ClientModel.Year
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form.ClientDataEditPersonalNavigator.Navigation
import com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form.ClientDataEditPersonalState.EditPersonalModel.SpinnerItem
import com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.summary.ClientDataEditPersonalSummaryState

import es.babel.easymvvm.core.state.EmaExtraData

import java.util.Calendar

/**
 * resourceManager supplies the label for the toolbar save button. logAnalyticsEventUseCase is only
 * handed on to the base class.
 */
class ClientDataEditPersonalViewModel(
    internal val resourceManager: ResourceManager,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<ClientDataEditPersonalState, ClientDataEditPersonalNavigator.Navigation>(logAnalyticsEventUseCase) {

    companion object {
        /**
         * Codes wrapped in EmaExtraData for the alternative state. ERROR_DIALOG is used when
         * saving with invalid fields, and CANCEL_EDITION_TYPE when leaving with pending changes.
         */
        const val ERROR_DIALOG = 100
        const val CANCEL_EDITION_TYPE = 150
        /**
         * The minimum gap, in years, that checkLicenseYearIsCorrect requires.
         */
        const val MIN_YEARS_FOR_LICENSE = 18
        /**
         * Matches one or more Latin letters (plain or accented), ñ/Ñ, º, ª, dots, whitespace and
         * hyphens. Because of the +, an empty string does not match.
         */
        const val ALLOWED_CHARACTERS = "^([a-zA-ZÀÁÂÃÄÅÇÈÉÊËÌÍÎÏÒÓÔÕÖÙÚÛÜÝàáâãäåçèéêëìíîïðòóôõöùúûüýÿñÑºª.\\s\\-])+\$"
    }

    override val initialViewState = ClientDataEditPersonalState()

    /**
     * Baseline for change detection, compared as a whole (option lists and error flags included)
     * with the current state. Reading it before setStartState has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var startState: ClientDataEditPersonalState

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // The toolbar exit button acts as the save action. A default ExitButton is created when
        // the toolbar has none yet.
        mainToolbarsVm.onActionUpdateToolbar { it.copy(exitButton = (it.exitButton ?: ToolbarModel.ExitButton()).copy(onClick = { onActionSave() })) }
        mainToolbarsVm.onActionHandleBack { it.copy(implementation = { onBackButtonClicked() }) }
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        // The spinner options are filtered before the baseline is taken, and startState is
        // compared including those option lists.
        createSpinnerOptions()
        setStartState()
    }

    override fun onResume(firstTime: Boolean) {
        super.onResume(firstTime)
        // Re-evaluates the save button on every resume, not only the first.
        setSaveButtonStatus()
    }

    internal fun onBackButtonClicked() {
        checkDataState { state ->
            if (isStateUpdatedAndSpinnersSelected(state))
                // With pending changes the cancel-edition dialog is shown instead of leaving.
                // Changes with occupation or job still not informed leave without asking.
                updateToAlternativeState(EmaExtraData(CANCEL_EDITION_TYPE))
            else
                navigateBack()
        }
    }

    // Hides the "not informed" options once the client already has a value selected
    private fun createSpinnerOptions() {
        checkDataState { state ->
            updateToNormalState {
                // The job list of the occupation option equal to the current one. It is null when
                // there are no options or none matches.
                val occupationJobs = state.employmentStatusOptions
                    ?.firstOrNull { it == state.editPersonalModel.occupationType }?.jobList
                // For example, with an occupation already chosen, NOT_INFORMED is dropped from the
                // status list. If jobType is still NOT_INFORMED_JOB, the job list keeps that
                // entry.
                copy(
                    employmentStatusOptions = if (state.editPersonalModel.occupationType != Occupation.NOT_INFORMED)
                        employmentStatusOptions?.filter { it != Occupation.NOT_INFORMED }
                    else
                        employmentStatusOptions,
                    jobTypeOptions = if (state.editPersonalModel.jobType != NOT_INFORMED_JOB)
                        occupationJobs?.filter { it != NOT_INFORMED_JOB }
                    else
                        occupationJobs
                )
            }
        }
    }

    private fun setStartState() {
        // Called once on first start. Later edits are measured against this snapshot.
        checkDataState { state ->
            startState = state
        }
    }

    fun onActionNameChanged(name: String) {
        // An unchanged value writes no state. An empty name fails the pattern and sets nameError.
        checkDataState { state ->
            if (state.editPersonalModel.name != name) {
                updateToNormalState {
                    copy(
                        nameError = !name.matches(Regex(ALLOWED_CHARACTERS)),
                        editPersonalModel = state.editPersonalModel.copy(name = name)
                    )
                }
                setSaveButtonStatus()
            }
        }
    }

    fun onActionFirstSurnameChanged(firstSurname: String) {
        // Same flow as the name, so an empty first surname is flagged as an error.
        checkDataState { state ->
            if (state.editPersonalModel.firstSurname != firstSurname) {
                updateToNormalState {
                    copy(
                        firstSurnameError = !firstSurname.matches(Regex(ALLOWED_CHARACTERS)),
                        editPersonalModel = state.editPersonalModel.copy(firstSurname = firstSurname)
                    )
                }
                setSaveButtonStatus()
            }
        }
    }

    fun onActionSecondSurnameChanged(secondSurname: String) {
        checkDataState { state ->
            if (state.editPersonalModel.secondSurname != secondSurname) {
                // The second surname is optional, so an empty value is not an error, unlike name
                // and first surname.
                updateToNormalState {
                    copy(
                        secondSurnameError = secondSurname.isNotEmpty() && !secondSurname.matches(Regex(ALLOWED_CHARACTERS)),
                        editPersonalModel = state.editPersonalModel.copy(secondSurname = secondSurname)
                    )
                }
                setSaveButtonStatus()
            }
        }
    }

    fun onActionBirthdateChanged(birthdate: String) {
        checkDataState { state ->
            if (state.editPersonalModel.birthDate != birthdate) {
                // A new birth date can make any already chosen license year valid or invalid, so
                // all five license flags are recomputed against it.
                updateToNormalState {
                    copy(
                        licenseTypeBError = checkLicenseYearIsCorrect(
                            year = state.editPersonalModel.licenseTypeB,
                            birthDate = birthdate
                        ),
                        licenseTypeAError = checkLicenseYearIsCorrect(
                            year = state.editPersonalModel.licenseTypeA,
                            birthDate = birthdate
                        ),
                        licenseTypeA1Error = checkLicenseYearIsCorrect(
                            year = state.editPersonalModel.licenseTypeA1,
                            birthDate = birthdate
                        ),
                        licenseTypeA2Error = checkLicenseYearIsCorrect(
                            year = state.editPersonalModel.licenseTypeA2,
                            birthDate = birthdate
                        ),
                        licenseTypeLError = checkLicenseYearIsCorrect(
                            year = state.editPersonalModel.licenseTypeL,
                            birthDate = birthdate
                        ),
                        editPersonalModel = state.editPersonalModel.copy(birthDate = birthdate)
                    )
                }
                setSaveButtonStatus()
            }
        }
    }

    fun onActionGenderChanged(gender: Gender) {
        // Unlike the text fields, there is no equality check, so every call writes state and
        // refreshes the button.
        checkDataState { state ->
            updateToNormalState {
                copy(editPersonalModel = state.editPersonalModel.copy(gender = gender))
            }
            setSaveButtonStatus()
        }
    }


    fun onActionEmploymentStatusChanged(item: SpinnerItem) {
        // Changing the occupation swaps in its job list unfiltered and resets the job to
        // NOT_INFORMED_JOB. This keeps the save button disabled until a job is picked again. A
        // code that is not an Occupation throws ClassCastException.
        checkDataState { state ->
            val occupation = item.code as Occupation
            updateToNormalState {
                copy(
                    jobTypeOptions = occupation.jobList,
                    editPersonalModel = state.editPersonalModel.copy(
                        occupationType = occupation,
                        jobType = NOT_INFORMED_JOB
                    )
                )
            }
            setSaveButtonStatus()
        }
    }

    fun onActionJobTypeChanged(jobType: SpinnerItem) {
        checkDataState { state ->
            updateToNormalState {
                copy(editPersonalModel = state.editPersonalModel.copy(jobType = jobType.code as ClientModel.Job))
            }
            setSaveButtonStatus()
        }
    }

    fun onActionCivilStatusChanged(civilStatus: SpinnerItem) {
        checkDataState { state ->
            updateToNormalState {
                copy(editPersonalModel = state.editPersonalModel.copy(civilStatus = civilStatus.code as ClientModel.CivilStatus))
            }
            setSaveButtonStatus()
        }
    }

    fun onActionLicenseTypeBChanged(licenseYear: SpinnerItem) {
        // All five license handlers follow this pattern: store the year and set only that
        // license's flag, using the current birth date.
        checkDataState { state ->
            val year = licenseYear.code as Year
            updateToNormalState {
                copy(
                    licenseTypeBError = checkLicenseYearIsCorrect(year, state.editPersonalModel.birthDate),
                    editPersonalModel = state.editPersonalModel.copy(licenseTypeB = year)
                )
            }
            setSaveButtonStatus()
        }
    }

    fun onActionLicenseTypeAChanged(licenseYear: SpinnerItem) {
        checkDataState { state ->
            val year = licenseYear.code as Year
            updateToNormalState {
                copy(
                    licenseTypeAError = checkLicenseYearIsCorrect(year, state.editPersonalModel.birthDate),
                    editPersonalModel = state.editPersonalModel.copy(licenseTypeA = year)
                )
            }
            setSaveButtonStatus()
        }
    }

    fun onActionLicenseTypeA1Changed(licenseYear: SpinnerItem) {
        checkDataState { state ->
            val year = licenseYear.code as Year
            updateToNormalState {
                copy(
                    licenseTypeA1Error = checkLicenseYearIsCorrect(year, state.editPersonalModel.birthDate),
                    editPersonalModel = state.editPersonalModel.copy(licenseTypeA1 = year)
                )
            }
            setSaveButtonStatus()
        }
    }

    fun onActionLicenseTypeA2Changed(licenseYear: SpinnerItem) {
        checkDataState { state ->
            val year = licenseYear.code as Year
            updateToNormalState {
                copy(
                    licenseTypeA2Error = checkLicenseYearIsCorrect(year, state.editPersonalModel.birthDate),
                    editPersonalModel = state.editPersonalModel.copy(licenseTypeA2 = year)
                )
            }
            setSaveButtonStatus()
        }
    }

    fun onActionLicenseTypeLChanged(licenseYear: SpinnerItem) {
        checkDataState { state ->
            val year = licenseYear.code as Year
            updateToNormalState {
                copy(
                    licenseTypeLError = checkLicenseYearIsCorrect(year, state.editPersonalModel.birthDate),
                    editPersonalModel = state.editPersonalModel.copy(licenseTypeL = year)
                )
            }
            setSaveButtonStatus()
        }
    }

    // True when the license year is less than MIN_YEARS_FOR_LICENSE years after the birth year
    internal fun checkLicenseYearIsCorrect(year: Year?, birthDate: String): Boolean {
        // Result is now-year minus birth-year minus the parsed value, compared with 18. For
        // example, a 30-year difference and a value of 15 give 15 < 18, so the result is true (an
        // error).
        val currentYear = Calendar.getInstance()
        val birthDateCalendar = Calendar.getInstance().apply {
            // The birth date string is turned into milliseconds by toTimeStampFromDDMMYYYY before
            // the year is read.
            timeInMillis = birthDate.toTimeStampFromDDMMYYYY()
        }
        // Despite its name, this holds the birth year. The current year is read from currentYear.
        val currentYearInt = birthDateCalendar.get(Calendar.YEAR)
        // A null Year or a null value gives false. A value that is not numeric makes toInt throw
        // NumberFormatException.
        return year?.let { yearItem ->
            yearItem.value?.let { yearString ->
                yearString.toInt().let { yearValue ->
                    (currentYear.get(Calendar.YEAR) - currentYearInt - yearValue < MIN_YEARS_FOR_LICENSE)
                }
            }
        } ?: false
    }

    fun onActionErrorDialogAccepted() {
        // Returning to normal state dismisses the dialog and keeps all entered data.
        updateToNormalState()
    }

    fun onActionErrorDialogCanceled() {
        updateToNormalState()
    }

    fun onCancelDialogCancelClicked() {
        updateToNormalState()
    }

    fun onCancelDialogConfirmClicked() {
        updateToNormalState()
        // Leaves after dismissing, discarding the edits.
        navigateBack()
    }

    internal fun setSaveButtonStatus() {
        // Enables or disables the exit button and gives it the save label each time.
        checkDataState { state ->
            mainToolbarsVm.onActionEnableExitButton(isStateUpdatedAndSpinnersSelected(state), resourceManager.getSave())
        }
    }

    /**
     * Inequality with startState detects any edit, including only an error flag or option list
     * changing. Reverting every field to its start value disables saving again.
     */
    private fun isStateUpdatedAndSpinnersSelected(state: ClientDataEditPersonalState): Boolean =
        state != startState &&
                state.editPersonalModel.occupationType != NOT_INFORMED && state.editPersonalModel.jobType != NOT_INFORMED_JOB

    internal fun onActionSave() {

        // Only the error flags are checked here, not whether anything changed or spinners are set.
        // That gating relies on the button being disabled.
        checkDataState { state ->
            if (!isInputStatusError(state)) {
                navigateToSummary()
            } else {
                updateToAlternativeState(
                    EmaExtraData(ERROR_DIALOG)
                )
            }
        }

    }

    private fun navigateToSummary() {
        checkDataState { state ->
            navigate(
                Navigation.FromEditPersonalToSummary(
                    ClientDataEditPersonalSummaryState(
                        startState,
                        state.editPersonalModel
                    )
                )
            )
        }
    }

    /**
     * True if any of the eight field error flags is set. Spinner selections are not part of it.
     */
    private fun isInputStatusError(state: ClientDataEditPersonalState): Boolean =
        state.nameError || state.firstSurnameError || state.secondSurnameError || state.licenseTypeBError || state.licenseTypeAError || state.licenseTypeA1Error || state.licenseTypeA2Error || state.licenseTypeLError

    override fun baseScreenName(): String = ""

    override fun onStartAnalytic() {}

}
