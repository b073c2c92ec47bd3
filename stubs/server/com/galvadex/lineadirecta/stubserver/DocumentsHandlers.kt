// Stand-in for the insurer's API server (not available here): answers the app's endpoints from data.json.
package com.galvadex.lineadirecta.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Base64

private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
private val PHONE = Regex("[0-9]{9}")

/** Documentation (download, upload, digital sign) and the client's own data. */
class DocumentsHandlers(private val store: StubStore) {

    /**
     * No parameters. Answers ResponseClientDataMyPersonalDataApi from the client (names, document,
     * birth date, notification contact) and the extra e-mails and phones of contactEmails / contactPhones.
     */
    fun getMyPersonalData(call: Call): Reply {
        val client = store.client
        return Reply.json(JsonObject().apply {
            listOf("nombre", "apellido1", "apellido2", "documento", "fechaNacimiento").forEach { addProperty(it, client.str(it)) }
            add("beanNotificacion", client.obj("beanNotificacion")?.deepCopy() ?: JsonObject())
            add("listaMailsContacto", store.data.arr("contactEmails").map { it.published() }.toJsonArray())
            add("listaTelefonoContacto", store.data.arr("contactPhones").map { it.published() }.toJsonArray())
        })
    }

    private val notification: JsonObject
        get() = store.client.obj("beanNotificacion") ?: JsonObject().also { store.client.add("beanNotificacion", it) }

    /**
     * Body RequestClientDataUpdateEmailApi (email, numSecEmail, estado, usuario). Replaces the
     * notification e-mail; a malformed address gives 400.
     */
    fun updateEmail(call: Call): Reply {
        val email = call.param("email").orEmpty().trim()
        if (!EMAIL.matches(email)) throw StubError(400, "Not an e-mail address: $email")
        notification.addProperty("email", email)
        notification.addProperty("emailNormal", email.lowercase())
        if (notification.get("emailNumSec")?.isJsonNull != false) notification.addProperty("emailNumSec", nextNumSec())
        return Reply.empty()
    }

    /**
     * Body RequestClientDataUpdatePhoneApi (tipo, tipoTlf "MO" mobile / "TE" home, cod4PrefijoPais,
     * tipoContacto, valor, estado, numSec). Replaces that notification phone; a number that is not
     * nine digits gives 400.
     */
    fun updatePhone(call: Call): Reply {
        val number = call.param("valor").orEmpty().trim()
        if (!PHONE.matches(number)) throw StubError(400, "Not a phone number: $number")
        val field = if (call.param("tipoTlf") == "TE") "fijo" else "movil"
        notification.addProperty(field, number)
        notification.addProperty("${field}Normal", number)
        if (notification.get("${field}NumSec")?.isJsonNull != false) notification.addProperty("${field}NumSec", nextNumSec())
        return Reply.empty()
    }

    /** Query telefono. Removes the notification phone with that number; 404 when it is neither. */
    fun deleteNotificationPhone(call: Call): Reply {
        val number = call.param("telefono").orEmpty()
        val field = listOf("movil", "fijo").firstOrNull { notification.str(it) == number }
            ?: throw StubError(404, "No notification phone $number")
        listOf(field, "${field}Normal").forEach { notification.addProperty(it, "") }
        notification.add("${field}NumSec", null)
        return Reply.empty()
    }

    /**
     * Body RequestClientDataAddEmailApi (email, ...). Adds an extra e-mail; 400 when malformed. An
     * address already there is added again in place of the old entry, so one copy stays.
     */
    fun addEmail(call: Call): Reply {
        val email = call.param("email").orEmpty().trim()
        if (!EMAIL.matches(email)) throw StubError(400, "Not an e-mail address: $email")
        list("contactEmails").removeAll { (it as JsonObject).str("email").equals(email, ignoreCase = true) }
        list("contactEmails").add(JsonObject().apply {
            addProperty("email", email)
            addProperty("emailNormal", email.lowercase())
            addProperty("estado", "A")
            addProperty("numSecEmail", nextNumSec())
            addProperty("usuario", store.client.str("documento"))
        })
        return Reply.empty()
    }

