// Stand-in for the insurer's API server (not available here): answers the app's endpoints from data.json.
package com.galvadex.lineadirecta.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.Base64

/** Receipt situations the app shows as paid; every other one is still owed. */
private val PAID_RECEIPTS = setOf("T", "M", "F")

/** Receipt situations the app shows as rejected. */
private val REJECTED_RECEIPTS = setOf("J", "I", "R", "D")

/** Login, client data, the web key, the app version message and push-token registration. */
class ClientHandlers(private val store: StubStore) {

    /**
     * Body RequestLoginModelApi (documento, clave = Base64 of the password). Answers
     * ResponseServiceLoginApi. A wrong document or password gives 401 (InvalidCredentialsException);
     * once login.maxFailedTries failures are counted it gives 420 (MaxLoginTriesException).
     */
    fun login(call: Call): Reply {
        val client = store.client
        val document = call.param("documento").orEmpty().trim().uppercase()
        val maxTries = store.data.obj("login")?.get("maxFailedTries")?.asInt ?: Int.MAX_VALUE
        if (store.failedLogins(document) >= maxTries) return Reply.error(420, "Too many failed logins")
        val password = runCatching {
            String(Base64.getMimeDecoder().decode(call.param("clave").orEmpty().trim()), Charsets.UTF_8)
        }.getOrNull()
        if (document != client.str("documento")?.uppercase() || password != client.str("password")) {
            val failures = store.countFailedLogin(document)
            return if (failures >= maxTries) Reply.error(420, "Too many failed logins")
            else Reply.error(401, "Wrong document or password")
        }
        store.clearFailedLogins(document)
        // A SEDA user gets code 10 and no token, as the app expects.
        if (client.get("sedaUser")?.asBoolean == true) {
            return Reply.json(JsonObject().apply {
                addProperty("codigo", "10")
                addProperty("token", "")
            })
        }
        val session = store.openSession(client.str("documento").orEmpty())
        return Reply.json(JsonObject().apply {
            addProperty("codigo", "00")
            addProperty("token", session.token)
        })
    }

    /** Query idioma, negocio. Answers ClientModelLdaApi with every policy of the client. */
    fun getClient(call: Call): Reply {
        val client = store.client
        val policies = store.policies().map { policyView(it) }
        val view = client.published().apply {
            remove("password")
            remove("sedaUser")
            addProperty("usuario", client.str("documento"))
            addProperty("idPrincipal", client.str("refPersona"))
            addProperty("clienteLogado", true)
            add("polizas", policies.toJsonArray())
            add("polizasActivas", policies.filter { it.str("estado") == "A" }.toJsonArray())
            add("polizasCoches", policies.filter { it.str("indVehiculo") == "C" }.toJsonArray())
            add("polizasMotos", policies.filter { it.str("indVehiculo") == "M" }.toJsonArray())
            add("polizasHogar", policies.filter { it.str("indVehiculo") == "H" }.toJsonArray())
            add("polizasOtras", policies.filter { it.str("indVehiculo") !in setOf("C", "M", "H") }.toJsonArray())
            add("polizasEmpresas", JsonArray())
        }
        return Reply.json(view)
    }

    /**
     * A policy as the app reads it (client.Polizas), with its warnings worked out from the stored
     * receipts, renewals and claims.
     */
    fun policyView(policy: JsonObject): JsonObject {
        val polRef = policy.str("polRef")
        val receipts = store.data.arr("receipts").filter { it.str("polRef") == polRef }
        val pendingReceipts = receipts.any { it.str("situacion") !in PAID_RECEIPTS }
        val rejectedReceipts = receipts.any { it.str("situacion") in REJECTED_RECEIPTS }
        val pendingRenewal = store.data.arr("renewals").any { it.str("polref") == polRef && it.str("estadoRenov") in listOf("P", "R1", "R2") }
        val openClaims = store.data.arr("sinisters").count { it.str("polRef") == polRef && it.str("fechaFinSiniestro").isNullOrEmpty() }
        return policy.published().apply {
            addProperty("tieneRecibosPdtes", if (pendingReceipts) "S" else "N")
            addProperty("recibosRechazados", if (rejectedReceipts) "S" else "N")
            addProperty("indAvisoRenov", if (pendingRenewal) "S" else "N")
            addProperty("numPartesGestion", openClaims)
        }
    }

