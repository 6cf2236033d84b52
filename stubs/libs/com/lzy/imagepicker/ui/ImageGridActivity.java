// Stand-in for lzy ImagePicker's ImageGridActivity (library not served): a grid of the device's images (and a camera cell) to choose from.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Lists all the device's images, newest first, in a three-column grid behind an optional camera
 * cell, with no folder chooser. Taps toggle selection within the picker's limit, and the done
 * button returns the selection.
 */
public class ImageGridActivity extends Activity {
    /** Extra: the ArrayList<ImageItem> already chosen; they start selected. */
    public static final String EXTRAS_IMAGES = "selected_images";
    private static final int REQUEST_CAMERA = 1001;

    private final ArrayList<ImageItem> images = new ArrayList<>();
    private ArrayList<ImageItem> selected = new ArrayList<>();
    private ImagePicker picker;
    private Button doneButton;
    private BaseAdapter adapter;
    private int cellSize;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = ImagePicker.getInstance();
        Object given = getIntent().getSerializableExtra(EXTRAS_IMAGES);
        if (given instanceof ArrayList) selected = new ArrayList<>((ArrayList<ImageItem>) given);
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText("图片");
        title.setTextSize(18);
        title.setPadding(24, 0, 0, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        doneButton = new Button(this);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                if (getIntent().getExtras() != null) data.putExtras(getIntent().getExtras());
                data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selected);
                setResult(ImagePicker.RESULT_CODE_ITEMS, data);
                finish();
            }
        });
        bar.addView(doneButton);
        root.addView(bar);

        cellSize = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (picker.isShowCamera() && position == 0) {
                    openCamera();
                } else {
                    // Tapping an image only toggles its selection here, while the library opens a
                    // preview in multi mode.
                    toggle(images.get(position - (picker.isShowCamera() ? 1 : 0)));
                }
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    /** The images of the device, newest first. */
    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        Cursor c;
        try {
            c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
        } catch (SecurityException e) {
            // No storage permission: only the camera cell remains.
            c = null;
        }
        if (c == null) return;
        try {
            while (c.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = c.getString(0);
                item.width = c.getInt(1);
                item.height = c.getInt(2);
                if (item.path != null) images.add(item);
            }
        } finally {
            c.close();
        }
    }

    private void toggle(ImageItem item) {
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (!picker.isMultiMode()) {
            selected.clear();
            selected.add(item);
        } else if (selected.size() >= picker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + picker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(item);
        }
        updateDone();
        adapter.notifyDataSetChanged();
    }

    private void updateDone() {
        doneButton.setText("完成(" + selected.size() + "/" + (picker.isMultiMode() ? picker.getSelectLimit() : 1) + ")");
    }

    private void openCamera() {
        // No output file is passed to the camera, so it returns only a small thumbnail in its data
        // extra, and that thumbnail is what gets saved; the library has the camera write a
        // full-size file instead.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** The camera's picture (its returned bitmap) is saved as a file, listed first and chosen. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) return;
        Object photo = data.getExtras().get("data");
        if (!(photo instanceof Bitmap)) return;
        Bitmap bitmap = (Bitmap) photo;
        File file = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            Toast.makeText(this, "照片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        item.width = bitmap.getWidth();
        item.height = bitmap.getHeight();
        images.add(0, item);
        toggle(item);
        adapter.notifyDataSetChanged();
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size() + (picker.isShowCamera() ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return picker.isShowCamera() && position == 0 ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == 0) {
                TextView camera = convertView instanceof TextView ? (TextView) convertView : new TextView(ImageGridActivity.this);
                camera.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
                camera.setGravity(Gravity.CENTER);
                camera.setText("拍照");
                camera.setBackgroundColor(Color.DKGRAY);
                camera.setTextColor(Color.WHITE);
                return camera;
            }
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageItem item = images.get(position - (picker.isShowCamera() ? 1 : 0));
            boolean isSelected = selected.contains(item);
            // A chosen image gets a thick blue frame and is dimmed.
            int pad = isSelected ? cellSize / 16 : 2;
            view.setPadding(pad, pad, pad, pad);
            view.setBackgroundColor(isSelected ? Color.rgb(5, 162, 234) : Color.WHITE);
            view.setAlpha(isSelected ? 0.7f : 1f);
            ImageLoader loader = picker.getImageLoader();
            if (loader != null) loader.displayImage(ImageGridActivity.this, item.path, view, cellSize, cellSize);
            return view;
        }
    }
}
