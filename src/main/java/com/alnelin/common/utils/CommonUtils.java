package com.alnelin.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.alnelin.common.CommonApplication;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Checks and conversions used across the app
 */
public class CommonUtils {

    /**
     * Mainland mobile number: 11 digits, 1 then 3-9 first
     */
    private static final Pattern MOBILE_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 6 to 16 characters, none of them blank
     */
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,16}$");

    /**
     * At least one letter and one digit
     */
    private static final Pattern LETTER_AND_DIGIT = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d).*$");

    /**
     * Hides a part of a string, e.g. ("13812345678", 2, 9, 4) gives "13****78".
     *
     * @param start         first index hidden
     * @param end           index after the last one hidden
     * @param asteriskCount how many '*' stand for the hidden part
     */
    public static String getAsteriskString(String text, int start, int end, int asteriskCount) {
        // Needs 0 <= start <= end <= length, else substring throws. asteriskCount need not equal
        // end - start.
        StringBuilder sb = new StringBuilder(text.substring(0, start));
        for (int i = 0; i < asteriskCount; i++) {
            sb.append('*');
        }
        return sb.append(text.substring(end)).toString();
    }

    /**
     * @return the name of the process this code runs in, or null when it can't be found
     */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses may return null, handled like a missing manager.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * Password rule: 6 to 16 characters without blanks
     */
    public static boolean isCorrectPassword(String password) {
        return isCorrectPassword(password, false);
    }

    /**
     * @param needLetterAndDigit also require at least one letter and one digit (for a new password)
     */
    public static boolean isCorrectPassword(String password, boolean needLetterAndDigit) {
        // null never passes. "abcdef" passes the basic rule but fails with needLetterAndDigit;
        // "abc123" passes both.
        return password != null && PASSWORD.matcher(password).matches()
                && (!needLetterAndDigit || LETTER_AND_DIGIT.matcher(password).matches());
    }

    /**
     * Whether the text is a mobile phone number
     */
    public static boolean isMobilePhone(String phone) {
        // The whole text must match, so "+8613812345678" or a number with spaces fails.
        return phone != null && MOBILE_PHONE.matcher(phone).matches();
    }

    /**
     * @return the file path behind a file or media content uri, else the uri as text
     */
    public static String parsePath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = CommonApplication.getInstance().getContentResolver()
                    .query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    // An empty cursor or a null column falls through to the uri's text.
                    if (cursor.moveToFirst() && cursor.getString(0) != null) {
                        return cursor.getString(0);
                    }
                } finally {
                    // Closed in finally, on the return path as well.
                    cursor.close();
                }
            }
        }
        // Other schemes, or a content uri without a path, give the uri text, which is not a file
        // path.
        return uri.toString();
    }
}
