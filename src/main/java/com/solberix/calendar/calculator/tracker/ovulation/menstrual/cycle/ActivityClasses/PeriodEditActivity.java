/*
 * Records a new period start picked on a calendar and derives the cycle dates from it. savePeriod
 * reads the cycle and period lengths from AppPrefs and computes the ovulation day, fertile window
 * and safe days through DateRangeUtils. It stores one record in "period_details_home" and one in
 * "period_details_calendar". After an interstitial, the app restarts at MainActivity with this
 * task's activities cleared. Paging the calendar counts toward showing an ad.
 */
package com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ActivityClasses;

import app.ads.AdHelper;
import app.models.CycleRecord;
import app.theme.SettingsLoader;
import app.theme.ThemeConfig;
import app.ui.binding.CalendarBinding2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.R;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.DatabaseClasses.PeriodDetailsHandler;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.AppPrefs;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.DateRangeUtils;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class PeriodEditActivity extends AppCompatActivity {

    PeriodDetailsHandler periodHandler;
    CalendarBinding2 binding;
    private AdHelper adHelper;
    /**
     * Starts at 1 and is only ever increased, by onPageChanged.
     */
    private int pageChangeCount = 1;

    // Shows an interstitial once the calendar has been paged often enough
    private void onPageChanged() {
        pageChangeCount++;
        // Integer division: as the count becomes 2, 3, 4 and onward, the result is 1, 1, 0 and
        // then 0. So the first two page changes show nothing, and showAd runs on the third and on
        // every later one.
        int _count = 3 / pageChangeCount;
        if (_count == 0) {
            adHelper.showAd();
        }
    }

    private void onCloseClick(View view) {
        onBackPressed();
    }

    private void onBackArrowClick(View view) {
        onBackPressed();
    }

    private void onSaveClick(View view) {
        savePeriod();
    }

    private void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finishAffinity();
    }

    private void savePeriod() {
        // Both buttons are hidden behind a progress bar while the save runs, so it cannot be
        // started a second time from here.
        binding.actionButton.setVisibility(View.GONE);
        binding.button.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        // Locale.ENGLISH keeps the stored yyyy-MM-dd string in ASCII digits whatever the device
        // locale is.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String periodStart = sdf.format(binding.calendarView.getFirstSelectedDate().getTime());
        // Both lengths are stored as text and parsed here. A non-numeric value throws
        // NumberFormatException before anything is saved.
        int cycleLength = Integer.parseInt(AppPrefs.getOvulationCycles(this));
        int periodLength = Integer.parseInt(AppPrefs.getOvulationLength(this));
        String ovulationDate = DateRangeUtils.shiftDaysBeforeCycle(periodStart, cycleLength);
        String fertileWindow = DateRangeUtils.windowRange(periodStart, cycleLength);
        String safeDays = DateRangeUtils.formatDaysWithRange(periodStart, cycleLength, periodLength);
        // The home record's second field runs from the start date to the day before it, joined by
        // " --- ". The calendar record holds the safe days there instead.
        periodHandler.insertDetails(new CycleRecord(fertileWindow, periodStart + " --- " + DateRangeUtils.subtractDays(periodStart, 1), periodStart, ovulationDate), "period_details_home");
        periodHandler.insertDetails(new CycleRecord(fertileWindow, safeDays, periodStart, ovulationDate), "period_details_calendar");
        Toast.makeText(PeriodEditActivity.this, getResources().getString(R.string.working), Toast.LENGTH_SHORT).show();
        // openMainActivity runs after the ad. finishAffinity clears this task's activities, so
        // back does not return here.
        adHelper.showInterstitial(() -> openMainActivity());
    }

    private void setupCalendarListeners() {
        // Paging in either direction counts the same.
        binding.calendarView.setOnForwardPageChangeListener(() -> onPageChanged());
        binding.calendarView.setOnPreviousPageChangeListener(() -> onPageChanged());

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CalendarBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        UiUtils.setEdgeToEdge(this, true);

        SettingsLoader settingsLoader = new SettingsLoader();
        ThemeConfig _settings = settingsLoader.load(this);
        Glide.with(getApplicationContext()).load(_settings.getBackgroundRes()).into(binding.imageRight);
        binding.imageLeft.setOnClickListener(v -> onCloseClick(v));
        // The action button closes the screen; saving is handled by the other button.
        binding.actionButton.setOnClickListener(v -> onBackArrowClick(v));
        periodHandler = new PeriodDetailsHandler(this);
        adHelper = new AdHelper(this);
        adHelper.loadNative(binding.frameLayout, AdHelper.getAdUnitId(this));
        adHelper.loadAd();
        binding.button.setOnClickListener(v -> onSaveClick(v));
        setupCalendarListeners();
    }
}
