/*
 * Pairs a LoginState with the token that belongs to it.
 */
package com.galvadex.lineadirecta.domain.usecase

data class LoginStateModel(
    val state: LoginState,
    val token: String
)
