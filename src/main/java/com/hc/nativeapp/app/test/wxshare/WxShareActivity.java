/*
 * Test screen that loads a remote image into the layout's image view and shares text plus one
 * local image file through ShareHelper. onCreate initializes ListUtils and runs ShareHelper.launch
 * before the image loads. share reads the current text from tv_shareText when it is called.
 */
package com.hc.nativeapp.app.test.wxshare;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.util.ListUtils;
import com.hc.nativeapp.app.test.wxshare.ShareHelper;
import app.base.BaseActivity;
import com.hc.nativeapp.R;
import java.util.ArrayList;

public class WxShareActivity extends BaseActivity {

    private ArrayList<Integer> imageViewIds;
    private ArrayList<String> imageUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_share);

        ListUtils.init();

        ShareHelper componentLauncher = new ShareHelper();
        componentLauncher.launch(ShareHelper.class.getName(), this);

        // imageViewIds and imageUrls are parallel lists: the i-th URL loads into the view with the
        // i-th id, so both need the same length. With one entry each, one Glide load runs.
        imageViewIds = new ArrayList<>();
        imageViewIds.add(R.id.iv_image);

        imageUrls = new ArrayList<>();
        imageUrls.add("http://img.lanrentuku.com/img/allimg/1503/5-15031H030430-L.jpg");
        for (int i = 0; i < imageUrls.size(); i++) {
            Glide.with(this).load(imageUrls.get(i))
                    .into((ImageView) findViewById(imageViewIds.get(i)));
        }
    }

    public void share(View view) {
        ArrayList<Uri> uriList = new ArrayList<>();
        // The image sent is a fixed local file URI, while the text is read at call time.
        uriList.add(Uri.parse("file:///storage/emulated/0/Pictures/Name (1).jpg"));
        String text = ((TextView) findViewById(R.id.tv_shareText)).getText().toString();
        ShareHelper.share(this, text, uriList);
    }
}
