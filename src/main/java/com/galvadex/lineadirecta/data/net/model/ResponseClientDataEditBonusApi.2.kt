package com.galvadex.lineadirecta.data.net.model

/**
 * This class has no state of its own and only groups the nested response models under one name.
 */
class ResponseClientDataEditBonusApi {

    data class ListaCalculoSuplementoHogar(
        val suplemento: Suplemento
    ) {
        /**
         * Fields typed Any get no type check here, so callers must test the runtime type before
         * using them.
         */
        data class Suplemento(
            val costeVerifAnuAct: String,
            val costeVerifAnuFut: String,
            val fechaInicioModificacion: Any,
            val grupoSuplementos: String,
            val horaInicioModificacion: Any,
            val indDocPol: String,
            val indDocumentacion: String,
            val indDocumentacionFut: String,
            val indIdiomaDocu: Any,
            val indIdiomaDocuFut: Any,
            val indMostrarDigital: Any,
            val indMostrarPostal: Any,
            val indVerificaAnuActual: String,
            val indVerificaAnuFut: String,
            val tipoCambio: String
        )

        /**
         * Non-nullable fields such as figuras and vehiculo must be present whenever an instance is
         * built.
         */
        data class Cotizacion(
            val clvProducto: Any,
            val cod3TipoPago: String,
            val codCot: String,
            val codCotRenov: Any,
            val fechaCot: Any,
            val fechaEntradaVigor: Any,
            val figuras: Figuras,
            val horaCot: String,
            val horaEntradaVigor: Any,
            val indSupervision: String,
            val indTipoCot: String,
            val indVehiculo: String,
            val mayores13: Any,
            val menores: List<Any>,
            val objDatosCoberturas: ObjDatosCoberturas,
            val objDatosPlazos: ObjDatosPlazos,
            val presupuesto: Presupuesto,
            val tipoPoliza: Any,
            val vehiculo: Vehiculo,
            val versionCot: String,
            val versionCotRenov: Any
        )
    }
}
