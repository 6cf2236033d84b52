// Stand-in for SMSSDK's CountryPage (SMS service not available): only the form that SmsResult compiles against; nothing in the app opens it, and it shows no list.
package cn.smssdk.gui;

import android.content.Context;
import android.content.Intent;

import com.mob.tools.FakeActivity;

public class CountryPage {
    public void setCountryId(String countryId) {
    }

    public void showForResult(Context context, Intent intent, FakeActivity receiver) {
    }
}
