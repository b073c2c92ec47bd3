// Stand-in for the insurer's API server (not available here): answers the app's endpoints from data.json.
package com.galvadex.lineadirecta.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** Surveys: the client's survey marks, the survey forms, whether to show one, the answers and the store-rating question. */
class AccessHandlers(private val store: StubStore) {

    private val polls: JsonObject get() = store.data.obj("polls") ?: JsonObject().also { store.data.add("polls", it) }

    private fun answers(): JsonArray = polls.getAsJsonArray("answers") ?: JsonArray().also { polls.add("answers", it) }

    private fun form(code: String?): JsonObject? = polls.arr("forms").firstOrNull { it.str("codEncuesta") == code }

    private fun mark(name: String) = Reply.json(JsonObject().apply { addProperty("estadoMarca", polls.str(name) ?: "N") })

    /** No input. Answers ResponseGetShowPollMarkApi with the client's consent to surveys (polls.estadoMarca). */
    fun obtainMarkPoll(call: Call): Reply = mark("estadoMarca")

    /** No input. Answers ResponseGetShowPollMarkApi: whether the client is in the survey programme (polls.estadoMarcaIG). */
    fun obtainMarkIgPoll(call: Call): Reply = mark("estadoMarcaIG")

    /** Query situacion (true/false). Stores the client's consent to surveys as S or N. */
    fun modifyMarkPoll(call: Call): Reply {
        val agreed = call.param("situacion")?.toBooleanStrictOrNull() ?: throw StubError(400, "No situacion")
        polls.addProperty("estadoMarca", if (agreed) "S" else "N")
        return Reply.empty()
    }

    /**
     * Query codEncuesta, fechaVigorPoliza. Answers ResponseGetShowPollApi: true while the form is
     * offered (mostrar) and this client has not completed it yet.
     */
    fun getShowPollApp(call: Call): Reply {
        val code = call.param("codEncuesta")
        val document = call.session?.document
        val done = answers().filterIsInstance<JsonObject>().any {
            it.str("codEncuesta") == code && it.str("documento") == document && it.str("indRealizada") == "S"
        }
        val show = form(code)?.get("mostrar")?.asBoolean == true && !done
        return Reply.json(JsonObject().apply { addProperty("bool", show) })
    }

    /** Query codEncuesta, idioma, aplicacion. Answers PollValorationResponse with the form's questions; 404 for an unknown form. */
    fun getPollValoration(call: Call): Reply {
        val form = form(call.param("codEncuesta"))
            ?.takeIf { it.str("aplicacion") == call.param("aplicacion") && it.str("idioma").equals(call.param("idioma"), true) }
            ?: throw StubError(404, "No survey ${call.param("codEncuesta")}")
        return Reply.json(JsonObject().apply { add("pregResp", form.getAsJsonArray("pregResp").deepCopy()) })
    }

    /**
     * Body RequestSavePollApi (codEncuesta, codAplicacion, idioma, polRef, indRealizada S done / R
     * refused, respuestasApp). Stores it under polls.answers with the client's document; answers true.
     */
    fun savePoll(call: Call): Reply {
        val code = call.param("codEncuesta")
        if (form(code) == null) throw StubError(404, "No survey $code")
        answers().add(call.body.deepCopy().apply { addProperty("documento", call.session?.document) })
        return Reply.json(com.google.gson.JsonPrimitive(true))
    }

    /**
     * Body RequestShowStoreValorationAppApi (three question codes and values). Answers
     * ResponseGetShowPollApi: true when every value reaches polls.storeRatingFrom.
     */
    fun getShowStoreValoration(call: Call): Reply {
        val from = polls.get("storeRatingFrom")?.asInt ?: Int.MAX_VALUE
        val values = (1..3).map { call.param("valorObtenido$it")?.toIntOrNull() }
        return Reply.json(JsonObject().apply { addProperty("bool", values.all { it != null && it >= from }) })
    }
}
