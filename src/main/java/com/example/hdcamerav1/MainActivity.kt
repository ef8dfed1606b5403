/*
 * Runs a CameraX camera screen that previews, takes photos and records video into MediaStore, with
 * timer, flash, exposure, photo size, zoom and tap-to-focus controls. onCreate and onResume both
 * call allInit, which rebuilds the layout, reloads TinyDB settings, builds a fresh ImageCapture
 * and, once permission is granted and the viewfinder is laid out, calls setUpCamera; that fetches
 * the ProcessCameraProvider and calls bindCameraUseCases. bindCameraUseCases binds preview,
 * analysis and photo capture in "imageMode", or preview and video capture in "videoMode". The
 * shared fields screenAspectResolution, lensFacing, flashMode and rotation feed the use case
 * builders, so changing one only takes effect on the next build or bind. A volume-down press
 * travels through a local broadcast to a receiver that clicks the shutter, and the shutter's
 * listener is swapped between takePicture and captureVideo by the mode tabs.
 */
package com.example.hdcamerav1

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.util.Size
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.extensions.ExtensionMode
import androidx.camera.extensions.ExtensionsManager
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.MediaStoreOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.core.view.doOnNextLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.example.hdcamerav1.ads.InterstitialAdUpdated
import com.example.hdcamerav1.ads.showInterstitial
import com.example.hdcamerav1.databinding.ActivityMainBinding
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The activity is torn down and rebuilt through allInit on every resume, so listeners, dialogs and
 * the executor are recreated each time while the companion's mCameraMode outlives instances.
 */
class MainActivity : BaseActivity() {

    private lateinit var viewBinding: ActivityMainBinding
    private lateinit var cameraExecutor: ExecutorService
    private lateinit var broadcastManager: LocalBroadcastManager
    /**
     * Null until allInit builds it; takePhoto returns without doing anything while it is null, and
     * in photo mode listOfNotNull leaves it out of the bound group.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Replaced with a new Recorder-backed instance on every bindCameraUseCases call, so a
     * reference taken before a rebind points at an unbound use case.
     */
    private var videoCapture: VideoCapture<Recorder>? = null
    /**
     * Non-null exactly while a recording session is active; captureVideo uses it as the start/stop
     * toggle.
     */
    private var recording: Recording? = null
    private val mediaSoundHelper = MediaSoundHelper()
    lateinit var sharedPref: SharedPreferences
    /**
     * The four settings below are reread from TinyDB by configCamera each time allInit runs, so
     * changes made in SettingActivity apply when this screen resumes.
     */
    var saveAsPreview: Boolean = true
    var shutterSound: Boolean = true
    var volumeKeyControl: Boolean = true
    var countDownSound: Boolean = true
    /**
     * Assigned only in onImageSaved after a successful save; reading it before the first save
     * throws UninitializedPropertyAccessException.
     */
    lateinit var lastPicUri: Uri
    private var mPreviewUri: Uri? = null

    lateinit var editor: SharedPreferences.Editor

    lateinit var dialog: Dialog
    /**
     * A stored height of 0 is treated as "no size chosen", which keeps the default
     * screenAspectResolution.
     */
    var photoWidth: Int? = null
    var photoHeight: Int? = null

    companion object {

        private const val TAG = "CameraXApp"
        private const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"
        private const val REQUEST_CODE_PERMISSIONS = 10
        /**
         * The mode string decides which use cases bindCameraUseCases binds. allInit sets it back
         * to photo mode together with the rebuilt layout.
         */
        var mCameraMode = "imageMode"
        const val CAPTURE_ANIMATION_DURATION = 500L
        const val PHOTO_MODE_INDEX = 0
        const val VIDEO_MODE_INDEX = 1

        private const val RATIO_4_3_VALUE = 4.0 / 3.0 // aspect ratio 4x3
        private const val RATIO_16_9_VALUE = 16.0 / 9.0

        /**
         * Metering region sizes passed to createPoint as a fraction of the preview: auto-exposure
         * samples a quarter, autofocus a sixth.
         */
        private const val AE_SIZE = 0.25F
        private const val AF_SIZE = 1F / 6F
        private const val MIN_SWIPE_DISTANCE_X = 100 // Adjust this value as needed
    }

    lateinit var seekbar: Slider

