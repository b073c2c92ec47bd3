/*
 * Declares an empty class with no properties, so instances are equal only by reference.
 */
package com.galvadex.lineadirecta.data.net.model

class Condiciones
