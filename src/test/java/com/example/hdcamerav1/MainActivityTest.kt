package com.example.hdcamerav1

import android.Manifest
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MainActivityTest {

    @Before
    fun setUp() {
        TestCameras.install()
    }

    @Test
    fun startsWithThePreviewBound() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val camera = TestCameras.awaitCamera(activity)
        assertTrue(camera.cameraInfo.hasFlashUnit())
        assertEquals(-6f, activity.seekbar.valueFrom)
        assertEquals(6f, activity.seekbar.valueTo)
    }
}
