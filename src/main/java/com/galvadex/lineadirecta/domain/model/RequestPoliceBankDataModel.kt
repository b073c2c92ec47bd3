/*
 * Carries a single string field named default, which is empty unless given.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestPoliceBankDataModel(val default: String = "")
