// Stand-in for the insurer's API server (not available here): answers the app's endpoints from data.json.
package com.galvadex.lineadirecta.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Locale

/** Receipt situations the bank paid; a card payment leaves the receipt in the first. */
private const val SITUATION_PAID = "T"

/**
 * Receipts, refunds, receipt PDFs, the client's saved payment card and card payments through the
 * bank's page (TPV). The bank's page is the stand-in's own: /tpv/pago/{id} shows a form, and the
 * form's answer sends the browser to the result address the app watches.
 */
class ReceiptsHandlers(private val store: StubStore) {

    private val payments: JsonArray
        get() = store.data.getAsJsonArray("cardPayments") ?: JsonArray().also { store.data.add("cardPayments", it) }

    /**
     * Body RequestGetReceiptListLdaApi (polRef, numsecRenov, numsecVar, indVehiculo, codidioma).
     * Answers ResponseListReceiptsLdaApi: the policy's receipts and refunds, all renewals. Each is
     * numbered within its policy (numeroSecuencia), so the number alone finds it again: the app
     * sends it back with the policy's current renewal, whichever renewal the receipt is of.
     */
    fun getListReceipts(call: Call): Reply {
        val polRef = store.policy(call.param("polRef")).str("polRef")
        return Reply.json(JsonObject().apply {
            add("listaRecibos", store.data.arr("receipts").filter { it.str("polRef") == polRef }.map { it.published() }.toJsonArray())
            add("listaReembolsos", store.data.arr("refunds").filter { it.str("polRef") == polRef }.map { it.published() }.toJsonArray())
        })
    }

    /**
     * Body DownloadDocumentationApi (polRef, numsecRenov, numsecVar = the receipt's sequence,
     * tipoDocumento, codigoDocumento). Answers ResponseDownloadPDFApi: valor is the receipt as a
     * PDF in Base64, written from the stored receipt; 404 for a receipt the policy lacks.
     */
    fun postDownloadPDF(call: Call): Reply {
        val policy = store.policy(call.param("polRef"))
        val receipt = receipt(policy.str("polRef"), call.param("numsecVar"))
            ?: throw StubError(404, "No receipt ${call.param("numsecVar")} of ${policy.str("polRef")}")
        val client = store.client
        val lines = listOf(
            "Recibo de la poliza ${policy.str("polRef")} (${policy.str("descProducto").orEmpty()})",
            "Tomador: ${client.str("nombre")} ${client.str("apellido1")} ${client.str("apellido2").orEmpty()}",
            "Renovacion ${receipt.str("renov")}, recibo ${receipt.str("numeroSecuencia")}",
            "Emision: ${receipt.str("fechaEmision")}  Cobro: ${receipt.str("fechaMovimiento").orEmpty()}",
            "Situacion: ${receipt.str("descripcionSituacion")}",
            "Forma de pago: ${receipt.str("descFormaPago")}",
            "Importe: ${receipt.str("importeTotal")} EUR",
            "Operacion: ${receipt.str("refOperacion").orEmpty()}"
        )
        return Reply.json(JsonObject().apply {
            addProperty("valor", Base64.getEncoder().encodeToString(pdf(lines)))
        })
    }

    /**
     * Form polRef, numsecVar, numsecRenov, numsecRecibo, tipoOperacion, importeTotal,
     * guardarTarjeta, tokenTarjeta, tokenSession, fechaCaducidad, numTarjeta. Opens a card payment
     * (cardPayments) and answers ResponseGetWebPaymentApi: the bank page's path and the result
     * paths the page sends the browser to.
     */
    fun getWebPayment(call: Call): Reply {
        val policy = store.policy(call.param("polRef"))
        // Saving (T) or cancelling (B) the policy's card moves no money.
        val amount = call.param("importeTotal")?.toDoubleOrNull()
            ?: if (call.param("tipoOperacion") in listOf("T", "B")) 0.0 else throw StubError(400, "No importeTotal")
        val id = store.newToken().take(16)
        payments.add(JsonObject().apply {
            addProperty("id", id)
            addProperty("polRef", policy.str("polRef"))
            addProperty("numsecRenov", call.param("numsecRenov"))
            addProperty("numsecRecibo", call.param("numsecRecibo"))
            addProperty("tipoOperacion", call.param("tipoOperacion"))
            addProperty("importeTotal", amount)
            addProperty("guardarTarjeta", call.param("guardarTarjeta"))
            addProperty("tokenTarjeta", call.param("tokenTarjeta"))
            addProperty("estado", "PENDIENTE")
        })
        val page = "/tpv/pago/$id"
        return Reply.json(JsonObject().apply {
            addProperty("urlTransicion", page)
            addProperty("urlTransicionOK", "$page/resultado/ok")
            addProperty("urlTransicionError", "$page/resultado/error")
            addProperty("urlTransicionCancel", "$page/resultado/cancelado")
            addProperty("urlTransicionGuardadoKO", "$page/resultado/guardado-ko")
        })
    }