    /** Body RequestClientDataAddPhoneApi (valor, ...). Adds an extra phone; 400 when not nine digits, 409 when already there. */
    fun addPhone(call: Call): Reply {
        val number = call.param("valor").orEmpty().trim()
        if (!PHONE.matches(number)) throw StubError(400, "Not a phone number: $number")
        if (store.data.arr("contactPhones").any { it.str("valor") == number }) throw StubError(409, "Phone already there")
        list("contactPhones").add(JsonObject().apply {
            addProperty("cod4PrefijoPais", "0034")
            addProperty("estado", "A")
            addProperty("numSec", nextNumSec())
            addProperty("tipo", if (number.startsWith("9") || number.startsWith("8")) "F" else "M")
            addProperty("tipoContacto", "P")
            addProperty("tipoTlf", if (number.startsWith("9") || number.startsWith("8")) "F" else "M")
            addProperty("valor", number)
            addProperty("valorNormal", number)
        })
        return Reply.empty()
    }

    /** Query mailNumSec. Removes that extra e-mail; 404 when there is none. */
    fun deleteEmail(call: Call): Reply {
        val numSec = call.param("mailNumSec")
        if (!list("contactEmails").removeAll { (it as? JsonObject)?.str("numSecEmail") == numSec }) throw StubError(404, "No e-mail $numSec")
        return Reply.empty()
    }

    /** Query telefonoNumSec. Removes that extra phone; 404 when there is none. */
    fun deletePhone(call: Call): Reply {
        val numSec = call.param("telefonoNumSec")
        if (!list("contactPhones").removeAll { (it as? JsonObject)?.str("numSec") == numSec }) throw StubError(404, "No phone $numSec")
        return Reply.empty()
    }

    /**
     * Query codProvincia, poblacion. Answers ResponseGetClientDataTownsApi (poblaciones: cod, mun,
     * nom) with the towns of that province whose name holds the text, accents and case aside.
     */
    fun getTowns(call: Call): Reply {
        val province = call.param("codProvincia").orEmpty()
        val text = plain(call.param("poblacion").orEmpty())
        val towns = store.data.arr("towns").filter { it.str("codProvincia") == province && text in plain(it.str("nom").orEmpty()) }
        return Reply.json(JsonObject().apply {
            add("poblaciones", towns.map { town -> JsonObject().apply { listOf("cod", "mun", "nom").forEach { addProperty(it, town.str(it)) } } }.toJsonArray())
        })
    }

    /**
     * Query codProvincia, codPoblacion, via. Answers ResponseClientDataRoadsApi (vias: cod, cp,
     * nom, tv) with the streets of that town whose name holds the text.
     */
    fun getRoads(call: Call): Reply {
        val town = call.param("codPoblacion").orEmpty()
        val text = plain(call.param("via").orEmpty())
        val streets = store.data.arr("streets").filter { it.str("codPoblacion") == town && text in plain(it.str("nom").orEmpty()) }
        return Reply.json(JsonObject().apply {
            add("vias", streets.map { street -> JsonObject().apply { listOf("cod", "cp", "nom", "tv").forEach { addProperty(it, street.str(it)) } } }.toJsonArray())
        })
    }

