// Stand-in for the insurer's API server (not available here): answers the app's endpoints from data.json.
package com.galvadex.lineadirecta.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.ByteArrayInputStream
import java.nio.charset.StandardCharsets
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import javax.imageio.ImageIO

/**
 * Vehicle photo verification (expedient, online photo check, photo upload, login without an
 * account) and the verification appointment (free days, refined search, change). The policy's
 * beanVerificacion and the appointments list of data.json are the state; photoCheck,
 * verifiers and appointmentSlots configure the answers.
 */
class VerificationHandlers(private val store: StubStore) {

    private val photoCheck: JsonObject get() = store.data.obj("photoCheck") ?: JsonObject()

    /** The client's vehicle policy with that plate, spaces and case ignored. */
    private fun policyOfPlate(plate: String?): JsonObject? {
        val wanted = plate.orEmpty().replace(" ", "").uppercase()
        return store.policies().firstOrNull { wanted.isNotEmpty() && it.str("refMat")?.replace(" ", "")?.uppercase() == wanted }
    }

    private fun list(name: String): JsonArray =
        store.data.getAsJsonArray(name) ?: JsonArray().also { store.data.add(name, it) }

    /**
     * Form numeroDocumento, matricula, plataforma, indReclamacion. Opens the verification file of
     * the policy with that plate (kept in expedients); 404 for a plate or document the client has
     * no policy of, 409 when the policy awaits no photos.
     */
    fun openExpedient(call: Call): Reply {
        val document = call.param("numeroDocumento").orEmpty().trim().uppercase()
        val policy = policyOfPlate(call.param("matricula"))
        if (policy == null || document != store.client.str("documento")?.uppercase()) {
            throw StubError(404, "No policy for that document and plate")
        }
        val verification = policy.obj("beanVerificacion") ?: throw StubError(409, "Policy ${policy.str("polRef")} has no verification")
        list("expedients").add(JsonObject().apply {
            addProperty("polRef", policy.str("polRef"))
            addProperty("matricula", policy.str("refMat"))
            addProperty("codVerificacion", verification.str("codVerificacion"))
            addProperty("plataforma", call.param("plataforma"))
            addProperty("indReclamacion", call.param("indReclamacion"))
        })
        return Reply.empty()
    }

    /** No body. Answers ResponseClaimPhotosApi (modeloActivo, intentos) from photoCheck. */
    fun getClaimPhotosActive(call: Call): Reply = Reply.json(JsonObject().apply {
        addProperty("modeloActivo", photoCheck.get("modeloActivo")?.asBoolean ?: false)
        addProperty("intentos", photoCheck.get("intentos")?.asInt ?: 0)
    })

    /**
     * Body RequestClaimPhotoServiceApi (nombreFichero, ficheroBase64, categoria, refPoliza).
     * Answers ResponseClaimPhotoServiceApi: luminosidad OK when the picture's mean brightness
     * (0-255) reaches photoCheck.minLuminosity, vistas OK when the category is a photo the policy
     * still awaits; an unreadable picture gives KO on both with mensajeError.
     */
    fun getClaimPhotoService(call: Call): Reply {
        val policy = store.policy(call.param("refPoliza"))
        val awaited = policy.obj("beanVerificacion")?.getAsJsonArray("fotosPendientesVerif")?.map { it.asString }.orEmpty()
        val brightness = meanBrightness(call.param("ficheroBase64").orEmpty())
        val minimum = photoCheck.get("minLuminosity")?.asDouble ?: 0.0
        return Reply.json(JsonObject().apply {
            addProperty("luminosidad", if (brightness != null && brightness >= minimum) "OK" else "KO")
            addProperty("vistas", if (brightness != null && call.param("categoria") in awaited) "OK" else "KO")
            addProperty("mensajeError", if (brightness == null) "Unreadable picture" else "")
        })
    }

