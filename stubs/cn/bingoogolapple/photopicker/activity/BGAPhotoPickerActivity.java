// Stand-in for BGA PhotoPicker (cn.bingoogolapple.photopicker), which cannot be had here: builds the
// picker Intent and reads its answer. The stand-in screen has no gallery: it closes at once with
// RESULT_CANCELED (no data), which callers treat as "nothing picked".
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class BGAPhotoPickerActivity extends Activity {

    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String EXTRA_PAUSE_ON_SCROLL = "EXTRA_PAUSE_ON_SCROLL";

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            intent.putExtra(EXTRA_PAUSE_ON_SCROLL, pauseOnScroll);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    /** The picked photo paths carried by the picker's result Intent (empty if none). */
    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        ArrayList<String> photos = intent == null ? null : intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        return photos != null ? photos : new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
