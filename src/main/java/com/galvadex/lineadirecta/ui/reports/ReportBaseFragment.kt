package com.galvadex.lineadirecta.ui.reports

import androidx.navigation.fragment.findNavController
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.report.ReportDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogListener
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaBaseState
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

/**
 * Fragment base para crear pantallas propias de los flujos de reportes, trae consigo el comportamiento necesario para los flujos de reportes
 * @param <S> el estado de esta pantalla
 * @param <VM> el viewModel de esta pantalla
 */
abstract class ReportBaseFragment<S : EmaBaseState, VM : ReportBaseViewModel<S, NS>, NS : EmaNavigationState> :
    BaseToolbarsFragment<S, VM, NS>() {

    /**
     * This is resolved lazily from Kodein by tag, so the tag must match the binding of the report
     * dialog provider.
     */
    val dialogExitReport: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_REPORT")

    /**
     * Dialog presses are forwarded to this value at press time. While it is null, those calls are
     * skipped.
     */
    abstract val currentViewModel: VM?

    /**
     * Gestiona el intento de salir del reporte, mostrando un modal de confirmación.
     * @param data Utilizado para gestionar la acción realizada sobre la pantalla.
     */
    override fun onAlternative(data: EmaExtraData) {
        // Only extra data of type 7 opens the exit confirmation dialog. Any other type is ignored
        // here.
        when (data.type) {
            7 -> {
                dialogExitReport.show(
                    data = ReportDialogData(
                        image = resources.getDrawable(R.drawable.ic_alert, context?.theme),
                        title = getString(R.string.report_exit_title),
                        message = getString(R.string.report_exit_message),
                        question = "",
                        buttonOk = getString(R.string.report_exit_leave),
                        buttonLater = getString(R.string.report_exit_continue)
                    )
                )
            }
        }
    }

    /**
     * @param data la información asociada al estado normal (depende de cada dato), es utilizado para ocultar el modal de salir de reportes.
     */
    override fun onStateNormal(data: S) {
        // Every return to the normal state closes the exit dialog, whether or not it is showing.
        // It is hidden before the parent handles the state.
        dialogExitReport.hide()
        super.onStateNormal(data)
    }

    /**
     * Escuchador de acciones del modal de salida. Dependiendo de la acción que se lleve a cabo se podrá continuar
     * navegando por el flujo o se volverá a la pantalla de tipos de reporte.
     */
    protected fun setExitDialogListener() {
        // Subclasses must call this to connect the dialog buttons. Confirm always navigates back,
        // even if currentViewModel is null.
        dialogExitReport.setDialogListener(object : ReportDialogListener {
            override fun onLaterClicked() {
                currentViewModel?.exitDialogPressedLater()
            }

            override fun onBackPressed() {
                currentViewModel?.exitDialogPressedBack()
            }

            override fun onConfirmClicked() {
                // The report is closed first, then the analytics event is sent and the state is
                // reset. After that the back stack is popped to the report types screen, which
                // stays on the stack.
                currentViewModel?.finishOpenReport()
                currentViewModel?.exitDialogPressedConfirm()
                findNavController().popBackStack(R.id.reportsTypeViewFragment, false)
            }
        })
    }
}
