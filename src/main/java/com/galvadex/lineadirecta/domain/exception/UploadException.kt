/*
 * Photo upload failure defaulting to code 1000 and title "Upload Error".
 */
package com.galvadex.lineadirecta.domain.exception

class UploadException(
    code: Int = 1000,
    title: String = "Upload Error",
    description: String = "Photo upload failed"
) : BaseException(code, title, description)
