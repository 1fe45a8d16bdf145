// Stand-in for the Meitu filter config reader. The config is a plist (see MtePlistParser) whose top
// object is an array of dicts; the first dict may hold "DarkStyle" (string, a file under
// assets/style) and "DarkAlpha" (real, 0..1). A missing or unreadable config gives a FilterData
// with no vignette.
package com.meitu.parse;

import com.meitu.core.parse.MteDict;
import com.meitu.core.parse.MtePlistParser;
import com.meitu.library.application.BaseApplication;

public class FilterDataHelper {

    public static FilterData parserFilterData(String configPath, String materialPath) {
        return parserFilterData(0, configPath, materialPath, 0);
    }

    /** The same read, arguments in the order the editor's filter screen gives them. */
    public static FilterData parserFilterData(String materialPath, String configPath, int filterId, int flag) {
        return parserFilterData(filterId, configPath, materialPath, flag);
    }

    public static FilterData parserFilterData(int filterId, String configPath, String materialPath, int flag) {
        String darkStyle = null;
        float darkAlpha = 0f;
        MteDict root = new MtePlistParser().parse(configPath, BaseApplication.a().getAssets());
        Object top = root == null ? null : root.objectForIndex(0);
        Object first = top instanceof MteDict ? ((MteDict) top).objectForIndex(0) : null;
        if (first instanceof MteDict) {
            darkStyle = ((MteDict) first).stringValueForKey("DarkStyle");
            darkAlpha = ((MteDict) first).floatValueForKey("DarkAlpha");
        }
        return new FilterData(filterId, configPath, materialPath, darkStyle, darkAlpha);
    }
}
