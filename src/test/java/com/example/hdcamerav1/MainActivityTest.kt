package com.example.hdcamerav1

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaActionSound
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.util.Size
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.ImageOutputConfig
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.camera.core.imagecapture.TakePictureRequest
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaActionSound
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Drives MainActivity through Robolectric with the test cameras and checks what it asks CameraX,
 * MediaStore and the sound player to do. start stores the chosen settings as true, grants the
 * permissions, builds the activity and waits for its camera, so each test begins from a bound
 * preview. Pending photo requests are read by reflection from the ImageCapture's internal
 * take-picture manager, because the tests never let a capture finish. The main looper is advanced
 * by hand with idle, so timers and posted work run only when a test says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MainActivityTest {

    private val application = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter, so it always returns the activity of the latest controller, also after start has
     * been called again.
     */
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        TestCameras.install()
    }

    /**
     * Settings are written before the activity is built, so they are already stored when the
     * screen reads them.
     */
    private fun start(vararg settings: String): Camera {
        settings.forEach { TinyDB(application).putBoolean(it, true) }
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return TestCameras.awaitCamera(activity)
    }

    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    /**
     * Runs the main looper's due tasks and moves its clock on by the given seconds; idle(0) runs
     * only what is already due.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Walks from the object's own class up through its superclasses, because declaredFields lists
     * only fields declared in that one class.
     */
    private fun field(owner: Any, name: String): Any? {
        var type: Class<*>? = owner.javaClass
        while (type != null) {
            type.declaredFields.find { it.name == name }?.let { it.isAccessible = true; return it.get(owner) }
            type = type.superclass
        }
        error("no field $name")
    }

    /** The output options of the photos requested from the bound capture and not yet taken. */
    private fun captures(): List<ImageCapture.OutputFileOptions> {
        // Requests not yet started sit in mNewRequests; started ones are wrapped in
        // mIncompleteRequests, so both are gathered and unwrapped.
        val manager = field(field(activity, "imageCapture")!!, "mTakePictureManager")!!
        val requests = (field(manager, "mNewRequests") as Collection<*>) +
                (field(manager, "mIncompleteRequests") as List<*>).map { field(it!!, "mTakePictureRequest") }
        // distinct keeps a request that appears in both collections from being counted twice.
        return requests.distinct().map { (it as TakePictureRequest).outputFileOptions!! }
    }

    /** Waits for the camera's own threads. */
    private fun eventually(check: () -> Boolean) {
        // Up to 100 checks 20 ms apart, so about two seconds before the test fails.
        repeat(100) { if (check()) return else Thread.sleep(20) }
        error("never came true")
    }

    /**
     * Counts shutter sounds played since the shadow was last reset.
     */
    private fun shutterClicks() = ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK)

    @Test
    fun startsWithThePreviewBound() {
        val camera = start()
        assertTrue(camera.cameraInfo.hasFlashUnit())
        assertTrue(activity.findViewById<View>(R.id.flash).isEnabled)
        // The test expects the exposure slider to span -6 to 6 on the test camera.
        assertEquals(-6f, activity.seekbar.valueFrom)
        assertEquals(6f, activity.seekbar.valueTo)
    }

    @Test
    fun withoutThePermissionItIsAskedForAndARefusalClosesTheScreen() {
        // No permission is granted, so setup makes the activity ask for them instead of starting
        // the camera.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.CAMERA))
        // A denial for every requested permission must show the toast and close the screen.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertEquals(application.getString(R.string.message_no_permissions), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun grantingThePermissionsSetsUpTheCamera() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val request = shadowOf(activity).lastRequestedPermission
        // The grant is stored before the result is delivered, so the check the screen makes
        // afterwards passes.
        shadowOf(application).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // The screen is rebuilt on the looper, so it has to run before the camera can be awaited.
        idle()
        TestCameras.awaitCamera(activity)
    }

    @Test
    fun shutterRequestsAPhotoInTheAppFolderWithTheShutterSound() {
        start("shutterSound")
        click(R.id.shutter)
        idle()
        // single fails unless exactly one photo was requested by the shutter tap.
        val values = captures().single().contentValues!!
        assertEquals("image/jpeg", values.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertEquals("DCIM/HD Camera", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // The display name is expected to be a positive number.
        assertTrue(values.getAsLong(MediaStore.MediaColumns.DISPLAY_NAME) > 0)
        assertEquals(1, shutterClicks())
    }

    @Test
    fun shutterSoundOffIsSilent() {
        start()
        click(R.id.shutter)
        idle()
        assertEquals(1, captures().size)
        assertEquals(0, shutterClicks())
    }

    @Test
    fun selfTimerCountsDownAndBeepsOnlyWithTheCountDownSound() {
        for (sound in listOf(false, true)) {
            // The sound counts carry over between iterations, so they are reset before each one.
            ShadowMediaActionSound.reset()
            if (sound) start("countDownSound") else start()
            click(R.id.bnnTimerMain)
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llTimerOptions).visibility)
            click(R.id.btnTimer3)
            click(R.id.shutter)
            val countDown = activity.findViewById<TextView>(R.id.tvCountDown)
            // Each digit is checked at the start of its second, with no photo yet; one more second
            // of idle moves to the next digit, and after "1" the photo is requested.
            for (shown in listOf("3", "2", "1")) {
                idle()
                assertEquals(shown, countDown.text.toString())
                assertTrue(captures().isEmpty())
                idle(1)
            }
            assertEquals(1, captures().size)
            // The countdown beep is the start-recording sound, once for each of the three seconds,
            // and only when countDownSound is on.
            assertEquals(if (sound) 3 else 0, ShadowMediaActionSound.getPlayCount(MediaActionSound.START_VIDEO_RECORDING))
        }
    }

    @Test
    fun saveAsPreviewMirrorsOnlyFrontCameraPhotos() {
        // Each triple is setting, front camera, expected mirroring: only the setting together with
        // the front camera mirrors.
        for ((setting, front, mirrored) in listOf(Triple(true, true, true), Triple(true, false, false), Triple(false, true, false))) {
            if (setting) start("saveAsPreview") else start()
            if (front) {
                click(R.id.toggle_camera)
                idle()
            }
            click(R.id.shutter)
            idle()
            assertEquals(mirrored, captures().single().metadata.isReversedHorizontal)
            // Settings stay stored between iterations, so the flag is cleared before the next
            // start.
            TinyDB(application).putBoolean("saveAsPreview", false)
        }
    }

    @Test
    fun volumeDownTakesOnePictureOnlyWithTheVolumeKeySetting() {
        start("shutterSound")
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))
        idle()
        // Without volumeKeyControl the key takes no photo, which shows as no shutter sound.
        assertEquals(0, shutterClicks())

        TinyDB(application).putBoolean("volumeKeyControl", true)
        // The setting is read on resume, so pausing and resuming makes the stored value take
        // effect.
        controller.pause().resume()
        TestCameras.awaitCamera(activity)
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))
        idle()
        assertEquals(1, shutterClicks())

        // A destroyed screen no longer hears the key.
        controller.pause().stop().destroy()
        // The same broadcast that reaches a live screen with the volume key must be ignored once
        // the screen is destroyed.
        LocalBroadcastManager.getInstance(application).sendBroadcast(
            Intent("key_event_action").putExtra("key_event_extra", KeyEvent.KEYCODE_VOLUME_DOWN))
        idle()
        assertEquals(1, shutterClicks())
    }

    @Test
    fun resolutionDialogStoresTheChosenSizeAndTheCaptureUsesIt() {
        // A stored size of 2448x3264 must come back as the checked choice in the dialog.
        TinyDB(application).putInt("photoWidth", 2448)
        TinyDB(application).putInt("photoHeight", 3264)
        start()
        click(R.id.resolution)
        val group = ShadowDialog.getLatestDialog().findViewById<RadioGroup>(R.id.radioGroup1)
        val choices = (0 until group.childCount).map { group.getChildAt(it) as RadioButton }
        assertEquals(application.resources.getStringArray(R.array.camera_resolution).toList(), choices.map { it.text.toString() })
        assertEquals("2448x3264", choices.single { it.isChecked }.text.toString())

        // Picking a choice stores its width and height, closes the dialog and rebuilds the capture
        // with that target resolution.
        choices.single { it.text == "1200x1600" }.performClick()
        assertEquals(1200, TinyDB(application).getInt("photoWidth"))
        assertEquals(1600, TinyDB(application).getInt("photoHeight"))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        val capture = field(activity, "imageCapture") as ImageCapture
        assertEquals(Size(1200, 1600), (capture.currentConfig as ImageOutputConfig).getTargetResolution(null))
    }

    @Test
    fun photoAndVideoTabsSwapTheShutterAndRecordingStartsAndStops() {
        start()
        activity.findViewById<TabLayout>(R.id.camera_mode_tab).getTabAt(MainActivity.VIDEO_MODE_INDEX)!!.select()
        idle()
        val shutter = activity.findViewById<android.widget.ImageView>(R.id.shutter)
        assertEquals(R.drawable.ic_capture_video, shadowOf(shutter.drawable).createdFromResId)
        // mCameraMode is read from MainActivity's companion, so the mode is shared state rather
        // than a field of one activity.
        assertEquals("videoMode", MainActivity.mCameraMode)
        TestCameras.awaitCamera(activity)
        click(R.id.shutter)
        // The recording field is set by the first tap and cleared by the second.
        assertNotNull(field(activity, "recording"))
        click(R.id.shutter)
        assertNull(field(activity, "recording"))

        activity.findViewById<TabLayout>(R.id.camera_mode_tab).getTabAt(MainActivity.PHOTO_MODE_INDEX)!!.select()
        idle()
        assertEquals(R.drawable.ic_capture_photo, shadowOf(shutter.drawable).createdFromResId)
        click(R.id.shutter)
        idle()
        assertEquals(1, captures().size)

        // Back from another screen in video mode, the rebuilt photo tab takes photos.
        activity.findViewById<TabLayout>(R.id.camera_mode_tab).getTabAt(MainActivity.VIDEO_MODE_INDEX)!!.select()
        idle()
        TestCameras.awaitCamera(activity)
        // The pause and resume happen in video mode; the photo tab shown afterwards must still
        // take photos.
        controller.pause().resume()
        TestCameras.awaitCamera(activity)
        click(R.id.shutter)
        idle()
        // captures() reads the newly bound ImageCapture, so the single request is from the tap
        // after resuming.
        assertEquals(1, captures().size)
    }

    @Test
    fun switchingCameraRebindsTheOtherLensAndFlashFollowsItsUnit() {
        start()
        // Toggling rebinds on the looper, so it is idled before the new camera is awaited.
        click(R.id.toggle_camera)
        idle()
        val front = TestCameras.awaitCamera(activity)
        assertEquals(CameraSelector.LENS_FACING_FRONT, front.cameraInfo.lensFacing)
        assertFalse(activity.findViewById<View>(R.id.flash).isEnabled)
        click(R.id.flash)
        // The front camera has no flash unit, so the button is disabled and a click leaves the
        // label at off.
        assertEquals(application.getString(R.string.flash_off), activity.findViewById<TextView>(R.id.flash).text)
    }

    @Test
    fun flashCyclesOffOnAutoWithItsIcon() {
        start()
        val flash = activity.findViewById<TextView>(R.id.flash)
        // From off, each click moves to on, auto and then off again; the mode, the top compound
        // drawable and the label must all follow.
        for ((mode, icon, word) in listOf(Triple(ImageCapture.FLASH_MODE_ON, R.drawable.ic_flash_on, R.string.flash_on),
                Triple(ImageCapture.FLASH_MODE_AUTO, R.drawable.ic_flash_auto, R.string.flash_auto),
                Triple(ImageCapture.FLASH_MODE_OFF, R.drawable.ic_flash_off, R.string.flash_off))) {
            flash.performClick()
            assertEquals(mode, (field(activity, "imageCapture") as ImageCapture).flashMode)
            assertEquals(icon, shadowOf(flash.compoundDrawables[1]).createdFromResId)
            assertEquals(application.getString(word), flash.text)
        }
    }

    @Test
    fun exposureSliderSetsTheExposureIndex() {
        val camera = start()
        click(R.id.exposure)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Setting the slider value fires its listener, which sets the camera's exposure index;
        // idle lets that request finish.
        activity.seekbar.value = 2f
        idle()
        assertEquals(2, camera.cameraInfo.exposureState.exposureCompensationIndex)
    }

    @Test
    fun tapFocusesAndPinchZooms() {
        val camera = start()
        val preview = activity.findViewById<View>(R.id.viewFinder)
        val time = SystemClock.uptimeMillis()
        // A down and an up 50 ms apart at the same point make a tap at 200, 400 in the preview.
        preview.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200f, 400f, 0))
        preview.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 200f, 400f, 0))
        idle(1)
        val control = (camera.cameraControl as CameraControlInternal).implementation
        val focus = control.javaClass.getMethod("getFocusMeteringControl").invoke(control)!!
        // The focus is applied on the camera's own threads, so the test polls until one autofocus
        // region is set, then expects one auto-exposure region too.
        eventually { (field(focus, "mAfRects") as Array<*>).size == 1 }
        assertEquals(1, (field(focus, "mAeRects") as Array<*>).size)

        pinch(preview, time + 1000)
        idle()
        assertTrue(camera.cameraInfo.zoomState.value!!.zoomRatio > 1f)
    }

    private fun pinch(view: View, time: Long) {
        // Two finger pointers with ids 0 and 1.
        val properties = Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        // Pointer 0 is placed at 500 minus spread and pointer 1 at 500 plus spread, so their
        // distance is twice the spread.
        fun event(action: Int, at: Long, spread: Float, pointers: Int) = MotionEvent.obtain(time, at, action, pointers, properties,
            Array(pointers) { MotionEvent.PointerCoords().apply { x = 500f + (it * 2 - 1) * spread; y = 900f; pressure = 1f; size = 1f } },
            0, 0, 1f, 1f, 0, 0, 0, 0)
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, time, 100f, 1))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), time + 10, 100f, 2))
        // The spread grows from 100 to 400 in five moves, so the fingers go from 200 to 800 apart
        // and the scale factor rises above 1.
        for (step in 1..5) view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, time + 10 + step * 20, 100f + step * 60, 2))
    }

    @Test
    fun filterIsComingSoon() {
        start()
        click(R.id.filter)
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun thumbnailComesBackAndOpensTheGalleryAndSettingsOpen() {
        // commit writes the URI synchronously, so it is stored before the activity reads it.
        application.getSharedPreferences("myPref", Context.MODE_PRIVATE).edit()
            .putString("lastPicUri", "content://media/external/images/media/7").commit()
        start()
        val thumbnail = activity.findViewById<View>(R.id.last_photo_video_preview)
        // Glide keeps its request in this view tag; the request's model must be the stored URI
        // string.
        val request = thumbnail.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)!!
        assertEquals("content://media/external/images/media/7", field(request, "model"))
        thumbnail.performClick()
        assertEquals(GalleryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The settings button must start SettingActivity.
        click(R.id.btnSettings)
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
