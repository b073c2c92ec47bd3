/*
 * Holds one Polizas record as Gson reads it from JSON, with no logic apart from one count
 * fallback. The top-level class embeds a BeanVerificacion, a BeanSuplementoVerificacion that
 * carries its own BeanVerificacion, and a C3N3MessageResponse. Where a Kotlin name differs from
 * its JSON key, @SerializedName maps that key. Nullable types mark values that may be missing.
 */
package com.galvadex.lineadirecta.data.net.model.client

import com.google.gson.annotations.SerializedName

/**
 * Most fields mirror JSON keys one to one. subTipoPoliza is typed Any, so Gson fills it with
 * whatever generic value the JSON holds instead of a fixed type. fechaVigor15dias appears both
 * here and in BeanVerificacion, and each is read from its own JSON level.
 */
data class Polizas(
    val areaMosaic: String,
    val banco: String,
    val beanDomicilioInternet: BeanDomicilioInternet,
    val dc: String,
    val descEstado: String,
    val descProducto: String,
    val descTipoPago: String,
    val estado: String,
    val fechaVencimiento: String,
    val fechaVigor: String,
    val franquicia: Int,
    val horaVigor: String,
    val indDocuMotos: String,
    val indDocuPte: String,
    val indEmpresa: String,
    val indFichaTecnica: String,
    val indLibroFamilia: String,
    val indVehiculo: String,
    val mostrarFechVigorFormaPago: Boolean,
    val indAvisoRenov: String,
    val numCta: String,
    val numPartesGestion: Int,
    val numsecRenov: String,
    val numsecVar: String,
    val polRef: String,
    val prima: Double,
    val producto: String,
    val recibosGenerados: String,
    val recibosRechazados: String,
    val refMarca: String,
    val refMat: String,
    val refModelo: String,
    val refVersion: String,
    val roleFigura: String,
    val stContrato: String?,
    val stVerificacion: String,
    val subTipoPoliza: Any,
    val sucursal: String,
    val tipoPago: String,
    val tipoPoliza: String,
    val urlImagenMarca: String?,
    val usuarioAceptacion: String,
    val cod2Idioma: String?,
    val beanVerificacion: BeanVerificacion?,
    val beanSuplementoVerificacion: BeanSuplementoVerificacion?,
    val fechaVigor15dias: Boolean,
    val fechaAccesoTunelFotoverificacion: String?,
    @SerializedName("indDocuCancelacion")
    val documentCancellationIndex: String?,
    @SerializedName("estadoDocuCancelacion")
    val documentCancellationState: String?,
    @SerializedName("indMarcaNoRenovar")
    val noRenewalMarkIndex: String?,
    @SerializedName("tieneRecibosPdtes")
    val hasPendingReceipts: String?,
    @SerializedName("beanMensajeC3N3")
    val c3n3: C3N3MessageResponse? = null
) {
    // Verification details; fotosReclamadas2 adds a name plus reasons to each claimed photo.
    // getPendingPhotosCountOrEmpty returns this bean's numeroFotosARecibir when it is set and
    // otherwise the count the caller passes. For example, null and 3 give 3, while 2 and 3 give 2.
    // It returns null only when both values are null.
    data class BeanVerificacion(
        val usuarioVerificacion: Any? = null,
        val fechaVerif: Any? = null,
        val horaVerif: Any? = null,
        val fotosReclamadas: List<String>?,
        val fotosPendientesVerif: List<String>,
        val fotosReclamadas2: List<BeanClaimedPhoto> = emptyList(),
        val fechaVigor15dias: Boolean,
        @SerializedName("codVerificacion")
        val verificationCode: String?,
        @SerializedName("tipoVerificacion")
        val verificationType: String?,
        @SerializedName("estadoVerificacion")
        val verificationState: String,
        // Not present in the supplement verification bean
        @SerializedName("numeroFotosARecibir")
        val maxPendingPhotosCount: Int? = null
    ) {
        // Falls back to the supplement's count when this bean has none
        fun getPendingPhotosCountOrEmpty(supplementPendingPhotosCount: Int?): Int? =
            maxPendingPhotosCount ?: supplementPendingPhotosCount

        /**
         * Each entry pairs one nombreFoto with a list of motivoReclamacion strings, and a photo
         * can have several.
         */
        data class BeanClaimedPhoto(
            val nombreFoto: String,
            val motivoReclamacion: List<String>
        )
    }

    // Repeats many top-level fields, all nullable, and has its own nested BeanVerificacion. It
    // maps codVerificacion to verificationCode with the same key as BeanVerificacion.
    data class BeanSuplementoVerificacion(
        val fecvigor: String?,
        val horavigor: String?,
        val refMat: String?,
        val refMarca: String?,
        val refModelo: String?,
        val refVersion: String?,
        val estado: String?,
        val estadoVerificacion: String?,
        val numsecRenov: String?,
        val numsecVar: String?,
        val descColor: String?,
        val cod3Color: String?,
        val descProducto: String?,
        val coberturas: List<String?>?,
        val beanVerificacion: BeanVerificacion?,
        val urlImagenMarca: String?,
        @SerializedName("codVerificacion")
        val verificationCode: String?
    )

    // Maps the JSON keys titulo, descripcion and enlace to title, description and action. Every
    // field defaults to null, and Polizas.c3n3 itself defaults to null.
    data class C3N3MessageResponse(
        @SerializedName("titulo")
        val title: String? = null,
        @SerializedName("descripcion")
        val description: String? = null,
        @SerializedName("enlace")
        val action: String? = null
    )
}
