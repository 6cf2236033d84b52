// Stand-in for yiguo AddressSelector's CityInterface (library not served): an entry of one level of the address list.
package com.yiguo.adressselectorlib;

public interface CityInterface {
    String getCityName();
}
