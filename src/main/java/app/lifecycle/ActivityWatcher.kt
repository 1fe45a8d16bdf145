/*
 * Registers itself with the application when constructed and passes each newly created activity to
 * setupActivity; every other lifecycle callback does nothing.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.setupActivity

class ActivityWatcher(
    application: Application,
) : Application.ActivityLifecycleCallbacks {
    init {
        // Registration happens in the constructor, so only activities created after this object is
        // built reach onActivityCreated.
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
        setupActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
