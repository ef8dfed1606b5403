/*
 * Holds one MediaActionSound for the shutter click and for the start and stop of a video
 * recording. loadSounds loads all three ahead of time, so the first play need not wait for
 * loading, and each play method plays one of them.
 */
package com.example.hdcamerav1

import android.media.MediaActionSound

/** The system's own camera sounds. */
class MediaSoundHelper {

    private val sound = MediaActionSound()

    fun loadSounds() {
        sound.load(MediaActionSound.SHUTTER_CLICK)
        sound.load(MediaActionSound.START_VIDEO_RECORDING)
        sound.load(MediaActionSound.STOP_VIDEO_RECORDING)
    }

    fun playShutterSound() = sound.play(MediaActionSound.SHUTTER_CLICK)

    fun playStartVideoRecordingSound() = sound.play(MediaActionSound.START_VIDEO_RECORDING)

    fun playStopVideoRecordingSound() = sound.play(MediaActionSound.STOP_VIDEO_RECORDING)
}
