// Stand-in for the analytics SDK's tertiary channel (see AnalyticsChannel).
package sdk.base.core.analytics;

import android.content.Context;

public class TertiaryAnalyticsChannel extends AnalyticsChannel {

    public TertiaryAnalyticsChannel(Context context) {
        super(context);
    }
}
