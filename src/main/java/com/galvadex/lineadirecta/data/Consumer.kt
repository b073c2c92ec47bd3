/*
 * Holds two fixed consumer code strings, LDA and PG5, for callers to reference.
 */
package com.galvadex.lineadirecta.data

object Consumer {
    const val LDA = "101"
    const val PG5 = "102"
}