    /** The bank's page: the amount and a form for the card, answered by [bankPagePost]. */
    fun bankPage(call: Call): Reply {
        val payment = payment(call.pathVars["id"])
        val saved = store.policy(payment.str("polRef")).obj("_paymentCard")?.takeIf { it.str("idToken") == payment.str("tokenTarjeta") }
        val html = """
            <html><body>
            <h1>Pago con tarjeta</h1>
            <p>Poliza ${payment.str("polRef")}: ${payment.str("importeTotal")} EUR</p>
            <form method="post" action="/tpv/pago/${payment.str("id")}">
            <input name="numTarjeta" value="${saved?.str("numTarjeta").orEmpty()}"/>
            <input name="fecCaducidad" value="${saved?.str("fecCaducidad").orEmpty()}"/>
            <button name="resultado" value="ok">Pagar</button>
            <button name="resultado" value="cancelado">Cancelar</button>
            </form>
            </body></html>
        """.trimIndent()
        return Reply(200, html, "text/html; charset=utf-8")
    }

    /**
     * Form resultado (ok, cancelado), numTarjeta, fecCaducidad. An accepted payment marks the
     * receipt paid by card and, when asked, saves the card as the policy's _paymentCard; a card
     * cancellation (B) removes it. A card saved as the payment method (T) pays the policy and its
     * renewal from then on, the account again once it is cancelled (B). Otherwise a card number
     * shorter than 12 digits is declined. Answers a page sending the browser to the result path.
     * A renewal's first receipt paid, the renewal reads so (indPrimerReciboPagado "S").
     */
    fun bankPagePost(call: Call): Reply {
        val payment = payment(call.pathVars["id"])
        if (payment.str("estado") != "PENDIENTE") throw StubError(409, "Payment already ${payment.str("estado")}")
        val card = call.param("numTarjeta").orEmpty().filter { it.isDigit() }
        val result = when {
            call.param("resultado") == "cancelado" -> "cancelado"
            card.length < 12 && payment.str("tipoOperacion") != "B" -> "error"
            else -> "ok"
        }
        payment.addProperty("estado", result.uppercase())
        if (result == "ok") {
            receipt(payment.str("polRef"), payment.str("numsecRecibo"))?.apply {
                addProperty("situacion", SITUATION_PAID)
                addProperty("descripcionSituacion", "Cobrado")
                addProperty("fechaMovimiento", today())
                addProperty("descFormaPago", "Tarjeta")
                addProperty("refOperacion", "TPV-${payment.str("id")}")
                addProperty("tarjeta", "**** " + card.takeLast(4))
                store.data.arr("renewals").filter { receipts(it).firstOrNull() === this }.forEach { it.addProperty("indPrimerReciboPagado", "S") }
            }
            if (payment.str("tipoOperacion") == "B") store.policy(payment.str("polRef")).remove("_paymentCard")
            if (payment.str("guardarTarjeta") == "S") saveCard(payment.str("polRef").orEmpty(), card, call.param("fecCaducidad").orEmpty())
            if (payment.str("tipoOperacion") in listOf("T", "B")) payWith(payment.str("polRef").orEmpty())
        }
        val target = "/tpv/pago/${payment.str("id")}/resultado/" + result
        val html = "<html><head><meta http-equiv=\"refresh\" content=\"0;url=$target\"/></head>" +
            "<body><a href=\"$target\">Volver al comercio</a></body></html>"
        return Reply(200, html, "text/html; charset=utf-8")
    }

