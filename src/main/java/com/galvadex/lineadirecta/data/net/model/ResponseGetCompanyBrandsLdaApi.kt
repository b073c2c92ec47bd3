/*
 * Carries a list of Company records, each made of five string fields.
 */
package com.galvadex.lineadirecta.data.net.model

data class ResponseGetCompanyBrandsLdaApi(
    val arrayCompanias : List<Company>
) {
    data class Company(
        val ciaAseguradora : String,
        val nombre40 : String,
        val indTipo : String,
        val indSinco : String,
        val nombreTopCia : String,
    ) {
        // Companies are identified by their insurer code only
        override fun equals(other: Any?): Boolean =
            other is Company && other.ciaAseguradora == ciaAseguradora

        /**
         * Hashes ciaAseguradora alone to match equals, so distinct() or a set keeps one Company
         * per code even when nombre40 differs.
         */
        override fun hashCode(): Int = ciaAseguradora.hashCode()
    }
}