    /**
     * Body RequestClientDataUpdateAddressApi (beanDireccionApp, beanAptdoApp, checkAptdo, negocio).
     * A street address is checked against streets: when its type, name and post code are the
     * street's it becomes the notification address (codRespuesta "200"); when the street is known
     * but they differ, nothing is saved and the street's own form comes back as
     * beanDireccionSugeridaApp (codRespuesta "201"); an unknown street gives codRespuesta "400". A
     * post office box needs a known town and a five-digit box and post code.
     */
    fun updateAddress(call: Call): Reply {
        val postal = call.body.get("checkAptdo")?.asBoolean == true
        if (postal) {
            val box = call.body.obj("beanAptdoApp") ?: JsonObject()
            val town = store.data.arr("towns").firstOrNull { it.str("cod") == box.str("pobCodAptdo") }
            if (town == null || !Regex("[0-9]{5}").matches(box.str("aptdoCorreos").orEmpty()) || !Regex("[0-9]{5}").matches(box.str("codigoPostalAptdo").orEmpty())) {
                return addressReply("400", null)
            }
            notification.addProperty("tipoVia", "AP")
            notification.addProperty("descri50Via", "APARTADO ${box.str("aptdoCorreos")}")
            listOf("numero", "piso", "puerta").forEach { notification.addProperty(it, "") }
            notification.addProperty("codPostal", box.str("codigoPostalAptdo"))
            notification.addProperty("viaCP", box.str("codigoPostalAptdo"))
            notification.addProperty("descri50Complem", box.str("complementoAptdo").orEmpty())
            notification.addProperty("descri50Poblacion", town.str("nom"))
            notification.addProperty("descri30Provincia", plain(box.str("provinciaAptdo").orEmpty()).uppercase())
            return addressReply("200", null)
        }
        val address = call.body.obj("beanDireccionApp") ?: JsonObject()
        val street = store.data.arr("streets").firstOrNull { it.str("cod") == address.str("codVia") && it.str("codPoblacion") == address.str("pobCod") }
            ?: return addressReply("400", null)
        val town = store.data.arr("towns").first { it.str("cod") == street.str("codPoblacion") }
        val province = plain(address.str("provincia").orEmpty()).uppercase()
        val exact = address.str("tipoViaLDA") == street.str("tv") && address.str("viaNom") == street.str("nom") &&
            address.str("codigoPostal") == street.str("cp") && address.str("poblacion") == town.str("nom") &&
            !address.str("numero").isNullOrBlank()
        if (!exact) {
            return addressReply("201", JsonObject().apply {
                addProperty("codigoPostalSugerido", street.str("cp"))
                addProperty("complementoSugerido", address.str("complemento").orEmpty())
                addProperty("numeroSugerido", address.str("numero").orEmpty())
                addProperty("pisoSugerido", address.str("piso").orEmpty())
                addProperty("puertaSugerida", address.str("puerta").orEmpty())
                addProperty("poblacionSugerida", town.str("nom"))
                addProperty("provinciaSugerida", province)
                addProperty("tipoViaSugerida", street.str("tv"))
                addProperty("viaNomSugerida", street.str("nom"))
                addProperty("viaCompletaSugerida", "${street.str("tv")} ${street.str("nom")}")
                addProperty("lineaUnoSugerida", "${street.str("tv")} ${street.str("nom")} ${address.str("numero").orEmpty()}".trim())
                addProperty("lineaDosSugerida", "${street.str("cp")} ${town.str("nom")} ($province)")
            })
        }
        notification.addProperty("tipoVia", street.str("tv"))
        notification.addProperty("descri50Via", street.str("nom"))
        notification.addProperty("numero", address.str("numero"))
        notification.addProperty("piso", address.str("piso").orEmpty())
        notification.addProperty("puerta", address.str("puerta").orEmpty())
        notification.addProperty("codPostal", street.str("cp"))
        notification.addProperty("viaCP", street.str("cp"))
        notification.addProperty("descri50Complem", address.str("complemento").orEmpty())
        notification.addProperty("descri50Poblacion", town.str("nom"))
        notification.addProperty("descri30Provincia", province)
        return addressReply("200", null)
    }

    private fun addressReply(code: String, suggestion: JsonObject?) = Reply.json(JsonObject().apply {
        addProperty("codRespuesta", code)
        addProperty("result", code == "200")
        add("beanDireccionSugeridaApp", suggestion)
    })

