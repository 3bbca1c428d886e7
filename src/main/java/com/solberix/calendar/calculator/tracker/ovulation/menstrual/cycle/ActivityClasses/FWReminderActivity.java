/*
 * Lets the user pick a reminder time, a lead of 0 to 14 days and an on/off switch, then turns
 * those settings into exact alarms set ahead of the start of each stored fertile window. onCreate
 * loads the period records once, restores the saved time, day offset and switch state from
 * AppPrefs, and wires the listeners. The save button runs scheduleReminders on the main thread
 * after an interstitial. The switch schedules or cancels a second set through
 * scheduleForgetReminders and cancelForgetReminders on a background executor. Each alarm's random
 * id is stored through an FwHandler and doubles as the PendingIntent request code that
 * cancelReminderAlarm rebuilds to cancel it.
 */
package com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ActivityClasses;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import app.ads.AdHelper;
import app.tracking.ReminderFlags;
import security.AppSettingsHolder;
import app.models.CycleRecord;
import app.reminders.ReminderEntity;
import app.theme.SettingsLoader;
import app.theme.ThemeConfig;
import app.ui.binding.SettingsFormBinding;

import com.bumptech.glide.Glide;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.R;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.DatabaseClasses.PeriodDetailsHandler;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.DatabaseClasses.ReminderHandlers.FwHandler;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ReminderClasses.RemindersBroadcastReceiver;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.CycleDateUtils;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.AppPrefs;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.UiUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FWReminderActivity extends AppCompatActivity {
    private AdHelper adLoader;
    /**
     * Static, so the one worker thread outlives any single instance of this screen and is shared
     * by all of them.
     */
    private static final Executor switchWork = Executors.newSingleThreadExecutor();
    /**
     * Scratch calendar reused by scheduleReminders for every trigger time; each loop pass resets
     * it with setTime before changing fields.
     */
    Calendar periodCalendar = Calendar.getInstance();
    ThemeConfig theme;
    private List<CycleRecord> periodDetails = new ArrayList<>();
    /**
     * Holds the saved reminder time as read in onCreate, and scheduleForgetReminders uses only its
     * hour and minute. The time picker never updates it, so a newly picked time reaches the
     * switch's alarms only after the screen is created again.
     */
    Calendar forgetTimeCalendar = Calendar.getInstance();
    /**
     * Scratch calendar for scheduleForgetReminders, reset by setTime on each loop pass.
     */
    Calendar forgetDateCalendar = Calendar.getInstance();
    /**
     * Record store for the save-button alarms; forgetReminderHandler is a second FwHandler used
     * only by the switch path.
     */
    FwHandler reminderHandler;
    /**
     * Days subtracted from the window start; it equals the spinner position, from 0 for the day
     * itself up to 14.
     */
    int reminderDaysBefore = 0;
    Calendar reminderTimeCalendar = Calendar.getInstance();
    /**
     * Full timestamp of the picked time, stored as is by saveReminderTime. It is 0 when nothing
     * was saved yet, and scheduling reads only its hour and minute.
     */
    long reminderTimeMillis = 0;

    SettingsFormBinding binding;
    PeriodDetailsHandler periodDetailsHandler;
    FwHandler forgetReminderHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        UiUtils.setEdgeToEdge(this, true);
        theme = new SettingsLoader().load(this);
        applyTheme();

        forgetReminderHandler = new FwHandler(this);
        forgetTimeCalendar.setTimeInMillis(AppPrefs.getFwTime(this));

        adLoader = new AdHelper(this);
        adLoader.loadBanner(binding.container);
        adLoader.loadAd();

        periodDetailsHandler = new PeriodDetailsHandler(this);
        reminderHandler = new FwHandler(this);
        // Loaded once here. Both scheduling loops and the cancel methods read this list, so
        // records changed elsewhere while the screen is open are not seen.
        periodDetails = periodDetailsHandler.getAllDetails("period_details_home");

        loadReminderTime();
        setupDaysSpinner();

        binding.leadingIcon.setOnClickListener(this::onBackClicked);
        binding.bottomRow.setOnClickListener(this::onReminderTimeClicked);
        setupReminderSwitch();

        binding.actionButton.setOnClickListener(this::onSaveClicked);
    }

    private boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    /**
     * Rebuilds a PendingIntent with the same receiver and request code as scheduleReminderAlarm.
     * Intent matching ignores extras, so this bare intent still identifies the scheduled alarm.
     * The long id is narrowed to int, which matches the int id used when scheduling.
     */
    private void cancelReminderAlarm(long reminderId) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                this,
                (int) reminderId,
                new Intent(this, RemindersBroadcastReceiver.class),
                PendingIntent.FLAG_IMMUTABLE
        );
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
    }

    /**
     * With no saved time (0), the calendar keeps the current time and the summary text is left as
     * laid out; reminderTimeMillis stays 0 until a time is picked.
     */
    private void loadReminderTime() {
        long savedTime = AppPrefs.getFwTime(this);
        reminderTimeMillis = savedTime;
        if (savedTime > 0) {
            reminderTimeCalendar.setTimeInMillis(savedTime);
            updateTimeText();
        }
    }

    /**
     * Below Android 12 there is no exact-alarm permission to check, so the result is true there.
     */
    private boolean canScheduleExactAlarms() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return getSystemService(AlarmManager.class).canScheduleExactAlarms();
        }
        return true;
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Opens the picker only while notifications are allowed; otherwise the user is pointed to the
     * system notification settings.
     */
    private void onReminderTimeClicked(View view) {
        if (areNotificationsEnabled()) {
            showTimePicker();
        } else {
            showNotificationSettingsDialog();
        }
    }

    /**
     * With both permissions granted, it marks the switch on, replaces the alarms, stores the time,
     * clears the shared flag and closes the screen. Scheduling reads reminderTimeCalendar
     * directly, so storing the time afterwards does not change what was scheduled. Without a
     * permission it only asks for the missing one and stays on the screen.
     */
    private void saveReminderSettings() {
        if (areNotificationsEnabled() && canScheduleExactAlarms()) {
            AppPrefs.saveFwSwitch(this, true);
            scheduleReminders();
            saveReminderTime();
            // While this flag is false, the next turn-on of the switch only sets it back to true
            // and schedules nothing (see the switch listener).
            ReminderFlags.getInstance().setFwReminderEnabled(false);
            onBackPressed();
            return;
        }
        if (!areNotificationsEnabled()) {
            SetRemindersActivity.requestNotificationPermissionDefault(this);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !canScheduleExactAlarms()) {
            SetRemindersActivity.requestExactAlarmPermission(this);
        }
    }

    private void onSaveClicked(View view) {
        // Saving runs as the interstitial's completion callback, so nothing is stored or scheduled
        // until AdHelper calls it.
        adLoader.showInterstitial(this::saveReminderSettings);
    }

    /**
     * Only the time fields change; the date part keeps whatever day the calendar held. Seconds are
     * zeroed so the alarms fire at the start of the minute.
     */
    private void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        reminderTimeCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        reminderTimeCalendar.set(Calendar.MINUTE, minute);
        reminderTimeCalendar.set(Calendar.SECOND, 0);
        reminderTimeMillis = reminderTimeCalendar.getTimeInMillis();
        updateTimeText();
    }

    private void saveReminderTime() {
        AppPrefs.saveFwTime(this, reminderTimeMillis);
    }

    private void applyTheme() {
        Glide.with(binding.trailingIcon)
                .load(theme.getBackgroundRes())
                .into(binding.trailingIcon);
        UiUtils.setButtonBackgroundTint(binding.actionButton, theme.getColorRes());
    }

    /**
     * Only future trigger times are scheduled; a past date is dropped without notice. The type is
     * RTC_WAKEUP: a wall-clock time that wakes the device.
     */
    private void scheduleReminderAlarm(int reminderId, long triggerTime, String message) {
        if (triggerTime > System.currentTimeMillis()) {
            Intent intent = new Intent(this, RemindersBroadcastReceiver.class);
            intent.putExtra("title", getString(R.string.app_name));
            intent.putExtra("content", message);
            intent.putExtra("noteId", reminderId);
            intent.putExtra("check", 3);

            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // A SecurityException is only printed, so a refused alarm leaves its stored record
            // with no alarm behind it.
            try {
                // On Android 12+ without exact-alarm access, no alarm is set and a dialog is shown
                // instead. Android 6.0 to 11 uses setExact, and below 6.0 neither branch runs, so
                // nothing is scheduled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (alarmManager.canScheduleExactAlarms()) {
                        alarmManager.setExactAndAllowWhileIdle(
                                AlarmManager.RTC_WAKEUP,
                                triggerTime,
                                PendingIntent.getBroadcast(this, reminderId, intent, PendingIntent.FLAG_IMMUTABLE)
                        );
                    } else {
                        UiUtils.showExactAlarmPermissionDialog(this);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alarmManager.setExact(
                            AlarmManager.RTC_WAKEUP,
                            triggerTime,
                            PendingIntent.getBroadcast(this, reminderId, intent, PendingIntent.FLAG_IMMUTABLE)
                    );
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    private void showNotificationSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.notification_permission_required);
        builder.setMessage(R.string.to_enable_reminders_we_need_permission_to_show_notifications_please_allow_notifications_from_app_settings);
        builder.setPositiveButton(R.string.go_to_settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                dialog.dismiss();
                AppSettingsHolder.getInstance().setLockRequired(false);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, FWReminderActivity.this.getPackageName());
                FWReminderActivity.this.startActivity(intent);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Opens in 12-hour mode at the calendar's current hour and minute, e.g. a saved 14:05 appears
     * as 2:05 PM.
     */
    private void showTimePicker() {
        int hour = reminderTimeCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = reminderTimeCalendar.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(
                this,
                R.style.TimePickerTheme,
                (view, hourOfDay, minuteValue) -> onTimeSet(view, hourOfDay, minuteValue),
                hour,
                minute,
                false
        );
        timePickerDialog.show();
        // Dialog buttons exist only after show(), so this restyling must come after it.
        Button positiveButton = timePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(getResources().getColor(R.color.md_red_500));
        positiveButton.setBackgroundColor(Color.TRANSPARENT);
        Button negativeButton = timePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(getResources().getColor(R.color.md_red_500));
        negativeButton.setBackgroundColor(Color.TRANSPARENT);
    }

    private void updateTimeText() {
        // For example, 14:05 formats as "02:05 PM"; the AM/PM marker follows the default locale.
        String formatted = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(reminderTimeCalendar.getTime());
        binding.summaryText.setText(formatted);
    }

    public void setupReminderSwitch() {
        // The checked state and track tint are restored before the listener is attached, so
        // restoring the state neither saves nor schedules anything.
        binding.toggleSwitch.setChecked(AppPrefs.isFwSwitchOn(this));
        if (binding.toggleSwitch.isChecked()) {
            int color = getResources().getColor(theme.getColorRes());
            binding.toggleSwitch.getTrackDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else {
            int color2 = getResources().getColor(R.color.md_white_1000);
            binding.toggleSwitch.getTrackDrawable().setColorFilter(color2, PorterDuff.Mode.SRC_IN);
        }

        binding.toggleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPrefs.saveFwSwitch(FWReminderActivity.this, isChecked);
                if (isChecked) {
                    int color = FWReminderActivity.this.getResources().getColor(theme.getColorRes());
                    binding.toggleSwitch.getTrackDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    // When turning on with both permissions, alarms are rebuilt in the background
                    // if the shared flag is already set. If the flag is not set, it is only set
                    // and nothing is scheduled this time.
                    if (areNotificationsEnabled() && canScheduleExactAlarms()) {
                        if (ReminderFlags.getInstance().isFwReminderEnabled()) {
                            // Scheduling and cancelling run on one background thread, in the order
                            // of the toggles.
                            switchWork.execute(new Runnable() {
                                @Override
                                public void run() {
                                    scheduleForgetReminders();
                                }
                            });
                        } else {
                            ReminderFlags.getInstance().setFwReminderEnabled(true);
                        }
                    } else {
                        // Codes 321 and 23 are the ones onRequestPermissionsResult checks to show
                        // the matching settings dialog on denial. The switch stays checked and its
                        // preference stays true even though nothing was scheduled.
                        if (!areNotificationsEnabled()) {
                            SetRemindersActivity.requestNotificationPermission(FWReminderActivity.this, 321);
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !canScheduleExactAlarms()) {
                            SetRemindersActivity.requestExactAlarmPermissionWithCode(FWReminderActivity.this, 23);
                        }
                    }

                } else {
                    // Turning off whitens the track and, on the worker thread, cancels and deletes
                    // every record held by forgetReminderHandler; the preference was already saved
                    // as false above.
                    int color2 = FWReminderActivity.this.getResources().getColor(R.color.md_white_1000);
                    binding.toggleSwitch.getTrackDrawable().setColorFilter(color2, PorterDuff.Mode.SRC_IN);
                    switchWork.execute(new Runnable() {
                        @Override
                        public void run() {
                            cancelForgetReminders();
                        }
                    });
                }
            }
        });
    }

    /**
     * Cancels each stored record's alarm, then deletes all their ids in one deleteReminders call;
     * with no records it does nothing.
     */
    public void cancelAllReminders() {
        List reminders = reminderHandler.getAllReminders();
        List ids = new ArrayList<>();
        if (!reminders.isEmpty()) {
            for (int i = 1; i < periodDetails.size(); i++) {
                CycleDateUtils.parseDate(periodDetails.get(i).getFertileWindow().split("---")[0].trim(), "-");
            }
            Iterator it = reminders.iterator();
            while (it.hasNext()) {
                ReminderEntity reminder = (ReminderEntity) it.next();
                cancelReminderAlarm(reminder.getId());
                ids.add(Integer.valueOf(reminder.getId()));
            }
            reminderHandler.deleteReminders(ids);
        }
    }

    /**
     * Same steps as cancelAllReminders but over forgetReminderHandler's records; it runs on the
     * worker thread when reached from the switch.
     */
    public void cancelForgetReminders() {
        List reminders = forgetReminderHandler.getAllReminders();
        List ids = new ArrayList<>();
        if (reminders.size() > 0) {
            for (int i = 1; i < periodDetails.size(); i++) {
                CycleDateUtils.parseDate(periodDetails.get(i).getFertileWindow().split("---")[0].trim(), "-");
            }
            Iterator it = reminders.iterator();
            while (it.hasNext()) {
                ReminderEntity reminder = (ReminderEntity) it.next();
                cancelReminderAlarm(reminder.getId());
                ids.add(Integer.valueOf(reminder.getId()));
            }
            forgetReminderHandler.deleteReminders(ids);
        }
    }

    /**
     * Clears earlier alarms and records first, so saving twice does not leave duplicates. The loop
     * starts at index 1, so the first period record gets no reminder. Example: window start D,
     * time 08:30, reminderDaysBefore 2 gives an alarm at 08:30:00 two days before D.
     */
    public void scheduleReminders() {
        int hour = reminderTimeCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = reminderTimeCalendar.get(Calendar.MINUTE);
        cancelAllReminders();

        for (int i = 1; i < periodDetails.size(); i++) {
            // For a window string "A --- B", only A, trimmed, is parsed as the start date.
            Date periodDate = CycleDateUtils.parseDate(periodDetails.get(i).getFertileWindow().split("---")[0].trim(), "-");
            int reminderId = new Random().nextInt();
            // The record is inserted before scheduling, so it exists even when
            // scheduleReminderAlarm drops a past trigger time.
            reminderHandler.insertReminder(new ReminderEntity(reminderId));
            periodCalendar.setTime(periodDate);
            periodCalendar.set(Calendar.HOUR_OF_DAY, hour);
            periodCalendar.set(Calendar.MINUTE, minute);
            periodCalendar.set(Calendar.SECOND, 0);
            // Subtracting whole days after setting the clock fields keeps the time of day; 0 keeps
            // the start day and 14 moves the alarm two weeks earlier.
            periodCalendar.add(Calendar.DATE, -reminderDaysBefore);
            // The alarm text is whatever inputField holds at the moment of saving.
            scheduleReminderAlarm(reminderId, periodCalendar.getTimeInMillis(), binding.inputField.getText().toString());
        }
    }

    /**
     * Follows the same steps as scheduleReminders, with three differences. The time comes from
     * forgetTimeCalendar, the day offset is re-read from AppPrefs (the spinner's saved position),
     * and the message is empty. Index 0 is skipped and earlier records are replaced, as in
     * scheduleReminders.
     */
    public void scheduleForgetReminders() {
        int hour = forgetTimeCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = forgetTimeCalendar.get(Calendar.MINUTE);
        cancelForgetReminders();

        for (int i = 1; i < periodDetails.size(); i++) {
            Date periodDate = CycleDateUtils.parseDate(periodDetails.get(i).getFertileWindow().split("---")[0].trim(), "-");
            int reminderId = new Random().nextInt();
            forgetReminderHandler.insertReminder(new ReminderEntity(reminderId));
            forgetDateCalendar.setTime(periodDate);
            forgetDateCalendar.set(Calendar.HOUR_OF_DAY, hour);
            forgetDateCalendar.set(Calendar.MINUTE, minute);
            forgetDateCalendar.set(Calendar.SECOND, 0);
            forgetDateCalendar.add(Calendar.DATE, -AppPrefs.getFwPosition(this));
            scheduleReminderAlarm(reminderId, forgetDateCalendar.getTimeInMillis(), "");
        }
    }

    /**
     * Builds 15 labels whose index equals the day offset: 0 is the day itself, and 3 reads "3 "
     * plus the days-before text. The saved position restores both the field and the selection, and
     * each later selection updates both the field and the preference.
     */
    public void setupDaysSpinner() {
        String[] options = new String[15];
        options[0] = getResources().getString(R.string.on_the_day_of);
        for (int i = 1; i <= 14; i++) {
            options[i] = i + " " + getResources().getString(R.string.days_before_fw);
        }
        ArrayAdapter adapter = new ArrayAdapter(
                this,
                android.R.layout.simple_spinner_dropdown_item,
                android.R.id.text1,
                options
        );
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.categorySpinner.setAdapter(adapter);
        int position = AppPrefs.getFwPosition(this);
        reminderDaysBefore = position;
        binding.categorySpinner.setSelection(position);

        binding.categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parent, View view, int pos, long id) {
                reminderDaysBefore = pos;
                AppPrefs.saveFwPosition(FWReminderActivity.this, pos);
            }

            @Override
            public void onNothingSelected(AdapterView parent) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 321 && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            showNotificationSettingsDialog();
        }
        if (requestCode == 23 && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            UiUtils.showExactAlarmPermissionDialog(this);
        }
    }
}
