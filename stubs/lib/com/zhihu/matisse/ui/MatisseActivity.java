// Stand-in for Matisse's picker screen (com.zhihu.matisse.ui), written from this app's callers.
package com.zhihu.matisse.ui;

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

import com.lorrabex.scan.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the device's pictures (MediaStore, or the DCIM and Pictures folders when it has none) in a
 * grid; taps pick up to the maximum, the apply button returns the chosen paths.
 */
public class MatisseActivity extends Activity {

    public static final String EXTRA_MIME_TYPES = "matisse_mime_types";
    public static final String EXTRA_THEME = "matisse_theme";
    public static final String EXTRA_COUNTABLE = "matisse_countable";
    public static final String EXTRA_MAX_SELECTABLE = "matisse_max_selectable";
    public static final String EXTRA_IMAGE_ENGINE = "matisse_image_engine";

    private final List<String> pictures = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private ImageEngine engine;
    private boolean countable;
    private int maxSelectable;
    private int cellSize;
    private Button apply;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        int theme = intent.getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        countable = intent.getBooleanExtra(EXTRA_COUNTABLE, false);
        maxSelectable = intent.getIntExtra(EXTRA_MAX_SELECTABLE, 1);
        String engineClass = intent.getStringExtra(EXTRA_IMAGE_ENGINE);
        if (engineClass != null) {
            try {
                // The engine is built here by reflection from a class name with a no-argument
                // constructor, and a class that fails to load leaves the cells on plain
                // setImageURI. Matisse instead uses the engine object that was handed to its
                // selection builder.
                engine = (ImageEngine) Class.forName(engineClass).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                engine = null;
            }
        }
        Set<MimeType> types = EnumSet.noneOf(MimeType.class);
        String[] names = intent.getStringArrayExtra(EXTRA_MIME_TYPES);
        if (names != null) for (String name : names) types.add(MimeType.valueOf(name));
        listPictures(types);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        apply = new Button(this);
        apply.setOnClickListener(v -> {
            // Only the list of file paths goes into the result. Matisse also returns the picked
            // items as Uris under its own selection extra.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, selected));
            finish();
        });
        root.addView(apply, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cellSize = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setId(R.id.matisse_grid);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public Object getItem(int position) {
                return pictures.get(position);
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
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(pictures.get(position)));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateApply();
    }

    private View cell(int position, FrameLayout cell) {
        if (cell == null) {
            cell = new FrameLayout(this);
            cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView badge = new TextView(this);
            badge.setTextColor(0xffffffff);
            badge.setBackgroundColor(0xff1e88e5);
            badge.setGravity(Gravity.CENTER);
            int side = cellSize / 5;
            cell.addView(badge, new FrameLayout.LayoutParams(side, side, Gravity.TOP | Gravity.END));
        }
        String path = pictures.get(position);
        ImageView image = (ImageView) cell.getChildAt(0);
        Uri uri = Uri.fromFile(new File(path));
        if (engine != null) engine.loadThumbnail(this, cellSize, image, uri);
        else image.setImageURI(uri);
        TextView badge = (TextView) cell.getChildAt(1);
        int index = selected.indexOf(path);
        badge.setVisibility(index < 0 ? View.GONE : View.VISIBLE);
        badge.setText(countable ? String.valueOf(index + 1) : "✓");
        return cell;
    }

    private void toggle(String path) {
        if (!selected.remove(path)) {
            if (maxSelectable == 1) {
                selected.clear();
            } else if (selected.size() >= maxSelectable) {
                Toast.makeText(this, getString(R.string.matisse_over_max, maxSelectable), Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateApply();
    }

    private void updateApply() {
        apply.setText(getString(R.string.matisse_apply, selected.size(), maxSelectable));
        apply.setEnabled(!selected.isEmpty());
    }

    private void listPictures(Set<MimeType> types) {
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile() && MimeType.matches(types, path, cursor.getString(1))) {
                    pictures.add(path);
                }
            }
        } catch (RuntimeException e) {
            pictures.clear();
        }
        // When MediaStore yields nothing, this stub walks the DCIM and Pictures folders, at most a
        // few levels deep. Matisse reads its pictures only from MediaStore.
        if (pictures.isEmpty()) {
            List<File> found = new ArrayList<>();
            scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), types, found, 0);
            scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), types, found, 0);
            found.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : found) pictures.add(file.getAbsolutePath());
        }
    }

    private static void scan(File folder, Set<MimeType> types, List<File> found, int depth) {
        File[] children = folder == null || depth > 4 ? null : folder.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) scan(child, types, found, depth + 1);
            else if (MimeType.matches(types, child.getName(), null)) found.add(child);
        }
    }
}
