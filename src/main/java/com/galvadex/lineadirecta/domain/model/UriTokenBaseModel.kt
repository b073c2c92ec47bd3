/*
 * Empty abstract base type with no members, extended by UriWebTokenModel.
 */
package com.galvadex.lineadirecta.domain.model

abstract class UriTokenBaseModel
