package com.gt.planet.othercontrol.city;

/**
 * A district of the city picker's data file (assets/city.json).
 */
public class DistrictBean {
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
