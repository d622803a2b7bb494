// Stand-in for the imageselector library's picker screen (com.zachary.imageselector), written from this app's callers.
package com.zachary.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorrabex.scan.R;
import com.zachary.imageselector.utils.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the device's pictures, or videos (MediaStore, or the DCIM, Pictures and Movies folders when
 * it has none) in a grid. In single mode a tap returns that file; otherwise taps pick up to the
 * maximum and the confirm button returns the chosen paths.
 */
public class ImageSelectorActivity extends Activity {

    public static final String EXTRA_VIDEO = "imageselector_video";
    public static final String EXTRA_SINGLE = "imageselector_single";
    public static final String EXTRA_MAX_SELECT_COUNT = "imageselector_max_select_count";

    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};
    private static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".mkv", ".mov", ".avi", ".webm"};

    private final List<String> files = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private boolean single;
    private int maxCount;
    private int cellSize;
    private Button confirm;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean video = getIntent().getBooleanExtra(EXTRA_VIDEO, false);
        single = getIntent().getBooleanExtra(EXTRA_SINGLE, false);
        maxCount = getIntent().getIntExtra(EXTRA_MAX_SELECT_COUNT, 0);
        listFiles(video);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        confirm = new Button(this);
        confirm.setOnClickListener(v -> finishWith(selected));
        confirm.setVisibility(single ? View.GONE : View.VISIBLE);
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cellSize = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setId(R.id.imageselector_grid);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return files.size();
            }

            @Override
            public Object getItem(int position) {
                return files.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return cell(position, (FrameLayout) convertView);
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onPick(files.get(position)));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateConfirm();
    }

    private View cell(int position, FrameLayout cell) {
        if (cell == null) {
            cell = new FrameLayout(this);
            cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView check = new TextView(this);
            check.setText("✓");
            check.setTextColor(0xffffffff);
            check.setBackgroundColor(0xff43a047);
            check.setGravity(Gravity.CENTER);
            int side = cellSize / 5;
            cell.addView(check, new FrameLayout.LayoutParams(side, side, Gravity.TOP | Gravity.END));
        }
        String path = files.get(position);
        Glide.with(this).load(Uri.fromFile(new File(path))).asBitmap().override(cellSize, cellSize).centerCrop()
                .into((ImageView) cell.getChildAt(0));
        cell.getChildAt(1).setVisibility(selected.contains(path) ? View.VISIBLE : View.GONE);
        return cell;
    }

    private void onPick(String path) {
        if (single) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
            return;
        }
        if (!selected.remove(path)) {
            if (maxCount > 0 && selected.size() >= maxCount) {
                Toast.makeText(this, getString(R.string.imageselector_over_max, maxCount), Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths));
        finish();
    }

    private void updateConfirm() {
        confirm.setText(getString(R.string.imageselector_confirm, selected.size()));
        confirm.setEnabled(!selected.isEmpty());
    }

    private void listFiles(boolean video) {
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] extensions = video ? VIDEO_EXTENSIONS : IMAGE_EXTENSIONS;
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) files.add(path);
            }
        } catch (RuntimeException e) {
            files.clear();
        }
        if (files.isEmpty()) {
            List<File> found = new ArrayList<>();
            scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), extensions, found, 0);
            scan(Environment.getExternalStoragePublicDirectory(video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES),
                    extensions, found, 0);
            found.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : found) files.add(file.getAbsolutePath());
        }
    }

    private static void scan(File folder, String[] extensions, List<File> found, int depth) {
        File[] children = folder == null || depth > 4 ? null : folder.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                scan(child, extensions, found, depth + 1);
                continue;
            }
            String name = child.getName().toLowerCase(Locale.ROOT);
            for (String extension : extensions) {
                if (name.endsWith(extension)) {
                    found.add(child);
                    break;
                }
            }
        }
    }
}
