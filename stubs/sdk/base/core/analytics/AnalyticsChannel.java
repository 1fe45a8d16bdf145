// Stand-in for the analytics SDK's channel base: a channel receives each event the app logs.
// No events leave the device here; each channel writes them to the log.
package sdk.base.core.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public abstract class AnalyticsChannel {

    protected final Context context;

    protected AnalyticsChannel(Context context) {
        this.context = context;
    }

    public void logEvent(String event, Map<String, String> params) {
        Log.d(getClass().getSimpleName(), params == null || params.isEmpty() ? event : event + " " + params);
    }
}
