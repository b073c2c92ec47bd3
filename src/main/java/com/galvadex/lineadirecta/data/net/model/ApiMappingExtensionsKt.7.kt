package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.domain.model.BeanAltaDocumentacionBuzonesFromAppModel
import com.galvadex.lineadirecta.domain.model.BeanCondicionedModel
import com.galvadex.lineadirecta.domain.model.BeanDestinoModel
import com.galvadex.lineadirecta.domain.model.BeanDocEnviadoInternetModel
import com.galvadex.lineadirecta.domain.model.BeanEnviarDocumentacionPostalFromAppModel
import com.galvadex.lineadirecta.domain.model.BeanFormaEnvioModel
import com.galvadex.lineadirecta.domain.model.BeanSeeSendedFileModel
import com.galvadex.lineadirecta.domain.model.BeanTipoDocumentoModel
import com.galvadex.lineadirecta.domain.model.BeanTipoRespuestaAltaRetornoModel
import com.galvadex.lineadirecta.domain.model.ConducTopStatusModel
import com.galvadex.lineadirecta.domain.model.DocsSubidaPosiblesOtroModel
import com.galvadex.lineadirecta.domain.model.DocumentoRecibidoFirmaModel
import com.galvadex.lineadirecta.domain.model.DomicilioModel
import com.galvadex.lineadirecta.domain.model.DownloadConditionedDocumentationModel
import com.galvadex.lineadirecta.domain.model.DownloadDocumentationApi
import com.galvadex.lineadirecta.domain.model.DownloadDocumentationReturnModel
import com.galvadex.lineadirecta.domain.model.ListaPendientesModel
import com.galvadex.lineadirecta.domain.model.ObjDestinoDefectoModel
import com.galvadex.lineadirecta.domain.model.ObjFormaEnvioDefectoModel
import com.galvadex.lineadirecta.domain.model.PostDownloadPDFModel
import com.galvadex.lineadirecta.domain.model.RecoveryPDFObjectModel
import com.galvadex.lineadirecta.domain.model.ResponseConductopQrCodeDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseRecoveryPDFModel
import com.galvadex.lineadirecta.domain.stringToDateWithSlash

/**
 * The default form of sending and the default destination are optional, so a missing one stays
 * null instead of failing the whole document type.
 */
fun BeanTipoDocumento.toDomainModel(): BeanTipoDocumentoModel = BeanTipoDocumentoModel(
    tipoDocumento = this.tipoDocumento,
    codigoDocumento = this.codigoDocumento,
    descriDocumento = this.descriDocumento,
    descriDocumentoWeb = this.descriDocumentoWeb,
    indWeb = this.indWeb,
    objFormaEnvioDefecto = this.objFormaEnvioDefecto?.toDomainModel(),
    objDestinoDefecto = this.objDestinoDefecto?.toDomainModel(),
    digital = this.digital,
    processing = this.processing,
    name = this.name,
)

fun BeanDestino.toDomainModel(): BeanDestinoModel = BeanDestinoModel(
    codDestino = this.codDestino,
    descriDestino = this.descriDestino,
    indSelecionado = this.indSelecionado,
)

fun BeanFormaEnvioModel.toDataModel(): BeanFormaEnvio = BeanFormaEnvio(
    codEnvio = this.codEnvio,
    descriEnvio = this.descriEnvio,
    indSeleccionado = this.indSeleccionado,
)

fun BeanDestinoModel.toDataModel(): BeanDestino = BeanDestino(
    codDestino = this.codDestino,
    descriDestino = this.descriDestino,
    indSelecionado = this.indSelecionado,
)

fun DocsSubidaPosiblesOtro.toDomainModel(): DocsSubidaPosiblesOtroModel = DocsSubidaPosiblesOtroModel(
    label = this.label,
    value = this.value,
)

/**
 * Same fields as BeanDestino, but mapped to its own model type, so the two cannot be swapped
 * without a conversion.
 */
fun ObjDestinoDefecto.toDomainModel(): ObjDestinoDefectoModel = ObjDestinoDefectoModel(
    codDestino = this.codDestino,
    descriDestino = this.descriDestino,
    indSelecionado = this.indSelecionado,
)

/**
 * Same fields as BeanFormaEnvio, kept as a separate model type like ObjDestinoDefecto.
 */
fun ObjFormaEnvioDefecto.toDomainModel(): ObjFormaEnvioDefectoModel = ObjFormaEnvioDefectoModel(
    codEnvio = this.codEnvio,
    descriEnvio = this.descriEnvio,
    indSeleccionado = this.indSeleccionado,
)

fun BeanFormaEnvio.toDomainModel(): BeanFormaEnvioModel = BeanFormaEnvioModel(
    codEnvio = this.codEnvio,
    descriEnvio = this.descriEnvio,
    indSeleccionado = this.indSeleccionado,
)

