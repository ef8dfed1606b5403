/*
 * Checks that MainActivity asks for an interstitial ad when it starts and again when the settings
 * button is pressed. It also checks that SettingActivity opens even though no ad ever loads.
 * Messages logged under the tag "Ads" serve as the record of each request.
 */
package com.example.hdcamerav1.ads

import android.view.View
import com.example.hdcamerav1.MainActivity
import com.example.hdcamerav1.R
import com.example.hdcamerav1.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class InterstitialAdTest {

    /**
     * Returns the message of every log entry under "Ads", in the order they were logged.
     */
    private fun requests() = ShadowLog.getLogsForTag("Ads").map { it.msg }

    @Test
    fun theCameraScreenRequestsAdsAndGoesOnWithoutOne() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the tasks posted to the main thread, including any answer to the first load.
        ShadowLooper.idleMainLooper()
        // The expected log message names the ad unit from this string resource.
        val unit = activity.getString(R.string.InterstisialId)
        // This count is the baseline, so the check at the click counts only the request that the
        // click adds.
        val started = requests().size
        assertEquals("Interstitial ad requested for $unit", requests().last())

        activity.findViewById<View>(R.id.btnSettings).performClick()
        // The settings screen must open even without a loaded ad.
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(started + 1, requests().size)
        assertEquals("Interstitial ad requested for $unit", requests().last())
    }
}
