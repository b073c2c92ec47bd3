// Stand-in for the insurer's API server (not available here): answers the app's endpoints from data.json.
package com.galvadex.lineadirecta.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** Claims (reports) and traffic fines: fines by policy, fine photos, claim lists, report filing and tracking. */
class ClaimsHandlers(private val store: StubStore) {

    private fun list(name: String): JsonArray =
        store.data.getAsJsonArray(name) ?: JsonArray().also { store.data.add(name, it) }

    /** Every claim (sinisters), each with its polRef. */
    private fun allClaims(): List<JsonObject> = store.data.arr("sinisters")

    /** Adds a claim to sinisters. */
    private fun addClaim(claim: JsonObject) {
        list("sinisters").add(claim)
    }

    /**
     * Body GetPenaltiesLdaApi (refPoliza, indVehiculo, numsecRenov, numsecVar, matricula). Answers
     * PenaltyListLdaApi: result tells whether the policy holds the fines coverage (gestionMultas of
     * its motor management); only then are its fines listed.
     */
    fun getPenalties(call: Call): Reply {
        val policy = store.policy(call.param("refPoliza"))
        val covered = policy.obj("_motorManagement")?.get("gestionMultas")?.asBoolean ?: false
        val fines = if (covered) store.data.arr("penalties").filter { it.str("poliza") == policy.str("polRef") } else emptyList()
        return Reply.json(JsonObject().apply {
            add("listaMulta", fines.map { it.published() }.toJsonArray())
            addProperty("result", covered)
            addProperty("codRespuesta", if (covered) "0" else "1")
        })
    }

    /** Multipart part "documento": a photo of a fine for the policy in the path; kept in penaltyPhotos. */
    fun uploadPenaltyPicture(call: Call): Reply {
        val polRef = store.policy(call.pathVars["refPoliza"]).str("polRef")
        return storePenaltyPhoto(call, "polRef", polRef.orEmpty())
    }

    /** Multipart part "documento": a photo for the fine (expediente) in the path; kept in penaltyPhotos. */
    fun uploadPenaltyDetailPicture(call: Call): Reply {
        val exp = call.pathVars["expediente"]
        store.data.arr("penalties").firstOrNull { it.str("expediente") == exp } ?: throw StubError(404, "No fine $exp")
        return storePenaltyPhoto(call, "expediente", exp.orEmpty())
    }

    private fun storePenaltyPhoto(call: Call, key: String, value: String): Reply {
        val type = call.header("Content-Type").orEmpty()
        val size = call.header("Content-Length")?.toLongOrNull() ?: 0
        if (!type.startsWith("multipart/") || size <= 0) throw StubError(400, "No documento part")
        list("penaltyPhotos").add(JsonObject().apply {
            addProperty(key, value)
            addProperty("bytes", size)
        })
        return Reply.empty()
    }

    /** The claim of that policy whose DGS code (codDGS) is [dgs]; 404 when there is none. */
    private fun claim(polRef: String?, dgs: String?): JsonObject =
        allClaims().firstOrNull { it.str("polRef") == polRef?.trim() && it.str("codDGS") == dgs?.trim() }
            ?: throw StubError(404, "No claim $dgs of policy $polRef")

    /** What the stand-in keeps of a claim's handling (timeline, place, documents): claimManagement. */
    private fun management(claim: JsonObject): JsonObject =
        store.data.arr("claimManagement").firstOrNull { it.str("polRef") == claim.str("polRef") && it.str("dgs") == claim.str("codDGS") }
            ?: JsonObject().also { created ->
                created.addProperty("polRef", claim.str("polRef"))
                created.addProperty("dgs", claim.str("codDGS"))
                list("claimManagement").add(created)
            }

