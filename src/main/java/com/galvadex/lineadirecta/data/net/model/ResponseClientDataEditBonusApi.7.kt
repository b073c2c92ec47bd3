package com.galvadex.lineadirecta.data.net.model

// Nested types for the quote of the household supplement list: the quote itself, its payment
// schedule with the receipt breakdown lines, and the figures with their payer.
class ResponseClientDataEditBonusApi {
    class ListaCalculoSuplementoHogar {
        data class Cotizacion (
            val figuras: Figuras,
        ) {
            /**
             * Entries of datosFiguras have no declared type; check each element's type before
             * reading it.
             */
            data class Figuras (
                val datosFiguras: List<Any>,
                val pagador: Pagador
            )
            data class ObjDatosPlazos (
                val desgloseRecibos: List<DesgloseRecibo>
            ) {
                /**
                 * Every field, amounts and receipt date included, is kept as a String, so
                 * arithmetic, comparison or date handling must parse the value first.
                 */
                data class DesgloseRecibo (
                    val fechaRecibo: String,
                    val impRecibo: String,
                    val impReciboFinal: String,
                    val imptFinanciero: String,
                    val imptImpuestos: String,
                    val imptMod: String,
                    val imptNeto: String,
                    val numsecRecibo: String,
                )
            }
        }

    }
}
