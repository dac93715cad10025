/*
 * Stand-in for the ywqc "show" sticker SDK's StickerInfo: a sticker the user picked. The
 * stand-in sticker panel offers no stickers, so none is ever made.
 */
package com.ywqc.show.core;

public class StickerInfo {
}