    /**
     * Body RequestManagementLdaApi (polRef, dgs). Answers ResponseManagementLdaApi built from the
     * claim (sinisters) and its handling (claimManagement): timeline, general data, damages, the
     * other vehicles and the documents sent for it.
     */
    fun getManagementTimelineList(call: Call): Reply {
        val claim = claim(call.param("polRef"), call.param("dgs"))
        val handling = management(claim)
        val injured = claim.str("indLesiones") == "S"
        return Reply.json(JsonObject().apply {
            add("beanInformacioGeneralToAPP", JsonObject().apply {
                addProperty("ubicacionSiniestro", handling.str("ubicacionSiniestro").orEmpty())
                addProperty("diaSiniestro", claim.str("fechaSiniestro")?.substringBefore(" "))
                addProperty("horaSiniestro", claim.str("horaSiniestro"))
                addProperty("descripcionSiniestro", claim.str("motivo"))
                addProperty("masImplicados", handling.str("masImplicados") ?: "No")
            })
            add("beanInformacioSiniestroToAPP", JsonObject().apply {
                addProperty("rellenasteisParteAmistoso", handling.str("parteAmistoso") ?: "No")
                addProperty("tuResponsable", handling.str("tuResponsable") ?: if (claim.str("indCulpa") == "S") "Sí" else "No")
                addProperty("miVehiculoEstaba", handling.str("miVehiculoEstaba").orEmpty())
                addProperty("vehiculoContrarioEstaba", handling.str("vehiculoContrarioEstaba").orEmpty())
                addProperty("realizadoAtestado", handling.str("atestado") ?: "No")
                add("conductor", JsonObject())
            })
            add("beanResumenDanyosAPP", JsonObject().apply {
                add("danyosPropiosFaces", JsonObject().apply {
                    val damages = handling.getAsJsonArray("danyosPropios") ?: JsonArray()
                    addProperty("hayDanyosPropios", damages.size() > 0)
                    add("resumenDanyos", damages.deepCopy())
                })
                // The other vehicles' damages, those with some (none reads as "no damages").
                add("listaContrariosVehiculosDanyosFaces", (handling.getAsJsonArray("danyosContrarios") ?: JsonArray()).filter { it.asJsonArray.size() > 0 }
                    .map { JsonObject().apply { add("resumenDanyos", it.deepCopy()) } }.toJsonArray())
            })
            add("beanResumenLesionadosAPP", JsonObject().apply {
                addProperty("hayLesionadosMiVehiculo", injured)
                addProperty("hayLesionadosVehiculoContrario", false)
                addProperty("hayLesionadosCiclistasOPeatones", false)
            })
            add("beanGestionDocumentacion", JsonObject().apply {
                add("resumenDocumentacion", JsonObject().apply {
                    add("listaDocumentacion", handling.arr("documentos").map { it.published() }.toJsonArray())
                })
                addProperty("hayLesionados", injured)
            })
            val milestones = handling.arr("hitos").ifEmpty {
                listOf(JsonObject().apply {
                    addProperty("mostrarEnlace", false)
                    addProperty("codigoProceso", "APE")
                    addProperty("tipoProceso", "Apertura")
                    addProperty("fecha", claim.str("fechaAlta"))
                    addProperty("mensaje", "Parte abierto: ${claim.str("descSini").orEmpty()}")
                })
            }
            add("listaMensajeHitos", milestones.map { it.published() }.toJsonArray())
            add("retornoListaDoc", JsonArray())
            add("datosTaller", JsonObject())
            // The other vehicles as the app reads them (ContraryDataModel): type and insurer by name, its answer on the insurer as it parses it.
            add("listaResumenImplicados", handling.arr("implicados").map { other ->
                JsonObject().apply {
                    addProperty("tipoImplicado", store.data.obj("vehicleTypes")?.str(other.str("tipoVehiculo").orEmpty()))
                    addProperty("marcaVehiculo", other.str("marcaVehiculo"))
                    addProperty("modeloVehiculo", other.str("modeloVehiculo"))
                    addProperty("matricula", other.str("matricula").orEmpty().ifEmpty { other.str("matriculaExtranjera").orEmpty() })
                    addProperty("nombreCompanya", store.data.arr("insurers").firstOrNull { it.str("ciaAseguradora") == other.str("companya") }?.str("nombre40")
                        ?: other.str("nombreCompanyaExtranjera"))
                    addProperty("conoceCompanya", mapOf("Desconocida" to "No", "sin seguro" to "No lo sé")[other.str("conoceCompanya")] ?: other.str("conoceCompanya"))
                }
            }.toJsonArray())
        })
    }

    /**
     * Body RequestUploadReportDocumentLdaApi (documentoBase64, extensionFichero, name, dgs,
     * tipoDoc). Adds the document to the claim's handling, where the
     * claim's management detail lists it; a report still open (the photos taken while filing it)
     * keeps it until finishOpenReport hands it to the claim.
     */
    fun uploadReportDocument(call: Call): Reply {
        val dgs = call.param("dgs")
        val claim = allClaims().firstOrNull { it.str("codDGS") == dgs }
        val open = store.data.arr("openReports").firstOrNull { it.str("dgs") == dgs }
        if (claim == null && open == null) throw StubError(404, "No claim $dgs")
        val content = call.param("documentoBase64").orEmpty()
        if (content.isEmpty() || call.param("tipoDoc").isNullOrEmpty()) throw StubError(400, "No document or type")
        val holder = claim?.let { management(it) } ?: open!!
        val documents = holder.getAsJsonArray("documentos")
            ?: JsonArray().also { holder.add("documentos", it) }
        documents.add(JsonObject().apply {
            addProperty("codTipoDoc", call.param("tipoDoc"))
            addProperty("comentarios", "")
            addProperty("descFormato", call.param("extensionFichero").orEmpty().trimStart('.'))
            addProperty("fechaAlta", today())
            addProperty("fechaMod", "")
            addProperty("idDocumento", documents.size() + 1)
            addProperty("idExterno", "")
            addProperty("nombreDocumento", call.param("name").orEmpty())
            addProperty("pidDocumento", "PID-${dgs}-${documents.size() + 1}")
            addProperty("tipoDocumento", call.param("tipoDoc"))
            addProperty("usuarioAlta", "APP")
            addProperty("usuarioMod", "")
            addProperty("_bytes", content.length * 3 / 4)
        })
        return Reply.empty()
    }

