/*
 * Two-constant enum, YES and NO; same shape as DriverTypeModel but a distinct type.
 */
package com.galvadex.lineadirecta.domain.model

enum class FriendlyTypeModel {
    YES,
    NO;
}
