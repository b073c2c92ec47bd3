/*
 * Declares a class with no properties or methods of its own.
 */
package com.galvadex.lineadirecta.model

class VerificationPhotoModel
