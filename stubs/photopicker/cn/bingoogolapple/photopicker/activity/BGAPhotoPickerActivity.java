// Stand-in for BGAPhotoPicker's BGAPhotoPickerActivity: lists the images of the app's Pictures folder to choose from.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

/**
 * There is no gallery: the photos offered are the image files of getExternalFilesDir("Pictures").
 * Tapping a row toggles it (up to maxChooseCount); the confirm button returns the chosen paths.
 */
public class BGAPhotoPickerActivity extends Activity {

    static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";

    protected ArrayList<String> mSelectedPhotos;
    protected ScrollView mScrollView;
    protected LinearLayout mPhotoList;
    private int mMaxChooseCount;
    private Button mConfirmBtn;

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMaxChooseCount = getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1);
        ArrayList<String> selected = getIntent().getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        mSelectedPhotos = selected == null ? new ArrayList<String>() : new ArrayList<>(selected);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mScrollView = new ScrollView(this);
        mPhotoList = new LinearLayout(this);
        mPhotoList.setOrientation(LinearLayout.VERTICAL);
        mScrollView.addView(mPhotoList);
        root.addView(mScrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        List<String> photos = getPhotos();
        if (photos.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有图片");
            mPhotoList.addView(empty);
        }
        // Photos appear as a single vertical list of rows, each with a checkbox and the file name,
        // whereas BGAPhotoPicker shows a grid of thumbnails grouped by album.
        for (String path : photos) {
            mPhotoList.addView(createRow(path));
        }

        mConfirmBtn = new Button(this);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, getResultIntent());
                finish();
            }
        });
        root.addView(mConfirmBtn, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        onSelectionChanged();
    }

    /** Image files of the app's Pictures folder, by name. */
    protected List<String> getPhotos() {
        List<String> photos = new ArrayList<>();
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile() && file.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png|gif|webp|bmp)")) {
                    photos.add(file.getAbsolutePath());
                }
            }
        }
        return photos;
    }

    private View createRow(final String path) {
        LinearLayout row = new LinearLayout(this);
        row.setPadding(16, 8, 16, 8);
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(BGASortableNinePhotoLayout.thumbnail(path));
        row.addView(imageView, new LinearLayout.LayoutParams(size, size));
        final CheckBox checkBox = new CheckBox(this);
        checkBox.setText(new File(path).getName());
        checkBox.setChecked(mSelectedPhotos.contains(path));
        checkBox.setClickable(false);
        row.addView(checkBox);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedPhotos.remove(path)) {
                    checkBox.setChecked(false);
                } else if (mSelectedPhotos.size() < mMaxChooseCount) {
                    mSelectedPhotos.add(path);
                    checkBox.setChecked(true);
                } else {
                    Toast.makeText(BGAPhotoPickerActivity.this, "最多只能选择" + mMaxChooseCount + "张图片", Toast.LENGTH_SHORT).show();
                }
                onSelectionChanged();
            }
        });
        return row;
    }

    protected void onSelectionChanged() {
        mConfirmBtn.setText("确定(" + mSelectedPhotos.size() + "/" + mMaxChooseCount + ")");
    }

    protected Intent getResultIntent() {
        return new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, mSelectedPhotos);
    }

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        /** No camera here, so no photo is taken into it. */
        public IntentBuilder cameraFileDir(File cameraFileDir) {
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            mIntent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        /** The list is plain views, nothing loads while scrolling. */
        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }
}
