package app.crashlytics;

import android.util.Log;

public class Logger {
    static final Logger instance = new Logger("FirebaseCrashlytics");
    private final String tag;
    private int level;

    public Logger(String str) {
        this.tag = str;
        this.level = 4;
    }

    private boolean isLoggable(int priority) {
        return this.level <= priority || Log.isLoggable(this.tag, priority);
    }

    public static Logger getInstance() {
        return instance;
    }

    public void debug(String str) {
        debug(str, null);
    }

    public void error(String str) {
        error(str, null);
    }

    public void info(String str) {
        info(str, null);
    }

    public void verbose(String str) {
        verbose(str, null);
    }

    public void warn(String str) {
        warn(str, null);
    }

    public void debug(String str, Throwable th) {
        if (isLoggable(3)) {
            Log.d(this.tag, str, th);
        }
    }

    public void error(String str, Throwable th) {
        if (isLoggable(6)) {
            Log.e(this.tag, str, th);
        }
    }

    public void info(String str, Throwable th) {
        if (isLoggable(4)) {
            Log.i(this.tag, str, th);
        }
    }

    public void verbose(String str, Throwable th) {
        if (isLoggable(2)) {
            Log.v(this.tag, str, th);
        }
    }

    public void warn(String str, Throwable th) {
        if (isLoggable(5)) {
            Log.w(this.tag, str, th);
        }
    }
}
