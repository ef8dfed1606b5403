/*
 * Registers two cameras with the host's CameraManager, each with enough metadata and a stream
 * table for CameraX to bind one. install must run before an activity looks for cameras.
 * characteristics fills in each camera's metadata, and streamMap builds its stream table from the
 * sizes list. awaitCamera then polls MainActivity's private camera field until binding has set it.
 */
package com.example.hdcamerav1

import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.params.StreamConfiguration
import android.hardware.camera2.params.StreamConfigurationDuration
import android.hardware.camera2.params.StreamConfigurationMap
import android.os.Looper
import android.util.Range
import android.util.Rational
import androidx.camera.core.Camera
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics

/** The device's cameras, as the test host gives them: a back camera with a flash unit, a front one without. */
object TestCameras {
    /**
     * Each size is listed in every format of streamMap, so each table has 3 formats × 5 sizes = 15
     * entries.
     */
    private val sizes = listOf(1920 to 1080, 1280 to 720, 640 to 480, 320 to 240, 176 to 144)

    fun install() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(CameraManager::class.java)
        // The ids are "0" and "1"; only the back camera reports a flash unit.
        shadowOf(manager).addCamera("0", characteristics(CameraMetadata.LENS_FACING_BACK, true))
        shadowOf(manager).addCamera("1", characteristics(CameraMetadata.LENS_FACING_FRONT, false))
    }

    /**
     * Every value here is the same for both cameras except the facing and the flash flag.
     */
    private fun characteristics(facing: Int, flash: Boolean): CameraCharacteristics {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val shadow = shadowOf(characteristics)
        shadow.set(CameraCharacteristics.LENS_FACING, facing)
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash)
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        // The active array is 1920×1080, the same as the largest entry in sizes.
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 1920, 1080))
        // With a step of 1/3, the range −6..6 gives exposure compensation from −2 to +2.
        shadow.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, Range(-6, 6))
        shadow.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP, Rational(1, 3))
        shadow.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, intArrayOf(0, 1, 3, 4))
        shadow.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, intArrayOf(0, 1, 2, 3))
        shadow.set(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES, intArrayOf(0, 1))
        shadow.set(CameraCharacteristics.CONTROL_MAX_REGIONS_AF, 1)
        shadow.set(CameraCharacteristics.CONTROL_MAX_REGIONS_AE, 1)
        // The zoom ratio range and the maximum digital zoom both top out at 8.
        shadow.set(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE, Range(1f, 8f))
        shadow.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 8f)
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(0))
        // Each camera gets a stream map that is built for it alone.
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, streamMap())
        return characteristics
    }

    private fun streamMap(): StreamConfigurationMap {
        val formats = listOf(0x21, 0x22, 0x23)
        val configurations = formats.flatMap { format ->
            sizes.map { (w, h) -> StreamConfiguration(format, w, h, false) }
        }.toTypedArray()
        // Every format and size gets the same minimum frame duration.
        val durations = formats.flatMap { format ->
            sizes.map { (w, h) -> StreamConfigurationDuration(format, w, h, 33_333_333L) }
        }.toTypedArray()
        // A stall of zero is given for every entry.
        val stalls = formats.flatMap { format ->
            sizes.map { (w, h) -> StreamConfigurationDuration(format, w, h, 0L) }
        }.toTypedArray()
        // The constructor is found by reflection, and the one with the most parameters is taken.
        // The code does not assume how many parameters it has.
        val constructor = StreamConfigurationMap::class.java.constructors.maxBy { it.parameterCount }
        val arguments = constructor.parameterTypes.mapIndexed { index, type ->
            when (index) {
                // The first three parameters take the tables built above. Any later ones get false
                // if they are primitive booleans and null otherwise.
                0 -> configurations
                1 -> durations
                2 -> stalls
                else -> if (type == Boolean::class.javaPrimitiveType) false else null
            }
        }
        return constructor.newInstance(*arguments.toTypedArray()) as StreamConfigurationMap
    }

    /** Runs the main looper until CameraX has bound the activity's camera, and returns it. */
    fun awaitCamera(activity: MainActivity): Camera {
        // The private field is read by name, so renaming camera in MainActivity breaks this
        // lookup.
        val field = MainActivity::class.java.getDeclaredField("camera").apply { isAccessible = true }
        // There are at most 200 rounds with a 50 ms sleep each, so this waits about 10 seconds
        // plus idle time.
        repeat(200) {
            // Tasks posted to the main thread run here, which lets the binding results arrive.
            shadowOf(Looper.getMainLooper()).idle()
            (field.get(activity) as Camera?)?.let { return it }
            // The sleep gives background work time to go on between rounds.
            Thread.sleep(50)
        }
        // error throws IllegalStateException, which fails the calling test.
        error("camera never bound")
    }
}
