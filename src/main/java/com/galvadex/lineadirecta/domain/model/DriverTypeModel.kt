/*
 * Two-constant enum with YES at ordinal 0 and NO at ordinal 1.
 */
package com.galvadex.lineadirecta.domain.model

enum class DriverTypeModel {
    YES,
    NO;
}
