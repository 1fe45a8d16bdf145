// Stand-in for the Meitu country-location SDK: the lookup sources.
package com.meitu.countrylocation;

public class Localizer {
    public enum Type {
        SIM, TIMEZONE, IP, GPS
    }
}
