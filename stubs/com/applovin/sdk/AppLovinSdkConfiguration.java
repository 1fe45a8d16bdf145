// Stand-in for the AppLovin SDK's AppLovinSdkConfiguration: the configuration an initialised SDK reports.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
