/*
 * Preset BaseException for empty credentials; other exceptions here also use code 1000.
 */
package com.galvadex.lineadirecta.domain.exception

class CredentialsEmptyException(
    code: Int = 1000,
    title: String = "Error",
    description: String = "Credentials empty"
) : BaseException(
    code,
    title,
    description
)
