// Stand-in for the insurer's API server (not available here): answers the app's endpoints from data.json.
package com.galvadex.lineadirecta.stubserver

import com.google.gson.JsonObject

/** Assistance codes the app reads from codRespuesta (not in vigour, not contracted, login limit). */
private const val CODE_OK = "0"
private const val CODE_NOT_VIGOUR = "17"
private const val CODE_NOT_CONTRACTED = "20"
private const val CODE_LIMIT = "21"

/** The tow request without an account: login with document and plate, and the policy's assistance data. */
class TowHandlers(private val store: StubStore) {

    /** Tow logins per document while the server runs, checked against towLogin.maxLogins. */
    private val towLogins = mutableMapOf<String, Int>()

    /**
     * Form documento, matricula (and app on the LdaAPI route). Answers, as plain text, the token of
     * a tow-only session when the document is the client's and the plate one of their policies';
     * otherwise 401 (InvalidCredentialsException).
     */
    fun loginTow(call: Call): Reply {
        val document = call.param("documento").orEmpty().trim().uppercase()
        val plate = call.param("matricula").orEmpty().replace(" ", "").uppercase()
        if (document != store.client.str("documento")?.uppercase() || policyOfPlate(plate) == null) {
            return Reply.error(401, "Wrong document or plate")
        }
        towLogins[document] = (towLogins[document] ?: 0) + 1
        return Reply.text(store.openSession(store.client.str("documento").orEmpty()).token)
    }

    /**
     * Form matricula, polRef, origen. Answers ResponsePoliceAssistanceDataLdaApi for the policy of
     * that plate (or reference): result true when it is in force with travel assistance, else the
     * code the app shows; code 21 once the session's document passed towLogin.maxLogins.
     */
    fun getPoliceAssistanceData(call: Call): Reply {
        val plate = call.param("matricula").orEmpty().replace(" ", "").uppercase()
        val policy = policyOfPlate(plate) ?: store.policy(call.param("polRef"))
        val maxLogins = store.data.obj("towLogin")?.get("maxLogins")?.asInt ?: Int.MAX_VALUE
        val document = call.session?.document.orEmpty().uppercase()
        val code = when {
            (towLogins[document] ?: 0) > maxLogins -> CODE_LIMIT
            policy.str("estado") != "A" -> CODE_NOT_VIGOUR
            policy.obj("_motorManagement")?.get("asistenciaViaje")?.asBoolean != true -> CODE_NOT_CONTRACTED
            else -> CODE_OK
        }
        val notification = store.client.obj("beanNotificacion") ?: JsonObject()
        return Reply.json(JsonObject().apply {
            addProperty("indVehiculo", policy.str("indVehiculo"))
            addProperty("numsecVar", policy.str("numsecVar"))
            addProperty("numsecRenov", policy.str("numsecRenov"))
            addProperty("estado", policy.str("estado"))
            addProperty("polRef", policy.str("polRef"))
            addProperty("codRespuesta", code)
            addProperty("matricula", policy.str("refMat"))
            addProperty("negocio", "1")
            addProperty("tipoPoliza", policy.str("tipoPoliza"))
            addProperty("result", code == CODE_OK)
            addProperty("tlfNotificacion", notification.str("movil"))
            addProperty("emailNotificacion", notification.str("email"))
        })
    }

    private fun policyOfPlate(plate: String): JsonObject? =
        store.policies().firstOrNull { plate.isNotEmpty() && it.str("refMat")?.replace(" ", "")?.uppercase() == plate }
}