    /**
     * Form polRef, indVehiculo. Answers ResponseRenewalApi from the policy's renewal (renewals)
     * with its receipts (beanListadoRecibos); the tables the app maps are always sent, empty when
     * the renewal has none. 404 without one.
     */
    fun getRenewalData(call: Call): Reply {
        val renewal = renewal(call.param("polRef"))
        return Reply.json(renewal.published().apply {
            listOf("tablaCobReg", "tablaCobVci", "tablaRecibos", "coberturas").forEach { if (!has(it)) add(it, JsonArray()) }
            add("beanListadoRecibos", JsonObject().apply {
                addProperty("polRef", renewal.str("polref"))
                addProperty("renov", renewal.str("numsecRenov"))
                add("listaRecibos", receipts(renewal).map { it.published() }.toJsonArray())
            })
        })
    }

    /**
     * Form polRef, indVehiculo. Answers ResponseAcceptRenewalApi: the renewal's first pending
     * receipt to pay; codError 1 once the renewal is paid (no receipt left to pay).
     */
    fun getAcceptRenewal(call: Call): Reply {
        val renewal = renewal(call.param("polRef"))
        val receipt = receipts(renewal).firstOrNull { it.str("situacion") != SITUATION_PAID }
        return Reply.json(JsonObject().apply {
            add("recibo", receipt?.published())
            addProperty("reciboSeleccionado", receipt?.get("numeroSecuencia")?.asInt)
            addProperty("polRef", renewal.str("polref"))
            addProperty("renov", renewal.str("numsecRenov"))
            addProperty("controlPago", receipt != null)
            addProperty("pagoIniciado", false)
            addProperty("codError", if (receipt == null) "1" else "0")
            addProperty("result", receipt != null)
        })
    }

    /**
     * Body RequestRenovationHomeDataModel (polref, numsecRenov, importeInicial ...). Answers
     * ResponseRenovationHomeDataModel: one listaInfoFormaPago entry per periodicity the renewal
     * offers (_periodicities: code, name, months between receipts, surcharge in percent), with its
     * receipts, and the renewal's sTimeStampMdato the change must send back.
     */
    fun getPayTypeHome(call: Call): Reply {
        val renewal = renewal(call.param("polref"))
        return Reply.json(JsonObject().apply {
            addProperty("sTimeStampMdato", renewal.str("_timestamp"))
            add("listaInfoFormaPago", payTypes(renewal).toJsonArray())
        })
    }

    /**
     * Body RequestRenovationMotorDataModel (polRef, codCotRenov, versionCot, importeInicial).
     * Answers ResponseRenovationMotorDataModel: the periodicities of [getPayTypeHome] under the
     * motor names (listTipoPago: tipoPago, importeTotal, importeDiferencia, listaRecibos).
     */
    fun getPayTypeMotor(call: Call): Reply = Reply.json(JsonObject().apply {
        add("listTipoPago", payTypes(renewal(call.param("polRef"))).map { option ->
            JsonObject().apply {
                addProperty("tipoPago", option.str("cod3TipoPago"))
                add("importeTotal", option.get("impt9Tot"))
                add("importeDiferencia", option.get("importeDiferencia"))
                add("listaRecibos", option.arr("listaRecibos").map { receipt ->
                    JsonObject().apply { add("fechaEmision", receipt.get("fechaVencimiento")); add("importe", receipt.get("imptRecibo")) }
                }.toJsonArray())
            }
        }.toJsonArray())
    })

    /** The renewal's periodicities on offer, as getPayTypeHome answers them. */
    private fun payTypes(renewal: JsonObject): List<JsonObject> {
        val premium = renewal.get("imptPrimaRenovacion").asDouble
        val start = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(renewal.str("fecVigorRenov"))
        return renewal.arr("_periodicities").map { option ->
            val months = option.get("meses").asInt
            val total = Math.round(premium * (100 + option.get("recargo").asDouble)) / 100.0
            val count = 12 / months
            val each = Math.round(total * 100 / count) / 100.0
            val first = Math.round((total - each * (count - 1)) * 100) / 100.0
            JsonObject().apply {
                addProperty("cod3TipoPago", option.str("cod3TipoPago"))
                addProperty("clvAvisoSupervision", "")
                addProperty("cod4CondicionSup", "")
                addProperty("impt9Tot", total)
                addProperty("impt9Pri", first)
                addProperty("impt9Suc", each)
                addProperty("indOfertable", "S")
                addProperty("importeDiferencia", Math.round((total - premium) * 100) / 100.0)
                add("listaRecibos", (0 until count).map { index ->
                    JsonObject().apply {
                        val due = java.util.Calendar.getInstance().apply { time = start; add(java.util.Calendar.MONTH, index * months) }.time
                        addProperty("fechaVencimiento", SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(due))
                        addProperty("imptRecibo", if (index == 0) first else each)
                    }
                }.toJsonArray())
            }
        }
    }

