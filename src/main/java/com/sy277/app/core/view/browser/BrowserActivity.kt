/*
 * Shows a full-screen WebView that loads the url extra; the companion opens it with the privacy
 * policy or user agreement address read from string resources.
 */
package com.sy277.app.core.view.browser

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.sy277.app.R

class BrowserActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The url extra is required: without it the !! throws before anything is shown.
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra("url")!!) })
    }

    companion object {
        fun toPrivacyPolicy(activity: Activity) = start(activity, R.string.url_privacy_policy)

        fun toUserAgreement(activity: Activity) = start(activity, R.string.url_user_agreement)

        private fun start(activity: Activity, urlId: Int) =
            activity.startActivity(Intent(activity, BrowserActivity::class.java).putExtra("url", activity.getString(urlId)))
    }
}
