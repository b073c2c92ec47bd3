// Stand-in for the Huawei HMS location SDK (not served by any registry): only the members this app calls.
package com.huawei.hms.location

/** The result of a successful settings check. */
class LocationSettingsResponse
