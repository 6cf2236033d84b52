/*
 * A vlayout sub-adapter that shows one list of mixed items inside a DelegateAdapter, using the
 * LayoutHelper given at construction. getItemViewType maps each item to an integer type.
 * onCreateViewHolder finds the VHType entry with that number and builds its view holder by
 * reflection, and onBindViewHolder hands the item at the position to the holder. The list is
 * shared by reference: the object given to setData is read by all three steps and passed to every
 * wrapper that gets created.
 */
package com.sylaza.driver.seller.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sylaza.base.recyclerview.IViewHolderType;
import com.sylaza.bean.ImageInfoBean;
import com.sylaza.driver.seller.ui.viewholder.VHType;
import com.sylaza.interfaces.BaseViewHolderWrapper;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class SubAdapter extends DelegateAdapter.Adapter {

    public Activity context;
    private LayoutInflater inflater;
    private VHType[] viewHolderTypeNews;
    private LayoutHelper helper;
    private ArrayList data;

    public SubAdapter(Activity context, LayoutHelper helper,VHType[] viewHolderTypeNews) {
        this.helper = helper;
        this.context = context;
        this.viewHolderTypeNews = viewHolderTypeNews;
        inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList datas) {
        this.data = datas;
    }

    /**
     * Creates the list on first use, so addData works without a prior setData. It does not notify
     * the adapter of the change.
     */
    public void addData(Object item) {
        if (data == null) {
            data = new ArrayList();
        }
        data.add(item);
    }

    public List getData() {
        return data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Scans the VHType entries in order and uses the first whose number equals viewType. The
        // wrapper class needs a public no-argument constructor and must be a
        // BaseViewHolderWrapper. Any reflection failure is printed and the scan moves on, so when
        // no entry matches or every match fails, the method returns null.
        if (viewHolderTypeNews !=null){
            for (VHType vhType:viewHolderTypeNews){
                if (vhType.getVHType()==viewType){
                    String className = vhType.getC().getName();
                    try {
                        BaseViewHolderWrapper baseViewHolderWrapper = (BaseViewHolderWrapper) Class.forName(className).getConstructor().newInstance();
                        baseViewHolderWrapper.setInflater(inflater);
                        baseViewHolderWrapper.setParent(parent);
                        baseViewHolderWrapper.setActivity(context);
                        baseViewHolderWrapper.setMData(data);
                        return baseViewHolderWrapper.getViewHolder();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseViewHolder) {
            // Binding is skipped when the position is past the end of the list.
            if (data != null && data.size() > position) {
                ((BaseViewHolder) holder).setData(data.get(position));
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        Object object = null;
        // An empty or missing list leaves object null, which falls through to the default type.
        if (getData() != null && getData().size() > 0) {
            object = getData().get(position);
        }
        // Items that name their own VHType win. An ImageInfoBean that does not implement
        // IViewHolderType is shown as the album-select type.
        if (object instanceof IViewHolderType) {
            return ((IViewHolderType) object).getViewHolderType().getVHType();
        } else if (object instanceof ImageInfoBean) {
            return VHType.VH_ALBUM_SELECT.getVHType();
        } else {
            return super.getItemViewType(position);
        }
    }


    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }
}
