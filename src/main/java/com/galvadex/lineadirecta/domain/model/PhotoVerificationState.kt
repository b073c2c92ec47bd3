/*
 * Three states, each carrying its own fixed string in value.
 */
package com.galvadex.lineadirecta.domain.model

enum class PhotoVerificationState(val value: String) {
    OK("Ok"),
    KO("Ko"),
    NO_OK("No Ok")
}
