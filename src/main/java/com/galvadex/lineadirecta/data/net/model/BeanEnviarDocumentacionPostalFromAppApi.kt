package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Body of the request that sends a policy document by post.
 */
data class BeanEnviarDocumentacionPostalFromAppApi (
    var polRef: String? = "",
    var numsecRenov: String? = "",
    var beanTipoDocumento: BeanTipoDocumento? = null,
    var numsecVar: String? = ""
) : Serializable
