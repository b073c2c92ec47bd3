/*
 * Handles runtime permission checks for a fragment through callbacks. If a permission is already
 * granted, the callback runs at once with true; otherwise the fragment is asked to request it and
 * the callback is stored under that permission's request code. The hosting fragment must forward
 * its permission results to handlePermissionResults, which finds the stored callback by request
 * code, passes whether the first result was granted, and then drops the entry. Only one pending
 * callback per permission kind is kept, so a second request of the same kind before its result
 * replaces the first callback.
 */
package com.galvadex.lineadirecta.data.manager

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.galvadex.lineadirecta.domain.manager.PermissionManager

class ContextPermissionManager(private val fragment: Fragment) : PermissionManager {

    /**
     * Each permission kind has its own request code, so a result can be routed back to the
     * callback that asked for it.
     */
    companion object {
        private const val PERMISSION_LOCATION = 1000
        private const val PERMISSION_STORAGE = 1001
        private const val PERMISSION_WRITE_STORAGE = 1002
        private const val PERMISSION_NOTIFICATIONS = 1003
    }

    /**
     * This is resolved when the manager is built, so the fragment must already be attached to a
     * context, or requireContext throws.
     */
    private val context = fragment.requireContext()

    /**
     * Holds pending callbacks by request code: an entry is added when a request is issued and
     * removed by handlePermissionResults.
     */
    private val map = hashMapOf<Int, (Boolean) -> Unit>()

    override fun checkLocationPermission(permissionResult: (Boolean) -> Unit) {
        if (ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(listOf(ACCESS_COARSE_LOCATION).toTypedArray(), PERMISSION_LOCATION)
            map[PERMISSION_LOCATION] = permissionResult
        } else {
            permissionResult.invoke(true)
        }
    }

    override fun checkStoragePermission(permissionResult: (Boolean) -> Unit) {
        // From API 33 (Tiramisu), reading images needs READ_MEDIA_IMAGES, while older versions use
        // READ_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            READ_MEDIA_IMAGES
        } else {
            READ_EXTERNAL_STORAGE
        }

        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(listOf(permission).toTypedArray(), PERMISSION_STORAGE)
            map[PERMISSION_STORAGE] = permissionResult
        } else {
            permissionResult.invoke(true)
        }
    }

    override fun checkWriteStoragePermission(permissionResult: (Boolean) -> Unit) {
        val isTiramisuPlus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        // From API 33 the write permission is never requested, and the callback gets true whatever
        // the check returns.
        if (ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && !isTiramisuPlus) {
            fragment.requestPermissions(listOf(WRITE_EXTERNAL_STORAGE).toTypedArray(), PERMISSION_WRITE_STORAGE)
            map[PERMISSION_WRITE_STORAGE] = permissionResult
        } else {
            permissionResult.invoke(true)
        }
    }

    override fun handlePermissionResults(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty grantResults counts as denied, and a request code with no stored callback runs
        // nothing before the removal.
        map[requestCode]?.invoke(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        map.remove(requestCode)
    }

    override fun checkNotificationPermission(permissionResult: (Boolean) -> Unit) {
        // POST_NOTIFICATIONS is only checked from API 33; older versions report true without
        // asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(context, POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                fragment.requestPermissions(listOf(POST_NOTIFICATIONS).toTypedArray(), PERMISSION_NOTIFICATIONS)
                map[PERMISSION_NOTIFICATIONS] = permissionResult
            } else {
                permissionResult.invoke(true)
            }
        } else {
            permissionResult.invoke(true)
        }
    }
}
