package com.galvadex.lineadirecta.domain.manager

/**
 * Overrides inherit buildUrl's defaults (secured true, params and domain null) and cannot
 * redeclare them in Kotlin.
 */
interface UrlComposerManager {

    /**
     * Formats each service Rest to include them correctly in the REST consumption.
     *
     * @param subDomain service name
     * @param params Indicate all parameters of the service to connect to that should be passed along
     *               with the service name for the formation of the URL.
     * @param secured defines if the https will be used. By default, https is used.
     *
     * @param domain defines the base URL to be used in the request
     * @return [String] Service Rest URL already created.
     */
    fun buildUrl(subDomain: String, params: Map<String, String?>? = null, secured: Boolean = true,
                 domain: String? = null): String

}
