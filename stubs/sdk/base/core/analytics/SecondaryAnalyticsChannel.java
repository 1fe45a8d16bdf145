// Stand-in for the analytics SDK's secondary channel (see AnalyticsChannel).
package sdk.base.core.analytics;

import android.content.Context;

public class SecondaryAnalyticsChannel extends AnalyticsChannel {

    public SecondaryAnalyticsChannel(Context context) {
        super(context);
    }
}
