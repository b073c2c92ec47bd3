// Stand-in for the insurer's API server (not available here): answers the app's endpoints from data.json.
package com.galvadex.lineadirecta.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** Policies, changes, payment methods and coverages (issue 8). */
class PoliciesHandlers(private val store: StubStore) {

    /**
     * Query refPol, tipoPoliza. Answers ResponseSinisterListLdaApi (listaSiniestros) from the
     * policy's claims in sinisters.
     */
    fun getSinisterList(call: Call): Reply {
        val polRef = store.policy(call.param("refPol")).str("polRef").orEmpty()
        val claims = JsonArray().apply { store.data.arr("sinisters").filter { it.str("polRef") == polRef }.forEach { add(it.deepCopy()) } }
        return Reply.json(JsonObject().apply { add("listaSiniestros", claims) })
    }

    /**
     * Body RequestAdditionalCoverageApi / RequestContractAdditionalCoverageApi (polRef, indVehiculo,
     * coberturas). Answers ResponseAdditionalCoverageApi (coberturas) with the optional coverages
     * of the policy's line it has not added yet; a list of codes narrows them to those.
     */
    fun getAdditionalCoverages(call: Call): Reply {
        val policy = store.policy(call.param("polRef"))
        val line = call.param("indVehiculo") ?: policy.str("indVehiculo")
        val added = policy.arrStrings("_addedCoverages")
        val asked = call.body.get("coberturas")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
        val coverages = store.data.arr("additionalCoverages")
            .filter { it.str("_indVehiculo") == line && it.str("codigo") !in added }
            .filter { asked.isEmpty() || it.str("codigo") in asked }
            .map { it.published() }
        return Reply.json(JsonObject().apply { add("coberturas", coverages.toJsonArray()) })
    }

    private fun JsonObject.arrStrings(name: String): List<String> =
        get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()

    /**
     * Multipart numSecRenov, numSecVar, polref. Answers ResponseGetPaymentCardsLdaApi with the
     * card stored for the policy (_paymentCard); a policy without one gets empty fields.
     */
    fun getListPaymentCards(call: Call): Reply {
        val policy = store.policy(call.param("polref"))
        val card = policy.obj("_paymentCard")?.published() ?: JsonObject().apply {
            addProperty("numTarjeta", "")
            addProperty("fecCaducidad", "")
            addProperty("idToken", "")
            addProperty("indAltaTarjLda", "N")
        }
        return Reply.json(card)
    }
}
