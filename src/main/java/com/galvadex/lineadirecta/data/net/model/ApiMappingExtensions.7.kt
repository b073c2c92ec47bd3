package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.domain.model.Cell
import com.galvadex.lineadirecta.domain.model.DocumentationSendModel
import com.galvadex.lineadirecta.domain.model.DocumentoRecibidoFirmaModel
import com.galvadex.lineadirecta.domain.model.ListaEnviadosModel
import com.galvadex.lineadirecta.domain.model.ProvinceModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataAddEmailModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataAddPhoneModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataDeleteEmailModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataDeletePhoneModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataUpdateEmailModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataUpdatePhoneModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataMyPersonalDataModel
import com.galvadex.lineadirecta.domain.model.ResponseProvinceListModel

// --- DOCUMENTATION SEND ---

/**
 * Maps a document code to its [DocumentationSendModel.ValueType]; only "99000030" is a cancellation.
 */
private fun parseDocumentationValueType(value: String?): DocumentationSendModel.ValueType =
    when (value) {
        "99000030" -> DocumentationSendModel.ValueType.CANCELLATION
        else -> DocumentationSendModel.ValueType.UNKNOWN
    }

/**
 * Converts the complex API response model [BeanListadosDocumentosDescargaEnvioApi]
 * into a list of [DocumentationSendModel] ready to be consumed by the domain layer.
 */
private fun convertListPosibleSubidasToDocumentationModel(model: BeanListadosDocumentosDescargaEnvioApi): List<DocumentationSendModel> {
    // Output order is possible uploads, then one "Otros" group if any exist, then pending uploads,
    // then a final SENDED_DOCUMENT cell. Empty or null input lists still yield that final cell.
    val docList = mutableListOf<DocumentationSendModel>()
    // Upload possible

    model.docsSubidaPosibles?.forEach { posible ->
        val docsHistoric = mutableListOf<DocumentoRecibidoFirmaModel>().also { list ->
            model.docsHistoricoSubida?.forEach { apiItem ->
                list.add(apiItem.toDomainModel())
            }
        }
        // Cancellation wins over history. ATTACH_AND_SEE depends on the whole history list, not
        // only the entries matching this code.
        val cellType = when {
            isCancellationRequest(posible.codigoDoc) -> Cell.ATTACH_CANCELLATION
            docsHistoric.isNotEmpty() -> Cell.ATTACH_AND_SEE
            else -> Cell.ATTACH
        }
        docList.add(
            DocumentationSendModel(
                type = cellType,
                codeDoc = posible.codigoDoc.orEmpty(),
                documentName = posible.descTipoDoc.orEmpty(),
                listDocumentAndSign = docsHistoric.filter {
                    // Matches history entries by the last three characters of the code, e.g.
                    // "99000030" gives "030". A null codigoDoc compares against null.
                    it.tipoDocumentacion == posible.codigoDoc?.takeLast(3)
                },
                valueType = parseDocumentationValueType(null)
            )
        )
    }

    // Upload possible others
    val docTempList = mutableListOf<DocumentationSendModel>().also { list ->
        model.docsSubidaPosiblesOtros?.forEach {
            // Each entry's valueType comes from its own value, so "99000030" gives CANCELLATION
            // and anything else gives UNKNOWN.
            list.add(
                DocumentationSendModel(
                    type = Cell.OTHERS,
                    label = it.label,
                    value = it.value,
                    valueType = parseDocumentationValueType(it.value)
                )
            )
        }
    }
    // The wrapping "Otros" cell is added only when at least one entry exists. The wrapper itself
    // always carries UNKNOWN.
    if (docTempList.isNotEmpty()) {
        docList.add(
            DocumentationSendModel(
                type = Cell.OTHERS,
                label = "Otros",
                listAttachsTypes = docTempList,
                valueType = parseDocumentationValueType(null)
            )
        )
    }

    // Pending upload
    val docPendList = mutableListOf<DocumentationSendModel>()
    // Pending entries carry tipoDoc as codeDocName and no history list. documentName stays
    // nullable here, unlike the possible uploads.
    model.docsSubidaPendientes?.forEach {
        val cellType = when {
            isCancellationRequest(it.codigoDoc) -> Cell.ATTACH_CANCELLATION
            // At this point docPendList has not been filled yet; it only receives entries in the
            // "Other documents" step further down.
            docPendList.isNotEmpty() -> Cell.ATTACH_AND_SEE
            else -> Cell.ATTACH
        }
        docList.add(
            DocumentationSendModel(
                type = cellType,
                codeDoc = it.codigoDoc.orEmpty(),
                documentName = it.descTipoDoc,
                codeDocName = it.tipoDoc.orEmpty(),
                valueType = parseDocumentationValueType(null)
            )
        )
    }

    // Other documents
    model.listaDocumentosOtros
        ?.groupBy { it.descTipoDoc }
        ?.entries
        ?.forEach {
            // groupBy keeps groups in the order each descTipoDoc first appears. Entries with a
            // null descTipoDoc share one group with a null name.
            docPendList.add(
                DocumentationSendModel(
                    documentName = it.key,
                    listDocumentAndSign = it.value.map { r ->
                        r.toDomainModel()
                    },
                    valueType = parseDocumentationValueType(null)
                )
            )
        }

    // Sent documents
    docList.add(
        DocumentationSendModel(
            type = Cell.SENDED_DOCUMENT,
            listAttachsTypes = docPendList,
            valueType = parseDocumentationValueType(null)
        )
    )

    // Never empty, because the sent-documents cell is always appended.
    return docList
}

