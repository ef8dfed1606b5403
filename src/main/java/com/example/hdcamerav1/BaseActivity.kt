package com.example.hdcamerav1

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import java.io.File

open class BaseActivity : AppCompatActivity() {

    /**
     * Registered once, when the activity is constructed, as the result API requires. When every
     * permission is granted the screen is rebuilt, and with the permissions in place its setup
     * binds the camera. A refusal is told to the user and closes the screen. An empty result is a
     * request that was cancelled, such as a second one while the first is still asked.
     */
    private val permissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            if (results.isNotEmpty()) {
                if (results.values.all { it }) {
                    recreate()
                } else {
                    Toast.makeText(this, R.string.message_no_permissions, Toast.LENGTH_LONG).show()
                    finish()
                }
            }
        }

    fun getPermissionRequest(): ActivityResultLauncher<Array<String>> = permissionRequest

    /** The camera and microphone, and before Android Q the storage that photos are written to. */
    fun getPermissions(): List<String> {
        val permissions = mutableListOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        return permissions
    }

    fun allPermissionsGranted(): Boolean = getPermissions().all {
        ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The app's folder under DCIM: from Android Q relative to the volume, as MediaStore's
     * RELATIVE_PATH wants it, before that a full path.
     */
    fun getOutputDirectory(): String {
        val folder = getString(R.string.app_name)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            "${Environment.DIRECTORY_DCIM}/$folder"
        } else {
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), folder).path
        }
    }
}
