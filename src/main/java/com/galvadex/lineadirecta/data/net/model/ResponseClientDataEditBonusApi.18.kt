package com.galvadex.lineadirecta.data.net.model

/**
 * The outer classes only group names. None of the nested classes is marked inner, so each can be
 * created without an instance of its enclosing class.
 */
class ResponseClientDataEditBonusApi {

    class BeanCotizacionDatosPersonalesApi {

        class ListaCotizacionesHogar {

            class PolizaHogar {

                /**
                 * vectConductoresSecundarios is typed List<Any>, so its elements carry no static
                 * type and readers must check or cast each item.
                 */
                data class ObjDatosFiguras(
                    val objDatosConductorPrincipal: ObjDatosConductorPrincipal,
                    val objDatosPagador: ObjDatosPagador,
                    val objDatosPropietario: ObjDatosPropietario,
                    val objDatosTomador: ObjDatosTomador,
                    val vectConductoresSecundarios: List<Any>,
                )

                /**
                 * As a data class, equals and hashCode compare all eighteen properties, so two
                 * values differing only in ibanAsteriscado are unequal.
                 */
                data class ObjDatosNumCuenta(
                    val banco: String,
                    val bic: String,
                    val cc: String,
                    val codIbanExt: String,
                    val cpais: String,
                    val cpostal: String,
                    val dc: String,
                    val desconozcoIban: Boolean,
                    val direccionSucursal: String,
                    val iban: String,
                    val ibanAsteriscado: String,
                    val nombreEntidad: String,
                    val nombreSucursal: String,
                    val numCta: String,
                    val objDatosTarjetaBancaria: String,
                    val poblacionSucursal: String,
                    val sucursal: String,
                    val tipoCuenta: String
                )
            }
        }
    }
}
