// Stand-in for the Meitu base library's network check (called under several names):
// true when the active network is connected.
package com.meitu.library.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isAvailable(Context context) { return isNetworkAvailable(context); }
    public static boolean canNetworking(Context context) { return isNetworkAvailable(context); }
    public static boolean isOnline(Context context) { return isNetworkAvailable(context); }
}
