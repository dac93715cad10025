package com.do1.minaim.parent.util;

/**
 * Emoji in text are written as names in brackets, such as "[smile]"; the sticker input puts the
 * same names in the text field, so both directions keep the text as it is.
 */
public class EmojiUtil {

	/**
	 * Text for display (passed to Html.fromHtml by the callers); null gives "".
	 */
	public static String nameExchangeImage(String text) {
		return text == null ? "" : text;
	}

	/**
	 * Text to send to the server; null gives "".
	 */
	public static String imageExchangeName(String text) {
		return text == null ? "" : text;
	}
}