    /**
     * Body RequestRenewalUpdateHomeDataModel (polref, cod3TipoPago, timestampMvto ...). Changes the
     * renewal's periodicity, its name (descCod3TipoPago), its price and receipts to the option's
     * as [payTypes] quotes them (the receipts still to pay become one per instalment) and answers
     * true; false when the periodicity is not offered or the renewal changed since the app read it
     * (another timestamp).
     */
    fun updateRenewalHome(call: Call): Reply {
        val renewal = renewal(call.param("polref"))
        return changePeriodicity(renewal, call.param("cod3TipoPago"), call.param("timestampMvto") == renewal.str("_timestamp"))
    }

    /**
     * Body RequestRenewalUpdateMotorDataModel (polRef, cod3TipoPago, codCotRenov ...). Changes the
     * renewal's periodicity as [updateRenewalHome] does; the motor request carries no timestamp.
     */
    fun updateRenewalMotor(call: Call): Reply = changePeriodicity(renewal(call.param("polRef")), call.param("cod3TipoPago"), true)

    private fun changePeriodicity(renewal: JsonObject, code: String?, current: Boolean): Reply {
        val offered = renewal.arr("_periodicities").firstOrNull { it.str("cod3TipoPago") == code }
        if (offered == null || !current) return Reply(200, "false", "application/json")
        renewal.addProperty("cod3TipoPago", code)
        renewal.addProperty("descCod3TipoPago", offered.str("descripcion"))
        val option = payTypes(renewal).first { it.str("cod3TipoPago") == code }
        val dues = option.arr("listaRecibos").map { java.time.LocalDate.parse(it.str("fechaVencimiento")).format(DAY) to it.get("imptRecibo") }
        renewal.add("primaRenovAct", option.get("impt9Tot"))
        renewal.add("tablaRecibos", dues.map { (due, amount) -> JsonObject().apply { addProperty("fechaVctoR", due); add("imptRecibo", amount) } }.toJsonArray())
        val unpaid = receipts(renewal).filter { it.str("situacion") != SITUATION_PAID }
        unpaid.firstOrNull()?.let { first ->
            val stored = store.data.getAsJsonArray("receipts")
            var last = (store.data.arr("receipts") + store.data.arr("refunds")).filter { it.str("polRef") == first.str("polRef") }.maxOf { it.get("numeroSecuencia").asInt }
            unpaid.forEach { stored.remove(it) }
            dues.forEachIndexed { index, (due, amount) ->
                stored.add(first.deepCopy().apply {
                    if (index > 0) addProperty("numeroSecuencia", ++last)
                    addProperty("orden", first.get("orden").asInt + index)
                    addProperty("fechaEmision", due)
                    listOf("importeBruto", "importeTotal").forEach { add(it, amount) }
                })
            }
        }
        renewal.addProperty("_timestamp", store.newToken().take(14))
        return Reply(200, "true", "application/json")
    }

    /**
     * Body RequestConditionalRefund (polref, numsecRenov, codIdioma). Answers
     * BeanConditionalRefundApi: the conditional refund of the policy's renewal
     * (devolucionCondicionada); 404 when it has none.
     */
    fun getConditionalRefund(call: Call): Reply =
        Reply.json(renewal(call.param("polref")).obj("devolucionCondicionada") ?: throw StubError(404, "No conditional refund of ${call.param("polref")}"))

