// Stand-in for the Huawei HMS base SDK (not served by any registry): only the members this app calls.
package com.huawei.hms.common

/**
 * A failed HMS call, with its status code.
 */
open class ApiException(val statusCode: Int, message: String?) : Exception(message)