    /**
     * Query negocio (or ip on the older route). Answers, as plain text, a fresh key for the
     * client's web pages; the key is remembered against the client.
     */
    fun getEncryptedKey(call: Call): Reply {
        val key = store.newToken()
        store.webKeys[key] = store.client.str("refPersona").orEmpty()
        return Reply.text(key)
    }

    /**
     * Form version, plataforma, negocio. Answers ResponseGetVersionAppApi by comparing the app's
     * version with appVersions of that platform.
     */
    fun getNativeDataMessage(call: Call): Reply {
        val versions = store.data.obj("appVersions") ?: JsonObject()
        val platform = versions.obj(call.param("plataforma").orEmpty().uppercase()) ?: versions.obj("ANDROID") ?: JsonObject()
        val version = call.param("version").orEmpty()
        return Reply.json(JsonObject().apply {
            addProperty("nuevaVersion", compareVersions(version, platform.str("latest") ?: version) < 0)
            addProperty("obligatoria", compareVersions(version, platform.str("minimum") ?: version) < 0)
        })
    }

    /** Query negocio. Answers the list of ResponseGetPhonesApi (titulo, telefono) from phones, the same for every negocio. */
    fun obtainPhones(call: Call): Reply = Reply.json(store.data.arr("phones").map { it.published() }.toJsonArray())

    /**
     * Body RequestTokenEnrollment (token, tokenCaducado, idioma, datosDispositivo). Stores the
     * device in devices, replacing the entry of the expired token.
     */
    fun sendUserDeviceData(call: Call): Reply {
        saveDevice(
            call,
            token = call.param("token"),
            expiredToken = call.param("tokenCaducado"),
            platform = "ANDROID",
            deviceData = call.body.obj("datosDispositivo")
        )
        return Reply.empty()
    }

    /** Form token, idioma, negocio (Huawei push route). Stores the device in devices. */
    fun sendPushNotificationTokenHuawei(call: Call): Reply {
        saveDevice(call, token = call.param("token"), expiredToken = null, platform = "HUAWEI", deviceData = null)
        return Reply.empty()
    }

    /** Form token, idioma, negocio (older Firebase push route). Stores the device in devices. */
    fun sendPushNotificationToken(call: Call): Reply {
        saveDevice(call, token = call.param("token"), expiredToken = null, platform = "ANDROID", deviceData = null)
        return Reply.empty()
    }

    private fun saveDevice(call: Call, token: String?, expiredToken: String?, platform: String, deviceData: JsonObject?) {
        if (token.isNullOrBlank()) throw StubError(400, "No push token")
        val devices = store.data.getAsJsonArray("devices") ?: JsonArray().also { store.data.add("devices", it) }
        devices.removeAll { old ->
            (old as? JsonObject)?.str("token").let { it == token || (!expiredToken.isNullOrBlank() && it == expiredToken) }
        }
        devices.add(JsonObject().apply {
            addProperty("token", token)
            addProperty("platform", platform)
            addProperty("idioma", call.param("idioma"))
            addProperty("negocio", call.param("negocio"))
            // Registered before login, the device is not tied to the client yet.
            addProperty("documento", call.session?.document)
            deviceData?.let { add("datosDispositivo", it.deepCopy()) }
        })
    }

    companion object {
        /** Compares dotted versions number by number: "5.1.9" is below "5.2.0". */
        fun compareVersions(first: String, second: String): Int {
            val a = first.split(".").map { it.toIntOrNull() ?: 0 }
            val b = second.split(".").map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(a.size, b.size)) {
                val diff = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
                if (diff != 0) return diff
            }
            return 0
        }
    }
}

fun List<JsonElement>.toJsonArray(): JsonArray = JsonArray().also { array -> forEach { array.add(it) } }
