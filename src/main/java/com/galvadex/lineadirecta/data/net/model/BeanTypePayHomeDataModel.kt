package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * BEAN para el tipo de pago Home al solicitar los datos.
 */
class BeanTypePayHomeDataModel(
    /**
     * [cod3TipoPago] Tipo de pago.
     */
    @SerializedName("cod3TipoPago") val codPayType: String? = "",
    /**
     * [clvAvisoSupervision] Aviso de supervision.
     */
    @SerializedName("clvAvisoSupervision") val supervisionWarning: String? = "",
    /**
     * [cod4CondicionSup] Condicion supervision.
     */
    @SerializedName("cod4CondicionSup") val codConditionSup: String? = "",
    /**
     * [impt9Tot] Importe total.
     */
    @SerializedName("impt9Tot") val impTot: Double? = null,
    @SerializedName("impt9Pri") val impPri: Double? = null,
    @SerializedName("impt9Suc") val impSuc: Double? = null,
    /**
     * [indOfertable] Indicador para determinar si la solicitud es ofertable.
     */
    @SerializedName("indOfertable") val indOfferable: String? = "",
    /**
     * [importeDiferencia] Importe de la diferencia.
     */
    @SerializedName("importeDiferencia") val differenceAmount: Double? = null,
    /**
     * [listaRecibos] Lista de recibos.
     */
    @SerializedName("listaRecibos") val receiptsList: List<BeanReceiptHomeDataModel>? = emptyList()
) : Serializable
