/*
 * Stand-in for loopj's SmartImageView (android-smart-image-view): an ImageView that shows the
 * image at a URL. Loading is done with Picasso.
 */
package com.loopj.android.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class SmartImageView extends ImageView {

    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the image at url into this view; an empty or null url clears it. */
    public void setImageUrl(String url) {
        if (url == null || url.length() == 0) {
            Picasso.with(getContext()).cancelRequest(this);
            setImageDrawable(null);
            return;
        }
        Picasso.with(getContext()).load(url).into(this);
    }
}
