// Stand-in for the insurer's API server (not available here): answers the app's endpoints from data.json.
package com.galvadex.lineadirecta.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

/** Suma status the signing sets: PENDING until the card is in the client's hands. */
private const val STATUS_SIGNED = "04"

/**
 * The Suma programme: card, QR code and wallet pass, partners, movements, the operations the app
 * records, and joining through the signing page (the stand-in's own page, standing in for the
 * e-signature provider): signing it issues the card. Also joining ConducTOP and its gift cards' QR codes.
 */
class SumaHandlers(private val store: StubStore) {

    private val suma: JsonObject get() = store.data.obj("suma") ?: JsonObject().also { store.data.add("suma", it) }

    private fun card(): JsonObject = suma.obj("card")?.takeIf { it.str("tieneSuma") == "S" }
        ?: throw StubError(404, "The client has no Suma card")

    /** No body. A PNG of the QR code (made with zxing) of the client's card number. */
    fun getSumaQrCode(call: Call): Reply {
        val number = card().str("numTarjetaSuma").orEmpty().replace(" ", "")
        return Reply.bytes(qrPng(number), "image/png")
    }

    /** No body. The card's wallet pass: a pkpass archive whose pass.json carries the card number as its QR barcode. */
    fun getPassbookCode(call: Call): Reply {
        val card = card()
        val number = card.str("numTarjetaSuma").orEmpty().replace(" ", "")
        val pass = JsonObject().apply {
            addProperty("formatVersion", 1)
            addProperty("serialNumber", number)
            addProperty("description", "Suma")
            add("barcode", JsonObject().apply {
                addProperty("format", "PKBarcodeFormatQR")
                addProperty("message", number)
                addProperty("messageEncoding", "iso-8859-1")
            })
            add("storeCard", JsonObject().apply {
                add("primaryFields", JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("key", "balance")
                        addProperty("label", "Descuento acumulado")
                        addProperty("value", card.str("descuentoAcumulado").orEmpty())
                    })
                })
            })
        }
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use { out ->
            out.putNextEntry(ZipEntry("pass.json"))
            out.write(pass.toString().toByteArray())
            out.closeEntry()
        }
        return Reply.bytes(zip.toByteArray(), "application/vnd.apple.pkpass")
    }

    /** Body RequestSumaCollaboratorsApi (tipoPoliza L or P). Answers ResponseCollaboratorsModelApi from sumaPartners of that brand. */
    fun getDataSumaCollaborators(call: Call): Reply {
        val brand = call.param("tipoPoliza").orEmpty()
        val partners = store.data.arr("sumaPartners")
            .filter { partner -> partner.get("_marcas")?.asJsonArray?.any { it.asString == brand } ?: true }
            .map { it.published() }
        return Reply.json(JsonObject().apply { add("listaPatrocinadores", partners.toJsonArray()) })
    }

    /** No body. Answers the list of RequestSumaListMovementsLdaApi (month by month) from suma.movements. */
    fun getDataSumaMovements(call: Call): Reply {
        card()
        return Reply.json(JsonArray().apply { suma.arr("movements").forEach { add(it.published()) } })
    }

    /** No body. Whether the Cepsa partnership notice is shown (sumaCepsaCut). */
    fun getCepsaInfo(call: Call): Reply = Reply.json(JsonPrimitive(store.data.get("sumaCepsaCut")?.asBoolean ?: false))

    /**
     * The operations the app records as the client goes (see the card, its QR, share, join, accept
     * or decline the conditions ...): each is added to suma.operations with the client's document.
     */
    fun recordOperation(name: String): (Call) -> Reply = { call ->
        val operations = suma.getAsJsonArray("operations") ?: JsonArray().also { suma.add("operations", it) }
        operations.add(JsonObject().apply {
            addProperty("operacion", name)
            addProperty("documento", call.session?.document)
        })
        Reply.empty()
    }

    /**
     * Body RequestSumaDocuSignDataApi (idProcesoFirma, poliza, renovacion, email, movil, nombre,
     * apellido1, apellido2, docsEstaticos, marca, consumidor). Opens a signing envelope in
     * suma.envelopes for the client's policy and answers ResponseSumaDocuSignDataApi with the url of
     * its signing page; 400 without a policy or an e-mail to send the signed copy to.
     */
    fun getDocuSignUrl(call: Call): Reply {
        val policy = store.policy(call.param("poliza"))
        val email = call.param("email")?.takeIf { it.isNotBlank() } ?: throw StubError(400, "No email")
        val envelopes = suma.getAsJsonArray("envelopes") ?: JsonArray().also { suma.add("envelopes", it) }
        val id = "ENV-" + store.newToken().take(12)
        envelopes.add(JsonObject().apply {
            addProperty("id", id)
            addProperty("documento", call.session?.document)
            addProperty("polRef", policy.str("polRef"))
            addProperty("email", email)
            addProperty("nombre", listOfNotNull(call.param("nombre"), call.param("apellido1"), call.param("apellido2")).joinToString(" "))
            addProperty("consumidor", call.param("consumidor"))
            add("docs", call.body.get("docsEstaticos")?.deepCopy() ?: JsonArray())
            addProperty("firmado", false)
        })
        return Reply.json(JsonObject().apply { addProperty("url", "http://${call.header("host")}/firma/$id") })
    }

    /** The signing page of an envelope: the conditions to sign and a form that signs them. */
    fun signingPage(call: Call): Reply {
        val envelope = envelope(call)
        val docs = envelope.getAsJsonArray("docs").map { it.asJsonObject.str("codigo") }
        return Reply.html(
            """<html><body><h1>Condiciones del programa Suma</h1>
            |<p>${envelope.str("nombre")}, poliza ${envelope.str("polRef")}</p>
            |<ul>${docs.joinToString("") { "<li>$it</li>" }}</ul>
            |<form method="post" action="/firma/${envelope.str("id")}"><input type="submit" value="Firmar"></form>
            |</body></html>""".trimMargin()
        )
    }

    /**
     * The signing form sent: the envelope is signed, a client without a card is issued one for its
     * policy (a Suma card number, no balance yet; a member keeps theirs) and the status stored as
     * signed; the page then returns to the app's return address with event=signing_complete, as the
     * provider does.
     */
    fun sign(call: Call): Reply {
        val envelope = envelope(call)
        if (envelope.get("firmado").asBoolean) throw StubError(409, "Envelope already signed")
        envelope.addProperty("firmado", true)
        val policy = store.policy(envelope.str("polRef"))
        if (suma.obj("card")?.str("tieneSuma") != "S") {
            val issued = (suma.get("_issuedCards")?.asInt ?: 0) + 1
            suma.addProperty("_issuedCards", issued)
            suma.add("card", JsonObject().apply {
                addProperty("bienAsegurado", if (policy.str("indVehiculo") == "H") {
                    policy.obj("beanDomicilioInternet")?.let { "${it.str("tipoVia")} ${it.str("descri50Via")} ${it.str("numero")}, ${it.str("descri50Poblacion")}" }
                } else listOfNotNull(policy.str("refMarca"), policy.str("refModelo"), policy.str("refMat")).joinToString(" "))
                addProperty("descuentoAcumulado", "")
                addProperty("fechaRenovacion", policy.str("fechaVencimiento"))
                addProperty("numPoliza", policy.str("polRef"))
                addProperty("numTarjetaSuma", "7070 0000 %04d %04d".format(issued, policy.str("polRef").orEmpty().takeLast(4).toInt()))
                addProperty("tieneSuma", "S")
                addProperty("tipoPoliza", policy.str("indVehiculo"))
                addProperty("motivoAltaTarjeta", "A")
                addProperty("estadoPlastico", "E")
            })
        }
        val statuses = suma.getAsJsonArray("statuses") ?: JsonArray().also { suma.add("statuses", it) }
        statuses.add(JsonObject().apply {
            addProperty("consumidor", envelope.str("consumidor"))
            addProperty("polRef", "")
            addProperty("estado", STATUS_SIGNED)
        })
        val back = "/firma/${envelope.str("id")}/fin?event=signing_complete"
        return Reply.html("""<html><head><meta http-equiv="refresh" content="0;url=$back"></head><body><a href="$back">Volver</a></body></html>""")
    }

    /** The return address after signing: a blank page (the app takes over before it shows). */
    fun signingDone(call: Call): Reply {
        envelope(call)
        return Reply.html("<html><body></body></html>")
    }

    /**
     * Form polRef, numsecRenov, fechaVigor, fechaVencimiento, indVehiculo, indBatchRenov. Answers
     * BeanObtenerPromocionesToApp: the promotions of that policy (promotions.listadoPromociones),
     * its Cepsa cheques (promotions.listadoChequesPromociones), and the client's Suma card data and e-mail.
     */
    fun getPromotions(call: Call): Reply {
        val policy = store.policy(call.param("polRef"))
        val promotions = store.data.obj("promotions") ?: JsonObject()
        val card = suma.obj("card")?.takeIf { it.str("tieneSuma") == "S" }
        val campaigns = campaigns(policy.str("polRef")).onEach { settle(it) }
        return Reply.json(JsonObject().apply {
            addProperty("fechaPromo", promotions.str("fechaPromo"))
            add("listadoPromociones", campaigns.map { it.published() }.toJsonArray())
            add("listadoChequesPromociones", promotions.arr("listadoChequesPromociones").filter { it.str("polRef") == policy.str("polRef") }.toJsonArray())
            addProperty("email", store.client.obj("beanNotificacion")?.str("email"))
            addProperty("esTomador", policy.str("roleFigura") == "TO")
            addProperty("numTarjetaSuma", card?.str("numTarjetaSuma"))
            // Once a campaign is paid, the card's QR code (a PNG data URI) to show at the partner.
            if (card != null && campaigns.any { it.get("estadoActivaPagado")?.asBoolean == true }) {
                val png = java.util.Base64.getEncoder().encodeToString(qrPng(card.str("numTarjetaSuma").orEmpty().replace(" ", "")))
                addProperty("codigoQr", "data:image/png;base64,$png")
            }
            add("datosSuma", card?.published())
            addProperty("ultimaRenovacion", policy.str("numsecRenov"))
            addProperty("ultimaVariacion", policy.str("numsecVar"))
        })
    }

    private fun campaigns(polRef: String?): List<JsonObject> =
        store.data.obj("promotions")?.arr("listadoPromociones").orEmpty().filter { it.str("polRef") == polRef }

    /** An active campaign whose renewal receipt (see [generateReceipt]) has been paid becomes paid. */
    private fun settle(campaign: JsonObject) {
        val receipt = campaign.obj("_recibo") ?: return
        val paid = store.data.arr("receipts").any {
            it.str("polRef") == campaign.str("polRef") && it.str("renov") == receipt.str("renov") &&
                it.str("numeroSecuencia") == receipt.str("numeroSecuencia") && it.str("situacion") == "T"
        }
        if (!paid || campaign.get("estadoActiva")?.asBoolean != true) return
        campaign.addProperty("estadoActiva", false)
        campaign.addProperty("estadoActivaPagado", true)
        campaign.addProperty("estadoCampana", "AP")
    }

    /**
     * Body BeanGenerarReciboFromApp (polRef, numsecRenov, ultimaRenovacion, ultimaVariacion). Paying
     * the renewal by card pays the policy's active campaigns: answers BeanGenerarReciboToApp with the
     * policy's receipt not yet paid, which those campaigns now wait for; 409 when none is unpaid.
     */
    fun generateReceipt(call: Call): Reply {
        val polRef = store.policy(call.param("polRef")).str("polRef")
        val receipt = store.data.arr("receipts").firstOrNull { it.str("polRef") == polRef && it.str("situacion") != "T" }
            ?: throw StubError(409, "No receipt to pay for $polRef")
        campaigns(polRef).filter { it.get("estadoActiva")?.asBoolean == true }.forEach { campaign ->
            campaign.add("_recibo", JsonObject().apply {
                addProperty("renov", receipt.str("renov"))
                addProperty("numeroSecuencia", receipt.str("numeroSecuencia"))
            })
        }
        return Reply.json(JsonObject().apply {
            add("recibo", receipt.published())
            addProperty("reciboSeleccionado", receipt.get("numeroSecuencia").asInt)
            addProperty("polRef", polRef)
            addProperty("renov", receipt.str("renov"))
        })
    }

    /**
     * Form polRef, clvCampana, tipoCampana, estadoCampana, estadoPlastico, tipoPoliza. Activates the
     * policy's pending campaign: it becomes active (estadoActiva) and no longer pending; 409 when it
     * is not pending, 404 when the policy has no such campaign.
     */
    fun activateCampaign(call: Call): Reply {
        val polRef = store.policy(call.param("polRef")).str("polRef")
        val campaign = campaigns(polRef).firstOrNull { it.str("clvCampana") == call.param("clvCampana") }
            ?: throw StubError(404, "No campaign ${call.param("clvCampana")} for $polRef")
        if (campaign.get("estadoPendiente")?.asBoolean != true) throw StubError(409, "Campaign not pending")
        campaign.addProperty("estadoPendiente", false)
        campaign.addProperty("estadoActiva", true)
        campaign.addProperty("estadoCampana", "A")
        return Reply.empty()
    }

    /**
     * Form polref, nombre. Joins ConducTOP with a policy offered to the client
     * (conducTop.listaConsultaDatosUbiOferPolRef): indUbi becomes S, the start date today and the
     * offer is taken. Answers ResponseConducTopRegistrationApi, valor OK; KO for a policy not offered.
     */
    fun postConducTopRegistration(call: Call): Reply {
        val conducTop = store.data.obj("conducTop") ?: throw StubError(404, "No ConducTop data")
        val polRef = store.policy(call.param("polref")).str("polRef")
        val offered = conducTop.arr("listaConsultaDatosUbiOferPolRef").any { it.str("ofertPolref") == polRef }
        if (!offered || conducTop.str("indUbi") == "S") {
            return Reply.json(JsonObject().apply { addProperty("valor", "KO") })
        }
        conducTop.addProperty("indUbi", "S")
        conducTop.addProperty("indOfertUbi", "N")
        conducTop.addProperty("fechaAcumInic", java.time.LocalDate.now().toString())
        conducTop.addProperty("_polRef", polRef)
        conducTop.addProperty("_nombre", call.param("nombre"))
        return Reply.json(JsonObject().apply { addProperty("valor", "OK") })
    }

    /**
     * Form codigo (a gift card's cheqProveRedim). Answers ResponseConducTopQrCodeApi: valor is the
     * card's QR code (made with zxing) as a PNG data URI; 404 for a code that is not one of the
     * client's gift cards.
     */
    fun getConducTopQrCode(call: Call): Reply {
        val code = call.param("codigo").orEmpty()
        store.data.obj("conducTop")?.arr("listaConsultaDatosUbiTablaRedim").orEmpty()
            .firstOrNull { it.str("cheqProveRedim") == code } ?: throw StubError(404, "No gift card $code")
        val png = java.util.Base64.getEncoder().encodeToString(qrPng(code))
        return Reply.json(JsonObject().apply { addProperty("valor", "data:image/png;base64,$png") })
    }

    private fun qrPng(text: String): ByteArray {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            image.setRGB(x, y, if (matrix[x, y]) 0x000000 else 0xFFFFFF)
        }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun envelope(call: Call): JsonObject =
        suma.arr("envelopes").firstOrNull { it.str("id") == call.pathVars["id"] }
            ?: throw StubError(404, "No envelope ${call.pathVars["id"]}")

    private companion object {
        const val QR_SIZE = 300
    }
}
