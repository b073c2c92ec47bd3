/*
 * Holds the analytics screen names and event labels for no-renewal and cancellation notices and
 * for the received, 72h, attach, delete and call-needed dialogs. The first groups are internal, so
 * they are visible only inside this module. The labels from the received-dialog accept label on
 * are public.
 */
package com.galvadex.lineadirecta.domain.model.analytics.c3n3

object C3N3AnalyticConstant {
    /**
     * Screen name that pairs with the four no-renewal labels below, one per notice state. Being
     * const, the values are inlined at each call site, so a changed value only reaches callers
     * when they are recompiled.
     */
    internal const val SCREEN_NAME_NO_RENEWAL_DIALOG = "_miPoliza_detalle_documentacion_noRenovacion"
    internal const val LABEL_SHOW_NO_RENEWAL_PENDING_DOC = "Aviso_SolicitudNoRenovacionPendiente_Doc"
    internal const val LABEL_SHOW_NO_RENEWAL_PENDING_RECEIPT = "Aviso_NoRenovacionConfirmada_ReciboPendiente"
    internal const val LABEL_SHOW_NO_RENEWAL_CONFIRMED = "Aviso_NoRenovacionConfirmada"
    internal const val LABEL_SHOW_NO_RENEWAL_PENDING = "Aviso_SolicitudNoRenovacionPendiente"

    /**
     * Cancellation counterpart of the no-renewal group, with the same four notice states: pending
     * doc, pending receipt, confirmed and pending.
     */
    internal const val SCREEN_NAME_CANCELLATION_DIALOG = "_miPoliza_detalle_documentacion_cancelarPoliza"
    internal const val LABEL_SHOW_CANCELLATION_PENDING_DOC = "Aviso_SolicitudCancelacionPendiente_Doc"
    internal const val LABEL_SHOW_CANCELLATION_PENDING_RECEIPT = "Aviso_CancelacionConfirmada_ReciboPendiente"
    internal const val LABEL_SHOW_CANCELLATION_CONFIRMED = "Aviso_CancelacionConfirmada"
    internal const val LABEL_SHOW_CANCELLATION_PENDING = "Aviso_SolicitudCancelacionPendiente"

    internal const val LABEL_SHOW_RECEIVED_DIALOG = "MostrarModal_SolicitudRecibida"

    const val LABEL_ACCEPT_RECEIVED_DIALOG = "AceptarModal_SolicitudRecibida"
    const val LABEL_CLOSE_RECEIVED_DIALOG = "CerrarModal_SolicitudRecibida"
    /**
     * Same show, accept and close trio as the received-dialog labels, kept apart for the 72h
     * dialog.
     */
    const val LABEL_SHOW_72H_DIALOG = "MostrarModal_SolicitudRecibida72h"
    const val LABEL_ACCEPT_72H_DIALOG = "AceptarModal_SolicitudRecibida72h"
    const val LABEL_CLOSE_72H_DIALOG = "CerrarModal_SolicitudRecibida72h"
    const val LABEL_DIALOG_ATTACH = "AdjuntarArchivo"
    const val LABEL_DIALOG_DELETE = "EliminarDocumento"
    const val LABEL_SHOW_NEEDFUL_DIALOG = "MostrarModal_LlamadaNecesaria"
    const val LABEL_ACCEPT_NEEDFUL_DIALOG = "LlamarModal_LlamadaNecesaria"
    const val LABEL_CLOSE_NEEDFUL_DIALOG = "CerrarModal_LlamadaNecesaria"
}
