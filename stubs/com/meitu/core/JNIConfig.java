// Stand-in for the Meitu core library's JNIConfig licence check. The real native check accepts
// only an app signed by its maker; the maker's signing certificate is not part of this build,
// so no copy made here can match it and the check answers "not legal", as it does for any copy
// its maker did not sign.
package com.meitu.core;

public class JNIConfig {

    public static boolean isApplicationLegal() {
        return false;
    }
}
