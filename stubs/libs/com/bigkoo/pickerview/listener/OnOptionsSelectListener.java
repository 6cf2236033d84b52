// Stand-in for Android-PickerView's OnOptionsSelectListener (library not served): told the indices chosen when the picker is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