    private fun meanBrightness(base64: String): Double? {
        val image = runCatching { ImageIO.read(ByteArrayInputStream(Base64.getMimeDecoder().decode(base64))) }.getOrNull()
            ?: return null
        var sum = 0.0
        for (y in 0 until image.height) for (x in 0 until image.width) {
            val rgb = image.getRGB(x, y)
            sum += 0.299 * (rgb shr 16 and 0xff) + 0.587 * (rgb shr 8 and 0xff) + 0.114 * (rgb and 0xff)
        }
        return sum / (image.width * image.height)
    }

    /**
     * Multipart matricula, nombre, latitude, longitude, plataforma, resultadoModelo, intentos and
     * the picture part foto. Stores the upload (verificationUploads, without the picture bytes)
     * and takes the photo off the policy's pending list; 404 for an unknown plate, 400 without a
     * picture or a name the policy does not await.
     */
    fun uploadVerificationPicture(call: Call): Reply {
        val parts = Multipart.read(call)
        val policy = policyOfPlate(parts["matricula"]?.text) ?: throw StubError(404, "No policy with that plate")
        val picture = parts["foto"]?.takeIf { it.bytes.isNotEmpty() } ?: throw StubError(400, "No picture")
        val name = parts["nombre"]?.text.orEmpty()
        val verification = policy.obj("beanVerificacion") ?: throw StubError(400, "No verification")
        val pending = verification.getAsJsonArray("fotosPendientesVerif") ?: JsonArray()
        val claimed = verification.getAsJsonArray("fotosReclamadas2") ?: JsonArray()
        val photo = name.removePrefix("RECLAMADA_")
        val awaited = pending.firstOrNull { it.asString == photo }
            ?: claimed.firstOrNull { it.asJsonObject.str("nombreFoto") == photo }
            ?: throw StubError(400, "Photo $name is not awaited")
        pending.remove(awaited)
        claimed.remove(awaited)
        list("verificationUploads").add(JsonObject().apply {
            addProperty("polRef", policy.str("polRef"))
            addProperty("nombre", name)
            addProperty("fichero", picture.fileName)
            addProperty("bytes", picture.bytes.size)
            addProperty("plataforma", parts["plataforma"]?.text)
            addProperty("resultadoModelo", parts["resultadoModelo"]?.text)
            addProperty("intentos", parts["intentos"]?.text)
        })
        return Reply.empty()
    }

    /** The appointment with that verification code; 404 when none is stored. */
    private fun appointment(code: String?): JsonObject =
        store.data.arr("appointments").firstOrNull { !code.isNullOrEmpty() && it.str("codVerificacion") == code }
            ?: throw StubError(404, "No appointment $code")

    /** The verifier nearest to the place (latitud, longitud); with no place, the first one. */
    private fun nearestVerifier(latitude: Double, longitude: Double): JsonObject {
        val verifiers = store.data.arr("verifiers")
        if (verifiers.isEmpty()) throw StubError(500, "data.json has no verifiers")
        if (latitude == 0.0 && longitude == 0.0) return verifiers.first()
        return verifiers.minByOrNull { distanceKm(latitude, longitude, it) }!!
    }

