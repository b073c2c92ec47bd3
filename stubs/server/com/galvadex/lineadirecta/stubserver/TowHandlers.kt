// Stand-in for the insurer's API server (not available here): answers the app's endpoints from data.json.
package com.galvadex.lineadirecta.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** Assistance codes the app reads from codRespuesta (not in vigour, not contracted, login limit). */
private const val CODE_OK = "0"
private const val CODE_NOT_VIGOUR = "17"
private const val CODE_NOT_CONTRACTED = "20"
private const val CODE_LIMIT = "21"
private const val CODE_MANAGEMENT = "19"

/** Service states the app reads (estado): closed, cancelled, open. */
private const val STATE_CLOSED = "001"
private const val STATE_CANCELLED = "002"
private const val STATE_OPEN = "003"

/** urgencia of a tow asked for now; a booked one (2) is not followed until its time. */
private const val URGENT = "1"

/** The issuer of the tow links the app decrypts. */
private const val LINK_ISSUER = "grua"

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
     * that plate, of a plate it had before (_formerPlates) or of that reference: result true when it
     * is in force with travel assistance, else the code the app shows; code 21 once the session's
     * document passed towLogin.maxLogins.
     */
    fun getPoliceAssistanceData(call: Call): Reply {
        val plate = call.param("matricula").orEmpty().replace(" ", "").uppercase()
        val policy = policyOfPlate(plate) ?: store.policies().firstOrNull { it.getAsJsonArray("_formerPlates")?.any { former -> former.asString == plate } == true }
            ?: store.policy(call.param("polRef"))
        val maxLogins = store.data.obj("towLogin")?.get("maxLogins")?.asInt ?: Int.MAX_VALUE
        val document = call.session?.document.orEmpty().uppercase()
        val code = when {
            (towLogins[document] ?: 0) > maxLogins -> CODE_LIMIT
            openService(policy.str("polRef")) != null -> CODE_MANAGEMENT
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

    /**
     * Form polRef. Answers the policy's open tow service (ResponseTowStateDataLdaApi), or an empty
     * object when it has none.
     */
    fun getTowState(call: Call): Reply =
        Reply.json(openService(call.param("polRef"))?.published() ?: JsonObject())

    /** Form pkServicio. Answers that tow service (ResponseTowServiceDataLdaApi); 404 when unknown. */
    fun getTowService(call: Call): Reply = Reply.json(service(call.param("pkServicio")).published())

    /**
     * Form codServicio. Answers the tracking of the tow truck (ResponseEfiTrackingLdaApi): the
     * service's "_efi" data once its collaborator has a driver (none from a collaborator that
     * sends no tracking), and its state: open while the service is, closed once it is not.
     */
    fun getEfiTracking(call: Call): Reply {
        val service = services().firstOrNull { it.str("codServicio") == call.param("codServicio") }
            ?: return Reply.error(404, "No tow service ${call.param("codServicio")}")
        val efi = service.obj("_efi")?.deepCopy() ?: JsonObject()
        efi.addProperty("servicioEncontrado", true)
        efi.addProperty("estadoSolicitudGrua", if (service.str("estado") == STATE_OPEN) "INICIADO" else "CERRADO")
        return Reply.json(efi)
    }

    /**
     * JSON RequestTowLdaApi. Opens a tow service for the plate's policy with the request's place,
     * phone and problem (its text from towProblems by tipoPercance and percance), not yet accepted
     * by a collaborator; answers its pkServicio. 409 when the policy already has an open one.
     */
    fun requestTow(call: Call): Reply {
        val policy = policyOfPlate(call.param("matricula").orEmpty().replace(" ", "").uppercase())
            ?: store.policy(call.param("numeroPoliza"))
        if (openService(policy.str("polRef")) != null) return Reply.error(409, "A tow is already in progress")
        val number = (services().mapNotNull { it.str("pkServicio")?.toIntOrNull() }.maxOrNull() ?: 0) + 1
        val address = call.param("direccionCompleta").orEmpty().split("|")
        val accident = call.param("tipoPercance") == "1"
        val service = JsonObject().apply {
            addProperty("pkServicio", number.toString())
            addProperty("_claveEnlace", store.newToken())
            addProperty("codServicio", "GR-${number}")
            addProperty("estado", STATE_OPEN)
            addProperty("permitirSeguimiento", call.param("urgencia") == URGENT)
            addProperty("fecAltaServicio", call.param("fechaPercanceIni")?.replace("-", "/"))
            addProperty("percance", if (accident) "ACCIDENTE" else "AVERIA")
            addProperty("subPercance", store.data.obj("towProblems")?.obj(call.param("tipoPercance").orEmpty())?.str(call.param("percance").orEmpty()) ?: call.param("percance"))
            addProperty("telefono", call.param("telefonoContacto"))
            addProperty("poliza", policy.str("polRef"))
            addProperty("referenciaPersona", store.client.str("refPersona"))
            addProperty("aceptadoPorColaborador", "0")
            add("colaborador", JsonObject())
            add("direccion", JsonObject().apply {
                addProperty("coordenadaX", call.param("coordenadaY"))
                addProperty("coordenadaY", call.param("coordenadaX"))
                addProperty("direccion", address.getOrNull(0))
                addProperty("numero", address.getOrNull(1))
                addProperty("localidad", address.getOrNull(2))
                addProperty("cp", address.getOrNull(3))
                addProperty("provincia", address.getOrNull(4))
                addProperty("pais", address.getOrNull(5))
            })
            add("vehiculo", JsonObject().apply {
                addProperty("marca", policy.str("refMarca"))
                addProperty("matricula", policy.str("refMat"))
                addProperty("modelo", policy.str("refModelo"))
                addProperty("version", policy.str("refVersion"))
                addProperty("tipoVehiculo", policy.str("indVehiculo"))
            })
            add("datos", JsonArray().apply {
                add(call.param("descripAveria").orEmpty())
                add(call.param("descripOtra").orEmpty())
                add(call.param("complemento").orEmpty())
            })
            addProperty("compania", policy.str("tipoPoliza"))
            addProperty("garage", call.param("garageSubterraneo"))
            addProperty("ocupantes", call.param("ocupantes"))
            addProperty("fecIniPrestServicio", call.param("fechaPercanceIni").orEmpty().replace("-", "/") + ":00")
            addProperty("urgencia", call.param("urgencia"))
        }
        servicesArray().add(service)
        return Reply.json(JsonObject().apply { addProperty("pkServicio", service.str("pkServicio")) })
    }

    /**
     * JSON body latOrigen, lonDestino (the app's names for the point's latitude and longitude).
     * Answers the nearest of towPlaces as ResponseGetAddressFromLocationApi.
     */
    fun getAddressFromLocation(call: Call): Reply {
        val lat = call.param("latOrigen")?.toDoubleOrNull() ?: return Reply.error(400, "No latOrigen")
        val lng = call.param("lonDestino")?.toDoubleOrNull() ?: return Reply.error(400, "No lonDestino")
        val place = store.data.arr("towPlaces").minByOrNull {
            val dLat = it.get("lat").asDouble - lat
            val dLng = it.get("lon").asDouble - lng
            dLat * dLat + dLng * dLng
        } ?: return Reply.error(404, "No places")
        return Reply.json(place.published().apply {
            remove("lat")
            remove("lon")
            addProperty("route", true)
        })
    }

    /**
     * Form pkServicio, motivoAnulacion. Cancels an open tow service (estado 002, keeping the
     * reason); answers ResponseCancelTowLdaApi with resultado 1, or 0 when it was not open.
     */
    fun cancelTowService(call: Call): Reply {
        val service = service(call.param("pkServicio"))
        val open = service.str("estado") == STATE_OPEN
        if (open) {
            service.addProperty("estado", STATE_CANCELLED)
            service.addProperty("_motivoAnulacion", call.param("motivoAnulacion"))
        }
        return Reply.json(JsonObject().apply {
            addProperty("resultado", if (open) 1 else 0)
            addProperty("mensaje", if (open) "Servicio anulado" else "El servicio no se puede anular")
        })
    }

    /**
     * What the tow company does on its side: the first of towCollaborators takes the open service
     * (collaborator, driver and truck position); the app sees it on its next poll.
     */
    fun acceptService(pk: String) {
        val collaborator = store.data.arr("towCollaborators").firstOrNull() ?: throw StubError(500, "No tow collaborators")
        service(pk).apply {
            addProperty("aceptadoPorColaborador", "1")
            add("colaborador", collaborator.published())
            collaborator.obj("_efi")?.let { add("_efi", it.deepCopy()) }
        }
    }

    /**
     * JSON latOrigen, lonOrigen, latDestino, lonDestino. Answers a ResponseGooglePathModel with one
     * route and one driving step straight between the two points, its polyline in the Google
     * encoding and its duration at towRoute.speedKmh.
     */
    fun getAddressFromGoogle(call: Call): Reply {
        val points = listOf("latOrigen", "lonOrigen", "latDestino", "lonDestino")
            .map { call.param(it)?.toDoubleOrNull() ?: return Reply.error(400, "No $it") }
        val (fromLat, fromLng, toLat, toLng) = points
        val meters = distanceMeters(fromLat, fromLng, toLat, toLng)
        val speedKmh = store.data.obj("towRoute")?.get("speedKmh")?.asDouble ?: return Reply.error(500, "No towRoute")
        val seconds = (meters / (speedKmh / 3.6)).toInt()
        fun point(lat: Double, lng: Double) = JsonObject().apply { addProperty("lat", lat); addProperty("lng", lng) }
        fun amount(value: Int, text: String) = JsonObject().apply { addProperty("value", value); addProperty("text", text) }
        val step = JsonObject().apply {
            add("distance", amount(meters.toInt(), "%.1f km".format(meters / 1000)))
            add("duration", amount(seconds, "${seconds / 60} min"))
            add("start_location", point(fromLat, fromLng))
            add("end_location", point(toLat, toLng))
            add("polyline", JsonObject().apply { addProperty("points", encodePolyline(fromLat, fromLng, toLat, toLng)) })
            addProperty("travel_mode", "DRIVING")
        }
        val leg = JsonObject().apply {
            add("distance", step.get("distance"))
            add("duration", step.get("duration"))
            add("start_location", point(fromLat, fromLng))
            add("end_location", point(toLat, toLng))
            add("steps", JsonArray().apply { add(step) })
        }
        val route = JsonObject().apply {
            add("legs", JsonArray().apply { add(leg) })
            add("overview_polyline", step.get("polyline"))
            add("bounds", JsonObject().apply {
                add("northeast", point(maxOf(fromLat, toLat), maxOf(fromLng, toLng)))
                add("southwest", point(minOf(fromLat, toLat), minOf(fromLng, toLng)))
            })
        }
        return Reply.json(JsonObject().apply {
            add("routes", JsonArray().apply { add(route) })
            addProperty("status", "OK")
        })
    }

    private fun distanceMeters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2).let { it * it }
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
    }

    /** Google's encoded polyline of the given lat, lng pairs. */
    private fun encodePolyline(vararg coordinates: Double): String = buildString {
        var previous = 0L
        var previousLng = 0L
        coordinates.toList().chunked(2).forEach { (lat, lng) ->
            val eLat = Math.round(lat * 1e5)
            val eLng = Math.round(lng * 1e5)
            listOf(eLat - previous, eLng - previousLng).forEach { delta ->
                var value = if (delta < 0) (delta shl 1).inv() else delta shl 1
                while (value >= 0x20) {
                    append(((0x20 or (value and 0x1f).toInt()) + 63).toChar())
                    value = value shr 5
                }
                append((value + 63).toInt().toChar())
            }
            previous = eLat
            previousLng = eLng
        }
    }

    /**
     * JSON idServicio, fechaRealizacion ("yyyy-MM-dd HH:mm"). Moves a booked, still open tow
     * service to that time (its start and the booking's time the tow card shows); answers
     * ResponseTowReservationUpdateApi (result false otherwise).
     */
    fun updateTowReservationDate(call: Call): Reply {
        val service = service(call.param("idServicio"))
        val date = call.param("fechaRealizacion").orEmpty()
        val booked = service.str("estado") == STATE_OPEN && service.str("urgencia") != URGENT &&
            Regex("""\d{4}-\d{2}-\d{2} \d{2}:\d{2}""").matches(date)
        if (booked) {
            val time = date.replace("-", "/")
            service.addProperty("fecIniPrestServicio", "$time:00")
            service.addProperty("fecAltaServicio", time)
        }
        return Reply.json(JsonObject().apply {
            addProperty("pkServicio", service.str("pkServicio"))
            addProperty("result", booked)
        })
    }

    /**
     * JSON cadena, emisor. For emisor "grua", answers as plain text the pkServicio of the tow
     * service whose link key (the pkservice of the links sent to the client) is cadena; else 400.
     */
    fun decrypt(call: Call): Reply {
        if (call.param("emisor") != LINK_ISSUER) return Reply.error(400, "Unknown issuer")
        val service = services().firstOrNull { it.str("_claveEnlace") == call.param("cadena") }
            ?: return Reply.error(400, "Cannot decrypt")
        return Reply.text(service.str("pkServicio").orEmpty())
    }

    private fun servicesArray(): JsonArray =
        store.data.getAsJsonArray("towServices") ?: JsonArray().also { store.data.add("towServices", it) }

    private fun services(): List<JsonObject> = store.data.arr("towServices")

    private fun service(pk: String?): JsonObject =
        services().firstOrNull { it.str("pkServicio") == pk } ?: throw StubError(404, "No tow service $pk")

    /** The policy's tow service that is neither closed nor cancelled. */
    private fun openService(polRef: String?): JsonObject? =
        services().firstOrNull { it.str("poliza") == polRef && it.str("estado") !in listOf(STATE_CLOSED, STATE_CANCELLED) }

    private fun policyOfPlate(plate: String): JsonObject? =
        store.policies().firstOrNull { plate.isNotEmpty() && it.str("refMat")?.replace(" ", "")?.uppercase() == plate }

    /**
     * The address search's suggestions (Places autocomplete web form): the towPlaces whose
     * description holds the typed text; a place's id is its position in towPlaces.
     */
    fun placePredictions(call: Call): Reply {
        val input = call.param("input")?.trim().orEmpty()
        val predictions = JsonArray()
        store.data.arr("towPlaces").forEachIndexed { index, place ->
            val description = place.get("descPosicion").asString
            if (input.isNotEmpty() && description.contains(input, ignoreCase = true)) {
                predictions.add(JsonObject().apply {
                    addProperty("place_id", "place-$index")
                    addProperty("description", description)
                })
            }
        }
        return Reply.json(JsonObject().apply {
            add("predictions", predictions)
            addProperty("status", if (predictions.size() == 0) "ZERO_RESULTS" else "OK")
        })
    }

    /** One place of towPlaces by the id placePredictions gave it, with its position (Places details web form). */
    fun placeDetails(call: Call): Reply {
        val places = store.data.arr("towPlaces")
        val index = call.param("place_id")?.removePrefix("place-")?.toIntOrNull()
        val place = index?.let { places.getOrNull(it) } ?: return Reply.json(JsonObject().apply { addProperty("status", "NOT_FOUND") }, 404)
        return Reply.json(JsonObject().apply {
            add("result", JsonObject().apply {
                addProperty("place_id", "place-$index")
                addProperty("name", place.get("descPosicion").asString)
                add("geometry", JsonObject().apply {
                    add("location", JsonObject().apply {
                        addProperty("lat", place.get("lat").asDouble)
                        addProperty("lng", place.get("lon").asDouble)
                    })
                })
            })
            addProperty("status", "OK")
        })
    }
}
