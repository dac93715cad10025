/*
 * Stand-in for the ywqc "show" sticker SDK's StickerEditText: a plain text input.
 */
package com.ywqc.show.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class StickerEditText extends EditText {

    public StickerEditText(Context context) {
        super(context);
    }

    public StickerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
