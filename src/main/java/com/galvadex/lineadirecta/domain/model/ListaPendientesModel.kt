/*
 * Holds one immutable record of optional strings, integers, a flag and four nested model objects,
 * which can be compared, copied and passed through Java serialization as a single value.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so callers can build an instance from any
 * subset of named arguments, or from none. Equality, hashCode, toString and copy cover all
 * constructor properties. Serializing an instance whose nested objects are non-null requires their
 * classes to be Serializable too, or writeObject throws NotSerializableException.
 */
data class ListaPendientesModel(val descCondicionado : String?=null,
                                val estado : String?=null,
                                val fechaBDEnvio : String?=null,
                                val fechaBDImpresion : String?=null,
                                val fechaEnvio : String?=null,
                                val fechaSolicitud : String?=null,
                                val habilitaAnulacion : Boolean?=null,
                                val indPermiso : String?=null,
                                val indWpDig : String?=null,
                                val numSecContacto : String?=null,
                                val numSecCorreo : String?=null,
                                val numSecDomicilio : Int?=null,
                                val numSecEnvio : Int?=null,
                                val numSecSin : Int?=null,
                                val numSecVar : Int?=null,
                                val numVerificacion : String?=null,
                                val objDestino : BeanDestinoModel?=null,
                                val objDomicilio : DomicilioModel?=null,
                                val objFormaEnvio : BeanFormaEnvioModel?=null,
                                val objTipoDocumento : BeanTipoDocumentoModel?=null,
                                val refPersona : String?=null,
                                val seguimiento : String?=null,
                                val usuarioAlta : String?=null): Serializable
