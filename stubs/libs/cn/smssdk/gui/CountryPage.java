// Stand-in for SMSSDK's CountryPage (SMS service not available): a list of countries; the one tapped goes to the receiver as {"page": 1, "id": country id}.
package cn.smssdk.gui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.mob.tools.FakeActivity;

import java.util.HashMap;

import cn.smssdk.SMSSDK;

public class CountryPage {
    private static final String[] IDS = {"42", "43", "44", "45"};
    private String countryId;

    /** The country shown as chosen. */
    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void showForResult(Context context, Intent intent, final FakeActivity receiver) {
        String[] names = new String[IDS.length];
        int checked = -1;
        for (int i = 0; i < IDS.length; i++) {
            String[] country = SMSSDK.getCountry(IDS[i]);
            names[i] = country[0] + " +" + country[1];
            if (IDS[i].equals(countryId)) checked = i;
        }
        new AlertDialog.Builder(context)
                .setTitle("选择国家或地区")
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        HashMap<String, Object> result = new HashMap<>();
                        result.put("page", 1);
                        result.put("id", IDS[which]);
                        receiver.onResult(result);
                    }
                })
                .show();
    }
}
