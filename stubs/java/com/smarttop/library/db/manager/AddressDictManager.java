// Stand-in for the smarttop address selector's AddressDictManager (com.smarttop.library): the
// provinces, cities and districts of the region data file that ships with the selector
// (res/raw/smarttop_regions.txt), each numbered in file order. Own code, written from the app's callers.
package com.smarttop.library.db.manager;

import android.content.Context;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, which queries its bundled database, this parses a text file once in the
 * constructor, has no street list, and numbers ids in file order, so they need not match the
 * library's ids.
 */
public class AddressDictManager {
    private final List<Province> provinces = new ArrayList<>();
    private final List<City> cities = new ArrayList<>();
    private final List<County> counties = new ArrayList<>();

    public AddressDictManager(Context context) {
        int res = context.getResources().getIdentifier("smarttop_regions", "raw", context.getPackageName());
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(res), Charset.forName("UTF-8")))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] names = line.trim().split(" +");
                if (!line.startsWith(" ")) {
                    Province province = new Province();
                    province.id = provinces.size() + 1;
                    province.name = names[0];
                    provinces.add(province);
                    continue;
                }
                City city = new City();
                city.id = cities.size() + 1;
                city.province_id = provinces.size();
                city.name = names[0];
                cities.add(city);
                for (int i = 1; i < names.length; i++) {
                    County county = new County();
                    county.id = counties.size() + 1;
                    county.city_id = city.id;
                    county.name = names[i];
                    counties.add(county);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public List<Province> getProvinceList() {
        return provinces;
    }

    public List<City> getCityList(int provinceId) {
        List<City> list = new ArrayList<>();
        for (City city : cities) {
            if (city.province_id == provinceId) {
                list.add(city);
            }
        }
        return list;
    }

    public List<County> getCountyList(int cityId) {
        List<County> list = new ArrayList<>();
        for (County county : counties) {
            if (county.city_id == cityId) {
                list.add(county);
            }
        }
        return list;
    }
}
