// Stand-in for yiguo AddressSelector (library not served): tabs, one per level, over the list of the current level; a tap reports the entry and opens the next tab.
package com.yiguo.adressselectorlib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AddressSelector extends LinearLayout {
    public interface OnTabSelectedListener {
        void onTabSelected(AddressSelector addressSelector, Tab tab);

        void onTabReselected(AddressSelector addressSelector, Tab tab);
    }

    /** A level's tab; its text is the name chosen on that level, or "请选择" while none is. */
    public static class Tab extends TextView {
        private final int index;

        Tab(Context context, int index) {
            super(context);
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    private static final String UNCHOSEN = "请选择";
    private final LinearLayout tabRow;
    private final ListView listView;
    private final List<Tab> tabs = new ArrayList<>();
    /** The list shown on each tab. */
    private final List<List<? extends CityInterface>> levels = new ArrayList<>();
    private int current;
    private OnItemClickListener onItemClickListener;
    private OnTabSelectedListener onTabSelectedListener;

    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        tabRow = new LinearLayout(context);
        addView(tabRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView = new ListView(context);
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (300 * getResources().getDisplayMetrics().density)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityInterface city = levels.get(current).get(position);
                int tabPosition = current;
                tabs.get(tabPosition).setText(city.getCityName());
                for (int i = tabPosition + 1; i < tabs.size(); i++) {
                    tabs.get(i).setText(i == tabPosition + 1 ? UNCHOSEN : "");
                    levels.set(i, null);
                }
                if (tabPosition + 1 < tabs.size()) current = tabPosition + 1;
                refreshTabs();
                if (onItemClickListener != null) onItemClickListener.itemClick(AddressSelector.this, city, tabPosition);
            }
        });
        setTabAmount(3);
    }

    public void setTabAmount(int amount) {
        tabRow.removeAllViews();
        tabs.clear();
        levels.clear();
        current = 0;
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < amount; i++) {
            final Tab tab = new Tab(getContext(), i);
            tab.setPadding(pad, pad, pad, pad);
            tab.setGravity(Gravity.CENTER);
            tab.setText(i == 0 ? UNCHOSEN : "");
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                }
            });
            tabs.add(tab);
            levels.add(null);
            tabRow.addView(tab);
        }
        refreshTabs();
    }

    /** Shows these entries as the list of the current tab. */
    public void setCities(List<? extends CityInterface> cities) {
        if (levels.isEmpty()) return;
        levels.set(current, cities);
        showList(cities);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        onTabSelectedListener = listener;
    }

    private void selectTab(Tab tab) {
        if (tab.getText().length() == 0) return;
        if (tab.getIndex() == current) {
            if (onTabSelectedListener != null) onTabSelectedListener.onTabReselected(this, tab);
            return;
        }
        current = tab.getIndex();
        refreshTabs();
        showList(levels.get(current));
        if (onTabSelectedListener != null) onTabSelectedListener.onTabSelected(this, tab);
    }

    private void refreshTabs() {
        for (Tab tab : tabs) {
            tab.setTextColor(tab.getIndex() == current ? Color.rgb(5, 162, 234) : Color.DKGRAY);
        }
    }

    private void showList(List<? extends CityInterface> cities) {
        List<String> names = new ArrayList<>();
        if (cities != null) {
            for (CityInterface city : cities) names.add(city.getCityName());
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }
}
