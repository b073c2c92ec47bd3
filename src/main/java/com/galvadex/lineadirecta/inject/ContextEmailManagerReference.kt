/*
 * Type token for resolving ContextEmailManager from Kodein by its exact type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.manager.ContextEmailManager

import org.kodein.di.TypeReference

class ContextEmailManagerReference : TypeReference<ContextEmailManager>()
