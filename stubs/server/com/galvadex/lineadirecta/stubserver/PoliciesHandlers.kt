// Stand-in for the insurer's API server (not available here): answers the app's endpoints from data.json.
package com.galvadex.lineadirecta.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** Policies, changes, payment methods and coverages. */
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
     * of the policy's line it has not added yet nor holds (the motor management's flag named by
     * _heldWith); a list of codes narrows them to those.
     */
    fun getAdditionalCoverages(call: Call): Reply {
        val policy = store.policy(call.param("polRef"))
        val line = call.param("indVehiculo") ?: policy.str("indVehiculo")
        val added = policy.arrStrings("_addedCoverages")
        val asked = call.body.get("coberturas")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
        val coverages = store.data.arr("additionalCoverages")
            .filter { it.str("_indVehiculo") == line && it.str("codigo") !in added && policy.obj("_motorManagement")?.get(it.str("_heldWith").orEmpty())?.asBoolean != true }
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

    /** The last quoted change of each logged-in client, applied by its confirmation. */
    private val pendingChanges = mutableMapOf<String, Pair<String, JsonObject>>()

    /**
     * Body RequestUpdateMotorManagementApi (polRef, matriculaNueva, color, beanAnadirCuenta).
     * Quotes the change: answers ResponseUpdateManagementMotorApi with cotizacionMotor (new plate,
     * colour and account, the policy's premium, entry into force today) and keeps it until
     * confirmSuplementMotor.
     */
    fun updateMotor(call: Call): Reply {
        val policy = store.policy(call.param("polRef"))
        val management = policy.obj("_motorManagement") ?: throw StubError(404, "No motor management")
        val vehicle = management.obj("objDatosVehiculo") ?: JsonObject()
        val account = call.body.obj("beanAnadirCuenta")
        val plate = call.param("matriculaNueva")?.takeIf { it.isNotBlank() }
        if (plate != null && !Regex("[0-9]{4}[A-Z]{3}").matches(plate.replace(" ", "").uppercase())) {
            return Reply.json(JsonObject().apply { addProperty("codRespuesta", "KO"); addProperty("result", false) })
        }
        pendingChanges[call.session!!.document] = policy.str("polRef").orEmpty() to call.body.deepCopy()
        val premium = policy.get("prima")?.asDouble ?: 0.0
        val quote = JsonObject().apply {
            addProperty("matricula", plate ?: vehicle.str("ref12Mat"))
            addProperty("color", call.param("color") ?: vehicle.str("cod3Color"))
            addProperty("cod2Mat", "")
            addProperty("iban", account?.str("iban") ?: management.obj("objDatosNumCuenta")?.str("iban"))
            addProperty("fechaEntradaVigor", today())
            addProperty("precio", premium)
            addProperty("diferencia", 0.0)
            addProperty("importeTotal", premium)
            addProperty("indMostrarDigital", "S")
            addProperty("indMostrarPostal", "N")
        }
        return quoteReply("cotizacionMotor", quote)
    }

    /**
     * Body RequestUpdateMotorManagementApi with coberturasAContratar (codigoCobertura). Quotes
     * adding those optional coverages (additionalCoverages): the premium plus their prices, from
     * today, documents by email; kept with the quoted premium (_prima) until confirmSuplementMotor
     * adds them to the policy.
     */
    fun quoteCoverages(call: Call): Reply {
        val policy = store.policy(call.param("polRef"))
        val codes = call.body.getAsJsonArray("coberturasAContratar")?.map { it.asJsonObject.str("codigoCobertura") }.orEmpty()
        val added = store.data.arr("additionalCoverages").filter { it.str("codigo") in codes }.sumOf { it.str("precio")!!.toDouble() }
        if (codes.isEmpty()) throw StubError(400, "No coverage to add")
        val premium = (policy.get("prima")?.asDouble ?: 0.0) + added
        pendingChanges[call.session!!.document] = policy.str("polRef").orEmpty() to call.body.deepCopy().apply { addProperty("_prima", premium) }
        val start = java.time.LocalDate.now().toString()
        return quoteReply("cotizacionMotor", JsonObject().apply {
            addProperty("fechaEntradaVigor", start)
            addProperty("precio", premium)
            addProperty("diferencia", added)
            addProperty("importeTotal", premium)
            addProperty("indMostrarDigital", "S")
            addProperty("indMostrarPostal", "N")
        }, changeReceipts(policy, added, start))
    }

    /** A change's quote answer: [quote] under [key] (cotizacionMotor / cotizacionHogar) and the [receipts] it makes. */
    private fun quoteReply(key: String, quote: JsonObject, receipts: JsonArray = JsonArray()) = Reply.json(JsonObject().apply {
        addProperty("codRespuesta", "OK")
        addProperty("result", true)
        add(key, quote)
        add("recibosCotizacion", JsonObject().apply { add("desgloseRecibos", receipts) })
    })

    /**
     * The receipt a change costing [difference] more makes (desgloseRecibos): on [date], the
     * policy's next receipt number; none when the change costs nothing more.
     */
    private fun changeReceipts(policy: JsonObject, difference: Double, date: String) = JsonArray().apply {
        if (Math.round(difference * 100) <= 0) return@apply
        val amount = "%.2f".format(java.util.Locale.ROOT, difference)
        val last = (store.data.arr("receipts") + store.data.arr("refunds")).filter { it.str("polRef") == policy.str("polRef") }
            .maxOfOrNull { it.get("numeroSecuencia").asInt } ?: 0
        add(JsonObject().apply {
            addProperty("fechaRecibo", date)
            addProperty("impRecibo", amount)
            addProperty("imptMod", amount)
            addProperty("impReciboFinal", amount)
            addProperty("numsecRecibo", (last + 1).toString())
        })
    }

    /**
     * Body ResponseUpdateManagementMotorApi (the quote). Applies the client's pending change to the
     * policy: plate (the former one kept in _formerPlates), colour, optional coverages, and a new bank
     * account (addAccount).
     */
    fun confirmSuplementMotor(call: Call): Reply {
        val (polRef, change) = pendingChanges.remove(call.session!!.document) ?: throw StubError(409, "No change to confirm")
        val policy = store.policy(polRef)
        val management = policy.obj("_motorManagement") ?: throw StubError(404, "No motor management")
        change.str("matriculaNueva")?.takeIf { it.isNotBlank() }?.let { plate ->
            management.obj("objDatosVehiculo")?.addProperty("ref12Mat", plate)
            (policy.getAsJsonArray("_formerPlates") ?: JsonArray().also { policy.add("_formerPlates", it) }).add(policy.str("refMat"))
            policy.addProperty("refMat", plate)
        }
        change.str("color")?.takeIf { it.isNotBlank() }?.let { code ->
            management.obj("objDatosVehiculo")?.apply {
                addProperty("cod3Color", code)
                addProperty("descColor", store.data.obj("carColors")?.str(code))
            }
        }
        addCoverages(policy, change)
        addAccount(policy, management, change)
        return Reply.empty()
    }

    /**
     * Makes a confirmed change's new bank account (beanAnadirCuenta) the management's one, named
     * after the bank of its IBAN's entity digits as getBankName names it, and adds it to its accounts;
     * the policy's renewal is paid from it too.
     */
    private fun addAccount(policy: JsonObject, management: JsonObject, change: JsonObject) {
        change.obj("beanAnadirCuenta")?.str("iban")?.takeIf { it.isNotBlank() }?.let { iban ->
            val masked = iban.take(4) + " **** **** **** **** " + iban.takeLast(4)
            management.obj("objDatosNumCuenta")?.apply {
                addProperty("iban", iban)
                addProperty("ibanAsteriscado", masked)
                addProperty("nombreEntidad", store.data.obj("banks")?.obj(iban.substring(4, 8))?.str("nombreEntidad").orEmpty())
            }
            store.data.arr("renewals").filter { it.str("polref") == policy.str("polRef") }.forEach { it.addProperty("iban", masked) }
            val accounts = management.getAsJsonArray("listadoCuentasBancarias") ?: JsonArray().also { management.add("listadoCuentasBancarias", it) }
            accounts.add(JsonObject().apply {
                addProperty("id", (accounts.size() + 1).toString())
                addProperty("cuenta", masked)
                addProperty("bic", "")
            })
        }
    }

    /**
     * Adds the optional coverages of a confirmed change (coberturasAContratar; an entry without a
     * code is none) to the policy's _addedCoverages, sets the motor management's flag a coverage is
     * held with (_heldWith), makes the quoted premium (_prima) the policy's and lists the coverage
     * where the coverages screen reads it: by its name in the car's coberturas, by its name and
     * price, from today, in the last table of the home's.
     */
    private fun addCoverages(policy: JsonObject, change: JsonObject) = change.getAsJsonArray("coberturasAContratar")?.forEach { coverage ->
        val code = coverage.asJsonObject.get("codigoCobertura")?.takeUnless { it.isJsonNull } ?: return@forEach
        (policy.getAsJsonArray("_addedCoverages") ?: JsonArray().also { policy.add("_addedCoverages", it) }).add(code)
        val offered = store.data.arr("additionalCoverages").firstOrNull { it.get("codigo") == code } ?: return@forEach
        offered.str("_heldWith")?.let { policy.obj("_motorManagement")?.addProperty(it, true) }
        policy.add("prima", change.get("_prima"))
        policy.obj("_motorManagement")?.getAsJsonArray("coberturas")?.add(offered.str("titulo"))
        policy.obj("_homeManagement")?.obj("coberturas")?.getAsJsonArray("tablaCoberturas3")?.add(JsonObject().apply {
            addProperty("descripcionSubgarantia", offered.str("titulo"))
            addProperty("descriLimite1", "%.2f€".format(java.util.Locale.GERMANY, offered.str("precio")!!.toDouble()))
            addProperty("descripcion2Vacia", true)
            addProperty("importeFranquicia", "0")
            addProperty("literalFechaEntradaEnVigor", today())
        })
    }

    /**
     * Body RequestBankAccountVerifyApi (banco, sucursal, dc, numCta, or cc with all 20 digits).
     * Answers ResponseBankAccountVerifiedApi: valida when both control digits of the Spanish
     * account number are right, with the branch's data from banks when it is known.
     */
    fun verifyBankAccount(call: Call): Reply {
        val digits = call.param("cc")?.filter { it.isDigit() }?.takeIf { it.length == 20 }
            ?: listOf("banco", "sucursal", "dc", "numCta").joinToString("") { call.param(it).orEmpty() }
        val valid = digits.length == 20 && digits.all { it.isDigit() } &&
            controlDigit("00" + digits.substring(0, 8)) == digits[8] && controlDigit(digits.substring(10)) == digits[9]
        val branch = store.data.obj("banks")?.obj(digits.take(4))
        return Reply.json(JsonObject().apply {
            addProperty("valida", valid)
            addProperty("nombreEntidad", if (valid) branch?.str("nombreEntidad") else null)
            addProperty("nombreSucursal", if (valid) branch?.str("nombreSucursal") else null)
            addProperty("direccionSucursal", if (valid) branch?.str("direccionSucursal") else null)
            addProperty("cpostal", if (valid) branch?.str("cpostal") else null)
            addProperty("poblacionSucursal", if (valid) branch?.str("poblacionSucursal") else null)
        })
    }

    /** Control digit of ten digits of a Spanish account number (weights 1, 2, 4, 8, 5, 10, 9, 7, 3, 6). */
    private fun controlDigit(ten: String): Char {
        val weights = intArrayOf(1, 2, 4, 8, 5, 10, 9, 7, 3, 6)
        val rest = 11 - ten.mapIndexed { index, c -> (c - '0') * weights[index] }.sum() % 11
        return when (rest) { 11 -> '0'; 10 -> '1'; else -> '0' + rest }
    }

    /**
     * Body RequestTechnicalCancellationWayApi (polRef). Answers ResponseTechnicalCancellationWayApi
     * (numDiasMaximo, codCamino, precioDef, tieneDiferimientos) from the policy's _cancellationWay;
     * a policy without one gets no codCamino.
     */
    fun getTechnicalCancellationWay(call: Call): Reply {
        val policy = store.policy(call.param("polRef"))
        return Reply.json(policy.obj("_cancellationWay")?.published() ?: JsonObject().apply {
            addProperty("numDiasMaximo", 0)
            addProperty("precioDef", false)
            addProperty("tieneDiferimientos", false)
        })
    }

    /** Instalments a year of each payment form the edit screen offers (codNuevaFormaPago). */
    private val instalments = mapOf("001" to 1, "002" to 2, "004" to 4, "012" to 12, "E02" to 2, "E03" to 3, "E04" to 4)

    /** The last quoted payment form / date change of each logged-in client, applied by its acceptance. */
    private val pendingCancellations = mutableMapOf<String, JsonObject>()

    /**
     * Body RequestTechnicalCancellationCarApi / MotoApi (codNuevaFormaPago, nuevaFechaVigor,
     * polref). Quotes it: imptTotal is the policy's premium per instalment of the new form,
     * codCamino the policy's way, codCot the quote the acceptance brings back.
     */
    fun calculateCancellation(call: Call): Reply {
        val policy = store.policy(call.param("polref"))
        val quote = call.body.deepCopy().apply {
            addProperty("codCamino", policy.obj("_cancellationWay")?.str("codCamino"))
            addProperty("versionCot", "1")
            addProperty("codCot", store.newToken().take(8))
            addProperty("imptTotal", perInstalment(policy, call.param("codNuevaFormaPago")))
        }
        pendingCancellations[call.session!!.document] = quote
        return Reply.json(quote)
    }

    /**
     * Body RequestTechnicalCancellationAcceptCarApi / MotoApi (polref, codCot). Keeps the client's
     * pending quote with that codCot as the policy's _cancellation; answers indAcp S and
     * indDocDigital S (documents go by email).
     */
    fun acceptCancellation(call: Call): Reply {
        val quote = pendingCancellations[call.session!!.document]
            ?.takeIf { it.str("codCot") == call.param("codCot") && it.str("polref") == call.param("polref") }
            ?: throw StubError(409, "No quote to accept")
        pendingCancellations.remove(call.session.document)
        val policy = store.policy(quote.str("polref"))
        policy.add("_cancellation", quote)
        return Reply.json(JsonObject().apply {
            addProperty("indAcp", "S")
            addProperty("indDocDigital", "S")
            addProperty("polref", policy.str("polRef"))
            addProperty("numsecRenov", policy.str("numsecRenov"))
            addProperty("numsecVar", policy.str("numsecVar"))
        })
    }

    /** The policy's premium per instalment of the payment form [code]. */
    private fun perInstalment(policy: JsonObject, code: String?): Double {
        val times = instalments[code] ?: throw StubError(400, "Unknown payment form")
        return Math.round((policy.get("prima")?.asDouble ?: 0.0) * 100 / times) / 100.0
    }

    /**
     * Body RequestTechnicalCancellationApi (formaPagoSeleccionada, fechaEntradaVigor, polRef): the
     * home policy's payment form / date change, quoted as the car one (imptTotal). Answers the quote
     * in cotizacionHogar (fechaVigor, importeTotal, where the documents go, as updateHome); its
     * confirmation keeps the change as the policy's _cancellation.
     */
    fun calculateHomeCancellation(call: Call): Reply {
        val policy = store.policy(call.param("polRef"))
        val change = call.body.deepCopy().apply { addProperty("imptTotal", perInstalment(policy, call.param("formaPagoSeleccionada"))) }
        pendingHomeChanges[call.session!!.document] = policy.str("polRef").orEmpty() to change
        val postal = policy.str("_documentDelivery") == "postal"
        return Reply.json(JsonObject().apply {
            addProperty("codRespuesta", "OK")
            add("cotizacionHogar", JsonObject().apply {
                addProperty("fechaVigor", call.param("fechaEntradaVigor"))
                addProperty("importeTotal", change.get("imptTotal").asDouble)
                addProperty("indMostrarDigital", if (postal) null else "S")
                addProperty("indMostrarPostal", if (postal) "S" else null)
            })
        })
    }
    // Home changes (capitals, mortgage data), the bank name lookup and the change confirmation.

    /** The last quoted home change of each logged-in client, applied by its confirmation. */
    private val pendingHomeChanges = mutableMapOf<String, Pair<String, JsonObject>>()

    /**
     * Body RequestUpdateHomeManagementApi. Quotes a change of capitals (modificarCapitalesYCoberturas:
     * impContinenteSeleccionado, impContenidoSeleccionado; the premium follows the insured sum) or of
     * the mortgage data (modificarDatosHipotecaarios: indHipoteca, entidadNacional, numPrestamo,
     * fechaVencimiento, or indArrendadorPublico and arrendadorPublico), or adding optional coverages
     * (coberturasAContratar, their prices added to the premium). A capital that is not above
     * zero is refused (codRespuesta KO). Answers ResponseUpdateManagementHomeApi with cotizacionHogar;
     * the documents go by post when the policy's _documentDelivery is "postal", digitally otherwise.
     */
    fun updateHome(call: Call): Reply {
        val policy = store.policy(call.param("polRef"))
        val capitals = policy.obj("_homeManagement")?.obj("capitalesYCoberturas") ?: throw StubError(404, "No home management")
        val home = call.param("impContinenteSeleccionado")?.toDoubleOrNull() ?: capitals.str("imptCapitalVivienda")!!.toDouble()
        val contents = call.param("impContenidoSeleccionado")?.toDoubleOrNull() ?: capitals.str("imptCapitalMobiliario")!!.toDouble()
        if (home <= 0 || contents <= 0) return Reply.json(JsonObject().apply { addProperty("codRespuesta", "KO"); addProperty("result", false) })
        val premium = policy.get("prima").asDouble
        val oldSum = capitals.str("imptCapitalVivienda")!!.toDouble() + capitals.str("imptCapitalMobiliario")!!.toDouble()
        val codes = call.body.getAsJsonArray("coberturasAContratar")?.map { it.asJsonObject.str("codigoCobertura") }.orEmpty()
        val added = store.data.arr("additionalCoverages").filter { it.str("codigo") in codes }.sumOf { it.str("precio")!!.toDouble() }
        val newPremium = Math.round((premium * (home + contents) / oldSum + added) * 100) / 100.0
        val change = call.body.deepCopy().apply { addProperty("_prima", newPremium) }
        pendingHomeChanges[call.session!!.document] = policy.str("polRef").orEmpty() to change
        val postal = policy.str("_documentDelivery") == "postal"
        val start = call.param("fechaEntradaVigor")?.let { runCatching { java.time.LocalDate.parse(it, DAY) }.getOrNull() } ?: java.time.LocalDate.now()
        val quote = JsonObject().apply {
            addProperty("imptCapitalVivienda", home.toLong().toString())
            addProperty("imptCapitalMobiliario", contents.toLong().toString())
            addProperty("numPrestamo", call.param("numPrestamo").orEmpty())
            addProperty("entidadNacional", call.param("entidadNacional").orEmpty())
            addProperty("fechaVencimientoHipoteca", call.param("fechaVencimiento").orEmpty())
            addProperty("fechaVigor", start.toString())
            addProperty("precio", newPremium)
            addProperty("diferencia", Math.round((newPremium - premium) * 100) / 100.0)
            addProperty("importeTotal", newPremium)
            addProperty("indMostrarDigital", if (postal) null else "S")
            addProperty("indMostrarPostal", if (postal) "S" else null)
        }
        return quoteReply("cotizacionHogar", quote, changeReceipts(policy, newPremium - premium, start.format(DAY)))
    }

    /**
     * Body ResponseUpdateManagementHomeApi (the quote). Applies the client's pending home change:
     * the capitals and the premium, or the mortgage data (a national bank's name from banks), or
     * keeps a payment form / date change as the policy's _cancellation; adds its optional coverages
     * and a new bank account (addAccount).
     */
    fun confirmSuplementHome(call: Call): Reply {
        val (polRef, change) = pendingHomeChanges.remove(call.session!!.document) ?: throw StubError(409, "No change to confirm")
        val policy = store.policy(polRef)
        val management = policy.obj("_homeManagement")!!
        if (change.str("modificarCapitalesYCoberturas") == "true") {
            val capitals = management.obj("capitalesYCoberturas")!!
            val euros = { value: Long -> java.text.NumberFormat.getIntegerInstance(java.util.Locale.GERMANY).format(value) + " EUR" }
            val home = change.get("impContinenteSeleccionado").asLong
            val contents = change.get("impContenidoSeleccionado").asLong
            val premium = change.get("_prima").asDouble
            capitals.addProperty("imptCapitalVivienda", home.toString())
            capitals.addProperty("imptCapitalMobiliario", contents.toString())
            capitals.addProperty("imptPrima", "%.2f".format(java.util.Locale.ROOT, premium))
            management.addProperty("capitalViviendaInteger", home.toString())
            management.addProperty("capitalVivienda", euros(home))
            management.addProperty("capitalMueblesInteger", contents.toString())
            management.addProperty("capitalMuebles", euros(contents))
            policy.addProperty("prima", premium)
        }
        if (change.str("modificarDatosHipotecaarios") == "true") {
            val dwelling = management.obj("datosViviendaHogar")!!
            val linked = change.str("indHipoteca") == "true"
            val publicLandlord = change.str("indArrendadorPublico") == "true"
            val bank = change.str("entidadNacional")
            dwelling.addProperty("tipoEntidad", if (linked) "SIPRESTA" else if (publicLandlord) "ARRENPUB" else "NOPRESTA")
            dwelling.addProperty("tipoCuenta", change.str("tipoCuenta").orEmpty())
            dwelling.addProperty("entidadNacional", bank.orEmpty())
            dwelling.addProperty("descEntidadNacional", bank?.let { store.data.obj("banks")?.obj(it)?.str("nombreEntidad") }.orEmpty())
            dwelling.addProperty("entidadExtranjera", change.str("entidadExtranjera").orEmpty())
            dwelling.addProperty("descEntidadExtranjera", change.str("entidadExtranjera").orEmpty())
            dwelling.addProperty("numPrestamo", change.str("numPrestamo").orEmpty())
            dwelling.addProperty("fechaVencimiento", change.str("fechaVencimiento").orEmpty())
            dwelling.addProperty("arrendadorPublico", change.str("arrendadorPublico").orEmpty())
        }
        if (change.has("formaPagoSeleccionada")) policy.add("_cancellation", change)
        addCoverages(policy, change)
        addAccount(policy, management, change)
        return Reply.empty()
    }

    /**
     * Body the quote (ResponseUpdateManagementHomeApi or ResponseUpdateManagementMotorApi), sent when
     * the client confirms the change on the confirmation screen. Applies the pending home change for
     * a home quote (cotizacionHogar), the pending car change otherwise.
     */
    fun confirmSuplementGeneric(call: Call): Reply =
        if (call.body.obj("cotizacionHogar") != null) confirmSuplementHome(call) else confirmSuplementMotor(call)

    /** Query numSucursal (the bank's four digits). Answers ResponseGetBankNameApi from banks; an unknown bank gets "". */
    fun getBankName(call: Call): Reply = Reply.json(JsonObject().apply {
        addProperty("nombreBanco", call.param("numSucursal")?.let { store.data.obj("banks")?.obj(it)?.str("nombreEntidad") }.orEmpty())
    })
}
