package com.gt.planet.othercontrol.city;

import java.util.ArrayList;
import java.util.List;

/**
 * A province of the city picker's data file, with its cities.
 */
public class ProvinceBean {
    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList == null ? new ArrayList<CityBean>() : cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
