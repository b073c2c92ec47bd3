// Stand-in for the insurer's API server (not available here): answers the app's endpoints from data.json.
package com.galvadex.lineadirecta.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/** What the home dashboard asks for: Suma card and status, campaigns, ConducTop, appointment, documents, management. */
class HomeHandlers(private val store: StubStore) {

    private val suma: JsonObject get() = store.data.obj("suma") ?: JsonObject().also { store.data.add("suma", it) }

    /** No body. Answers RequestSumaCardDataLdaApi from suma.card; a client without one gets tieneSuma N. */
    fun getDataSumaCard(call: Call): Reply =
        Reply.json(suma.obj("card")?.published() ?: JsonObject().apply { addProperty("tieneSuma", "N") })

    /**
     * Body RequestCrossCampaignApi (operadorId, origen). Answers ResponseCrossCampaignApi with the
     * crossCampaign products of that origin for a line (ramo) the client holds no policy of.
     */
    fun getCrossCampaign(call: Call): Reply {
        val origin = call.param("origen").orEmpty()
        val heldLines = store.policies().mapNotNull { it.str("indVehiculo") }.toSet()
        val products = store.data.obj("crossCampaign")?.arr("products").orEmpty()
            .filter { origin.isEmpty() || it.str("origen").isNullOrEmpty() || it.str("origen") == origin }
            .filter { it.str("ramo") !in heldLines }
            .map { JsonObject().apply { addProperty("idProducto", it.str("idProducto")) } }
        return Reply.json(JsonObject().apply {
            addProperty("codigoRetorno", products.isNotEmpty())
            add("objProductosCross", products.toJsonArray())
        })
    }

    /**
     * Body RequestGetSumaStatusApi (consumidor, polRef). Answers ResponseGetSumaStatusApi from
     * suma.statuses; 404 when none is stored, which the app reads as not signed up.
     */
    fun getSumaStatus(call: Call): Reply {
        val status = findSumaStatus(call.param("consumidor"), call.param("polRef").orEmpty())
            ?: return Reply.error(404, "No Suma status")
        return Reply.json(JsonObject().apply {
            addProperty("estado", status.str("estado"))
            add("codError", JsonNull.INSTANCE)
        })
    }

    /**
     * Body RequestUpdateSumaStatusApi (beanEntradaActualizarEstadoSobreSumaFromApp.estado,
     * consumidor, polRef). Stores the new status in suma.statuses.
     */
    fun updateSumaStatus(call: Call): Reply {
        val consumer = call.param("consumidor") ?: throw StubError(400, "No consumidor")
        val polRef = call.param("polRef").orEmpty()
        val newStatus = call.body.obj("beanEntradaActualizarEstadoSobreSumaFromApp")?.str("estado")
            ?: throw StubError(400, "No estado")
        val status = findSumaStatus(consumer, polRef) ?: JsonObject().also { created ->
            created.addProperty("consumidor", consumer)
            created.addProperty("polRef", polRef)
            val statuses = suma.getAsJsonArray("statuses") ?: JsonArray().also { suma.add("statuses", it) }
            statuses.add(created)
        }
        status.addProperty("estado", newStatus)
        return Reply.empty()
    }

    private fun findSumaStatus(consumer: String?, polRef: String): JsonObject? =
        suma.arr("statuses").firstOrNull { it.str("consumidor") == consumer && it.str("polRef").orEmpty() == polRef }

    /** No body. Answers ResponseConducTopMarkApi from conducTop; 404 for a client without it. */
    fun obtainMarkConducTop(call: Call): Reply =
        store.data.obj("conducTop")?.let { Reply.json(it.published()) } ?: Reply.error(404, "No ConducTop data")

    /**
     * Body RequestAppointmentDataModel (codVerificacion). Answers ResponseAppointmentDataModel
     * from appointments; an unknown code gives existeVerificacion N.
     */
    fun getAppointmentData(call: Call): Reply {
        val code = call.param("codVerificacion").orEmpty()
        val appointment = store.data.arr("appointments").firstOrNull { code.isNotEmpty() && it.str("codVerificacion") == code }
            ?: return Reply.json(JsonObject().apply {
                addProperty("existeVerificacion", "N")
                addProperty("estadoVerificacion", "")
                addProperty("tipoVerificacion", "")
            })
        return Reply.json(appointment.published().apply { remove("codVerificacion") })
    }