    /**
     * Body BeanSendCouponEciFromAppApi (polRef, numsecRenov, numsecVar, importeCheque, negocio,
     * nombre, apellido, email, codigoTratamiento). Answers BeanBooleanRetornoApi: bool true once the
     * gift-card coupon of a renewal in the gift-card campaign is sent (kept in eciCoupons with the
     * e-mail it went to); false while the renewal is not in the campaign or has no e-mail to send to.
     */
    fun sendCouponECI(call: Call): Reply {
        val renewal = renewal(call.param("polRef"))
        val email = call.param("email").orEmpty()
        val sent = renewal.str("indCampanyaECI") == "S" && renewal.str("numsecRenov") == call.param("numsecRenov") &&
            (renewal.get("negECI")?.asDouble ?: 0.0) > 0.0 && email.contains("@")
        if (sent) {
            val coupons = store.data.getAsJsonArray("eciCoupons") ?: JsonArray().also { store.data.add("eciCoupons", it) }
            coupons.add(JsonObject().apply {
                addProperty("polRef", renewal.str("polref"))
                addProperty("numsecRenov", renewal.str("numsecRenov"))
                addProperty("importeCheque", renewal.get("negECI").asDouble)
                addProperty("email", email)
                addProperty("nombre", call.param("nombre"))
                addProperty("fecha", today())
            })
        }
        return Reply.json(JsonObject().apply { addProperty("bool", sent) })
    }

    /** The policy's receipt of that sequence (numbered within the policy, see [getListReceipts]). */
    private fun receipt(polRef: String?, sequence: String?): JsonObject? =
        store.data.arr("receipts").firstOrNull { it.str("polRef") == polRef && it.str("numeroSecuencia") == sequence }

    /** The renewal's receipts (receipts of its policy and renewal number), in their order. */
    private fun receipts(renewal: JsonObject): List<JsonObject> = store.data.arr("receipts")
        .filter { it.str("polRef") == renewal.str("polref") && it.str("renov") == renewal.str("numsecRenov") }
        .sortedBy { it.get("orden")?.asInt ?: 0 }

    private fun renewal(polRef: String?): JsonObject {
        val policy = store.policy(polRef)
        return store.data.arr("renewals").firstOrNull { it.str("polref") == policy.str("polRef") }
            ?: throw StubError(404, "No renewal of ${policy.str("polRef")}")
    }

    private fun saveCard(polRef: String, card: String, expiry: String) {
        store.policy(polRef).add("_paymentCard", JsonObject().apply {
            addProperty("numTarjeta", card.take(4) + " **** **** " + card.takeLast(4))
            addProperty("fecCaducidad", expiry)
            addProperty("idToken", store.newToken().take(20))
            addProperty("indAltaTarjLda", "N")
        })
    }

    /**
     * Pays the policy's management and its renewal with its saved card (_paymentCard: the
     * management's objDatosTarjetaBancaria, the renewal's numTarjeta), or by account when it has none.
     */
    private fun payWith(polRef: String) {
        val policy = store.policy(polRef)
        val card = policy.obj("_paymentCard")
        (policy.obj("_motorManagement") ?: policy.obj("_homeManagement"))?.obj("objDatosNumCuenta")?.add("objDatosTarjetaBancaria", card?.let {
            JsonObject().apply {
                listOf("numTarjeta", "fecCaducidad", "idToken").forEach { key -> add(key, it.get(key)) }
                add("vectCuentasBancarias", JsonArray())
            }
        })
        store.data.arr("renewals").filter { it.str("polref") == polRef }.forEach { it.addProperty("numTarjeta", card?.str("numTarjeta").orEmpty()) }
    }

    private fun payment(id: String?): JsonObject =
        payments.filterIsInstance<JsonObject>().firstOrNull { it.str("id") == id } ?: throw StubError(404, "No card payment $id")

    /** A one-page PDF showing the lines. */
    private fun pdf(lines: List<String>): ByteArray {
        val text = lines.joinToString("\n") { line ->
            "(" + line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj T*"
        }
        val stream = "BT /F1 11 Tf 14 TL 56 780 Td\n$text\nET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length ${stream.toByteArray(StandardCharsets.ISO_8859_1).size} >>\nstream\n$stream\nendstream"
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { index, body ->
            out.length.also { out.append("${index + 1} 0 obj\n$body\nendobj\n") }
        }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format(Locale.ROOT, "%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(StandardCharsets.ISO_8859_1)
    }
}
