/*
 * Turns a name into a sort key. ASCII characters stay as they are, and each other character that
 * GB2312 encodes in two bytes inside the STARTS ranges becomes one lowercase letter.
 */
package com.peldelia.saiis.ui.contact.synccontact.util;

import java.nio.charset.Charset;

/**
 * 汉字转拼音首字母: 一级汉字按 GB2312 区位的拼音分段取首字母, 其余字符原样保留.
 */
public class CharacterParser {
    private static final CharacterParser INSTANCE = new CharacterParser();
    private static final Charset GB2312 = Charset.forName("GB2312");
    private static final int[] STARTS = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119, 49062, 49324, 49896,
            50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481, 55290};
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    public String getSelling(String chinese) {
        if (chinese == null || chinese.trim().isEmpty()) {
            // Null or blank names get "#", the key ContactPinyinComparator sorts last.
            return "#";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.trim().toCharArray()) {
            sb.append(c < 128 ? c : letter(c));
        }
        return sb.toString();
    }

    private char letter(char c) {
        byte[] b = String.valueOf(c).getBytes(GB2312);
        if (b.length == 2) {
            // Big-endian two-byte code; the & 0xff undoes Java's signed bytes.
            int code = (b[0] & 0xff) << 8 | (b[1] & 0xff);
            // LETTERS has 23 entries and STARTS has 24, so i + 1 stays in range and the last start
            // only bounds the final range.
            for (int i = 0; i < LETTERS.length(); i++) {
                if (code >= STARTS[i] && code < STARTS[i + 1]) {
                    return LETTERS.charAt(i);
                }
            }
        }
        // Codes outside every range, and characters GB2312 does not encode in two bytes, are
        // returned unchanged.
        return c;
    }
}
