/*
 * Lists the three login states a session can be in.
 */
package com.galvadex.lineadirecta.domain.usecase

enum class LoginState {
    LOGGED,
    TOW_LOGGED,
    NOT_LOGGED
}
