// Stand-in for the Kotlin Android Extensions synthetic views of layout
// activity_gdpr_data_privacy_notify (the plugin does not exist for Maven): each view is looked up
// by its id.
package kotlinx.android.synthetic.main.activity_gdpr_data_privacy_notify

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.bramerel.prettymakeup.beautyapp.makeover.R

val Activity.gdprAlert2Content: TextView get() = findViewById<TextView>(R.id.gdprAlert2Content)!!
val Activity.gdprAlert2BtnLeft: Button get() = findViewById<Button>(R.id.gdprAlert2BtnLeft)!!
val Activity.gdprAlert2BtnRight: Button get() = findViewById<Button>(R.id.gdprAlert2BtnRight)!!
