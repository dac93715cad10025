/*
 * Stand-in for the ywqc "show" sticker SDK's StickerButton: the button that opens and closes
 * the sticker panel (StickerInputView) set on it.
 */
package com.ywqc.show.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class StickerButton extends Button {

    private StickerInputView stickerInputView;

    public StickerButton(Context context) {
        super(context);
    }

    public StickerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A click opens the panel, or closes it when it is open. */
    @Override
    public boolean performClick() {
        if (stickerInputView != null) {
            if (stickerInputView.isPopup()) {
                stickerInputView.dismiss();
            } else {
                stickerInputView.popup();
            }
        }
        return super.performClick();
    }

    public void setStickerInputView(StickerInputView view) {
        this.stickerInputView = view;
    }
}
