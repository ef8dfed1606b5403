package com.example.hdcamerav1

/** The self-timer: off, or 3, 5 or 10 seconds. */
enum class CameraTimer {
    OFF, S3, S5, S10
}