    /** The other vehicle's brands kept for the vehicle indicator the app sends (query indVehiculo: C car, M motorbike). */
    private fun brands(call: Call): List<JsonObject> = store.data.obj("claimBrands")?.arr(call.param("indVehiculo").orEmpty()).orEmpty()

    private fun names(list: List<JsonObject>, key: String): Reply =
        Reply.json(JsonObject().apply { add("lista", JsonArray().apply { list.forEach { add(it.str(key)) } }) })

    /** Query indVehiculo. Answers ResponseGetVehicleBrandsLdaApi: lista, every brand kept for it (claimBrands). */
    fun getVehicleBrands(call: Call): Reply = names(brands(call), "marca")

    /** Query indVehiculo. Answers lista: the most common of those brands (_top). */
    fun getTopVehicleBrands(call: Call): Reply = names(brands(call).filter { it.get("_top")?.asBoolean == true }, "marca")

    /** Query indVehiculo and marca. Answers ResponseGetModelsByBrandLdaApi: lista, the models of that brand; none for a brand not kept. */
    fun getModelsByBrand(call: Call): Reply =
        Reply.json(JsonObject().apply { add("lista", brands(call).firstOrNull { it.str("marca") == call.param("marca") }?.getAsJsonArray("modelos")?.deepCopy() ?: JsonArray()) })

    private fun companies(list: List<JsonObject>): Reply =
        Reply.json(JsonObject().apply { add("arrayCompanias", list.map { it.published() }.toJsonArray()) })

    /** Query indVehiculo (the app sends C for every vehicle). Answers ResponseGetCompanyBrandsLdaApi: arrayCompanias, every insurer kept (insurers). */
    fun getCompanyBrands(call: Call): Reply =
        companies(store.data.arr("insurers"))

    /** Query indVehiculo. Answers arrayCompanias: the most common insurers (_top). */
    fun getTopCompanyBrands(call: Call): Reply =
        companies(store.data.arr("insurers").filter { it.get("_top")?.asBoolean == true })

    /**
     * Body RequestOpenReportLdaApi (descPosicion, descripcionSiniestro, diaSiniestro, horaSiniestro,
     * latitud, longitud, polRef, subtipoSiniestro, tipoSiniestro, ubicacionSiniestro). Opens a
     * report with a new DGS number, kept in openReports until finishOpenReport. Answers
     * ResponseOpenReportLdaApi: codRespuesta "02" for a policy not in force, "03" when one of its
     * receipts is unpaid (situacion other than T), else "00" with beanApertura.dgs and the request
     * echoed in beanApertura.infoGeneral.
     */
    fun initReport(call: Call): Reply {
        val policy = store.policy(call.param("polRef"))
        val polRef = policy.str("polRef")
        val code = when {
            policy.str("estado") != "A" -> "02"
            store.data.arr("receipts").any { it.str("polRef") == polRef && it.str("situacion") != "T" } -> "03"
            else -> "00"
        }
        if (code != "00") return Reply.json(JsonObject().apply {
            addProperty("codRespuesta", code)
            addProperty("result", false)
        })
        val taken = (allClaims().map { it.str("codDGS") } + store.data.arr("openReports").map { it.str("dgs") })
            .mapNotNull { it?.toIntOrNull() }
        val dgs = (taken.maxOrNull() ?: 100) + 10
        val general = JsonObject().apply {
            listOf("descPosicion", "descripcionSiniestro", "diaSiniestro", "horaSiniestro", "latitud", "longitud",
                "polRef", "subtipoSiniestro", "tipoSiniestro", "ubicacionSiniestro").forEach { addProperty(it, call.param(it).orEmpty()) }
            addProperty("numVehiculos", if (call.param("subtipoSiniestro") == "9") 2 else 1)
        }
        list("openReports").add(JsonObject().apply {
            addProperty("dgs", dgs.toString())
            addProperty("polRef", polRef)
            add("infoGeneral", general.deepCopy())
        })
        return Reply.json(JsonObject().apply {
            add("beanApertura", JsonObject().apply {
                addProperty("dgs", dgs)
                add("infoGeneral", general)
                add("infoSiniestro", JsonObject())
                add("resumenImplicados", JsonObject())
                add("resumenDanyos", JsonObject())
                add("resumenLesionados", JsonObject())
                addProperty("yaFinalizado", false)
            })
            addProperty("checkDanos", false)
            addProperty("checkImplicados", false)
            addProperty("checkLesionados", false)
            addProperty("checkSiniestro", false)
            addProperty("codRespuesta", "00")
            addProperty("comentarioFinalizarParte", "")
            addProperty("result", true)
        })
    }

