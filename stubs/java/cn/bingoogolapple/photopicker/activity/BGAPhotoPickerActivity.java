// Replacement for BGAPhotoPicker (cn.bingoogolapple.photopicker; the served 1.1.9 has another API): the builder
// makes the system's picker intent (ACTION_GET_CONTENT for images) and getSelectedPhotos reads its result. No own
// camera: cameraFileDir is ignored.
package cn.bingoogolapple.photopicker.activity;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

public class BGAPhotoPickerActivity {

    /** File paths for file URIs; content URIs as strings (open them with a ContentResolver). */
    public static ArrayList<String> getSelectedPhotos(Intent data) {
        ArrayList<String> photos = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                photos.add(toPath(clip.getItemAt(i).getUri()));
            }
        } else if (data.getData() != null) {
            photos.add(toPath(data.getData()));
        }
        return photos;
    }

    private static String toPath(Uri uri) {
        return "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }

    public static class IntentBuilder {
        private final Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);

        public IntentBuilder(Context context) {
        }

        public IntentBuilder cameraFileDir(File cameraFileDir) {
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxChooseCount > 1);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            return this;
        }

        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