/**
 * Any code ending in "030" counts, e.g. "12345030", while parseDocumentationValueType accepts only
 * the exact "99000030". A null code is never a cancellation.
 */
private fun isCancellationRequest(code: String?): Boolean = code != null && code.endsWith("030")
// --- DOCUMENTATION SEND.



/**
 * Converts a list of [ResponseGetProvincesApi] to a [ResponseProvinceListModel].
 */
@JvmName("toDataModel_2")
fun List<ResponseGetProvincesApi>.toDataModel(): ResponseProvinceListModel {
    // Keeps the API order. An empty list gives a model holding an empty list.
    return ResponseProvinceListModel(map {
        ProvinceModel(
            label = it.label,
            value = it.value,
            validValues = it.validValues
        )
    })
}

// --- LIST SHIPMENTS

/**
 * Converts an instance of [ListaEnviados] to [ListaEnviadosModel].
 */
fun ListaEnviados.toDomainModel(): ListaEnviadosModel {
    return ListaEnviadosModel(
        accion = this.accion,
        cod2TipoPoliza = this.cod2TipoPoliza,
        cod3Destino = this.cod3Destino,
        codCotiz = this.codCotiz,
        codDocuGrd = this.codDocuGrd,
        codDocumento = this.codDocumento,
        codigoFormaEnv = this.codigoFormaEnv,
        consumidor = this.consumidor,
        ddSolicitadoMan = this.ddSolicitadoMan,
        digital = this.digital,
        fecaltaTablaDoh = this.fecaltaTablaDoh,
        fecaltaTablaPdf = this.fecaltaTablaPdf,
        fechaDia = this.fechaDia,
        fechabdEnvio = this.fechabdEnvio,
        guardaDocGd = this.guardaDocGd,
        idioma = this.idioma,
        indArquNueva = this.indArquNueva,
        indDisponPdf = this.indDisponPdf,
        indVehiculo = this.indVehiculo,
        jobname = this.jobname,
        mes = this.mes,
        modoEjecucion = this.modoEjecucion,
        name = this.name,
        nomPaqRtdc = this.nomPaqRtdc,
        nomProgGrupo = this.nomProgGrupo,
        numsecDomicilio = this.numsecDomicilio,
        numsecEnv = this.numsecEnv,
        numsecRenov = this.numsecRenov,
        numsecVar = this.numsecVar,
        poliza = this.poliza,
        programa = this.programa,
        refPersona = this.refPersona,
        secDatos = this.secDatos,
        tipoDocumento = this.tipoDocumento,
        usuarioAlta = this.usuarioAlta,
        usuarioSolicitante = this.usuarioSolicitante
    )
}

// --- MY PERSONAL DATA