    /**
     * Body ResponseOpenReportLdaApi as the app completed it. Closes the open report of
     * beanApertura.dgs: it becomes a claim of the policy (sinisters) with its handling
     * (claimManagement: place, manoeuvres, liability, authority, damages, the other vehicles, first milestone, the documents
     * sent while it was open). 404 for a
     * report not open.
     */
    fun finishOpenReport(call: Call): Reply {
        val bean = call.body.obj("beanApertura") ?: throw StubError(400, "No beanApertura")
        val dgs = bean.get("dgs")?.asString
        val open = store.data.arr("openReports").firstOrNull { it.str("dgs") == dgs } ?: throw StubError(404, "No open report $dgs")
        val general = open.obj("infoGeneral") ?: JsonObject()
        val event = bean.obj("infoSiniestro") ?: JsonObject()
        store.data.getAsJsonArray("openReports").remove(open)
        val policy = store.policy(open.str("polRef"))
        addClaim(JsonObject().apply {
            addProperty("polRef", policy.str("polRef"))
            addProperty("tipoPoliza", policy.str("indVehiculo"))
            addProperty("stNumsecSiniestro", "APP-$dgs")
            addProperty("descSini", general.str("descripcionSiniestro"))
            addProperty("codDGS", dgs)
            addProperty("motivo", general.str("descripcionSiniestro"))
            addProperty("fechaAlta", now())
            addProperty("fechaSiniestro", dayTime(general.str("diaSiniestro"), general.str("horaSiniestro")))
            addProperty("horaSiniestro", general.str("horaSiniestro"))
            addProperty("indLesiones", if (call.body.get("checkLesionados")?.asBoolean == true) "S" else "N")
            addProperty("indCulpa", if (event.str("tuResponsable") == "Sí") "S" else "N")
            addProperty("indEstadoSiniestro", "A")
            addProperty("esNuevo", "S")
            addProperty("costeSiniestro", 0)
        })
        val own = bean.obj("resumenDanyos")?.obj("beanDanyosPropios")
        // Each part of a vehicle's damages ([codes]) by the name the app's damage picker shows for its code (damageParts); 930 is the comment written.
        val parts = store.data.obj("damageParts")
        fun named(damages: JsonObject?, codes: String): JsonArray {
            val comment = damages?.obj("beanAltaModificacionDanyos")?.str("otrosDanos")
            return damages?.str(codes).orEmpty().split(",").filter { it.isNotBlank() }.map { com.google.gson.JsonPrimitive((if (it == "930") comment else parts?.str(it)) ?: it) }
                .toJsonArray()
        }
        val others = bean.obj("resumenImplicados")?.getAsJsonArray("listaImplicados")?.deepCopy() ?: JsonArray()
        list("claimManagement").add(JsonObject().apply {
            addProperty("polRef", policy.str("polRef"))
            addProperty("dgs", dgs)
            addProperty("ubicacionSiniestro", general.str("ubicacionSiniestro").orEmpty())
            addProperty("miVehiculoEstaba", event.str("miVehiculoEstaba").orEmpty())
            addProperty("vehiculoContrarioEstaba", event.str("vehiculoContrarioEstaba").orEmpty())
            addProperty("parteAmistoso", event.str("rellenasteisParteAmistoso") ?: "No")
            // The liability ("No lo sé" too; the claim keeps only S/N) and whether the authority came, as answered.
            addProperty("tuResponsable", event.str("tuResponsable"))
            addProperty("atestado", event.str("realizadoAtestado"))
            addProperty("masImplicados", if (others.size() > 0) "Sí" else "No")
            add("danyosPropios", named(own, "danhosAsegurado"))
            add("danyosContrarios", (bean.obj("resumenDanyos")?.getAsJsonArray("listaBeanDanyosContrario") ?: JsonArray())
                .map { named(it.asJsonObject, "danhosContrario") }.toJsonArray())
            add("hitos", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("mostrarEnlace", false)
                    addProperty("codigoProceso", "APE")
                    addProperty("tipoProceso", "Apertura")
                    addProperty("fecha", general.str("diaSiniestro"))
                    addProperty("mensaje", "Hemos recibido tu parte")
                })
            })
            add("documentos", open.getAsJsonArray("documentos") ?: JsonArray())
            // The other vehicles as the app sent them (brand, model, plate, insurer code).
            add("implicados", others)
        })
        return Reply.empty()
    }
}
