package com.gt.planet.othercontrol.city;

/**
 * Result of the JDCityPicker: the chosen province, city and district, or a cancel.
 */
public interface OnCityItemClickListener {
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
