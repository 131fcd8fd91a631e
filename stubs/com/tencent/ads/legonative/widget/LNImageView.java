// Stand-in (stubs/): the ad SDK's image view that loads its picture from a url. Nothing is fetched:
// it keeps the url and shows its background.
package com.tencent.ads.legonative.widget;

import android.content.Context;
import android.widget.ImageView;

public class LNImageView extends ImageView {
    private String imageUrl;

    public LNImageView(Context context) {
        super(context);
    }

    public void setImageUrl(String url) {
        imageUrl = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
