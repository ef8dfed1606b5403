/*
 * Shows four on/off settings and a link to the app's store page. Each switch is paired with its
 * TinyDB key, starts from the stored value, which is false when the key was never set, and writes
 * every change straight back, so nothing has to be saved when the screen is left.
 */
package com.example.hdcamerav1

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.example.hdcamerav1.databinding.ActivitySettingBinding

/** The switches store the settings that MainActivity.configCamera reads when it resumes. */
class SettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        val tinyDB = TinyDB(this)
        mapOf(
            viewBinding.switchBtnShutterSound to "shutterSound",
            viewBinding.switchBtnCountDownSound to "countDownSound",
            viewBinding.switchBtnVolumKeyControl to "volumeKeyControl",
            viewBinding.switchBtnSaveAsPreview to "saveAsPreview"
        ).forEach { (switch, key) ->
            switch.isChecked = tinyDB.getBoolean(key)
            // The listener is added only after isChecked is set, so showing the stored value does
            // not write it back.
            switch.setOnCheckedChangeListener { _, isChecked -> tinyDB.putBoolean(key, isChecked) }
        }

        // The text and the image share one listener, which opens the market page for this build's
        // application id.
        val rateUs = View.OnClickListener {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${BuildConfig.APPLICATION_ID}"))
            )
        }
        viewBinding.tvRateUs.setOnClickListener(rateUs)
        viewBinding.imgRateUs.setOnClickListener(rateUs)
        viewBinding.ivBack.setOnClickListener { finish() }
    }
}
