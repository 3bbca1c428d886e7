package security;

import android.app.Activity;
import android.content.Intent;

import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.Lock.ShowPasscodeActivity;

/**
 * Opens the pattern check (ShowPasscodeActivity with the "unlock" extra). The continuation waits
 * here until that screen calls onUnlocked after a correct pattern.
 */
public class LockScreenLauncher {
    private static Runnable pending;
    private final Activity activity;
    private final Runnable continuation;

    public LockScreenLauncher(Activity activity) {
        this(activity, null);
    }

    public LockScreenLauncher(Activity activity, Runnable continuation) {
        this.activity = activity;
        this.continuation = continuation;
    }

    public void show() {
        pending = continuation;
        activity.startActivity(new Intent(activity, ShowPasscodeActivity.class).putExtra("unlock", true));
    }

    /**
     * Called by ShowPasscodeActivity once the pattern is right: runs the waiting continuation, if
     * any, once.
     */
    public static void onUnlocked() {
        Runnable next = pending;
        pending = null;
        if (next != null) {
            next.run();
        }
    }
}
