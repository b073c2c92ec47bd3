/*
 * Models the body of a client-data edit request: lists of car, motorbike and home policies, plus
 * personal fields and a list of Carnet entries. Gson writes each property under its
 * @SerializedName key. The outer class and the nested policy entries implement Serializable, so
 * the object can also go through Java serialization.
 */
package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.data.net.model.client.Carnet
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RequestClientDataEditBonusApi(
        @SerializedName("polizasCoches")
        val polizasCoches: List<BonusPoliceApi>,
        @SerializedName("polizasMotos")
        val polizasMotos: List<BonusPoliceApi>,
        @SerializedName("polizasHogar")
        val polizasHogar: List<BonusPoliceApi>,
        @SerializedName("indDocumento")
        val indDocumento: String,
        @SerializedName("nombre")
        val nombre: String,
        @SerializedName("apellido1")
        val apellido1: String,
        @SerializedName("apellido2")
        val apellido2: String,
        @SerializedName("fechaNacimiento")
        val fechaNacimiento: String,
        @SerializedName("salIndSexo")
        val salIndSexo: String,
        @SerializedName("salTipoEstado")
        val salTipoEstado: String,
        @SerializedName("salCodOcupacion")
        val salCodOcupacion: String,
        @SerializedName("salTipoOcupacion")
        val salTipoOcupacion: String,
        @SerializedName("salListadoCarnet")
        val salListadoCarnet: List<Carnet>
): Serializable {
  /**
   * Each entry names one policy by its reference and two sequence numbers. The Kotlin property
   * numSecVar is written under the key numsecVar, so renaming the property leaves the JSON
   * unchanged.
   */
  data class BonusPoliceApi(
          @SerializedName("polRef")
          val polRef: String,
          @SerializedName("numsecRenov")
          val numsecRenov: String,
          @SerializedName("numsecVar")
          val numSecVar: String
  ): Serializable
}
