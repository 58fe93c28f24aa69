package com.garvebex.pangmaobao.library.gesture;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Saves the gesture password and checks a drawn pattern against it. Only a SHA-1 digest of the
 * pattern is kept, in the app's private preferences, so it survives a restart.
 */
public class LockPatternUtils {

    private static final String PREFS_NAME = "lock_pattern";
    private static final String KEY_PATTERN_HASH = "patternHash";

    private SharedPreferences preferences;

    public LockPatternUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One digit per cell, row * 3 + column: the top row gives "0", "1", "2". For example, an L
     * down the left column and along the bottom is "03678".
     */
    public static String patternToString(List<LockPatternView.PatternCell> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(pattern.size());
        for (LockPatternView.PatternCell cell : pattern) {
            builder.append(cell.row * 3 + cell.column);
        }
        return builder.toString();
    }

    /**
     * The reverse of patternToString.
     */
    public static List<LockPatternView.PatternCell> stringToPattern(String string) {
        List<LockPatternView.PatternCell> result = new ArrayList<>();
        for (int i = 0; i < string.length(); i++) {
            int index = string.charAt(i) - '0';
            result.add(LockPatternView.PatternCell.of(index / 3, index % 3));
        }
        return result;
    }

    public void saveLockPattern(List<LockPatternView.PatternCell> pattern) {
        preferences.edit().putString(KEY_PATTERN_HASH, patternToHash(pattern)).apply();
    }

    /**
     * @return true if the pattern is the saved one; false when none is saved
     */
    public boolean checkPattern(List<LockPatternView.PatternCell> pattern) {
        String saved = preferences.getString(KEY_PATTERN_HASH, null);
        return saved != null && saved.equals(patternToHash(pattern));
    }

    private static String patternToHash(List<LockPatternView.PatternCell> pattern) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] hash = digest.digest(patternToString(pattern).getBytes(Charset.forName("UTF-8")));
            StringBuilder builder = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
