// Stand-in for the (renamed) Google Play services measurement flag source: names the package whose
// flags are read.
package com.go.android.gms.internal.measurement;

public final class FlagSource {
    private final String packageName;

    private FlagSource(String packageName) {
        this.packageName = packageName;
    }

    public static FlagSource forPackage(String packageName) {
        return new FlagSource(packageName);
    }

    public String getPackageName() {
        return packageName;
    }
}
