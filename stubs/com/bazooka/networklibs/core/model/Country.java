// Replacement for the network library's country reply (the library is not served).
package com.bazooka.networklibs.core.model;

public class Country {
    private String status;
    private String country;
    private String countryCode;

    public String getStatus() { return status; }
    public String getCountry() { return country; }
    public String getCountryCode() { return countryCode; }
}
