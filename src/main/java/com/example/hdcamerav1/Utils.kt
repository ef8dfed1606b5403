package com.example.hdcamerav1

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.view.View

/** Clicks the view as a tap would, listener and accessibility event included. */
fun View.simulateClick() {
    performClick()
}

/** A duration in seconds as mm:ss, for example 75 as "01:15". */
fun Int.getFormattedDuration(): String = "%02d:%02d".format(this / 60, this % 60)

/** The file path that MediaStore keeps for a media URI, or null where it has none. */
fun getRealPathFromURI(context: Context, uri: Uri): String? =
    context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
        ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
