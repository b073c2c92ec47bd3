// Stand-in for the Huawei HMS push SDK (not served by any registry): only the members this app calls.
package com.huawei.hms.push

/**
 * One push message: the sender and the payload, a JSON string.
 */
class RemoteMessage(val from: String?, val data: String)
