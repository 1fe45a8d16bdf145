// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_gdpr_notify
// (the plugin does not exist for Maven): each view is looked up by its id.
package kotlinx.android.synthetic.main.activity_gdpr_notify

import android.app.Activity
import android.webkit.WebView
import android.widget.Button
import com.bramerel.prettymakeup.beautyapp.makeover.R

val Activity.webview: WebView get() = findViewById<WebView>(R.id.webview)!!
val Activity.gdprAlert1Btn: Button get() = findViewById<Button>(R.id.gdprAlert1Btn)!!
