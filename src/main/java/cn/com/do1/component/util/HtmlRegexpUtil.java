package cn.com.do1.component.util;

import java.util.regex.Pattern;

/**
 * Turns HTML into plain text.
 */
public class HtmlRegexpUtil {
	private static final Pattern SCRIPT = Pattern.compile("<script[^>]*?>[\\s\\S]*?</script>",
			Pattern.CASE_INSENSITIVE);
	private static final Pattern STYLE = Pattern.compile("<style[^>]*?>[\\s\\S]*?</style>",
			Pattern.CASE_INSENSITIVE);
	private static final Pattern TAG = Pattern.compile("<[^>]+>");

	/** str without its tags (and without script and style content); null gives "". */
	public static String delHTMLTag(String str) {
		if (str == null) {
			return "";
		}
		String text = SCRIPT.matcher(str).replaceAll("");
		text = STYLE.matcher(text).replaceAll("");
		text = TAG.matcher(text).replaceAll("");
		return text.replace("&nbsp;", " ").trim();
	}
}
