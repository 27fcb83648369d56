// Replacement for AlbumCameraRecorder (com.zhongjh; no registry serves it): the picker settings and the pick. With
// an album setting, forResult opens the system's picker (ACTION_GET_CONTENT) through a headless fragment, copies
// each picked file into the cache (SaveStrategy's directory), drops what a filter refuses or what exceeds the count,
// and hands the files to the listener. The camera is a device: with only a camera setting, the listener gets an
// empty list.
package com.zhongjh.albumcamerarecorder.settings;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zhongjh.albumcamerarecorder.album.filter.Filter;
import com.zhongjh.albumcamerarecorder.listener.OnResultCallbackListener;
import com.zhongjh.common.engine.ImageEngine;
import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.entity.SaveStrategy;
import com.zhongjh.common.enums.MimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Holds the settings of one pick; forResult stores the setting in the static current field so that
 * the headless PickFragment, which the fragment manager creates, can reach it, and onDestroy
 * clears that field.
 */
public final class GlobalSetting {

    private static GlobalSetting current;

    private final FragmentActivity activity;
    private final Set<MimeType> mimeTypes;
    private AlbumSetting albumSetting;
    private SaveStrategy saveStrategy;
    private int maxCount = Integer.MAX_VALUE;
    private OnResultCallbackListener listener;

    GlobalSetting(FragmentActivity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.mimeTypes = mimeTypes;
    }

    public GlobalSetting albumSetting(AlbumSetting albumSetting) {
        this.albumSetting = albumSetting;
        return this;
    }

    public GlobalSetting cameraSetting(CameraSetting cameraSetting) {
        return this;
    }

    public GlobalSetting allStrategy(SaveStrategy saveStrategy) {
        this.saveStrategy = saveStrategy;
        return this;
    }

    /**
     * Image editing, the theme and the image engine are ignored in this stub, while the library
     * applies them in its own album screens.
     */
    public GlobalSetting isImageEdit(boolean imageEdit) {
        return this;
    }

    public GlobalSetting theme(int themeId) {
        return this;
    }

    public GlobalSetting imageEngine(ImageEngine imageEngine) {
        return this;
    }

    /** Images may be picked up to maxImageSelectable (else maxSelectable) less alreadyImageCount. */
    public GlobalSetting maxSelectablePerMediaType(Integer maxSelectable, Integer maxImageSelectable,
                                                   Integer maxVideoSelectable, Integer maxAudioSelectable,
                                                   int alreadyImageCount, int alreadyVideoCount,
                                                   int alreadyAudioCount) {
        Integer max = maxImageSelectable != null ? maxImageSelectable : maxSelectable;
        // Only the image limit is used, and it caps files of every type; the video and audio
        // limits and counts are ignored, unlike the library's per-type limits. For example,
        // maxImageSelectable 9 with alreadyImageCount 3 gives a maxCount of 6.
        maxCount = max == null ? Integer.MAX_VALUE : max - alreadyImageCount;
        return this;
    }

    public void forResult(OnResultCallbackListener listener) {
        this.listener = listener;
        if (albumSetting == null) {
            listener.onResult(new ArrayList<LocalFile>());
            return;
        }
        current = this;
        activity.getSupportFragmentManager().beginTransaction().add(new PickFragment(), "pick").commitNow();
    }

    public void onDestroy() {
        if (current == this) {
            current = null;
        }
    }

    private List<LocalFile> readPicked(Intent data) throws Exception {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ContentResolver resolver = activity.getContentResolver();
        File dir = new File(activity.getCacheDir(), saveStrategy != null ? saveStrategy.directory : "picked");
        dir.mkdirs();
        List<LocalFile> files = new ArrayList<>();
        for (Uri uri : uris) {
            if (files.size() >= maxCount) {
                break;
            }
            String type = resolver.getType(uri);
            if (type == null) {
                type = URLConnection.guessContentTypeFromName(uri.getPath());
            }
            String ext = type == null ? "jpg" : type.substring(type.indexOf('/') + 1);
            File file = File.createTempFile("pick_", "." + ext, dir);
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            LocalFile local = new LocalFile(file.getAbsolutePath(), type);
            String refused = null;
            for (Filter filter : albumSetting.filters) {
                if (refused == null) {
                    refused = filter.filter(activity, local);
                }
            }
            if (refused != null) {
                file.delete();
                Toast.makeText(activity, refused, Toast.LENGTH_SHORT).show();
            } else {
                files.add(local);
            }
        }
        return files;
    }

    /** Starts the system's picker and passes its result to the current setting. */
    public static class PickFragment extends Fragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null && current != null) {
                String[] types = new String[current.mimeTypes.size()];
                int i = 0;
                for (MimeType t : current.mimeTypes) {
                    types[i++] = t.mimeTypeName;
                }
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                        .addCategory(Intent.CATEGORY_OPENABLE)
                        .putExtra(Intent.EXTRA_MIME_TYPES, types)
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, current.maxCount > 1), 1);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            GlobalSetting setting = current;
            if (setting == null) {
                return;
            }
            List<LocalFile> files = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    files = setting.readPicked(data);
                } catch (Exception e) {
                    Toast.makeText(setting.activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                }
            }
            setting.listener.onResult(files);
        }
    }
}
