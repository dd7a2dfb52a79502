/*
 * Builds the About screen. It sets up the toolbar with an up arrow, a clickable privacy link and a
 * WebView. It asks AboutViewModel for data at once, but binds the LiveData to an AboutObserver
 * only after the WebView is attached. Because LiveData hands its latest value to a new observer,
 * an answer that comes before that bind still reaches the views. The observer is removed when the
 * screen is destroyed.
 */
package ru.belrolia.victory75.ui.activity

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import ru.belrolia.reader4.util.network.AboutWebViewClient
import ru.belrolia.victory75.R
import ru.belrolia.victory75.observer.AboutObserver
import ru.belrolia.victory75.ui.viewmodel.AboutViewModel
import ru.belrolia.victory75.util.BarHelper

/** "О Программе": app version, install id, privacy link and the about page. */
class AboutActivity : OrientationLockedActivityBase() {

    private val viewModelAbout by lazy {
        // The lazy ViewModel is made on first use, which is update in onCreate; the posted observe
        // block runs later.
        AboutActivityViewModelProvider(this, null, null)() as AboutViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_victory)
        setSupportActionBar(findViewById<Toolbar>(R.id.aboutVictoryToolbar))
        // The up arrow is handled in onOptionsItemSelected like the back key.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val privacy = findViewById<TextView>(R.id.aboutVictoryPrivacy)
        // The privacy policy is a link.
        privacy.movementMethod = LinkMovementMethod.getInstance()
        val webView = findViewById<WebView>(R.id.aboutVictoryWebView)
        // Pages shown in the WebView go through AboutWebViewClient.
        webView.webViewClient = AboutWebViewClient()

        // AboutObserver loads the page only into an attached WebView, so the screen observes once it is attached.
        webView.post {
            viewModelAbout.about.observe(
                this,
                AboutObserver(
                    findViewById(R.id.aboutVictoryVersion),
                    findViewById(R.id.aboutVictoryClientId),
                    privacy,
                    webView,
                )
            )
        }
        BarHelper.setupColorOfStatusBar(this)
        // Starts the load before the observer exists; the answers wait in the LiveData.
        viewModelAbout.update()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up closes the screen the same way back does.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Drops the AboutObserver registered in the posted block.
        viewModelAbout.about.removeObservers(this)
        super.onDestroy()
    }
}
