package com.galvadex.lineadirecta.data.net.model

/**
 * Holds no state. Its nested classes are not inner, so Figuras is built without any outer instance
 * and is named as ResponseClientDataEditBonusApi.ListaCalculoSuplementoHogar.Cotizacion.Figuras.
 */
class ResponseClientDataEditBonusApi {
    class ListaCalculoSuplementoHogar {
        class Cotizacion {
            /**
             * Carries only the payer. Because pagador is non-null, a Pagador is required to build
             * one, and the generated equals compares that payer field by field.
             */
            data class Figuras(
                    val pagador: Pagador
            ) {
                // Payer of the policy: personal, identity, licence and bank account data.
                data class Pagador(
                        val antigCarnet: String,
                        val apellido1: String,
                        val apellido2: String,
                        val cod3PaisCarnet: String,
                        val codigoOcupacion: String,
                        val direccion: List<Any>,
                        val documento: String,
                        val fechaNacimiento: String,
                        val indCondPri: String,
                        val indCondSec: String,
                        val indDocumento: String,
                        val indIdioma: String,
                        val indPagador: String,
                        val indPropietario: String,
                        val indSexo: String,
                        val indTomador: String,
                        val nombre: String,
                        val objDatosNumCuenta: ObjDatosNumCuentaX,
                        val refPersona: String,
                        val textoFiguras: String,
                        val tipoCarnet: String,
                        val tipoEstCivil: String,
                        val tipoOcupacion: String,
                        val tipoTomador: Any
                )
            }
        }
    }
}