    private fun distanceKm(latitude: Double, longitude: Double, verifier: JsonObject): Double {
        val dLat = Math.toRadians((verifier.str("latitud")?.toDoubleOrNull() ?: 0.0) - latitude)
        val dLon = Math.toRadians((verifier.str("longitud")?.toDoubleOrNull() ?: 0.0) - longitude)
        val a = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(latitude + Math.toDegrees(dLat))) *
            Math.sin(dLon / 2).let { it * it }
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
    }

    /** The verifier's free hours (HH:mm) on a day: opening to closing every minutosIntervalo, less the booked ones. */
    private fun freeHours(verifier: JsonObject, day: LocalDate): List<String> {
        if (day.dayOfWeek.value !in (verifier.getAsJsonArray("diasLaborables")?.map { it.asInt } ?: (1..5).toList())) return emptyList()
        val booked = store.data.arr("appointments").mapNotNull { it.obj("datosCita") }
            .filter { it.str("codigoVerificador") == verifier.str("codigoVerificador") && it.str("fechaCita") == day.format(ISO) }
            .mapNotNull { it.str("horaCita")?.replace(".", ":")?.take(5) }
        val step = verifier.get("minutosIntervalo")?.asLong ?: 60
        val close = LocalTime.parse(verifier.str("horaCierre") ?: "19:00")
        return generateSequence(LocalTime.parse(verifier.str("horaApertura") ?: "09:00")) { it.plusMinutes(step) }
            .takeWhile { it.plusMinutes(step) <= close && it < close }
            .map { it.format(HOUR) }
            .filter { it !in booked }
            .toList()
    }

    /**
     * Body RequestAppointmentAvailableDatesDataModel (fechaCitaActual and fechaEntradaVigorPoliza
     * dd/MM/yyyy, margenDiasAntes, margenDiasDespues, latitud, longitud). Answers
     * ResponseAppointmentAvailableDatesDataModel: the days around the current appointment (from
     * tomorrow on) on which the nearest verifier has free hours; estadoPeticion false when none.
     */
    fun getAppointmentAvailableDate(call: Call): Reply {
        val current = call.param("fechaCitaActual")?.let { runCatching { LocalDate.parse(it, DAY) }.getOrNull() }
            ?: LocalDate.now().plusDays(1)
        val before = call.param("margenDiasAntes")?.toLongOrNull() ?: 0
        val after = call.param("margenDiasDespues")?.toLongOrNull() ?: 0
        val verifier = nearestVerifier(call.param("latitud")?.toDoubleOrNull() ?: 0.0, call.param("longitud")?.toDoubleOrNull() ?: 0.0)
        val first = maxOf(current.minusDays(before), LocalDate.now().plusDays(1))
        val days = generateSequence(first) { it.plusDays(1) }.takeWhile { it <= current.plusDays(after) }
            .map { it to freeHours(verifier, it) }
            .filter { it.second.isNotEmpty() }
            .toList()
        return Reply.json(JsonObject().apply {
            addProperty("estadoPeticion", days.isNotEmpty().toString())
            addProperty("mensagePeticion", if (days.isEmpty()) "Sin fechas disponibles" else "")
            addProperty("diaInicio", days.firstOrNull()?.first?.format(DAY))
            addProperty("diaFin", days.lastOrNull()?.first?.format(DAY))
            addProperty("numeroDias", days.size.toString())
            addProperty("minutosIntervalo", (verifier.get("minutosIntervalo")?.asInt ?: 60).toString())
            add("dias", days.map { (day, hours) ->
                JsonObject().apply {
                    addProperty("fecha", day.format(DAY))
                    add("intervalos", hours.map { JsonObject().apply { addProperty("hora", it) } }.toJsonArray())
                }
            }.toJsonArray())
        })
    }

    /**
     * Body RequestRefiledAppointmentSearchDataModel (fechaBusquedaGlobal dd/MM/yyyy,
     * horaBusquedaGlobal HH:mm, latitud, longitud). Answers ResponseRefiledAppointmentSearchDataModel
     * for the nearest verifier: the slot when it is free (zonaTarifa "Fuera Zona" past the
     * verifier's radioKm), else estadoPeticion false.
     */
    fun getRefiledAppointmentSearch(call: Call): Reply {
        val day = call.param("fechaBusquedaGlobal")?.let { runCatching { LocalDate.parse(it, DAY) }.getOrNull() }
        val hour = call.param("horaBusquedaGlobal").orEmpty()
        val latitude = call.param("latitud")?.toDoubleOrNull() ?: 0.0
        val longitude = call.param("longitud")?.toDoubleOrNull() ?: 0.0
        val verifier = nearestVerifier(latitude, longitude)
        val free = day != null && day > LocalDate.now() && hour in freeHours(verifier, day)
        val outside = (latitude != 0.0 || longitude != 0.0) &&
            distanceKm(latitude, longitude, verifier) > (verifier.get("radioKm")?.asDouble ?: Double.MAX_VALUE)
        return Reply.json(JsonObject().apply {
            addProperty("estadoPeticion", free.toString())
            addProperty("mensajePeticion", if (free) "" else "Hora no disponible")
            addProperty("diaCita", if (free) day!!.format(DAY) else "")
            addProperty("horaCita", if (free) hour else "")
            addProperty("colaborador", verifier.str("nombreContacto"))
            addProperty("colaboradorSuplente", "")
            addProperty("identificadorColaborador", verifier.str("codigoVerificador"))
            addProperty("identificadorColaboradorSuplente", "")
            addProperty("zonaTarifa", if (outside) "Fuera Zona" else "Dentro Zona")
        })
    }

    /**
     * Body RequestUpdateAppointmentDataModel (codigoVerifica, polRef, objCita with fechaCita
     * yyyy-MM-dd, horaCita HH.mm.ss, direccionCita, nombreContacto, telefonoContacto). Moves the
     * stored appointment; answers {"bool": false} when the new slot is taken or in the past.
     */
    fun updateAppointment(call: Call): Reply {
        val appointment = appointment(call.param("codigoVerifica"))
        val wanted = call.body.obj("objCita") ?: throw StubError(400, "No objCita")
        val data = appointment.obj("datosCita") ?: JsonObject().also { appointment.add("datosCita", it) }
        val day = wanted.str("fechaCita")?.let { runCatching { LocalDate.parse(it, ISO) }.getOrNull() }
        val hour = wanted.str("horaCita").orEmpty().replace(".", ":").take(5)
        val verifier = store.data.arr("verifiers").firstOrNull { it.str("codigoVerificador") == data.str("codigoVerificador") }
        val unchanged = day?.format(ISO) == data.str("fechaCita") && hour == data.str("horaCita")?.replace(".", ":")?.take(5)
        val free = day != null && day > LocalDate.now() && (unchanged || verifier == null || hour in freeHours(verifier, day))
        if (free) {
            data.addProperty("fechaCita", wanted.str("fechaCita"))
            data.addProperty("horaCita", wanted.str("horaCita"))
            wanted.obj("direccionCita")?.let { data.add("direccionCita", it.deepCopy()) }
            wanted.str("nombreContacto")?.takeIf { it.isNotBlank() }?.let { data.addProperty("nombreContacto", it) }
            wanted.str("telefonoContacto")?.takeIf { it.isNotBlank() }?.let { data.addProperty("telefonoContacto", it) }
        }
        return Reply.json(JsonObject().apply { addProperty("bool", free) })
    }

    private companion object {
        val ISO: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE
        val HOUR: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    }
}

