// Stand-in for the component framework's BaseContainerConfig: a container's config class, the key its
// component list and its components' ComponentConfigs are filed under; told when the container starts
// and ends.
package com.android.component.mvp.fragment.config;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseContainerConfig {

    public abstract void onContainerInit(Activity activity, Bundle savedInstanceState);

    public abstract void onContainerUnInit(Activity activity);
}
