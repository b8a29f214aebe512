/*
 * Lists the device's image files newest first and lets the user pick from them, passing the choice
 * to resultData and a back press to deliverFailure. onCreate copies the config's selection, loads
 * mPhotos, then builds the grid and, for multiple choice, a confirm bar. Grid taps and the preview
 * result both change mSelected, after which the cells are redrawn and the count is relabeled.
 */
package com.zalterix.sdk.photoviewer;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The photo chooser: the device's pictures in a grid. With single choice a tap returns that
 * photo; with multiple choice a tap ticks or unticks it (up to the config's maximum), a long tap
 * previews from that photo, and the confirm bar returns the ticked ones. Started with
 * {@link #TAKE_PHOTO} it goes straight to the camera instead.
 */
public class PhotoSelectActivity extends PhotoBaseActivity {

    static final String TAKE_PHOTO = "take_photo";
    /**
     * Request code of the long-tap preview; other codes go to the superclass.
     */
    private static final int REQUEST_PREVIEW = 1002;

    private final List<PhotoInfo> mPhotos = new ArrayList<PhotoInfo>();
    /**
     * Not final: the preview's result replaces the whole list.
     */
    private ArrayList<PhotoInfo> mSelected;
    private FunctionConfig mConfig;
    private BaseAdapter mAdapter;
    private TextView mConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = GalleryFinal.getInstance().getFunctionConfig();
        // A copy, so ticking here leaves the config's list unchanged.
        mSelected = new ArrayList<PhotoInfo>(mConfig.getSelected());
        if (getIntent().getBooleanExtra(TAKE_PHOTO, false)) {
            // Only on a fresh start, so a recreated activity does not reopen the camera; the early
            // return leaves mAdapter and mConfirm null.
            if (savedInstanceState == null) {
                takePhotoAction();
            }
            return;
        }
        loadPhotos();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        mAdapter = new GridAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPhotoClick(mPhotos.get(position));
            }
        });
        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PhotoSelectActivity.this, PhotoPreviewLocalActivity.class);
                // The preview gets its own copy of both lists through the Intent; the selection it
                // returns is matched to mPhotos by path through PhotoInfo.equals.
                intent.putExtra(PhotoPreviewLocalActivity.PHOTO_LIST, new ArrayList<PhotoInfo>(mPhotos));
                intent.putExtra(PhotoPreviewLocalActivity.PHOTO_POSITION, position);
                intent.putExtra(PhotoPreviewLocalActivity.PHOTO_SELECTED_LIST, mSelected);
                startActivityForResult(intent, REQUEST_PREVIEW);
                // Consuming the long tap keeps the grid from also firing a click, which would tick
                // the photo.
                return true;
            }
        });
        // Height 0 with weight 1 gives the grid all the height the confirm bar leaves.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mConfirm = new TextView(this);
        mConfirm.setGravity(Gravity.CENTER);
        mConfirm.setPadding(0, 24, 0, 24);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mSelected.isEmpty()) {
                    resultData(mSelected);
                }
            }
        });
        mConfirm.setVisibility(mConfig.isMutiSelect() ? View.VISIBLE : View.GONE);
        root.addView(mConfirm);
        setContentView(root);
        // For example, two preselected photos with a maximum of 9 read the confirm text plus
        // (2/9).
        refreshConfirm();
    }

    private void loadPhotos() {
        // Column 0 is the id and column 1 the path, as the projection orders them; a null cursor
        // leaves the grid empty.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                // Rows with no path or a missing file are skipped.
                if (path != null && new File(path).exists()) {
                    mPhotos.add(new PhotoInfo(cursor.getInt(0), path));
                }
            }
        } finally {
            cursor.close();
        }
    }

    private void onPhotoClick(PhotoInfo info) {
        if (!mConfig.isMutiSelect()) {
            ArrayList<PhotoInfo> one = new ArrayList<PhotoInfo>();
            one.add(info);
            resultData(one);
            return;
        }
        // Matched by path. Unticking is always allowed; the maximum is checked only when adding.
        // With a maximum of 3 and 3 ticked, a fourth photo shows the tip and nothing changes.
        if (mSelected.contains(info)) {
            mSelected.remove(info);
        } else if (mSelected.size() >= mConfig.getMaxSize()) {
            toast(getString(R.string.select_max_tips, mConfig.getMaxSize()), Gravity.CENTER);
            return;
        } else {
            mSelected.add(info);
        }
        mAdapter.notifyDataSetChanged();
        refreshConfirm();
    }

    private void refreshConfirm() {
        mConfirm.setText(getString(R.string.gf_confirm) + "(" + mSelected.size() + "/" + mConfig.getMaxSize() + ")");
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PREVIEW) {
            // No data or no list, as when the preview closes without a result, keeps the current
            // selection.
            if (data != null && data.getSerializableExtra(PhotoPreviewLocalActivity.PHOTO_SELECTED_LIST) != null) {
                mSelected = (ArrayList<PhotoInfo>) data.getSerializableExtra(PhotoPreviewLocalActivity.PHOTO_SELECTED_LIST);
                mAdapter.notifyDataSetChanged();
                refreshConfirm();
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void takeResult(PhotoInfo photoInfo) {
        // Wraps the photo as a single-choice tap does.
        ArrayList<PhotoInfo> one = new ArrayList<PhotoInfo>();
        one.add(photoInfo);
        resultData(one);
    }

    @Override
    public void onBackPressed() {
        // Reported before the back press reaches the superclass.
        GalleryFinal.getInstance().deliverFailure(getString(R.string.gf_cancelled));
        super.onBackPressed();
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public Object getItem(int position) {
            return mPhotos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only an ImageView is reused; its layout params and scale type are set again either
            // way.
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(PhotoSelectActivity.this);
            image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            PhotoInfo info = mPhotos.get(position);
            // The alpha below is set in both cases because a recycled cell may still be dimmed
            // from its previous photo.
            Glide.with(PhotoSelectActivity.this).load(new File(info.getPhotoPath())).into(image);
            // A ticked photo is shown dimmed.
            image.setAlpha(mSelected.contains(info) ? 0.5f : 1f);
            return image;
        }
    }
}
