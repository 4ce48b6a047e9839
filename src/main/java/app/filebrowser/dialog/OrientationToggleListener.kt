/*
 * Flips the preview activity between portrait and landscape on each click. It reads the current
 * configuration orientation, pauses the host fragment's playback, then requests the opposite
 * sensor-driven orientation.
 */
package app.filebrowser.dialog

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity

class OrientationToggleListener(private val host: VideoPreviewFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The cast fails if the fragment is attached to any other activity, or if host.context is
        // null because it is detached.
        val activityRef = host.context as PhotoVideoPreviewActivity
        val currentOrientation = activityRef.resources.configuration.orientation

        // Playback is paused before the request, so it is already stopped when the orientation
        // change lands.
        host.pausePlayback()

        when (currentOrientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // Currently portrait, switch to landscape
                activityRef.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                // Currently landscape, switch to portrait
                activityRef.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }
            else -> {
                activityRef.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }
        }
    }
}