    /** Upper case without accents, for comparing names as the street finder does. */
    private fun plain(text: String): String =
        java.text.Normalizer.normalize(text, java.text.Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").uppercase()

    /** The next free sequence number among the client's e-mails and phones. */
    private fun nextNumSec(): Int {
        val used = listOf("emailNumSec", "movilNumSec", "fijoNumSec").mapNotNull { notification.get(it)?.takeUnless { v -> v.isJsonNull }?.asInt } +
            store.data.arr("contactEmails").mapNotNull { it.get("numSecEmail")?.asInt } +
            store.data.arr("contactPhones").mapNotNull { it.get("numSec")?.asInt }
        return (used.maxOrNull() ?: 0) + 1
    }

    /**
     * Body DownloadDocumentationApi (polRef, numsecRenov, numsecVar, tipoDocumento,
     * codigoDocumento, transicion). Answers ResponseDownloadPDFApi: valor, the Base64 of a PDF
     * naming the policy and the document. The document must be one of the policy's listaDocsOtros
     * or listaDocsCartaVerde and digital; otherwise 404 / 409.
     */
    fun downloadPdf(call: Call): Reply {
        val polRef = store.policy(call.param("polRef")).str("polRef").orEmpty()
        val lists = store.data.obj("documents")?.obj(polRef)
        val code = call.param("codigoDocumento")
        val document = (lists?.arr("listaDocsOtros").orEmpty() + lists?.arr("listaDocsCartaVerde").orEmpty())
            .firstOrNull { it.str("codigoDocumento") == code && it.str("tipoDocumento") == call.param("tipoDocumento") }
            ?: throw StubError(404, "Policy $polRef has no document $code")
        if (document.get("digital")?.asBoolean != true) throw StubError(409, "Document $code is sent by post only")
        return Reply.json(JsonObject().apply {
            addProperty("valor", pdfBase64("Poliza $polRef", document.str("descriDocumento").orEmpty()))
        })
    }

    /**
     * Form pid, tipoDoc. Answers BeanSeeSendedFileApi: valor, the Base64 of the file uploaded with
     * that pid, or of a PDF naming an earlier entry of a policy's docsHistoricoSubida; 404 when no
     * entry has that pid and type.
     */
    fun downloadUploaded(call: Call): Reply {
        val pid = call.param("pid")
        val entry = store.data.obj("documents")?.entrySet().orEmpty().flatMap { (it.value as JsonObject).arr("docsHistoricoSubida") }
            .firstOrNull { it.str("pid") == pid && it.str("tipoDocumentacion") == call.param("tipoDoc") } ?: throw StubError(404, "No uploaded document $pid")
        val file = store.data.arr("uploadedDocuments").firstOrNull { it.str("pid") == pid }?.str("documentoBase64")
        return Reply.json(JsonObject().apply { addProperty("valor", file ?: pdfBase64("Poliza ${entry.str("referencia")}", entry.str("descDocumento").orEmpty())) })
    }

    /**
     * Body RecoveryPDFObjectApi (beanDocEnviadoInternet: poliza, codDocumento, numsecEnv...).
     * Answers ResponseRecoveryPDFApi: valor, a PDF of that document of the policy's listaEnviados;
     * 404 when the policy was sent no such document.
     */
    fun recoverSentPdf(call: Call): Reply {
        val sent = call.body.obj("beanDocEnviadoInternet") ?: JsonObject()
        val polRef = store.policy(sent.str("poliza")).str("polRef").orEmpty()
        return listedPdf(polRef, "listaEnviados", "name", "Policy $polRef was sent no document ${sent.str("codDocumento")}") {
            it.str("codDocumento") == sent.str("codDocumento") && it.str("numsecEnv") == sent.str("numsecEnv")
        }
    }

    /**
     * Body DownloadConditionedDocumentationApi (polRef, codigoCondicionado, tipoCondicionado...).
     * Answers ResponseDownloadPDFApi: valor, a PDF of that entry of the policy's
     * listaDocumentosCondicionados; 404 when it has none such.
     */
    fun downloadConditions(call: Call): Reply {
        val polRef = store.policy(call.param("polRef")).str("polRef").orEmpty()
        return listedPdf(polRef, "listaDocumentosCondicionados", "descripcion", "Policy $polRef has no conditions ${call.param("codigoCondicionado")}") {
            it.str("idCondicionado") == call.param("codigoCondicionado") && it.str("tipoCondicionado") == call.param("tipoCondicionado")
        }
    }

    /** Answers valor, a PDF naming (by its field [name]) the entry of the policy's documents [list] that [matches]; 404 [missing] when none does. */
    private fun listedPdf(polRef: String, list: String, name: String, missing: String, matches: (JsonObject) -> Boolean): Reply {
        val entry = store.data.obj("documents")?.obj(polRef)?.arr(list).orEmpty().firstOrNull(matches) ?: throw StubError(404, missing)
        return Reply.json(JsonObject().apply { addProperty("valor", pdfBase64("Poliza $polRef", entry.str(name).orEmpty())) })
    }

    /**
     * Body BeanAltaDocumentacionBuzonesFromAppApi (polRef, tipoDoc, documentoBase64,
     * extensionFichero, name, numSecRenov). The document type must be one the policy may upload
     * (the last three digits of a codigoDoc of docsSubidaPosibles / docsSubidaPendientes, or of a
     * value of docsSubidaPosiblesOtros) and the file not empty. Stores the file in uploadedDocuments, adds it to the policy's docsHistoricoSubida,
     * drops it from the pending ones and answers BeanTipoRespuestaAltaRetornoApi (codRespuesta
     * "00", rutaDocumento); a wrong type gives 404, an empty file 400.
     */
    fun uploadDocument(call: Call): Reply {
        val polRef = store.policy(call.param("polRef")).str("polRef").orEmpty()
        val lists = store.data.obj("documents")?.obj(polRef) ?: throw StubError(404, "No documents for $polRef")
        val type = call.param("tipoDoc").orEmpty()
        val allowed = (lists.arr("docsSubidaPosibles") + lists.arr("docsSubidaPendientes")).firstOrNull { it.str("codigoDoc").orEmpty().takeLast(3) == type }
            ?: lists.arr("docsSubidaPosiblesOtros").firstOrNull { it.str("value").orEmpty().takeLast(3) == type }
            ?: throw StubError(404, "Policy $polRef takes no document of type $type")
        val content = call.param("documentoBase64").orEmpty()
        val bytes = runCatching { Base64.getMimeDecoder().decode(content) }.getOrNull()
        if (bytes == null || bytes.isEmpty()) throw StubError(400, "Empty or unreadable file")
        val pid = "PID-" + store.newToken().take(8).uppercase()
        val description = allowed.str("descTipoDoc") ?: allowed.str("label")
        list("uploadedDocuments").add(JsonObject().apply {
            addProperty("pid", pid)
            addProperty("polRef", polRef)
            addProperty("tipoDoc", type)
            addProperty("name", call.param("name"))
            addProperty("extensionFichero", call.param("extensionFichero"))
            addProperty("size", bytes.size)
            addProperty("documentoBase64", Base64.getEncoder().encodeToString(bytes))
        })
        (lists.getAsJsonArray("docsHistoricoSubida") ?: JsonArray().also { lists.add("docsHistoricoSubida", it) }).add(JsonObject().apply {
            addProperty("pid", pid)
            addProperty("fechaRecepcion", today())
            addProperty("tipoDocumentacion", allowed.str("tipoDoc") ?: type)
            addProperty("descDocumento", description)
            addProperty("referencia", polRef)
            addProperty("numSecRenov", call.param("numSecRenov"))
            addProperty("descTipoDoc", description)
            addProperty("descFormato", call.param("extensionFichero").orEmpty().trimStart('.').uppercase())
        })
        lists.getAsJsonArray("docsSubidaPendientes")?.removeAll { (it as? JsonObject)?.str("codigoDoc") == allowed.str("codigoDoc") }
        return Reply.json(JsonObject().apply {
            addProperty("codRespuesta", "00")
            add("rutaDocumento", JsonArray().apply { add("$polRef/$pid${call.param("extensionFichero").orEmpty()}") })
        })
    }

    /**
     * Body RequestSendDocumentsToSignApi (documentos, polRef, numSecRenov, consumidor). Each
     * document sent must be an expired one of documentsToSign for that policy and renewal; they get
     * a new signing link (no longer expired, sent today to the notification e-mail). Answers the
     * text "OK", or "KO" when none of them is such a document.
     */
    fun sendDocumentsToSign(call: Call): Reply {
        val polRef = call.param("polRef")
        val renewal = call.param("numSecRenov")
        val wanted = call.body.arr("documentos").map { it.get("numSecVar")?.asInt to it.get("numSecEnvio")?.asInt }
        val entries = store.data.arr("documentsToSign").filter { entry ->
            val document = entry.obj("document") ?: return@filter false
            entry.str("polRef") == polRef && entry.str("numsecRenov") == renewal && entry.get("expired")?.asBoolean == true &&
                (document.get("numSecVar")?.asInt to document.get("numSecEnvio")?.asInt) in wanted
        }
        if (entries.isEmpty()) return Reply.text("KO")
        entries.forEach { entry ->
            entry.addProperty("expired", false)
            val document = entry.obj("document")!!
            document.addProperty("fechaEnvio", today())
            document.addProperty("estado", "P")
            document.obj("seguimiento")?.apply {
                addProperty("fecha", today())
                addProperty("codEstado", "01")
                addProperty("descEstado", "Enviado")
                addProperty("email", notification.str("email"))
            }
        }
        return Reply.text("OK")
    }

    /**
     * Body BeanEnviarDocumentacionPostalFromAppApi (polRef, numsecRenov, numsecVar,
     * beanTipoDocumento). The document must be one of the policy's listaDocsOtros; lists the
     * request among the policy's listaPendientes (the document, sent today by post, code 000002,
     * to the notification address) and answers true; 404 for a document the policy has not.
     */
    fun sendPostalDocument(call: Call): Reply {
        val polRef = store.policy(call.param("polRef")).str("polRef").orEmpty()
        val code = call.body.obj("beanTipoDocumento")?.str("codigoDocumento")
        val lists = store.data.obj("documents")?.obj(polRef)
        val document = lists?.arr("listaDocsOtros").orEmpty().firstOrNull { it.str("codigoDocumento") == code }
            ?: throw StubError(404, "Policy $polRef has no document $code")
        (lists!!.getAsJsonArray("listaPendientes") ?: JsonArray().also { lists.add("listaPendientes", it) }).add(JsonObject().apply {
            addProperty("estado", "P")
            listOf("fechaSolicitud", "fechaBDEnvio", "fechaEnvio").forEach { addProperty(it, today()) }
            addProperty("numSecVar", call.param("numsecVar")?.toIntOrNull() ?: 0)
            addProperty("refPersona", store.client.str("refPersona"))
            add("objTipoDocumento", document.published())
            add("objFormaEnvio", JsonObject().apply { addProperty("codEnvio", "000002"); addProperty("descriEnvio", "Correo postal"); addProperty("indSeleccionado", "S") })
            add("objDestino", JsonObject().apply { addProperty("codDestino", "000002"); addProperty("descriDestino", "Correo postal"); addProperty("indSelecionado", "S") })
            add("objDomicilio", notification.deepCopy())
        })
        return Reply.json(com.google.gson.JsonPrimitive(true))
    }

    /** A one-page PDF with the given lines, in Base64, as the insurer's document service returns it. */
    private fun pdfBase64(vararg lines: String): String {
        val text = lines.mapIndexed { i, line -> "BT /F1 14 Tf 72 ${720 - 24 * i} Td (${line.replace("(", "\\(").replace(")", "\\)")}) Tj ET" }.joinToString("\n")
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return Base64.getEncoder().encodeToString(out.toString().toByteArray(Charsets.ISO_8859_1))
    }

    private fun list(name: String): JsonArray =
        store.data.getAsJsonArray(name) ?: JsonArray().also { store.data.add(name, it) }
}