fun DocumentoRecibidoFirma.toDomainModel(): DocumentoRecibidoFirmaModel = DocumentoRecibidoFirmaModel(
    pid = this.pid,
    fechaRecepcion = this.fechaRecepcion,
    tipoDocumentacion = this.tipoDocumentacion,
    descDocumento = this.descDocumento,
    referencia = this.referencia,
    numSecRenov = this.numSecRenov,
    descTipoDoc = this.descTipoDoc,
    descFormato = this.descFormato,
)

/**
 * The domain request is copied field for field into the body for the download call, with no
 * defaults added.
 */
fun PostDownloadPDFModel.toDataModel(): DownloadDocumentationApi = DownloadDocumentationApi(
    polRef = this.polRef,
    numsecRenov = this.numsecRenov,
    numsecVar = this.numsecVar,
    tipoDocumento = this.tipoDocumento,
    codigoDocumento = this.codigoDocumento,
    transicion = this.transicion,
)

fun DownloadConditionedDocumentationModel.toDataModel(): DownloadConditionedDocumentationApi = DownloadConditionedDocumentationApi(
    polRef = this.polRef,
    numsecRenov = this.numsecRenov,
    numsecVar = this.numsecVar,
    conditionedCode = this.conditionedCode,
    conditionedType = this.conditionedType,
    documentType = this.documentType,
    documentCode = this.documentCode,
)

/**
 * The request holds only the single document bean, mapped field by field below.
 */
fun RecoveryPDFObjectModel.toDataModel(): RecoveryPDFObjectApi = RecoveryPDFObjectApi(
    beanDocEnviadoInternet = this.beanDocEnviadoInternet.toDataModel(),
)

/**
 * Every field is copied unchanged; any formatting of dates or codes must already be done in the
 * model.
 */
fun BeanDocEnviadoInternetModel.toDataModel(): BeanDocEnviadoInternet = BeanDocEnviadoInternet(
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
    usuarioSolicitante = this.usuarioSolicitante,
)

/**
 * documentoBase64 is passed through as given, so the caller must supply content that is already
 * encoded.
 */
fun BeanAltaDocumentacionBuzonesFromAppModel.toDataModel(): BeanAltaDocumentacionBuzonesFromAppApi = BeanAltaDocumentacionBuzonesFromAppApi(
    polRef = this.polRef,
    tipoDoc = this.tipoDoc,
    documentoBase64 = this.documentoBase64,
    extensionFichero = this.extensionFichero,
    name = this.name,
    renovationNumber = this.renovationNumber,
)

fun BeanTipoRespuestaAltaRetornoApi.toDomainModel(): BeanTipoRespuestaAltaRetornoModel = BeanTipoRespuestaAltaRetornoModel(
    codRespuesta = this.codRespuesta,
    rutaDocumento = this.rutaDocumento,
)

/**
 * valor is passed through unchanged, with no decoding or parsing here.
 */
fun BeanSeeSendedFileApi.toDomainModel(): BeanSeeSendedFileModel = BeanSeeSendedFileModel(
    valor = this.valor,
)

fun ResponseRecoveryPDFApi.toDomainModel(): ResponseRecoveryPDFModel = ResponseRecoveryPDFModel(
    valor = this.valor,
)

fun ResponseDownloadPDFApi.toDomainModel(): DownloadDocumentationReturnModel = DownloadDocumentationReturnModel(
    valor = this.valor,
)

/**
 * A missing document type is sent as null rather than as an empty object.
 */
fun BeanEnviarDocumentacionPostalFromAppModel.toDataModel(): BeanEnviarDocumentacionPostalFromAppApi = BeanEnviarDocumentacionPostalFromAppApi(
    polRef = this.polRef,
    numsecRenov = this.numsecRenov,
    beanTipoDocumento = this.beanTipoDocumento?.toDataModel(),
    numsecVar = this.numsecVar,
)

fun BeanCondicioned.toDomainModel(): BeanCondicionedModel = BeanCondicionedModel(
    idConditioned = this.idConditioned,
    conditionedType = this.conditionedType,
    documentType = this.documentType,
    documentCode = this.documentCode,
    description = this.description,
)

/**
 * referenciaDocumentoImpreso is always null here, because this response does not supply it. The
 * four nested objects are mapped without a null check, unlike the optional defaults in
 * BeanTipoDocumento.
 */
