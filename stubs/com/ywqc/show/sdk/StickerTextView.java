/*
 * Stand-in for the ywqc "show" sticker SDK's StickerTextView: a plain TextView.
 */
package com.ywqc.show.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class StickerTextView extends TextView {

    public StickerTextView(Context context) {
        super(context);
    }

    public StickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
