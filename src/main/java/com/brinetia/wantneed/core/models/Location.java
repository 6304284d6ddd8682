/*
 * Holds a place as an id, a text address, and latitude and longtitude as nullable Doubles, all set
 * once in the constructor and only read afterwards.
 */
package com.brinetia.wantneed.core.models;

public class Location {

    private final Long id;

    private final String address;

    private final Double latitude;

    private final Double longtitude;

    public Location(Long id, String address, Double latitude, Double longtitude) {
        this.id = id;
        this.address = address;
        this.latitude = latitude;
        this.longtitude = longtitude;
    }

    public Long getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongtitude() {
        return longtitude;
    }
}
