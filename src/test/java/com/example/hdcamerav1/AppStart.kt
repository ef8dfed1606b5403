/*
 * Renders the app's launcher screen to a PNG at a fixed phone size and density. The test grants
 * the camera and microphone permissions before the launch, so the screen binds the camera instead
 * of asking for them. It finds the launcher activity through the package manager, builds it
 * through to resumed, waits for the camera, and draws the window's decor view into a bitmap.
 */
package com.example.hdcamerav1

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app in its host, as the README says: the launcher activity named by the manifest,
 * with the test cameras and the permissions granted, and writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        TestCameras.install()
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(application.packageName)
        // single() fails the test unless exactly one launcher activity is declared in the package.
        val name = application.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, launch).setup().get()
        // The cast expects the launcher to be MainActivity; the wait comes before drawing so that
        // the bound camera's preview is on screen.
        TestCameras.awaitCamera(activity as MainActivity)
        val view = activity.window.decorView
        // NATIVE graphics mode is what makes draw produce real pixels here.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the test's working directory; quality 100 is ignored for PNG,
        // which is lossless.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("The camera screen is in target/screen.png")
    }
}
