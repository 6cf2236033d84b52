// Stand-in for yiguo AddressSelector's OnItemClickListener (library not served): told the entry tapped and the tab (level) it was on.
package com.yiguo.adressselectorlib;

public interface OnItemClickListener {
    void itemClick(AddressSelector addressSelector, CityInterface city, int tabPosition);
}
