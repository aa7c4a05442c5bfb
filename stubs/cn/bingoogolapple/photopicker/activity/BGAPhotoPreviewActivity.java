// Stand-in for BGA PhotoPicker (cn.bingoogolapple.photopicker), which cannot be had here: builds the
// photo preview Intent. The stand-in screen shows nothing and closes at once.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;

/**
 * Unlike the library's screen, which pages through the passed photos starting at currentPosition,
 * nothing here reads the Intent's extras.
 */
public class BGAPhotoPreviewActivity extends Activity {

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPreviewActivity.class);
        }

        public IntentBuilder saveImgDir(File saveImgDir) {
            intent.putExtra("EXTRA_SAVE_IMG_DIR", saveImgDir);
            return this;
        }

        public IntentBuilder previewPhotos(ArrayList<String> previewPhotos) {
            intent.putStringArrayListExtra("EXTRA_PREVIEW_PHOTOS", previewPhotos);
            return this;
        }

        public IntentBuilder currentPosition(int currentPosition) {
            intent.putExtra("EXTRA_CURRENT_POSITION", currentPosition);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
