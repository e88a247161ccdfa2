/*
 * Builds the query fields that identify the app and device in an upgrade check; a null versionName
 * is sent as an empty string, and version_code uses the long code.
 */
package g.optional.upgrade

import android.app.Activity
import android.os.Build

object DeviceInfo {
    fun collect(activity: Activity): Map<String, String> {
        val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
        return mapOf(
            "package" to activity.packageName, "version_code" to info.longVersionCode.toString(),
            "version_name" to info.versionName.orEmpty(), "os_version" to Build.VERSION.RELEASE, "device_model" to Build.MODEL
        )
    }
}
