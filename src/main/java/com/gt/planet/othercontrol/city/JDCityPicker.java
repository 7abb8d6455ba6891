/*
 * init must run before showCityPicker, because it parses the data, builds the dialog and wires
 * three cascading lists. The picked province and city are kept in fields between clicks, so a
 * district click reports the latest picks. Both cancel and a district pick dismiss the dialog
 * before calling the listener.
 */
package com.gt.planet.othercontrol.city;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gt.planet.R;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with three columns, province, city and district, read from assets/city.json.
 * Picking a province fills the cities, picking a city fills the districts, and picking a
 * district reports all three and closes the dialog.
 */
public class JDCityPicker {

    private static final String DATA_FILE = "city.json";

    /**
     * This stays null until init runs, and showCityPicker does nothing until then.
     */
    private Dialog mDialog;
    private OnCityItemClickListener mListener;
    private List<ProvinceBean> mProvinces = new ArrayList<>();
    /**
     * These hold the picks made so far and are read when a district is chosen.
     */
    private ProvinceBean mProvince;
    private CityBean mCity;

    private ArrayAdapter<CityBean> mCityAdapter;
    private ArrayAdapter<DistrictBean> mDistrictAdapter;

    public void init(Context context) {
        // loadData never throws. An unreadable or invalid file gives an empty list, so the
        // province column is simply empty.
        mProvinces = loadData(context);
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.pop_jdcitypicker);
        Window window = mDialog.getWindow();
        // The window is checked for null, and when present it is pinned to the bottom at full
        // width.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        ListView provinceList = mDialog.findViewById(R.id.province_list);
        ListView cityList = mDialog.findViewById(R.id.city_list);
        ListView districtList = mDialog.findViewById(R.id.district_list);
        TextView cancel = mDialog.findViewById(R.id.city_picker_cancel);

        // The province adapter uses mProvinces directly. The city and district adapters start
        // empty and are refilled on each click.
        final ArrayAdapter<ProvinceBean> provinceAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, mProvinces);
        mCityAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<CityBean>());
        mDistrictAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<DistrictBean>());
        provinceList.setAdapter(provinceAdapter);
        cityList.setAdapter(mCityAdapter);
        districtList.setAdapter(mDistrictAdapter);

        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new province resets mCity and empties the district column, so districts of
                // another province cannot be picked.
                mProvince = provinceAdapter.getItem(position);
                mCity = null;
                mCityAdapter.clear();
                mCityAdapter.addAll(mProvince.getCityList());
                mDistrictAdapter.clear();
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCity = mCityAdapter.getItem(position);
                mDistrictAdapter.clear();
                // CityBean.getCityList gives an empty list when it has none, so a city without
                // districts leaves the column empty.
                mDistrictAdapter.addAll(mCity.getCityList());
            }
        });
        districtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DistrictBean district = mDistrictAdapter.getItem(position);
                // The district column fills only after a city click, so mProvince and mCity are
                // both set here. The dialog closes before the listener runs.
                mDialog.dismiss();
                if (mListener != null) {
                    mListener.onSelected(mProvince, mCity, district);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        // Does nothing before init or while the dialog is already showing.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Reads the asset as UTF-8 JSON holding a list of provinces. A null parse result, a missing
     * file or any other exception gives an empty list.
     */
    private static List<ProvinceBean> loadData(Context context) {
        try {
            InputStream in = context.getAssets().open(DATA_FILE);
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            try {
                List<ProvinceBean> list = new Gson().fromJson(reader, new TypeToken<List<ProvinceBean>>() {
                }.getType());
                return list == null ? new ArrayList<ProvinceBean>() : list;
            } finally {
                // Closing the reader also closes the asset stream under it.
                reader.close();
            }
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
