/*
 * Credential problem error whose default code is 403, unlike the 1000 most sibling errors use.
 */
package com.galvadex.lineadirecta.domain.exception

class UserProblemException(
    code: Int = 403,
    title: String = "Error",
    description: String = "Your user has some problems with credentials"
) : BaseException(code, title, description)
