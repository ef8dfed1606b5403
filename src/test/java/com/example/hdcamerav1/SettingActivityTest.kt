/*
 * Checks that the settings screen's two switches reach MainActivity and that its rate-us and back
 * controls work. MainActivity is built and paused, the settings are changed, and then MainActivity
 * is resumed. Its fields are read only after that resume, so the test expects the camera screen to
 * pick up changes as it resumes.
 */
package com.example.hdcamerav1

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SettingActivityTest {

    @Test
    fun switchesReachTheCameraScreenWhenItResumes() {
        // The fake cameras must be registered before MainActivity is built, so the camera screen
        // finds devices on the host.
        TestCameras.install()
        val camera = Robolectric.buildActivity(MainActivity::class.java).setup()
        camera.pause()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        for (id in listOf(R.id.switchBtnShutterSound, R.id.switchBtnVolumKeyControl)) {
            // Both switches must start unchecked, so a fresh install is expected to have both
            // features off.
            settings.findViewById<SwitchCompat>(id).apply { assertTrue(!isChecked) }.performClick()
        }
        camera.resume()
        assertTrue(camera.get().shutterSound && camera.get().volumeKeyControl)

        camera.pause()
        // Recreating the screen drops the old views, so the checked state below must come from
        // stored settings.
        settings.recreate()
        val shutterSound = settings.findViewById<SwitchCompat>(R.id.switchBtnShutterSound)
        assertTrue(shutterSound.isChecked)
        shutterSound.performClick()
        camera.resume()
        // Turning off only the shutter sound must leave volume key control on, which shows that
        // each switch is stored on its own.
        assertTrue(!camera.get().shutterSound && camera.get().volumeKeyControl)
    }

    @Test
    fun rateUsOpensTheStorePageAndBackCloses() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        for (id in listOf(R.id.tvRateUs, R.id.imgRateUs)) {
            settings.findViewById<View>(id).performClick()
            // nextStartedActivity takes the intent off the queue, so each pass sees only the
            // intent from its own click.
            val intent = shadowOf(settings).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            // The text and the image must both open the same store page for this app's id.
            assertEquals(Uri.parse("market://details?id=${BuildConfig.APPLICATION_ID}"), intent.data)
        }
        settings.findViewById<View>(R.id.ivBack).performClick()
        // isFinishing is true only if the back control finished the screen.
        assertTrue(settings.isFinishing)
    }
}
