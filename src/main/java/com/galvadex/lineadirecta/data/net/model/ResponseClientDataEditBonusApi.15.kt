package com.galvadex.lineadirecta.data.net.model

// Home policy coverage models: the coverage object with its list of subguarantee limits.
class ResponseClientDataEditBonusApi{

    /**
     * These enclosing classes declare no members and only scope the nested model names.
     */
    class BeanCotizacionDatosPersonalesApi {

        class ListaCotizacionesHogar {

            class PolizaHogar {

                class CapitalesYCoberturas {

                    /**
                     * Every field is nullable except vectLimitesSubgarantiaHO, which is declared
                     * as a non-null list. Flags such as indSeleccionada are kept as strings, so
                     * callers compare text rather than booleans. Equality and hashCode cover every
                     * field, the list included.
                     */
                    data class ObjListaCoberturasHogar(
                        val descriCobertura: String?,
                        val codSubgarantia: String?,
                        val bloque: Int?,
                        val nivel: Int?,
                        val tipoSubgarantia: String?,
                        val indSeleccionada: String?,
                        val fechaEntradaVigor: String?,
                        val literalFechaEntradaVigor: String?,
                        val imptFranquicia: Double?,
                        val imptCobertura: Double?,
                        val indPosibleRegalo: String?,
                        val indRegalada: String?,
                        val vectLimitesSubgarantiaHO: List<SubguaranteeLimits>,
                        val tipoAccionFranquicia: String?,
                        val codAccionFranquicia: String?,
                        val tipoAccionPosibleRegalo: String?,
                        val codAccionPosibleRegalo: String?,
                        val indExcluida: String?,
                        val indPrimaFija: String?,
                        val indPrecioNB: String?,
                        val indRestringida: String?,
                        val indSupervisada: String?
                    ) {
                        /**
                         * One limit entry within a coverage's subguarantee list; any of its fields
                         * may be null.
                         */
                        data class SubguaranteeLimits(
                            val indSeleccionado: String?,
                            val descriLimite: String?,
                            val tipoLimite: String?,
                            val tipoAccionLimite: String?,
                            val codAccionLimite: String?
                        )
                    }
                }
            }
        }
    }

}