    /**
     * Maps the slider onto the camera's exposure compensation index range, for example -6..6,
     * starting at the current index.
     */
    private fun Slider.setup(camera: Camera) {
        val exposureRange = camera.cameraInfo.exposureState

        value = exposureRange.exposureCompensationIndex.toFloat()
        valueFrom = exposureRange.exposureCompensationRange.lower.toFloat()
        valueTo = exposureRange.exposureCompensationRange.upper.toFloat()

        // The slider value is a float, so it is rounded to the nearest whole compensation index
        // before being sent to the camera.
        addOnChangeListener { _, value, _ ->
            camera.cameraControl.setExposureCompensationIndex(value.roundToInt())
        }
        // Labels show EV rather than the index: index 2 with a step of 1/3 is shown as "0.67".
        setLabelFormatter { value: Float ->
            "%.2f".format(value * exposureRange.exposureCompensationStep.toFloat())
        }
    }

    /**
     * Receives the volume-down broadcast sent by onKeyDown and turns it into a shutter click, so
     * the shutter's current listener (photo or video) decides what happens.
     */
    val volumeDownReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra yields 0, which never equals KEYCODE_VOLUME_DOWN, so such intents
            // are ignored.
            val keyCode = intent.getIntExtra("key_event_extra", 0)
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && volumeKeyControl) {
                viewBinding.shutter.simulateClick()
            }
        }
    }

    /**
     * onResume follows onCreate and calls allInit again, so on first launch the whole setup runs
     * twice.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        allInit()
    }

    /**
     * Rebuilds the view binding and every listener from scratch; the order matters because
     * imageCapture, seekbar and cameraExecutor must all exist before setUpCamera's deferred bind
     * runs.
     */
    private fun allInit() {

        viewBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Loads the interstitial ahead of time so the showInterstitial calls from the gallery and
        // settings buttons have an ad ready.
        InterstitialAdUpdated.getInstance().loadInterstitialAd(this, getString(R.string.InterstisialId))

        broadcastManager = LocalBroadcastManager.getInstance(this)
        // Register the BroadcastReceiver to listen for key events
        val intentFilter = IntentFilter()
        intentFilter.addAction("key_event_action")
        // allInit runs on every resume: one registration, so one key press is one shutter click.
        broadcastManager.unregisterReceiver(volumeDownReceiver)
        broadcastManager.registerReceiver(volumeDownReceiver, intentFilter)
        val tinyDB = TinyDB(this)
        // Loads the saved toggles and photo size; the next lines repeat the photo size read with a
        // separate TinyDB instance.
        configCamera()

        photoWidth = tinyDB.getInt("photoWidth")
        photoHeight = tinyDB.getInt("photoHeight")
        if (photoHeight != 0) {
            screenAspectResolution = Size(photoWidth!!, photoHeight!!)
        }

        // The rebuilt layout shows the photo tab and the photo shutter, so the bound use cases follow.
        mCameraMode = "imageMode"
        // Initialize camera mode selector UI component
        initCameraModeSelector()
        // This capture is built with the target size, rotation and flash mode that are current at
        // this point. Later rebinds reuse the same instance until another photo size is picked.
        imageCapture = createCameraCapture()
        // bindCameraUseCases builds its own local selector from lensFacing, which shadows this
        // field.
        cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        // "myPref" holds only the last saved media URI string, written by takePhoto and read below
        // to restore the thumbnail.
        sharedPref = getSharedPreferences("myPref", Context.MODE_PRIVATE)
        editor = sharedPref.edit()

        // The previous allInit's executor ran the analyzer of a camera that is unbound now.
        if (::cameraExecutor.isInitialized) cameraExecutor.shutdown()
        // A single thread keeps analyzer frames in order and off the main thread.
        cameraExecutor = Executors.newSingleThreadExecutor()

        val exposureDialog = Dialog(this, R.style.myDialogTheme)
        exposureDialog.setContentView(R.layout.seekbar_layout)
        exposureDialog.setTitle("Set size!")
        exposureDialog.setCancelable(true)
        exposureDialog.setCanceledOnTouchOutside(true)
        exposureDialog.window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // seekbar has to be assigned before any bind, because bindCameraUseCases calls
        // seekbar.setup on it.
        seekbar = exposureDialog.findViewById(R.id.seekBar1)

        viewBinding.exposure.setOnClickListener { exposureDialog.show() }



        viewBinding.resolution.setOnClickListener { showResolutionDialog() }

        viewBinding.filter.setOnClickListener {
            Toast.makeText(this, "Coming Soon", Toast.LENGTH_SHORT).show()
        }

        // Restores the thumbnail of the last saved photo across restarts, because onImageSaved
        // stores its URI string under this key.
        val lastMediaPreviewPath = sharedPref.getString("lastPicUri", null)

        if (lastMediaPreviewPath != null) {
            val requestOptions = RequestOptions()
                .centerCrop() // Crop the image to fill the ImageView
                .diskCacheStrategy(DiskCacheStrategy.NONE) // Disable caching for now

            Glide.with(this)
                .load(lastMediaPreviewPath)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(viewBinding.lastPhotoVideoPreview)
        }

        // Request camera permissions
        if (allPermissionsGranted()) {
            // Sounds are loaded only when permission is already granted, before any shutter or
            // countdown sound can play.
            mediaSoundHelper.loadSounds()
            // Open the camera after the view it is laid out
            viewBinding.viewFinder.post {
                // Get the display id first
                displayId = viewBinding.viewFinder.display.displayId
                // Start setup the camera UI
                if (viewBinding.viewFinder.isLaidOut && !viewBinding.viewFinder.isLayoutRequested) {
                    setUpCamera()
                } else {
                    viewBinding.viewFinder.doOnNextLayout { setUpCamera() }
                }
            }
        } else {
            // Without permissions the camera is not set up here; the launcher's result handling
            // lives outside this class.
            getPermissionRequest().launch(getPermissions().toTypedArray())
        }


        viewBinding.lastPhotoVideoPreview.setOnClickListener {
            val intent = Intent(this, GalleryActivity::class.java)
            startActivity(intent)
            showInterstitial(this, getString(R.string.InterstisialId))
        }
        // Photo mode is the default shutter action; initCameraModeSelector replaces this listener
        // when the video tab is chosen.
        viewBinding.shutter.setOnClickListener {
            takePicture()
        }

        viewBinding.toggleCamera.setOnClickListener { switchCamera() }
        viewBinding.flash.setOnClickListener { changeFlashMode() }

        //-------------------In app Camera BTN configure-------------------//


        viewBinding.bnnTimerMain.setOnClickListener {
            viewBinding.llConfigCamera.visibility = View.GONE
            viewBinding.llTimerOptions.visibility = View.VISIBLE
        }

        viewBinding.btnTimerOff.setOnClickListener {
            // takePicture reads selectedTimer at tap time, so a new choice applies to the next
            // shot only.
            selectedTimer = CameraTimer.OFF
            viewBinding.llTimerOptions.visibility = View.GONE
            viewBinding.llConfigCamera.visibility = View.VISIBLE
        }

        viewBinding.btnTimer3.setOnClickListener {
            selectedTimer = CameraTimer.S3
            viewBinding.llTimerOptions.visibility = View.GONE
            viewBinding.llConfigCamera.visibility = View.VISIBLE
        }

        viewBinding.btnTimer5.setOnClickListener {
            selectedTimer = CameraTimer.S5
            viewBinding.llTimerOptions.visibility = View.GONE
            viewBinding.llConfigCamera.visibility = View.VISIBLE
        }

        viewBinding.btnTimer10.setOnClickListener {
            selectedTimer = CameraTimer.S10
            viewBinding.llTimerOptions.visibility = View.GONE
            viewBinding.llConfigCamera.visibility = View.VISIBLE
        }

        viewBinding.btnSettings.setOnClickListener {
            startActivity(Intent(this, SettingActivity::class.java))
            showInterstitial(this, getString(R.string.InterstisialId))
        }
    }


    /**
     * Copies the persisted toggles into fields that takePhoto, takePicture and the volume receiver
     * read on each use.
     */
    private fun configCamera() {
        val tinyDB = TinyDB(applicationContext)
        saveAsPreview = tinyDB.getBoolean("saveAsPreview")
        shutterSound = tinyDB.getBoolean("shutterSound")
        volumeKeyControl = tinyDB.getBoolean("volumeKeyControl")
        countDownSound = tinyDB.getBoolean("countDownSound")
        photoWidth = tinyDB.getInt("photoWidth")
        photoHeight = tinyDB.getInt("photoHeight")
        if (photoHeight != 0) {
            screenAspectResolution = Size(photoWidth!!, photoHeight!!)
        }
    }

    /**
     * A new dialog with new radio buttons is built on every open, so it always reflects the
     * current screenAspectResolution.
     */
    private fun showResolutionDialog() {
        dialog = Dialog(this, R.style.myDialogTheme)
        dialog.setContentView(R.layout.custom_layout_rear_camera_resolution)
        dialog.setTitle("Set size!")
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // One choice per photo size, "width x height"; the chosen one is stored, and the capture
        // is built again with it.
        val radioGroup = dialog.findViewById<RadioGroup>(R.id.radioGroup1)
        resources.getStringArray(R.array.camera_resolution).forEach { size ->
            val (width, height) = size.split("x").map { it.toInt() }
            val photoSize = Size(width, height)
            radioGroup.addView(RadioButton(this).apply {
                text = size
                // Size equality compares width and height, so the entry matching the size in use
                // starts checked.
                isChecked = photoSize == screenAspectResolution
                setOnClickListener {
                    val tinyDB = TinyDB(this@MainActivity)
                    tinyDB.putInt("photoWidth", width)
                    tinyDB.putInt("photoHeight", height)
                    screenAspectResolution = photoSize
                    imageCapture = createCameraCapture()
                    // Before the provider exists there is nothing to rebind; the new capture is
                    // bound when setUpCamera first runs.
                    if (cameraProvider != null) {
                        unbindCamera()
                        bindCameraUseCases()
                    }
                    dialog.dismiss()
                }
            })
        }

        dialog.show()
    }

    /**
     * Saves one JPEG named after the current epoch milliseconds, through MediaStore on Android 10
     * and later or as a plain file below that.
     */
    private fun takePhoto() {
        // Get a stable reference of the modifiable image capture use case
        val imageCapture = imageCapture ?: return

        // Create output options object which contains file + metadata
        val outputOptions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Create time stamped name and MediaStore entry.
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis())
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, getOutputDirectory())
            }
            ImageCapture.OutputFileOptions
                .Builder(
                    contentResolver,
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                    contentValues
                )
        } else {
            // The file path branch writes directly, so the directory has to exist first; the
            // MediaStore branch instead lets the provider create RELATIVE_PATH.
            File(getOutputDirectory()).mkdirs()
            val fileName = "${System.currentTimeMillis()}" + ".jpg"

            val file = File(getOutputDirectory(), fileName)
            ImageCapture.OutputFileOptions.Builder(file)
        }

        // With saveAsPreview on, a front camera photo is saved mirrored, as the preview shows it.
        outputOptions.setMetadata(ImageCapture.Metadata().apply {
            // The flag is read at capture time, so switching cameras after imageCapture was built
            // still mirrors front photos correctly.
            isReversedHorizontal = saveAsPreview && lensFacing == CameraSelector.LENS_FACING_FRONT
        })

        // Set up image capture listener, which is triggered after photo has been taken
        imageCapture.takePicture(outputOptions.build(),
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    Log.e(TAG, "Photo capture failed: ${exc.message}", exc)
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    lastPicUri = output.savedUri!!
                    loadLastTakenMedia(lastPicUri)
                    // Persisting the URI lets allInit show this photo as the thumbnail on the next
                    // start.
                    editor.putString("lastPicUri", lastPicUri.toString())
                    editor.commit()
                    editor.apply()
                }
            }
        )
    }

    /** Capture a video by tapping a record button or an icon */
    @SuppressLint("MissingPermission")
    private fun captureVideo() {
        /**
         * Capture a video with recorder and videoCapture. This function re-creates a new recording
         * everytime. To use pause/resume feature, reuse the same recording instead.
         */
        val videoCapture = videoCapture ?: return

        // The shutter stays disabled until a Start or Finalize event re-enables it, which blocks a
        // second tap while a session is opening or closing.
        viewBinding.shutter.isEnabled = false

        val curRecording = recording
        // A second tap ends the session; the early return skips creating a new one, and Finalize
        // later restores the UI.
        if (curRecording != null) {
            // Stop the current recording session.
            curRecording.stop()
            recording = null
            return
        }

        // create and start a new recording session
        val contentValues = ContentValues().apply {
            // Epoch milliseconds as the display name keep consecutive recordings from sharing a
            // name.
            put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis())
            put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
            put(MediaStore.Video.Media.RELATIVE_PATH, getOutputDirectory())
        }
        val mediaStoreOutputOptions = MediaStoreOutputOptions
            .Builder(contentResolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            .setContentValues(contentValues)
            .build()
        recording = videoCapture.output
            .prepareRecording(this, mediaStoreOutputOptions)
            .apply {
                // Without RECORD_AUDIO the recording still starts, only without an audio track.
                if (PermissionChecker.checkSelfPermission(
                        this@MainActivity,
                        Manifest.permission.RECORD_AUDIO
                    ) ==
                    PermissionChecker.PERMISSION_GRANTED
                ) {
                    withAudioEnabled()
                }
            }
            .start(ContextCompat.getMainExecutor(this)) { recordEvent ->
                when (recordEvent) {
                    is VideoRecordEvent.Start -> {
                        // The mode tabs are hidden while recording, so the user cannot switch
                        // modes and rebind the camera mid-session.
                        viewBinding.cameraModeTab.visibility = View.GONE
                        viewBinding.videoRecCurrTimer.visibility = View.VISIBLE
                        mediaSoundHelper.playStartVideoRecordingSound()
                        viewBinding.shutter.apply {
                            isEnabled = true
                        }
                    }

                    is VideoRecordEvent.Status -> {
                        // Update the UI with the recorded duration
                        val duration = recordEvent.recordingStats.recordedDurationNanos
                        // Status events arrive repeatedly during recording and drive the on-screen
                        // timer.
                        onVideoDurationChanged(duration)
                    }

                    is VideoRecordEvent.Finalize -> {
                        if (!recordEvent.hasError()) {
                            mediaSoundHelper.playStopVideoRecordingSound()
                            // The timer text is reset to zero before being hidden so the next
                            // recording starts from a clean label.
                            viewBinding.videoRecCurrTimer.text = 0.getFormattedDuration()
                            viewBinding.cameraModeTab.visibility = View.VISIBLE
                            viewBinding.videoRecCurrTimer.visibility = View.GONE
                        } else {
                            // On error the session is closed and cleared so the next tap starts a
                            // new recording instead of trying to stop this one.
                            recording?.close()
                            recording = null
                            Log.e(
                                TAG, "Video capture ends with error: " +
                                        "${recordEvent.error}"
                            )
                        }
                        // Re-enabled on both outcomes, so a failed recording never leaves the
                        // shutter dead.
                        viewBinding.shutter.apply {
                            isEnabled = true
                        }
                    }
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering matches the registration in allInit, so no broadcast reaches a destroyed
        // activity.
        cameraExecutor.shutdown()
        broadcastManager.unregisterReceiver(volumeDownReceiver)
    }

    private fun initCameraModeSelector() {
        // The listener is attached to the binding built by the latest allInit, so a rebuilt layout
        // gets exactly one listener.
        viewBinding.cameraModeTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    PHOTO_MODE_INDEX -> {
                        // The mode is switched before rebinding because bindCameraUseCases picks
                        // its use cases from mCameraMode.
                        if (mCameraMode == "videoMode") {
                            mCameraMode = "imageMode"
                        }
                        // Rebinding needs the viewfinder laid out, since bindCameraUseCases reads
                        // its display rotation; otherwise it waits for the next layout.
                        if (viewBinding.viewFinder.isLaidOut && !viewBinding.viewFinder.isLayoutRequested) {
                            unbindCamera()
                            bindCameraUseCases()
                        } else {
                            viewBinding.viewFinder.doOnNextLayout {
                                unbindCamera()
                                bindCameraUseCases()
                            }
                        }

                        // Icon and click listener are swapped together so the shutter always
                        // matches the bound use cases.
                        viewBinding.shutter.setImageResource(R.drawable.ic_capture_photo)
                        viewBinding.shutter.setOnClickListener {
                            takePicture()
                        }
                    }

                    VIDEO_MODE_INDEX -> {
                        if (mCameraMode == "imageMode") {
                            mCameraMode = "videoMode"
                        }
                        if (viewBinding.viewFinder.isLaidOut && !viewBinding.viewFinder.isLayoutRequested) {
                            unbindCamera()
                            bindCameraUseCases()
                        } else {
                            viewBinding.viewFinder.doOnNextLayout {
                                unbindCamera()
                                bindCameraUseCases()
                            }
                        }
                        // From here on the shutter and the volume key both toggle recording.
                        viewBinding.shutter.setImageResource(R.drawable.ic_capture_video)
                        viewBinding.shutter.setOnClickListener {
                            captureVideo()
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // No use
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // No use
            }
        })
    }

    // Override the onKeyDown method to handle key events
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes volume-down so the system volume does not change; every other
        // key keeps its normal handling.
        return if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Broadcast an intent to the BroadcastReceiver using LocalBroadcastManager
            val intent = Intent("key_event_action")
            intent.putExtra("key_event_extra", keyCode)
            // The press is routed through the local broadcast so the same receiver logic,
            // including the volumeKeyControl check, handles it.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /** Initialize CameraX, and prepare to bind the camera use cases  */
    internal fun setUpCamera() {
        // The listener runs on the main executor after the future completes, so get() returns
        // without blocking and binding happens on the main thread.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
            // CameraProvider
            cameraProvider = cameraProviderFuture.get()

            // Build and bind the camera use cases
            bindCameraUseCases()
        }, ContextCompat.getMainExecutor(this))
    }

    private var camera: Camera? = null
    /**
     * Set once the provider future completes; bindCameraUseCases needs it non-null because it
     * passes it with !! to ExtensionsManager.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    private var lensFacing: Int = CameraSelector.LENS_FACING_BACK

    /**
     * changeFlashMode cycles this field, and createCameraCapture reads it, so a rebuilt capture
     * keeps the chosen mode.
     */
    private var flashMode: Int = ImageCapture.FLASH_MODE_OFF // FLASH_MODE_OFF | FLASH_MODE_ON | FLASH_MODE_AUTO

    private var screenAspectRatio: Int = AspectRatio.RATIO_4_3
    /**
     * Used for preview, analysis and capture until a stored size replaces it; width 3120 by height
     * 4160 is a 3:4 portrait size.
     */
    private var screenAspectResolution: Size = Size(3120, 4160)

    private var imageAnalyzer: ImageAnalysis? = null
    /**
     * Holds the degree value computed in bindCameraUseCases, which is then passed to the analysis
     * and capture builders.
     */
    private var rotation: Int = Surface.ROTATION_0
    private var displayId: Int = -1
    private var selectedTimer: CameraTimer = CameraTimer.OFF
    lateinit var cameraSelector: CameraSelector

    /** Declare and bind preview, capture and analysis use cases  */
    internal fun bindCameraUseCases() {
        // Converts the display rotation to degrees, for example ROTATION_90 becomes 90; any other
        // value stops binding with an exception.
        rotation = when (viewBinding.viewFinder.display.rotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> throw IllegalStateException()
        }

        viewBinding.viewFinder.scaleType = PreviewView.ScaleType.FIT_CENTER

        // Preview
        val preview = createPreview()

        // Select the extension
        var cameraSelector = createCameraSelector()
        // get() waits on the calling thread until the extensions manager is ready, so binding does
        // not continue without it.
        val extensionsManager =
            ExtensionsManager.getInstanceAsync(applicationContext, cameraProvider!!).get()

        // Query if the extension is available (optional).
        if (extensionsManager.isExtensionAvailable(cameraSelector, ExtensionMode.AUTO)) {
            // Retrieve extension enabled camera selector
            cameraSelector =
                extensionsManager.getExtensionEnabledCameraSelector(cameraSelector, ExtensionMode.AUTO)
        }

        // VIDEOCAPTURE
        val recorder = Recorder.Builder()
            .setQualitySelector(
                QualitySelector.from(
                    Quality.HIGHEST,
                    FallbackStrategy.higherQualityOrLowerThan(Quality.SD)
                )
            )
            .build()
        // A fresh VideoCapture per bind keeps it tied to the current Recorder; only video mode
        // binds it.
        videoCapture = VideoCapture.withOutput(recorder)


        // ImageAnalysis
        imageAnalyzer = ImageAnalysis.Builder()
            .setTargetResolution(screenAspectResolution)
            // Set initial target rotation
            .setTargetRotation(rotation)
            .build()
            // The analyzer can then be assigned to the instance
            .also {
                // Frames are analyzed on cameraExecutor, which allInit recreates with each
                // rebuild.
                it.setAnalyzer(cameraExecutor, LuminosityAnalyzer { })
            }

        try {
            // A variable number of use-cases can be passed here -
            // camera provides access to CameraControl & CameraInfo
            if (mCameraMode == "imageMode") {
                // Preview, analysis and photo capture are bound as one group, and listOfNotNull
                // drops any use case that is still null.
                val useCaseGroup = listOfNotNull(preview, imageAnalyzer, imageCapture)
                    .fold(UseCaseGroup.Builder()) { builder, useCase ->
                        builder.addUseCase(useCase)
                        builder
                    }
                    .build()
                camera = cameraProvider?.bindToLifecycle(
                    this,
                    cameraSelector,
                    useCaseGroup
                )
            }
            if (mCameraMode == "videoMode") {

                // Video mode binds only preview and video capture, so takePhoto has no bound
                // capture to use here.
                camera = cameraProvider?.bindToLifecycle(
                    this,
                    cameraSelector,
                    preview,
                    videoCapture!!
                )
            }
            // If binding failed or left camera null, the !! throws and the catch below logs it,
            // which also skips the surface provider and flash setup.
            seekbar.setup(camera!!)
            // Attach the viewfinder's surface provider to preview use case
            preview.setSurfaceProvider(viewBinding.viewFinder.surfaceProvider)

            // Setup camera setting listeners
            setupCameraSetting(camera!!)

        } catch (exc: Exception) {
            Log.e(TAG, "Use case binding failed", exc)
        }

        // Runs even after a failed bind, reading whatever the camera field holds.
        setupZoomAndFocus()
    }

    /**
     * Only lensFacing changes; the existing imageCapture is rebound unchanged with the new lens.
     */
    private fun switchCamera() {
        lensFacing = if (lensFacing == CameraSelector.LENS_FACING_BACK) {
            CameraSelector.LENS_FACING_FRONT
        } else {
            CameraSelector.LENS_FACING_BACK
        }
        unbindCamera()
        bindCameraUseCases()
    }

    private fun changeFlashMode() {
        // Cameras without a flash unit leave the mode and button untouched.
        val flash = camera?.cameraInfo?.hasFlashUnit() ?: false
        if (flash) {
            // Cycles OFF to ON to AUTO and back to OFF; the live capture gets the new mode at
            // once, and the field keeps it for the next createCameraCapture.
            flashMode = when (flashMode) {
                ImageCapture.FLASH_MODE_OFF -> ImageCapture.FLASH_MODE_ON
                ImageCapture.FLASH_MODE_ON -> ImageCapture.FLASH_MODE_AUTO
                else -> ImageCapture.FLASH_MODE_OFF
            }
            imageCapture?.flashMode = flashMode
            updateFlashModeButton()
        }
    }

    /**
     * Label and icon come from the same mode, so any value besides ON and AUTO is shown as off.
     */
    private fun updateFlashModeButton() {
        val flashModeName = getString(
            when (flashMode) {
                ImageCapture.FLASH_MODE_AUTO -> R.string.flash_auto
                ImageCapture.FLASH_MODE_ON -> R.string.flash_on
                else -> R.string.flash_off
            }
        )
        val icon = ContextCompat.getDrawable(
            this,
            when (flashMode) {
                ImageCapture.FLASH_MODE_AUTO -> R.drawable.ic_flash_auto
                ImageCapture.FLASH_MODE_ON -> R.drawable.ic_flash_on
                else -> R.drawable.ic_flash_off
            }
        )
        viewBinding.flash.setCompoundDrawablesWithIntrinsicBounds(null, icon, null , null)
        viewBinding.flash.text = flashModeName
    }

    private fun setupCameraSetting(camera: Camera) {
        val cameraInfo = camera.cameraInfo
        // Called after each bind, so the flash button is enabled only for lenses that report a
        // flash unit.
        updateFlashAvailable(cameraInfo.hasFlashUnit())
    }

    /**
     * New detectors and a new touch listener are created on every bind, replacing the previous
     * ones and tracking the current camera.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupZoomAndFocus() {
        // Pinch-to-zoom gesture detector
        val scaleGestureDetector = camera?.let { ScaleGestureDetector(this,
            PinchToZoomOnScaleGestureListener(
                it.cameraInfo,
                it.cameraControl
            )
        ) }

        // Tap-to-focus gesture detector
        val gestureDetector = GestureDetector(
            this,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean = super.onDown(e)

                // A single tap builds a focus action at the touch point: AF over a sixth of the
                // preview and AE over a quarter, both centred on the tap.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    return if (camera?.cameraInfo != null) {
                        val surfaceFactory = viewBinding.viewFinder.meteringPointFactory
                        val afPoint = surfaceFactory.createPoint(e.x, e.y, AF_SIZE)
                        val aePoint = surfaceFactory.createPoint(e.x, e.y, AE_SIZE)
                        // disableAutoCancel keeps focus and exposure locked on the tapped point
                        // until another action replaces it.
                        val mode = FocusMeteringAction.Builder(afPoint, FocusMeteringAction.FLAG_AF)
                            .addPoint(aePoint, FocusMeteringAction.FLAG_AE)
                            .disableAutoCancel()
                            .build()
                        camera?.cameraControl?.startFocusAndMetering(mode)
                        true
                    } else false
                }
            }
        )

        // Both detectors always receive the event
        viewBinding.viewFinder.setOnTouchListener { _, motionEvent ->
            gestureDetector.onTouchEvent(motionEvent) or (scaleGestureDetector?.onTouchEvent(motionEvent) ?: false)
        }
    }

    /**
     * Also refreshes the label and icon, so the button matches flashMode right after a bind.
     */
    private fun updateFlashAvailable(isEnabled: Boolean) {
        viewBinding.flash.isEnabled = isEnabled
        updateFlashModeButton()
    }

    private fun createPreview(): Preview {
        // Preview targets the same size as capture and analysis, so all three ask for the same
        // resolution.
        return Preview.Builder()
            .setTargetResolution(screenAspectResolution)
            .build()
    }

    private fun createCameraSelector(): CameraSelector {
        // requireLensFacing makes the selector match only cameras with the current lensFacing.
        return CameraSelector.Builder().requireLensFacing(lensFacing).build()
    }

    private fun createCameraCapture(): ImageCapture {
        // The later setCaptureMode call replaces the earlier one, so the capture runs in
        // maximize-quality mode with JPEG quality 100 and the rotation and flash mode current at
        // build time.
        return ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetResolution(screenAspectResolution)
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
            .setJpegQuality(100)
            .setTargetRotation(rotation)
            .setFlashMode(flashMode).build()
    }

    internal fun unbindCamera() {
        // Unbinds every use case from this provider; a null provider means nothing has been bound
        // yet.
        cameraProvider?.unbindAll()
    }

    /**
     * Each tap launches its own coroutine on the main thread, so countdown text and the capture
     * both run on the UI thread.
     */
    private fun takePicture(): Job {
        return CoroutineScope(Dispatchers.Main).launch {

            // The timer becomes whole seconds, and OFF gives 0 so the loop below is skipped and
            // the photo is taken at once.
            val delay = when (selectedTimer) {
                CameraTimer.S3 -> 3
                CameraTimer.S5 -> 5
                CameraTimer.S10 -> 10
                else -> 0
            }

            // For S5 this shows 5, 4, 3, 2, 1, one second apart, then takes the photo about five
            // seconds after the tap.
            for (i in delay downTo 1) {
                viewBinding.tvCountDown.text = i.toString()
                if (countDownSound) {
                    // The countdown tick reuses the video start sound.
                    mediaSoundHelper.playStartVideoRecordingSound()
                }
                delay(1000)
            }
            viewBinding.tvCountDown.text = ""
            // takePhoto only starts the save; the flash animation and shutter sound run right
            // away, not when saving completes.
            takePhoto()
            shutterAnimation()
            if (shutterSound) {
                mediaSoundHelper.playShutterSound()
            }
        }
    }

    private fun shutterAnimation() {
        // Shows the overlay fully and fades it out over CAPTURE_ANIMATION_DURATION (500 ms) as a
        // capture flash.
        viewBinding.shutterAnimation.apply {
            alpha = 1f
            animate()
                .alpha(0f)
                .setDuration(CAPTURE_ANIMATION_DURATION)
                .start()
        }
    }

    private fun onVideoDurationChanged(durationInNanos: Long) {
        // Truncates to whole seconds: 2,900,000,000 ns becomes 2, so the label changes once per
        // full second.
        val durationInSeconds = TimeUnit.NANOSECONDS.toSeconds(durationInNanos)
        val duration = durationInSeconds.toInt()

        viewBinding.videoRecCurrTimer.text = duration.getFormattedDuration()
    }

    private fun loadLastTakenMedia(uri: Uri) {
        // Kept so showLastMediaPreview can resolve the latest media.
        mPreviewUri = uri

        CoroutineScope(Dispatchers.Main).launch {
            // Check if the Activity is destroyed before loading the thumbnail
            if (!isDestroyed) {
                // Configure Glide options for the image preview
                val requestOptions = RequestOptions()
                    .centerCrop() // Crop the image to fill the ImageView
                    .diskCacheStrategy(DiskCacheStrategy.NONE) // Disable caching for now

                // Load the image using Glide
                Glide.with(applicationContext)
                    .load(uri)
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewBinding.lastPhotoVideoPreview)
            }
        }
    }

    private fun showLastMediaPreview() {

        // Prefers the file path resolved from the URI and falls back to the URI string when none
        // is found.
        val imagePath: String? = if (mPreviewUri != null) {
            getRealPathFromURI(applicationContext, mPreviewUri!!) ?: mPreviewUri!!
                .toString()
        } else {
            null
        }
    }

    override fun onResume() {
        super.onResume()
        // Unbinding first lets allInit rebuild the layout and bind a fresh set of use cases
        // without keeping the old ones.
        unbindCamera()
        allInit()
        // camera still refers to the previous bind here, because the new bind happens later in the
        // posted setup.
        camera?.let {
            seekbar.setup(camera = it)
        }
    }

    override fun onPause() {
        super.onPause()
    }


    /**
     * Our custom image analysis class.
     *
     * <p>All we need to do is override the function `analyze` with our desired operations. Here,
     * we compute the average luminosity of the image by looking at the Y plane of the YUV frame.
     */
    private class LuminosityAnalyzer(private val listener: (luma: Double) -> Unit) : ImageAnalysis.Analyzer {
        /**
         * rewind resets the position to 0, so the whole plane is copied even if the buffer was
         * read before.
         */
        private fun ByteBuffer.toByteArray(): ByteArray {
            rewind()    // Rewind the buffer to zero
            val data = ByteArray(remaining())
            get(data)   // Copy the buffer into a byte array
            return data // Return the byte array
        }

        override fun analyze(image: ImageProxy) {

            // Plane 0 holds the Y (brightness) values of the YUV frame.
            val buffer = image.planes[0].buffer
            val data = buffer.toByteArray()
            // Bytes are signed in Kotlin, so masking with 0xFF restores 0..255: byte -128 becomes
            // 128 and -1 becomes 255.
            val pixels = data.map { it.toInt() and 0xFF }
            val luma = pixels.average()

            listener(luma)

            // Closing the frame lets CameraX deliver the next one; the analyzer receives no
            // further frames until it is closed.
            image.close()
        }
    }
}
