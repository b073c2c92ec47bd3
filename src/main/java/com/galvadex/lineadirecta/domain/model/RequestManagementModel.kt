/*
 * Holds two required strings; as a plain class, instances compare by identity.
 */
package com.galvadex.lineadirecta.domain.model

class RequestManagementModel(val polRef: String, val dgs: String)
