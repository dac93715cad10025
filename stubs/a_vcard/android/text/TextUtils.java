/*
 * Stand-in for a_vcard's copy of android.text.TextUtils (from the a_vcard library).
 */
package a_vcard.android.text;

public class TextUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
