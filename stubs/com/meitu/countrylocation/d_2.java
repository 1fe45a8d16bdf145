// Stand-in for the Meitu country-location SDK's localizer (obfuscated name d). With no SIM or
// network lookup here, it answers from the device itself: for TIMEZONE the continent is the
// region part of the default time zone id ("Europe/Paris" -> "Europe"), and the country is the
// default locale's country. With no country it reports failure.
package com.meitu.countrylocation;

import android.content.Context;

import java.util.Locale;
import java.util.TimeZone;

public class d_2 {
    private final Localizer.Type[] types;
    private e_2 listener;

    public d_2(Context context, f config, Localizer.Type[] types) {
        this.types = types;
    }

    public void a(e_2 listener) {
        this.listener = listener;
    }

    /** Runs the lookup and reports to the listener. */
    public void f() {
        if (listener == null) {
            return;
        }
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        if (country == null || country.isEmpty()) {
            listener.onFailed();
            return;
        }
        String zone = TimeZone.getDefault().getID();
        int slash = zone.indexOf('/');
        String continent = slash > 0 ? zone.substring(0, slash) : "";
        Localizer.Type type = types != null && types.length > 0 ? types[types.length - 1] : Localizer.Type.TIMEZONE;
        listener.a(type, country, new LocationBean(country, locale.getDisplayCountry(Locale.ENGLISH), continent));
    }
}