fun ListaPendientesApi.toDomainModel(): ListaPendientesModel = ListaPendientesModel(
    descCondicionado = this.descCondicionado,
    estado = this.estado,
    fechaBDEnvio = this.fechaBDEnvio,
    fechaBDImpresion = this.fechaBDImpresion,
    fechaEnvio = this.fechaEnvio,
    fechaSolicitud = this.fechaSolicitud,
    habilitaAnulacion = this.habilitaAnulacion,
    indPermiso = this.indPermiso,
    indWpDig = this.indWpDig,
    numSecCorreo = this.numSecCorreo,
    numSecDomicilio = this.numSecDomicilio,
    numSecEnvio = this.numSecEnvio,
    numSecSin = this.numSecSin,
    numSecVar = this.numSecVar,
    numVerificacion = this.numVerificacion,
    objDestino = this.objDestino.toDomainModel(),
    objDomicilio = this.objDomicilio.toDomainModel(),
    objFormaEnvio = this.objFormaEnvio.toDomainModel(),
    objTipoDocumento = this.objTipoDocumento.toDomainModel(),
    refPersona = this.refPersona,
    referenciaDocumentoImpreso = null,
    usuarioAlta = this.usuarioAlta,
)

fun BeanDomicilio.toDomainModel(): DomicilioModel = DomicilioModel(
    bloque = this.bloque,
    catastroConsultado = this.catastroConsultado,
    cod5AreaMosaic = this.cod5AreaMosaic,
    codCalle = this.codCalle,
    codLocalidad = this.codLocalidad,
    codMunicipio = this.codMunicipio,
    codPostal = this.codPostal,
    codPostalVerificado = this.codPostalVerificado,
    codProvincia = this.codProvincia,
    descri30Provincia = this.descri30Provincia,
    descri50Complem = this.descri50Complem,
    descri50Poblacion = this.descri50Poblacion,
    descri50Via = this.descri50Via,
    descriVia = this.descriVia,
    direccionExtranjera = this.direccionExtranjera,
    escalera = this.escalera,
    estadoDato = this.estadoDato,
    fecAlta = this.fecAlta,
    fecBaja = this.fecBaja,
    fecUltValidacion = this.fecUltValidacion,
    finca = this.finca,
    idConsulta = this.idConsulta,
    indSitu = this.indSitu,
    indTipoDir = this.indTipoDir,
    lineaDosExtranjera = this.lineaDosExtranjera,
    lineaUnoExtranjera = this.lineaUnoExtranjera,
    normalizada = this.normalizada,
    numSecDomicilio = this.numSecDomicilio,
    numero = this.numero,
    pais = this.pais,
    piso = this.piso,
    puerta = this.puerta,
    refPerson = this.refPerson,
    registro = this.registro,
    tipoDomicilio = this.tipoDomicilio,
    tipoVia = this.tipoVia,
    usuarioAlta = this.usuarioAlta,
    viaCP = this.viaCP,
    viaNom = this.viaNom,
)

/**
 * Null amounts become "0" rather than null, so acumulado and aplicado are always text, e.g.
 * imptAcum 12 gives "12" and a missing imptAcum gives "0". The flags are true only for an exact
 * "S"; "N", lowercase "s" or null all give false.
 */
fun ResponseConducTopMarkApi.toDomainModel(): ConducTopStatusModel = ConducTopStatusModel(
    acumulado = "${this.imptAcum ?: 0}",
    ubicacionCorrecta = (this.indUbi == "S"),
    aplicado = "${this.imptUltAplic ?: 0}",
    idSigyc = this.idSigyc,
    fechaInicio = this.fechaAcumInic.stringToDateWithSlash(this.fechaAcumInic),
    acumulado2 = "${this.imptCheqRedim.toInt()}",
    ofertada = (this.indOfertUbi == "S"),
    datosUbi = this.listaConsultaDatosUbiTablaRedim?.map { it.toDomainModel() },
    datosOfert = this.listaConsultaDatosUbiOferPolRef?.map { it.toDomainModel() },
)

/**
 * Maps one redeemed cheque entry; the date of expiry is read the same way as fechaInicio, and the
 * amount goes through toInt() before becoming text.
 */
fun ResponseConducTopMarkApi.ConductopGift.toDomainModel(): ConducTopStatusModel.ConductopGift = ConducTopStatusModel.ConductopGift(
    cheqCaducDate = this.caducChequeRedim.stringToDateWithSlash(this.caducChequeRedim),
    cheqProveRedim = this.cheqProveRedim,
    fechRedim = this.fechaRedim,
    imptChequeRedim = "${this.imptChequeRedim.toInt()}",
)

/**
 * Adds the data URI prefix so the result can be shown directly as a PNG image. The value must
 * already be plain base64 PNG data without its own prefix, or the prefix would appear twice.
 */
fun ResponseConducTopQrCodeApi.toDomainModel(): ResponseConductopQrCodeDomainModel = ResponseConductopQrCodeDomainModel(
    value = "data:image/png;base64," + this.value,
)
