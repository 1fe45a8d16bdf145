// Stand-in for the analytics SDK's primary channel (see AnalyticsChannel).
package sdk.base.core.analytics;

import android.content.Context;

public class PrimaryAnalyticsChannel extends AnalyticsChannel {

    public PrimaryAnalyticsChannel(Context context) {
        super(context);
    }
}