fun ResponseClientDataMyPersonalDataApi.toDomainModel(): ResponseClientDataMyPersonalDataModel {
    // beanNotificacion is always a non-null domain object. When the API bean is null, every field
    // in it is null. The contact lists stay null when absent rather than becoming empty.
    return ResponseClientDataMyPersonalDataModel(
        apellido1 = apellido1,
        apellido2 = apellido2,
        beanNotificacion = com.galvadex.lineadirecta.domain.model.BeanNotificacion(
            beanNotificacion?.codPostal,
            beanNotificacion?.descri30Provincia,
            beanNotificacion?.descri50Complem,
            beanNotificacion?.descri50Poblacion,
            beanNotificacion?.descri50Via,
            beanNotificacion?.email,
            beanNotificacion?.emailNormal,
            beanNotificacion?.emailEstado,
            beanNotificacion?.emailNumSec,
            beanNotificacion?.estadoContacto,
            beanNotificacion?.fijo,
            beanNotificacion?.fijoEstado,
            beanNotificacion?.fijoNumSec,
            beanNotificacion?.indSitu,
            beanNotificacion?.movil,
            beanNotificacion?.movilEstado,
            beanNotificacion?.movilNumSec,
            beanNotificacion?.numSecDomicilio,
            beanNotificacion?.numero,
            beanNotificacion?.piso,
            beanNotificacion?.puerta,
            beanNotificacion?.tipo,
            beanNotificacion?.tipoVia,
            beanNotificacion?.viaCP,
            beanNotificacion?.movilNormal,
            beanNotificacion?.fijoNormal
        ),
        documento = documento,
        fechaNacimiento = fechaNacimiento,
        listaMailsContacto = listaMailsContacto?.map { mailsContact ->
            com.galvadex.lineadirecta.domain.model.ListaMailsContacto(
                email = mailsContact.email,
                estado = mailsContact.estado,
                emailNormal = mailsContact.emailNormal,
                numSecEmail = mailsContact.numSecEmail,
                usuario = mailsContact.usuario
            )
        },
        listaTelefonoContacto = listaTelefonoContacto?.map { phoneContact ->
            com.galvadex.lineadirecta.domain.model.ListaTelefonoContacto(
                cod4PrefijoPais = phoneContact.cod4PrefijoPais,
                estado = phoneContact.estado,
                numSec = phoneContact.numSec,
                tipo = phoneContact.tipo,
                tipoContacto = phoneContact.tipoContacto,
                tipoTlf = phoneContact.tipoTlf,
                valor = phoneContact.valor,
                valorNormal = phoneContact.valorNormal
            )
        },
        nombre = nombre
    )
}

fun RequestClientDataDeleteEmailModel.toDataModel() = RequestClientDataDeleteEmailApi(
    mailNumSec = mailNumSec
)

fun RequestClientDataAddEmailModel.toDataModel() =
    RequestClientDataAddEmailApi(
        email = email,
        numSecEmail = numSecEmail,
        estado = estado,
        usuario = usuario
    )

fun RequestClientDataDeletePhoneModel.toDataModel() = RequestClientDataDeletePhoneApi(
    telefonoNumSec = telefonoNumSec
)

fun RequestClientDataAddPhoneModel.toDataModel() = RequestClientDataAddPhoneApi(
    cod4PrefijoPais = cod4PrefijoPais,
    estado = estado,
    numSec = numSec,
    tipo = tipo,
    tipoContacto = tipoContacto,
    tipoTlf = tipoTlf,
    valor = valor
)

fun RequestClientDataUpdateEmailModel.toDataModel() = RequestClientDataUpdateEmailApi(
    email = email,
    numSecEmail = numSecEmail,
    state = state,
    user = user
)

/**
 * Arguments are positional, so their order must follow the API class constructor.
 */
fun RequestClientDataUpdatePhoneModel.toDataModel() = RequestClientDataUpdatePhoneApi(
    type,
    managePhoneType(typePhone),
    prefixCountry,
    typeContact,
    value,
    state,
    numSec
)

/**
 * Only HOME_PHONE_TYPE maps to "TE". Every other value, including any added later, maps to "MO".
 */
fun managePhoneType(phoneType: RequestClientDataUpdatePhoneModel.PhoneType): String {
    return when (phoneType) {
        RequestClientDataUpdatePhoneModel.PhoneType.HOME_PHONE_TYPE -> "TE"
        else -> "MO"
    }
}
