/*
 * onCreate works out how many images may still be checked, reads the media store once into mImages
 * and wires the grid. Taps toggle entries in mChecked, which the adapter reads for check marks and
 * the finish button reads for its counter. Only the finish button writes to LocalImageHelper; the
 * back button closes without touching it and without setting a result.
 */
package com.gt.planet.othercontrol.localalbur;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.gt.planet.R;
import com.gt.planet.othercontrol.constant.HawkConstant;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the device's images to pick from. The caller stores the most it takes in Hawk
 * "h5_num" (9 when unset) and the number it already holds in LocalImageHelper.setCurrentSize;
 * the difference may be checked here. "完成" puts the checked images into
 * LocalImageHelper.getCheckedItems, sets resultOk and closes with RESULT_OK.
 */
public class LocalAlbum extends AppCompatActivity {

    /**
     * Also used when Hawk holds zero or a negative number.
     */
    private static final int DEFAULT_LIMIT = 9;

    private final List<LocalImageHelper.LocalFile> mImages = new ArrayList<>();
    private final List<LocalImageHelper.LocalFile> mChecked = new ArrayList<>();
    private int mMax;
    private TextView mFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_album);
        int limit = Hawk.get(HawkConstant.H5_NUM, DEFAULT_LIMIT);
        if (limit <= 0) {
            limit = DEFAULT_LIMIT;
        }
        // Example: a limit of 9 with 4 already held leaves 5; holding more than the limit gives 0,
        // so every tap on an unchecked image shows the toast.
        mMax = Math.max(0, limit - LocalImageHelper.getInstance().getCurrentSize());

        findViewById(R.id.album_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mFinish = findViewById(R.id.album_finish);
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalImageHelper helper = LocalImageHelper.getInstance();
                // Cleared first so picks from an earlier visit do not carry over.
                helper.getCheckedItems().clear();
                helper.getCheckedItems().addAll(mChecked);
                // With nothing checked, resultOk is false although RESULT_OK is still set.
                helper.setResultOk(!mChecked.isEmpty());
                setResult(RESULT_OK);
                finish();
            }
        });

        loadImages();
        TextView empty = findViewById(R.id.album_empty);
        empty.setVisibility(mImages.isEmpty() ? View.VISIBLE : View.GONE);
        GridView grid = findViewById(R.id.album_grid);
        final AlbumAdapter adapter = new AlbumAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LocalImageHelper.LocalFile file = mImages.get(position);
                // contains matches by identity, as LocalFile does not override equals; this works
                // because mChecked holds the very objects taken from mImages.
                if (mChecked.contains(file)) {
                    mChecked.remove(file);
                } else if (mChecked.size() < mMax) {
                    mChecked.add(file);
                } else {
                    Toast.makeText(LocalAlbum.this, "最多选择" + mMax + "张图片", Toast.LENGTH_SHORT).show();
                }
                // Redraws the visible cells so the check mark of the tapped image follows its new
                // state.
                adapter.notifyDataSetChanged();
                updateFinish();
            }
        });
        // Shows "完成(0/N)" before any tap.
        updateFinish();
    }

    private void updateFinish() {
        mFinish.setText("完成(" + mChecked.size() + "/" + mMax + ")");
    }

    /**
     * Newest first, from the media store. Without the storage permission the grid stays empty.
     */
    private void loadImages() {
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            // Newest first by DATE_ADDED; the cursor columns follow the array, so index 0 is the
            // id and index 1 the file path.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String path = cursor.getString(1);
                // The content URI built from the id is what Glide loads for the thumbnail.
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                mImages.add(new LocalImageHelper.LocalFile(uri.toString(), path));
            }
        } catch (SecurityException e) {
            // Drops any rows read before the exception so the grid shows the empty view.
            mImages.clear();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private class AlbumAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public Object getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused, so the check mark is set both ways on every call to avoid
            // a stale mark.
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.local_album_item, parent, false);
            ImageView image = view.findViewById(R.id.album_item_image);
            View check = view.findViewById(R.id.album_item_check);
            LocalImageHelper.LocalFile file = mImages.get(position);
            Glide.with(LocalAlbum.this).load(Uri.parse(file.getThumbnailUri())).into(image);
            check.setVisibility(mChecked.contains(file) ? View.VISIBLE : View.GONE);
            return view;
        }
    }
}
