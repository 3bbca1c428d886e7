/*
 * Lets the user tie alarms to the stored period records, using a time of day, an offset of 0 to 14
 * days before each period start, and a message. The time, offset and switch state are kept in
 * AppPrefs. Each scheduled alarm gets a random id, saved through OcHandler so it can be cancelled
 * later. scheduleAllReminders cancels the previous set, then schedules one exact alarm for each
 * period record after the first whose time is still ahead. The switch runs scheduling or
 * cancelling on a single background executor, while the enable button schedules on the UI thread
 * after an interstitial; missing notification or exact-alarm permissions are requested instead.
 */
package com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ActivityClasses;

import app.ads.AdHelper;
import app.tracking.ReminderFlags;
import app.models.CycleRecord;
import app.reminders.ReminderEntity;
import security.AppSettingsHolder;
import app.theme.SettingsLoader;
import app.theme.ThemeConfig;
import app.ui.binding.FormBinding;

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

import com.bumptech.glide.Glide;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.R;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.DatabaseClasses.PeriodDetailsHandler;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.DatabaseClasses.ReminderHandlers.OcHandler;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ReminderClasses.RemindersBroadcastReceiver;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.AppPrefs;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.CycleDateUtils;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.UiUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class OcReminderActivity extends AppCompatActivity {

    FormBinding binding;
    ThemeConfig themeConfig;
    /**
     * Scratch calendar that is reused for each alarm time computed in scheduleAllReminders.
     */
    Calendar reminderTime = Calendar.getInstance();
    PeriodDetailsHandler periodHandler;
    /**
     * Filled in onCreate from the "period_details_home" table. Scheduling skips index 0.
     */
    private List<CycleRecord> periodDetails = new ArrayList();
    Calendar startCalendar = Calendar.getInstance();
    /**
     * The spinner index, used directly as the number of days before the period start. 0 means the
     * start day itself.
     */
    int reminderOffsetDays = 0;
    private AdHelper adHelper;
    // One background thread runs the switch's scheduling and cancelling in the order of the
    // toggles.
    private static final Executor switchWork = Executors.newSingleThreadExecutor();
    /**
     * Holds the chosen time of day. Only its hour and minute are used when scheduling.
     */
    Calendar reminderCalendar = Calendar.getInstance();
    /**
     * Epoch millis of the chosen time, where 0 means no time has been saved. It is written to
     * AppPrefs only by persistReminder.
     */
    long reminderMillis = 0L;
    OcHandler ocHandler;

    private boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    /**
     * Rebuilds a PendingIntent with the same receiver and request code that scheduleAlarm used.
     * Extras are ignored when PendingIntents are matched, so this finds and cancels that alarm.
     * The long id is cast to int to match the int id used when scheduling.
     */
    private void cancelAlarm(long _alarmId) {
        Intent _reminderIntent = new Intent(this, RemindersBroadcastReceiver.class);
        PendingIntent _alarmIntent = PendingIntent.getBroadcast(this, (int) _alarmId, _reminderIntent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager _manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        _manager.cancel(_alarmIntent);
    }

    /**
     * A stored value of 0 or less leaves the calendar at the current time and the label unchanged.
     */
    private void loadSavedReminderTime() {
        reminderMillis = AppPrefs.getOcTime(this);
        if (reminderMillis > 0L) {
            reminderCalendar.setTimeInMillis(reminderMillis);
            updateTimeText();
        }
    }

    private boolean canScheduleExactAlarms() {
        // The exact-alarm permission exists only from Android 12 (S), so older versions count as
        // allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return getSystemService(AlarmManager.class).canScheduleExactAlarms();
        } else {
            return true;
        }
    }

    private void enableReminders() {
        // The switch state, the alarms and the time are saved and the screen closed only when both
        // checks pass. Otherwise each missing permission is requested and nothing is stored.
        if (areNotificationsEnabled() && canScheduleExactAlarms()) {
            AppPrefs.saveOcSwitch(this, true);
            scheduleAllReminders();
            persistReminder();
            onBackPressed();
            ReminderFlags.getInstance().setOcReminderEnabled(false);
        } else {
            if (!areNotificationsEnabled()) {
                SetRemindersActivity.requestNotificationPermissionDefault(this);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !canScheduleExactAlarms()) {
                SetRemindersActivity.requestExactAlarmPermission(this);
            }
        }
    }

    private void onEnableClick(View view) {
        // The ad is shown first, and enableReminders runs from its callback.
        adHelper.showInterstitial(() -> enableReminders());
    }

    private void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // Keeps the calendar's date and replaces only the time. Seconds are zeroed so alarms land
        // exactly on the minute.
        reminderCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        reminderCalendar.set(Calendar.MINUTE, minute);
        reminderCalendar.set(Calendar.SECOND, 0);
        reminderMillis = reminderCalendar.getTimeInMillis();
        updateTimeText();
    }

    private void persistReminder() {
        AppPrefs.saveOcTime(this, this.reminderMillis);
    }

    private void loadHeader() {
        Glide.with(binding.imageRight).load(themeConfig.getBackgroundRes()).into(binding.imageRight);
        UiUtils.setButtonBackgroundTint(binding.actionButton, themeConfig.getColorRes());
    }

    private void scheduleAlarm(int noteId, long timeMillis, String msg) {
        // Past times are skipped without notice. The id doubles as the PendingIntent request code,
        // which keeps each alarm distinct and lets cancelAlarm rebuild the same intent.
        if (timeMillis > System.currentTimeMillis()) {
            Intent intent = new Intent(this, RemindersBroadcastReceiver.class);
            intent.putExtra("title", this.getString(R.string.oc_alert));
            intent.putExtra("content", msg);
            intent.putExtra("noteId", noteId);
            intent.putExtra("check", 3);
            AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);

            try {
                // From S on, the exact-alarm permission is checked for each alarm; without it a
                // dialog is shown and this alarm is not set. Below M neither branch runs, so no
                // alarm is set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (alarmManager.canScheduleExactAlarms()) {
                        // The alarm fires even while the device is idle.
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeMillis, PendingIntent.getBroadcast(this, noteId, intent, PendingIntent.FLAG_IMMUTABLE));
                    } else {
                        UiUtils.showExactAlarmPermissionDialog(this);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeMillis, PendingIntent.getBroadcast(this, noteId, intent, PendingIntent.FLAG_IMMUTABLE));
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Offers to open the system notification settings for this package.
     */
    private void showNotificationDialog() {
        AlertDialog.Builder _builder = new AlertDialog.Builder(this);
        _builder.setTitle(R.string.note);
        _builder.setMessage(R.string.notif);
        _builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent _intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                dialogInterface.dismiss();
                // The lock-required flag in AppSettingsHolder is cleared before the settings
                // screen is opened.
                AppSettingsHolder.getInstance().setLockRequired(false);
                _intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                OcReminderActivity.this.startActivity(_intent);
            }
        });

        _builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        AlertDialog _alertDialog = _builder.create();
        _alertDialog.show();
    }

    private void showTimePickerDialog() {
        int _hour = reminderCalendar.get(Calendar.HOUR_OF_DAY);
        int _minute = reminderCalendar.get(Calendar.MINUTE);
        // Opens on the currently chosen hour and minute in 12-hour mode (the false flag), which
        // matches the hh:mm a label.
        TimePickerDialog timePickerDialog = new TimePickerDialog(
                this,
                R.style.TimePickerTheme,
                (view, hour, m) -> onTimeSet(view, hour, m),
                _hour,
                _minute,
                false);
        timePickerDialog.show();

        // The dialog's buttons exist only after show(), so they have to be recoloured after it.
        Button alertBtn = timePickerDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        alertBtn.setTextColor(getResources().getColor(R.color.app_color));
        alertBtn.setBackgroundColor(Color.TRANSPARENT);

        Button alertBtn2 = timePickerDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        alertBtn2.setTextColor(getResources().getColor(R.color.app_color));
        alertBtn2.setBackgroundColor(Color.TRANSPARENT);
    }

    private void updateTimeText() {
        // 12-hour text with an AM/PM marker in the device locale; for example, 14:05 shows as
        // 02:05 PM.
        String dateString = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(reminderCalendar.getTime());
        binding.labelText.setText(dateString);
    }

    /**
     * Cancels every alarm whose id is stored in OcHandler, then deletes those ids in one call.
     * With no stored ids it does nothing.
     */
    public void cancelAllReminders() {
        List<ReminderEntity> _items = ocHandler.getAllReminders();
        List<Integer> removeIds = new ArrayList();

        if (_items.size() > 0) {
            for (int i = 1; i < periodDetails.size(); i++) {
                CycleDateUtils.parseDate(periodDetails.get(i).getPeriodStart(), "-");
            }

            for (ReminderEntity item : _items) {
                cancelAlarm(item.getId());
                removeIds.add(item.getId());
            }

            ocHandler.deleteReminders(removeIds);
        }
    }

    /**
     * The switch state is saved on every change. Turning it on either schedules in the background
     * or requests the missing permissions with codes 321 and 23. Turning it off cancels in the
     * background.
     */
    public void setupToggle() {
        // The saved state is applied before the listener is attached, so restoring it neither
        // saves again nor schedules.
        binding.toggleSwitch.setChecked(AppPrefs.isOcSwitchOn(this));

        if (binding.toggleSwitch.isChecked()) {
            // The track is tinted with the theme colour when on and gray when off, and the
            // listener repeats this on each change.
            int _color = getResources().getColor(themeConfig.getColorRes());
            binding.toggleSwitch.getTrackDrawable().setColorFilter(_color, PorterDuff.Mode.SRC_IN);
        } else {
            int _color1 = getResources().getColor(R.color.gray);
            binding.toggleSwitch.getTrackDrawable().setColorFilter(_color1, PorterDuff.Mode.SRC_IN);
        }
        binding.toggleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // The new state is saved even when scheduling is then blocked by a missing
                // permission.
                AppPrefs.saveOcSwitch(OcReminderActivity.this, checked);

                if (checked) {
                    int _color = getResources().getColor(themeConfig.getColorRes());
                    binding.toggleSwitch.getTrackDrawable().setColorFilter(_color, PorterDuff.Mode.SRC_IN);

                    if (checkNotificationsEnabled(OcReminderActivity.this) && checkExactAlarmPermission(OcReminderActivity.this)) {
                        // Queued on the single-thread executor, so a quick on-off-on runs
                        // schedule, cancel and schedule strictly in that order.
                        switchWork.execute(new Runnable() {
                            public void run() {
                                OcReminderActivity.this.scheduleAllReminders();
                            }
                        });
                    } else {
                        if (!checkNotificationsEnabled(OcReminderActivity.this)) {
                            // The codes 321 and 23 are matched in onRequestPermissionsResult,
                            // which shows the follow-up dialogs.
                            SetRemindersActivity.requestNotificationPermission(OcReminderActivity.this, 321);
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !checkExactAlarmPermission(OcReminderActivity.this)) {
                            SetRemindersActivity.requestExactAlarmPermissionWithCode(OcReminderActivity.this, 23);
                        }
                    }
                } else {
                    int _color1 = getResources().getColor(R.color.gray);
                    binding.toggleSwitch.getTrackDrawable().setColorFilter(_color1, PorterDuff.Mode.SRC_IN);
                    switchWork.execute(new Runnable() {
                        public void run() {
                            OcReminderActivity.this.cancelAllReminders();
                        }
                    });
                }
            }
        });
    }

    /**
     * Called on the executor thread from the switch, or on the UI thread from enableReminders.
     */
    public void scheduleAllReminders() {
        int _hour = reminderCalendar.get(Calendar.HOUR_OF_DAY);
        int _minute = reminderCalendar.get(Calendar.MINUTE);

        // Removing the previous set first keeps alarms from piling up when scheduling runs
        // repeatedly.
        cancelAllReminders();

        // Starts at index 1, so the first stored period record never gets an alarm.
        for (int i = 1; i < periodDetails.size(); i++) {
            CycleRecord _oc = this.periodDetails.get(i);
            Date _pDate = CycleDateUtils.parseDate(_oc.getPeriodStart(), "-");
            Random _rand = new Random();
            int _noteId = _rand.nextInt();
            ReminderEntity _item = new ReminderEntity(_noteId);
            // The id is stored before scheduleAlarm runs, so cancelAllReminders also covers ids
            // whose alarm was skipped as past.
            ocHandler.insertReminder(_item);

            // Fire at the chosen time, the selected number of days before the period start
            this.reminderTime.setTime(_pDate);
            this.reminderTime.set(Calendar.HOUR_OF_DAY, _hour);
            this.reminderTime.set(Calendar.MINUTE, _minute);
            this.reminderTime.set(Calendar.SECOND, 0);
            // For a start date D, time 08:15 and offset 3, the alarm is set for 08:15 three days
            // before D. With offset 0 it fires on D itself.
            this.reminderTime.add(Calendar.DATE, -reminderOffsetDays);

            // The message is read from the input field at scheduling time, so later edits only
            // reach alarms scheduled afterwards.
            scheduleAlarm(_noteId, reminderTime.getTimeInMillis(), binding.inputField.getText().toString());
        }
    }

    public void setupSpinner() {
        // Builds 15 labels: index 0 is the at-period-time option and index i reads "i days
        // before". The selected index is stored as the offset, so index 5 means 5 days before.
        String[] _array = new String[15];
        _array[0] = getResources().getString(R.string.at_period_time);

        for (int i = 1; i <= 14; i++) {
            _array[i] = i + " " + getResources().getString(R.string.days_before);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>
                (
                        this, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, _array
                );

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        binding.spinner.setAdapter(adapter);
        reminderOffsetDays = AppPrefs.getOcPosition(this);
        binding.spinner.setSelection(reminderOffsetDays);
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView adapterView, View view, int position, long j) {
                reminderOffsetDays = position;
                AppPrefs.saveOcPosition(OcReminderActivity.this, position);
            }

            public void onNothingSelected(AdapterView adapterView) {
            }
        });
    }

    /**
     * Back always finishes this screen.
     */
    public void onBackPressed() {
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        UiUtils.setEdgeToEdge(this, true);
        // The theme must be loaded before loadHeader and setupToggle, because both read its
        // colour.
        themeConfig = new SettingsLoader().load(this);
        startCalendar.setTimeInMillis(AppPrefs.getOcTime(this));
        loadHeader();

        adHelper = new AdHelper(this);
        adHelper.loadBanner(binding.frameContainer);
        adHelper.loadAd();

        periodHandler = new PeriodDetailsHandler(this);
        ocHandler = new OcHandler(this);
        // Records are loaded before setupToggle so that a toggle has records to schedule against.
        periodDetails = periodHandler.getAllDetails("period_details_home");

        // Restores the saved time into reminderCalendar. Without a saved time, the picker and the
        // alarms use the current time of day.
        loadSavedReminderTime();
        setupSpinner();

        binding.imageLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The time picker opens only when notifications are enabled. Otherwise the
                // settings dialog is offered.
                if (checkNotificationsEnabled(OcReminderActivity.this)) {
                    openTimePicker(OcReminderActivity.this);
                } else {
                    openNotificationSettings(OcReminderActivity.this);
                }
            }
        });
        setupToggle();
        binding.actionButton.setOnClickListener(v -> onEnableClick(v));
    }

    protected void onPause() {
        super.onPause();
    }

    /**
     * Static wrappers that the anonymous listeners use to reach the private checks and dialogs.
     */
    static boolean checkNotificationsEnabled(OcReminderActivity _activity) {
        return _activity.areNotificationsEnabled();
    }

    static boolean checkExactAlarmPermission(OcReminderActivity _activity) {
        return _activity.canScheduleExactAlarms();
    }

    static void openNotificationSettings(OcReminderActivity _activity) {
        _activity.showNotificationDialog();
    }

    static void openTimePicker(OcReminderActivity _activity) {
        _activity.showTimePickerDialog();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 321 is the notification request from setupToggle. A denial opens the dialog that offers
        // the notification settings.
        if (321 == requestCode) {
            // An empty grantResults array, as with a cancelled request, counts as denied.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showNotificationDialog();

            }
        }
        // 23 is the exact-alarm request from setupToggle.
        if (23 == requestCode) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                UiUtils.showExactAlarmPermissionDialog(this);
            }
        }
    }
}
