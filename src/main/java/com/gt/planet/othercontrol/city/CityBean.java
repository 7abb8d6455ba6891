package com.gt.planet.othercontrol.city;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of the city picker's data file, with its districts.
 */
public class CityBean {
    private String name;
    private List<DistrictBean> cityList;

    public String getName() {
        return name;
    }

    public List<DistrictBean> getCityList() {
        return cityList == null ? new ArrayList<DistrictBean>() : cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
