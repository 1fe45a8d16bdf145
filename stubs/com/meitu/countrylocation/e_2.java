// Stand-in for the Meitu country-location SDK's result listener (obfuscated name e).
package com.meitu.countrylocation;

public interface e_2 {
    void a(Localizer.Type type, String source, LocationBean locationBean);

    void a();

    void a(double latitude, double longitude);

    void onFailed();
}
