/*
 * Carries one immutable record whose ten properties are all nullable, so any of them may be
 * absent.
 */
package com.galvadex.lineadirecta.data.net.model

data class DocsCartaVerde(
    val codigoDocumento: String?,
    val descriDocumento: String?,
    val tipoDocumento: String?,
    val objDestinoDefecto: ObjDestinoDefecto?,
    val objFormaEnvioDefecto: ObjDestinoDefecto?,
    val descriDocumentoWeb: String?,
    val indWeb: String?,
    val digital: Boolean?,
    val processing: Boolean?,
    val name: String?
) {
    /**
     * Shared type: both objDestinoDefecto and objFormaEnvioDefecto hold an instance of it.
     */
    data class ObjDestinoDefecto(
        val codDestino: String?,
        val descriDestino: String?,
        val indSelecionado: String?
    )
}
