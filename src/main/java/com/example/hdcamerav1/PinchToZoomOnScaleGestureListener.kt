package com.example.hdcamerav1

import android.view.ScaleGestureDetector
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo

/** A pinch multiplies the camera's current zoom ratio by the gesture's scale factor. */
class PinchToZoomOnScaleGestureListener(
    private val cameraInfo: CameraInfo,
    private val cameraControl: CameraControl
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val currentZoomRatio = cameraInfo.zoomState.value?.zoomRatio ?: 1f
        cameraControl.setZoomRatio(currentZoomRatio * detector.scaleFactor)
        return true
    }
}
