package security;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The pattern-lock settings: lock on, the pattern (node ids joined), fingerprint on, and the
 * security question with its answer. They are kept in the "pattern_lock" preferences, so every
 * screen reads what the Lock screens wrote.
 */
public abstract class PatternLockPrefs {

    private static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences("pattern_lock", Context.MODE_PRIVATE);
    }

    public static boolean isLockEnabled(Activity activity) {
        return prefs(activity).getBoolean("lock_enabled", false);
    }

    public static void setLockEnabled(boolean enabled, Activity activity) {
        prefs(activity).edit().putBoolean("lock_enabled", enabled).apply();
    }

    /**
     * Returns an empty string when no pattern is saved.
     */
    public static String getPattern(Activity activity) {
        return prefs(activity).getString("pattern", "");
    }

    public static void savePattern(String pattern, Activity activity) {
        prefs(activity).edit().putString("pattern", pattern).apply();
    }

    public static boolean isFingerprintEnabled(Activity activity) {
        return prefs(activity).getBoolean("fingerprint_enabled", false);
    }

    public static void setFingerprintEnabled(boolean enabled, Activity activity) {
        prefs(activity).edit().putBoolean("fingerprint_enabled", enabled).apply();
    }

    /**
     * Takes the answer before the question.
     */
    public static void saveSecurityQuestion(Activity activity, String answer, String question) {
        prefs(activity).edit()
                .putString("security_question", question)
                .putString("security_answer", answer)
                .apply();
    }

    /**
     * Returns {question, answer}, each empty when nothing is saved.
     */
    public static String[] getSecurityQuestion(Activity activity) {
        SharedPreferences prefs = prefs(activity);
        return new String[]{prefs.getString("security_question", ""), prefs.getString("security_answer", "")};
    }
}
