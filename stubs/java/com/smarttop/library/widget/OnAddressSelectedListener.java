// Stand-in for the smarttop address selector's OnAddressSelectedListener (com.smarttop.library):
// gets the chosen province, city and district (and street, where the data has one).
// Own code, written from the app's callers.
package com.smarttop.library.widget;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;

public interface OnAddressSelectedListener {
    void onAddressSelected(Province province, City city, County county, Street street);
}
