/*
 * Keeps a capped cache of ad beans in a private SharedPreferences file, stored through SPUtil
 * under one key. saveAd reads the list with getAllAd, refreshes a matching entry or appends a new
 * one, evicting the oldest once ten or more are held, then writes back with saveList. A second key
 * holds the ad being downloaded.
 */
package com.sylaza.driver.seller.mvp.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sylaza.driver.seller.App;
import com.sylaza.driver.seller.bean.AdBean;
import com.sylaza.driver.seller.utils.SPUtil;

import java.io.Serializable;
import java.util.List;

public class ADControlModel implements IADControlM {

    public final static String AD_CONTROL = "ad_control";
    public final static String KEY_AD_LIST = "key_ad_list";
    public final static String KEY_DOWNLOADING_AD = "key_downloading_ad";

    public final static String FOLDER_NAME = "video";
    public final static String TAG = "ADControl";

    private Context context;

    public ADControlModel(Context context) {
        this.context = context;
    }

    /**
     * Null is ignored. A match is an entry whose image URL equals the bean's; it gets the current
     * time and the bean's needShow, and nothing is added or evicted. Example: ten stored ads dated
     * 5 to 14 and a new URL; the one dated 5 is removed and the new bean appended, keeping ten.
     */
    public static void saveAd(AdBean bean) {
        if (bean == null) return;
        boolean needClear = true;
        List adList = getAllAd();
        // An empty or missing list stores the bean alone through saveObject, not as a list.
        if(adList == null || adList.size()<1){
            SPUtil.saveObject(getSP(),KEY_AD_LIST,bean);
        }else {
            AdBean oldestAd = null;
            if (adList.size() < 10) {
                needClear = false;
            }
            Log.d(TAG,"本地已缓存广告数量："+adList.size());
            for(Object object : adList){
                // Entries that are not AdBean are skipped but stay in the list.
                if(!(object instanceof AdBean)){
                    continue;
                }
                AdBean item = (AdBean) object;
                // 缓存已满时记录最旧的广告
                if(needClear){
                    if(oldestAd == null || oldestAd.getDate() > item.getDate()){
                        oldestAd = item;
                    }
                }

                if(item.getImgurl().equals(bean.getImgurl())){
                    item.setDate(System.currentTimeMillis());
                    item.setNeedShow(bean.isNeedShow());
                    saveList(adList);
                    return;
                }
            }

            if(needClear && oldestAd != null){
                int index = adList.indexOf(oldestAd);
                if(index > -1){
                    adList.remove(index);
                }
            }
            adList.add(bean);
            saveList(adList);
        }
    }

    public static void saveList(List<Serializable> adList){
        SPUtil.saveObjects(getSP(),KEY_AD_LIST,adList);
    }

    public static List<Serializable> getAllAd(){
        return SPUtil.getObjects(getSP(),KEY_AD_LIST);
    }

    public static SharedPreferences getSP() {
        return App.getContext().getSharedPreferences(AD_CONTROL, Context.MODE_PRIVATE);
    }

    public static AdBean getDownloadingAd(){
        Object data = SPUtil.getObject(getSP(),KEY_DOWNLOADING_AD);
        // Null when nothing is stored under the key or it is not an AdBean.
        if(data instanceof AdBean) return (AdBean) data;
        return null;
    }

}
