/*
 * One shared InterstitialAdUpdated holds at most one loaded ad. loadInterstitialAd starts an
 * asynchronous request, and its callback stores the ad or clears the slot on failure.
 * showInterstitial shows any stored ad, drops it so that it is shown only once, and requests the
 * next one.
 */
package com.example.hdcamerav1.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Requests interstitial ads and keeps the one that loaded until it is shown. */
class InterstitialAdUpdated private constructor() {

    /**
     * Kept internal so that showInterstitial can clear it after showing.
     */
    internal var interstitialAd: InterstitialAd? = null

    fun loadInterstitialAd(context: Context, adUnitId: String) {
        InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialAd = null
                    Log.d(TAG, "Interstitial ad not loaded: $error")
                }
            })
    }

    companion object {
        private const val TAG = "InterstitialAd"
        /**
         * Created eagerly with the companion, so every getInstance call returns this same object.
         */
        private val instance = InterstitialAdUpdated()

        fun getInstance(): InterstitialAdUpdated = instance
    }
}

/** Shows the kept ad, if one loaded, and requests the next one. */
fun showInterstitial(activity: Activity, adUnitId: String) {
    val ads = InterstitialAdUpdated.getInstance()
    ads.interstitialAd?.show(activity)
    // Cleared before the new request, so until that request's callback runs, no ad is kept and
    // showInterstitial shows nothing.
    ads.interstitialAd = null
    ads.loadInterstitialAd(activity, adUnitId)
}
