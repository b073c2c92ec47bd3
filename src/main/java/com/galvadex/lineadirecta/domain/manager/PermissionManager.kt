package com.galvadex.lineadirecta.domain.manager

/**
 * Every check answers through a Boolean callback instead of a return value.
 */
interface PermissionManager {
    /**
     * Checks if the permission to read the storage of the device is granted.
     * @param permissionResult Result of the request whether it is granted or not.
     */
    fun checkStoragePermission(permissionResult: ((Boolean) -> Unit))

    /**
     * Checks if the permission to write to the storage of the device is granted.
     * @param permissionResult Result of the request whether it is granted or not.
     */
    fun checkWriteStoragePermission(permissionResult: ((Boolean) -> Unit))

    /**
     * Checks if the permission to access the location of the device is granted.
     * @param permissionResult Result of the request whether it is granted or not.
     */
    fun checkLocationPermission(permissionResult: ((Boolean) -> Unit))

    /**
     * Follows the same Boolean callback contract as the other permission checks.
     */
    fun checkNotificationPermission(permissionResult: ((Boolean) -> Unit))

    /**
     * Handles the results of the request of permissions.
     * @param requestCode Code of the request of permission.
     * @param permissions Permissions requested.
     * @param grantResults Results of the requests of permissions.
     */
    fun handlePermissionResults(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    )
}
