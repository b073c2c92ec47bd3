/*
 * Maps an appointment-search response onto English-named properties, with each @SerializedName
 * naming the Spanish JSON key Gson uses for it; every value is a nullable string.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResponseRefiledAppointmentSearchDataModel(
   @SerializedName("estadoPeticion")
   val requestStatus:String?,
   @SerializedName("mensajePeticion")
   val messageStatus:String?,
   @SerializedName("diaCita")
   val dayAppointment:String?,
   @SerializedName("horaCita")
   val hourAppointment:String?,
   @SerializedName("colaborador")
   val collaborator:String?,
   @SerializedName("colaboradorSuplente")
   val substituteCollaborator:String?,
   @SerializedName("identificadorColaborador")
   val collaboratorId:String?,
   @SerializedName("identificadorColaboradorSuplente")
   val substituteCollaboratorId:String?,
   @SerializedName("zonaTarifa")
   val rateZone:String?
) : Serializable{
   companion object{
      /**
       * Compile-time text that rateZone can be compared against; the literal is inlined wherever
       * it is used.
       */
      const val RATE_ZONE = "Fuera Zona"
   }
}
