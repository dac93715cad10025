/*
 * Stand-in for the ywqc "show" sticker SDK's StickerInputView: the sticker panel under a text
 * input. Stickers are not rebuilt: the panel is an empty area that its StickerButton shows and
 * hides, and the text input stays a plain text input.
 */
package com.ywqc.show.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ywqc.show.core.StickerInfo;

public class StickerInputView extends FrameLayout {

    /** Told when the user picks a sticker from the panel. */
    public interface StickerInputListener {
        void didSelectSticker(StickerInfo info);
    }

    private View rootView;
    private StickerEditText stickerEditText;
    private StickerButton stickerButton;
    private StickerInputListener stickerInputListener;
    private boolean popup;

    public StickerInputView(Context context) {
        super(context);
    }

    public StickerInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The screen's layout that holds the input and the panel. */
    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setStickerEditText(StickerEditText editText) {
        this.stickerEditText = editText;
    }

    public void setStickerButton(StickerButton button) {
        this.stickerButton = button;
    }

    public void setStickerInputListener(StickerInputListener listener) {
        this.stickerInputListener = listener;
    }

    public boolean isPopup() {
        return popup;
    }

    /** Shows the panel. */
    void popup() {
        popup = true;
        setVisibility(View.VISIBLE);
    }

    /** Hides the panel. */
    public void dismiss() {
        popup = false;
        setVisibility(View.GONE);
    }
}
