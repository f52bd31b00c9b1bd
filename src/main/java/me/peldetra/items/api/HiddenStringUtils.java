package me.peldetra.items.api;

import java.nio.charset.StandardCharsets;

/**
 * Hides a text in a lore line: each hex digit of its UTF-8 bytes goes behind a colour sign, so the
 * line shows nothing, between a start and an end mark made of format codes that are no hex digits.
 * A line with ordinary colour codes has no such marks and is not hidden text.
 */
public class HiddenStringUtils {
    private static final String BASLANGIC = "\u00a7m\u00a7k\u00a7r";
    private static final String BITIS = "\u00a7r\u00a7k\u00a7m";

    public static String encodeString(String s) {
        StringBuilder sb = new StringBuilder(BASLANGIC);
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            String hex = String.format("%02x", b);
            sb.append('\u00a7').append(hex.charAt(0)).append('\u00a7').append(hex.charAt(1));
        }
        return sb.append(BITIS).toString();
    }

    public static boolean hasHiddenString(String s) {
        return s != null && s.contains(BASLANGIC) && s.indexOf(BITIS, s.indexOf(BASLANGIC) + BASLANGIC.length()) >= 0;
    }

    public static String extractHiddenString(String s) {
        int bas = s.indexOf(BASLANGIC) + BASLANGIC.length();
        String hex = s.substring(bas, s.indexOf(BITIS, bas)).replace("\u00a7", "");
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
