// Stand-in for material-dialogs 0.9.x FileChooserDialog (com.afollestad.materialdialogs.folderselector), written from this app's callers.
package com.afollestad.materialdialogs.folderselector;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Lists a folder: ".." first, then its folders, then the files that pass the MIME type or
 * extension filter. A folder tap opens it, a file tap hands the file to the host activity, which
 * must implement {@link FileCallback}.
 */
public class FileChooserDialog extends DialogFragment {

    public interface FileCallback {
        void onFileSelection(@NonNull FileChooserDialog dialog, @NonNull File file);

        void onFileChooserDismissed(@NonNull FileChooserDialog dialog);
    }

    private static final String ARG_PATH = "path";
    private static final String ARG_MIME = "mime";
    private static final String ARG_EXTENSIONS = "extensions";

    private FileCallback callback;
    private File folder;
    private final List<File> entries = new ArrayList<>();

    public FileChooserDialog() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof FileCallback)) {
            throw new IllegalStateException("FileChooserDialog must be shown by an Activity that implements FileCallback");
        }
        callback = (FileCallback) context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = savedInstanceState != null ? savedInstanceState : requireArguments();
        folder = new File(args.getString(ARG_PATH));
        // The dialog here has only the list and no buttons, so it closes only on a file tap, Back
        // or a touch outside. The library adds a cancel button. This stub also makes no
        // storage-permission check. The library shows an error dialog instead of the list when
        // read permission is missing.
        MaterialDialog dialog = new MaterialDialog.Builder(requireActivity())
                .title(folder.getAbsolutePath())
                .items(list())
                .autoDismiss(false)
                .itemsCallback((d, itemView, position, text) -> onPick(d, entries.get(position)))
                .build();
        return dialog;
    }

    private void onPick(MaterialDialog dialog, File picked) {
        if (picked.isDirectory()) {
            folder = picked;
            dialog.setTitle(folder.getAbsolutePath());
            dialog.setItems(list().toArray(new CharSequence[0]));
        } else {
            callback.onFileSelection(this, picked);
            dismiss();
        }
    }

    /** Fills entries for the current folder and returns the names shown for them. */
    private List<CharSequence> list() {
        entries.clear();
        List<CharSequence> names = new ArrayList<>();
        File parent = folder.getParentFile();
        if (parent != null) {
            entries.add(parent);
            names.add("..");
        }
        File[] children = folder.listFiles();
        if (children == null) children = new File[0];
        Arrays.sort(children, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        for (File child : children) {
            if (child.isDirectory()) {
                entries.add(child);
                names.add(child.getName() + "/");
            }
        }
        for (File child : children) {
            if (child.isFile() && accepts(child.getName())) {
                entries.add(child);
                names.add(child.getName());
            }
        }
        return names;
    }

    private boolean accepts(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        String[] extensions = requireArguments().getStringArray(ARG_EXTENSIONS);
        if (extensions != null && extensions.length > 0) {
            for (String extension : extensions) {
                if (lower.endsWith(extension.toLowerCase(Locale.ROOT))) return true;
            }
            return false;
        }
        String mime = requireArguments().getString(ARG_MIME);
        if (mime == null || mime.equals("*/*")) return true;
        int dot = lower.lastIndexOf('.');
        String fileMime = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(lower.substring(dot + 1));
        if (fileMime == null) return false;
        return mime.endsWith("/*") ? fileMime.startsWith(mime.substring(0, mime.length() - 1)) : fileMime.equals(mime);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ARG_PATH, folder.getAbsolutePath());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) callback.onFileChooserDismissed(this);
    }

    public static class Builder {
        private final FragmentActivity activity;
        private String initialPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        private String mimeType;
        private String[] extensions;
        private String tag = "FileChooserDialog";

        public <A extends FragmentActivity & FileCallback> Builder(@NonNull A activity) {
            this.activity = activity;
        }

        public Builder initialPath(String path) {
            if (path != null) initialPath = path;
            return this;
        }

        public Builder mimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder extensionsFilter(String... extensions) {
            this.extensions = extensions;
            return this;
        }

        public Builder tag(String tag) {
            if (tag != null) this.tag = tag;
            return this;
        }

        public FileChooserDialog build() {
            Bundle args = new Bundle();
            args.putString(ARG_PATH, initialPath);
            args.putString(ARG_MIME, mimeType);
            args.putStringArray(ARG_EXTENSIONS, extensions);
            FileChooserDialog dialog = new FileChooserDialog();
            dialog.setArguments(args);
            return dialog;
        }

        public FileChooserDialog show() {
            FileChooserDialog dialog = build();
            dialog.show(activity.getSupportFragmentManager(), tag);
            return dialog;
        }
    }
}
