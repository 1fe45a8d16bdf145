// Stand-in for the Meitu country-location SDK's result.
package com.meitu.countrylocation;

public class LocationBean {
    private final String country_code;
    private final String country_en;
    private final String continent_en;

    public LocationBean(String countryCode, String countryEn, String continentEn) {
        this.country_code = countryCode;
        this.country_en = countryEn;
        this.continent_en = continentEn;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getCountry_en() {
        return country_en;
    }

    public String getContinent_en() {
        return continent_en;
    }
}
