/*
 * Wires the activity's sortable nine-photo grid to the add presenter. The constructor looks up the
 * grid by id and, when it exists, shows it and routes taps on the add cell to photo selection and
 * taps on a delete button to removing that item. bindMain adds a main-photo view whose clicks also
 * start selection, and clear appends picked images to the grid. Every grid call is null-checked,
 * so a layout without the grid leaves these methods doing nothing.
 */
package com.sylaza.driver.seller.mvp.view.add;

import android.app.Activity;
import android.view.View;

import com.sylaza.driver.seller.R;
import com.sylaza.driver.seller.mvp.presenter.add.AddPresenter;
import com.sylaza.driver.seller.mvp.presenter.info.InfoBindP;
import com.sylaza.ninePhotoLayout.BGASortableNinePhotoLayout;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.Map;

/**
 * 添加item的页面显示和点击
 */
public abstract class AddView implements IAddView {

    public BGASortableNinePhotoLayout getPhotoLayout() {
        return photoLayout;
    }

    public BGASortableNinePhotoLayout photoLayout;
    private AddPresenter presenter;
    protected Activity activity;

    public AddView(Activity activity, AddPresenter presenter) {
        this.activity = activity;


        this.presenter = presenter;
        // The grid must already be in the activity's content view, since findViewById returns null
        // otherwise and all grid features are skipped.
        photoLayout = (BGASortableNinePhotoLayout) this.activity.findViewById(R.id.photos);

        if (photoLayout != null) {
            photoLayout.init(activity);
            photoLayout.setVisibility(View.VISIBLE);
            photoLayout.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
                @Override
                public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<ImageItem> models) {
                    // Passes false here, whereas the main-view click in bindMain passes true.
                    AddView.this.presenter.startSelectPhoto(false);
                }

                @Override
                public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ImageItem model, ArrayList<ImageItem> models) {
                    // Position is the index of the tapped cell as reported by the grid.
                    photoLayout.removeItem(position);
                }

                @Override
                public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ImageItem model, ArrayList<ImageItem> models) {

                }
            });
        }


    }

    /**
     * Appends the given images to the grid through addMoreData rather than removing any.
     */
    public void clear(ArrayList<ImageItem> images) {

        if (photoLayout != null) {
            photoLayout.addMoreData(images);
        }
    }

    public void bindMain() {
        if (photoLayout != null) {
            photoLayout.addMainView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.startSelectPhoto(true);
                }
            });
        }
    }

    @Override
    public InfoBindP getInfoP() {
        // Returns null, so callers get no info presenter unless a subclass overrides this.
        return null;
    }

    /**
     * Returns the passed map unchanged; subclasses can override it to add entries.
     */
    public Map<String, String> getMap(Map<String, String> paramsMap) {
        return paramsMap;
    }

}
