/*
 * A ViewGroup that lays its children out as a grid of square cells, three to a row, and rebuilds
 * every child from the data list whenever the data or a flag changes. The main cell, once added,
 * takes the first slot. Then comes one cell per ImageItem, then a plus cell while the grid is
 * editable, plus-enabled and under nine items. Clicks call the Delegate with the item's index in
 * data, and the Delegate decides what changes, for example by calling removeItem or addMoreData,
 * each of which triggers the next rebuild.
 */
package com.sylaza.ninePhotoLayout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * A grid of up to nine photo thumbnails, three a row. When editable, each photo carries a delete
 * mark and, with plus enabled, a "+" cell follows the photos while fewer than nine are shown. An
 * optional main image cell (addMainView) comes first. Clicks go to the Delegate.
 */
public class BGASortableNinePhotoLayout extends ViewGroup {
    /**
     * The plus cell disappears once data holds nine items. The main cell is not counted, and
     * addMoreData itself puts no limit on the list.
     */
    private static final int MAX_ITEM_COUNT = 9;
    private static final int COLUMNS = 3;

    /**
     * This is the live list behind the grid. getData and the Delegate callbacks hand out this same
     * list, and changes made to it directly show only after the next rebuild.
     */
    private final ArrayList<ImageItem> data = new ArrayList<>();
    private Delegate delegate;
    private boolean editable = true;
    private boolean plusEnable = true;
    private Activity activity;
    private FrameLayout mainView;
    private ImageView mainImageView;
    /**
     * Set only by setMainViewResource. It holds the path shown in the main cell and stays null
     * until a main image is chosen.
     */
    public ImageItem mainImage;
    /**
     * The space between cells in both directions: 4 dp, converted to pixels once at construction.
     */
    private final int gap;

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = dp(4);
    }

    /**
     * Keeps the activity for Glide loads and builds the first set of cells.
     */
    public void init(Activity activity) {
        this.activity = activity;
        refresh();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ArrayList<ImageItem> getData() {
        return data;
    }

    public void addMoreData(ArrayList<ImageItem> items) {
        if (items != null) data.addAll(items);
        refresh();
    }

    public void removeItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside data, as ArrayList.remove does.
        data.remove(position);
        refresh();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        refresh();
    }

    public void setPlusEnable(boolean plusEnable) {
        this.plusEnable = plusEnable;
        refresh();
    }

    /**
     * Adds (once) the main image cell in front of the photos and returns it, for its click listener.
     */
    public View addMainView() {
        // The cell is created only once; later calls return the same cell without a rebuild.
        if (mainView == null) {
            mainView = new FrameLayout(getContext());
            mainView.setBackgroundColor(Color.LTGRAY);
            mainImageView = new ImageView(getContext());
            mainImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mainView.addView(mainImageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TextView label = new TextView(getContext());
            label.setText("主图");
            label.setTextColor(Color.WHITE);
            label.setBackgroundColor(0x99000000);
            label.setGravity(Gravity.CENTER);
            mainView.addView(label, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            // The rebuild puts the new cell in front of the photos.
            refresh();
        }
        return mainView;
    }

    /**
     * Shows the image at path (a file or a url) in the main cell and keeps it as mainImage.
     */
    public void setMainViewResource(String path) {
        addMainView();
        mainImage = new ImageItem();
        mainImage.path = path;
        // The image goes straight into the main cell. Because rebuilds re-add that same cell
        // rather than a new one, the image survives them.
        load(path, mainImageView);
    }

    private void refresh() {
        // Each rebuild discards and recreates every photo and plus cell, so every photo is loaded
        // through Glide again.
        removeAllViews();
        if (mainView != null) addView(mainView);
        for (int i = 0; i < data.size(); i++) addView(photoCell(i));
        if (editable && plusEnable && data.size() < MAX_ITEM_COUNT) addView(plusCell());
    }

    private View photoCell(final int position) {
        // position is fixed when the cell is built, so it matches data as of the last rebuild.
        final ImageItem item = data.get(position);
        FrameLayout cell = new FrameLayout(getContext());
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(Color.LTGRAY);
        cell.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        load(item.path, imageView);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) delegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, item, data);
            }
        });
        if (editable) {
            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(Color.RED);
            delete.setGravity(Gravity.CENTER);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) delegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, item, data);
                }
            });
            // The delete mark is a 20 dp square pinned over the image at the cell's top end
            // corner.
            cell.addView(delete, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.TOP | Gravity.END));
        }
        return cell;
    }

    private View plusCell() {
        TextView plus = new TextView(getContext());
        plus.setText("+");
        plus.setTextSize(32);
        plus.setTextColor(Color.DKGRAY);
        plus.setBackgroundColor(Color.LTGRAY);
        plus.setGravity(Gravity.CENTER);
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position given is data.size(), the index a newly added photo would take.
                if (delegate != null) delegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, data.size(), data);
            }
        });
        return plus;
    }

    private void load(String path, ImageView imageView) {
        // Prefers the activity from init, so the Glide request follows that activity's lifecycle.
        Context context = activity != null ? activity : getContext();
        Glide.with(context).load(path).centerCrop().into(imageView);
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: 20 dp at density 2.75 is 55 + 0.5, which is cut to 55.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Cells share the width left after padding and the two gaps. A width of 1080, no padding
        // and a 12 px gap give (1080 - 24) / 3 = 352 px per cell, and a width too narrow gives 0.
        int cell = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS);
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        int count = getChildCount();
        for (int i = 0; i < count; i++) getChildAt(i).measure(cellSpec, cellSpec);
        // Rows round up: seven children make (7 + 2) / 3 = 3 rows, so the height is 3 × 352 + 2 ×
        // 12 = 1080 px in the example above.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int height = getPaddingTop() + getPaddingBottom() + (rows == 0 ? 0 : rows * cell + (rows - 1) * gap);
        // resolveSize keeps the computed height unless the parent's spec limits or fixes it.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            // Child i sits in column i % 3 and row i / 3. With 352 px cells and a 12 px gap, child
            // 4 starts 364 px right of and 364 px below the padding corner.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }

    /**
     * Receives every click of the grid. position is an index into models, which is the layout's
     * own data list, and the layout changes nothing by itself in response.
     */
    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<ImageItem> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ImageItem model, ArrayList<ImageItem> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ImageItem model, ArrayList<ImageItem> models);
    }
}