/** One part of a multipart/form-data body. */
class Part(val fileName: String?, val bytes: ByteArray) {
    val text: String get() = String(bytes, StandardCharsets.UTF_8)
}

/** Reads a multipart/form-data body into its named parts. */
object Multipart {
    fun read(call: Call): Map<String, Part> {
        val body = call.raw
        if (!call.header("content-type").orEmpty().startsWith("multipart/")) throw StubError(400, "Not multipart")
        // A content type without a boundary leaves it to the body's first line.
        val boundary = call.header("content-type").orEmpty().substringAfter("boundary=", "").trim('"').ifEmpty {
            String(body, 0, maxOf(0, indexOf(body, "\r\n".toByteArray(), 0)), StandardCharsets.ISO_8859_1).removePrefix("--")
        }
        if (boundary.isEmpty()) throw StubError(400, "No multipart boundary")
        val delimiter = "--$boundary".toByteArray(StandardCharsets.ISO_8859_1)
        val parts = mutableMapOf<String, Part>()
        var start = indexOf(body, delimiter, 0)
        while (start >= 0) {
            val headerStart = start + delimiter.size + 2
            val next = indexOf(body, delimiter, headerStart)
            if (next < 0) break
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), headerStart)
            if (headerEnd in 0 until next) {
                val headers = String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8)
                val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
                val fileName = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
                if (name != null) parts[name] = Part(fileName, body.copyOfRange(headerEnd + 4, next - 2))
            }
            start = next
        }
        return parts
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }
}