    /**
     * Form polRef, numsecRenov, indBatchRenov, indVehiculo, estado. Answers the policy's entry of
     * documents (BeanListadosDocumentosDescargaEnvioApi), with the hay* flags worked out from its
     * lists.
     */
    fun getListOfDocumentToUpload(call: Call): Reply {
        val polRef = store.policy(call.param("polRef")).str("polRef")
        val documents = store.data.obj("documents")?.obj(polRef.orEmpty())?.published() ?: JsonObject()
        documents.addProperty("hayDocsSubidaPosibles", documents.arr("docsSubidaPosibles").isNotEmpty())
        documents.addProperty("hayDocsSubidaPendientes", documents.arr("docsSubidaPendientes").isNotEmpty())
        documents.addProperty("hayDocsOtros", documents.arr("listaDocsOtros").isNotEmpty())
        documents.addProperty("hayDocsHistoricoOtros", documents.arr("docsHistoricoSubida").isNotEmpty())
        documents.addProperty("hayDocsPendEnv", documents.arr("listaPendientes").isNotEmpty())
        return Reply.json(documents)
    }

    /**
     * Body RequestGetDocumentsToSignApi (polRef, numsecRenov). Answers ResponseGetDocumentsToSignApi
     * from documentsToSign, split by their expired flag.
     */
    fun getDocumentsToSign(call: Call): Reply {
        val polRef = call.param("polRef")
        val renewal = call.param("numsecRenov").orEmpty()
        val documents = store.data.arr("documentsToSign")
            .filter { it.str("polRef") == polRef && (renewal.isEmpty() || it.str("numsecRenov") == renewal) }
        fun list(expired: Boolean) = documents
            .filter { (it.get("expired")?.asBoolean ?: false) == expired }
            .mapNotNull { it.obj("document")?.published() }
            .toJsonArray()
        return Reply.json(JsonObject().apply {
            add("documentosPendientesFirma", list(expired = false))
            add("documentosPendientesFirmaExpirados", list(expired = true))
        })
    }

    /**
     * Body RequestMotorInsuranceManagementApi (polRef, numsecRenov, numsecVar, ...). Answers
     * ResponseMotorInsuranceManagementLdaApi from the policy's _motorManagement.
     */
    fun getInsuranceMotorManagement(call: Call): Reply {
        val policy = store.policy(call.param("polRef"))
        val management = policy.obj("_motorManagement")?.deepCopy()
            ?: throw StubError(404, "No motor management for ${policy.str("polRef")}")
        management.addProperty("polref", policy.str("polRef"))
        management.addProperty("numSecRenov", policy.str("numsecRenov"))
        management.addProperty("numSecVar", policy.str("numsecVar"))
        management.addProperty("indVehiculo", policy.str("indVehiculo"))
        return Reply.json(management)
    }

    /**
     * Body RequestHomeInsuranceManagementApi (polref, numSecRenov, numSecVar, ...). Answers
     * ResponseHomeInsuranceManagementLdaApi from the policy's _homeManagement.
     */
    fun getInsuranceHomeManagement(call: Call): Reply {
        val policy = store.policy(call.param("polref"))
        val management = policy.obj("_homeManagement")?.deepCopy()
            ?: throw StubError(404, "No home management for ${policy.str("polRef")}")
        management.addProperty("polref", policy.str("polRef"))
        management.addProperty("numsecRenov", policy.str("numsecRenov"))
        management.addProperty("numsecVar", policy.str("numsecVar"))
        management.addProperty("indVehiculo", policy.str("indVehiculo"))
        return Reply.json(management)
    }

    /** No body. Answers ResponseGetEmailHashApi: valor is the SHA-256 (hex) of the client's e-mail, trimmed and lower-cased. */
    fun getHashEmail(call: Call): Reply {
        val email = store.data.obj("client")?.obj("beanNotificacion")?.str("email").orEmpty().trim().lowercase()
        val hash = java.security.MessageDigest.getInstance("SHA-256").digest(email.toByteArray())
        return Reply.json(JsonObject().apply { addProperty("valor", hash.joinToString("") { "%02x".format(it) }) })
    }

    /** Body RequestBannerCrossSellingApi (pantalla). Answers ResponseBannerCrossSellingApi (url, tipo) from crossSellingBanners; none stored gives both null. */
    fun getBannerCrossSelling(call: Call): Reply {
        val banner = store.data.arr("crossSellingBanners").firstOrNull { it.str("pantalla") == call.param("pantalla") }
        return Reply.json(JsonObject().apply {
            addProperty("url", banner?.str("url"))
            addProperty("tipo", banner?.str("tipo"))
        })
    }
}
