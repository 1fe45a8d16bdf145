// Stand-in for the vendor library's Matrix plugin listener, built with the app context and handed
// to the Matrix builder. The plugins here report nothing, so it holds only the context.
package com.makeup.library.common.optimize;

import android.content.Context;

public class MatrixPluginListener {

    private final Context context;

    public MatrixPluginListener(Context context) {
        this.context = context;
    }
}
