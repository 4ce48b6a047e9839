package app.promotion

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.velvatra.mlfilemanager.R
import java.io.File

/**
 * The house-ad interstitial (AdsManager.showAds): the ad's page, downloaded into
 * filesDir/app_custom, with each slot's placeholder (Config.adsLists) replaced by the value passed
 * in "adsData". Closing it (button or back) broadcasts the "name_filter" action (CloseClickListener),
 * which tells the AdsManager that the ad is over.
 */
class InterstitialAdActivity : AppCompatActivity() {

    /**
     * Empty when the intent has no "name_filter".
     */
    @JvmField var filterAction: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ads_interstitial)
        filterAction = intent.getStringExtra("name_filter") ?: ""
        val close = CloseClickListener(this)
        findViewById<View>(R.id.ads_interstitial_close).setOnClickListener(close)

        val url = intent.getStringExtra("adsUrl") ?: ""
        val dir = File(filesDir, "app_custom")
        // The same last-segment name the downloader stored the page under.
        val page = File(dir, url.substring(url.lastIndexOf('/') + 1))
        // An empty URL names the folder itself, which isFile rejects as well.
        if (url.isEmpty() || !page.isFile) {
            // Nothing to show: the ad ends at once, so the caller's flow goes on.
            close.onClick(null)
            return
        }
        var html = page.readText()
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        (intent.getSerializableExtra("adsData") as? ArrayList<AdData>)?.forEach { html = html.replace(it.url, it.description) }

        val web = findViewById<WebView>(R.id.ads_web)
        web.settings.javaScriptEnabled = true
        // Lets the page load the images stored beside it in app_custom.
        web.settings.allowFileAccess = true
        web.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, link: String): Boolean {
                // Links (the store page) open outside the ad.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                } catch (e: ActivityNotFoundException) {
                }
                // true keeps the WebView from loading the link itself. If no app can open the
                // link, it is ignored.
                return true
            }
        }
        // The base URL is the folder with a trailing '/', so a relative name like "a.png" resolves
        // to a file in app_custom.
        web.loadDataWithBaseURL(Uri.fromFile(dir).toString() + "/", html, "text/html", "utf-8", null)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back ends the ad through the same broadcast as the close button, instead of only
        // finishing.
        CloseClickListener(this).onClick(null)
    }
}
