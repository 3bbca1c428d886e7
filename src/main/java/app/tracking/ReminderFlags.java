package app.tracking;

/**
 * In-memory flags of the three reminder screens (Pt, FW, Oc). Splash sets them all true. After a
 * save the FW and Oc screens set their flag false, and FW's next switch-on then only sets it back
 * to true and schedules nothing. The Pt screen keeps its flag true after a save, because its
 * switch-off cancels what the save scheduled.
 */
public class ReminderFlags {
    private static ReminderFlags instance;
    private boolean ptReminder;
    private boolean fwReminder;
    private boolean ocReminder;

    public static synchronized ReminderFlags getInstance() {
        if (instance == null) {
            instance = new ReminderFlags();
        }
        return instance;
    }

    // PtReminderActivity
    public boolean isPtReminderEnabled() {
        return ptReminder;
    }

    public void setPtReminderEnabled(boolean enabled) {
        ptReminder = enabled;
    }

    // FWReminderActivity
    public boolean isFwReminderEnabled() {
        return fwReminder;
    }

    public void setFwReminderEnabled(boolean enabled) {
        fwReminder = enabled;
    }

    // OcReminderActivity
    public void setOcReminderEnabled(boolean enabled) {
        ocReminder = enabled;
    }
}
