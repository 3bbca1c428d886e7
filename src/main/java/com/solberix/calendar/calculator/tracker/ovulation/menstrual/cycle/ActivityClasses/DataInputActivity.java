/*
 * Runs a setup flow as a pager of three fragments shown in the order of the array below. Swiping
 * is turned off, so only code changes the page. The image button steps back one page with
 * animation, and on the first page it closes the activity. A banner ad, fullscreen mode and the
 * status bar colour are set up before the adapter is attached.
 */
package com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ActivityClasses;

import app.adapters.FragmentArrayPagerAdapter;
import app.screens.CalendarSetupFragment;
import app.screens.CycleLengthFragment;
import app.screens.PeriodLengthFragment;
import app.ui.binding.ImagePagerBinding;

import app.ads.AdHelper;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.R;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.UiUtils;

public class DataInputActivity extends AppCompatActivity {
    /**
     * Both start at 0, and nothing in this class reads or writes them after that.
     */
    public int cycleLength = 0;

    public int periodLength = 0;
    ImagePagerBinding binding;

    /**
     * Array order is page order: index 0 is the cycle length page and index 2 is the calendar
     * setup page.
     */
    private final Fragment[] fragments = {
            new CycleLengthFragment(),
            new PeriodLengthFragment(),
            new CalendarSetupFragment(),
    };

    private void goToPreviousPage(View v) {
        // From page 2, one tap goes to page 1, a second tap goes to page 0, and a third finishes
        // the activity.
        if (binding.pager.getCurrentItem() == 0) {
            finish();
        } else {
            binding.pager.setCurrentItem(binding.pager.getCurrentItem() - 1, true);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_Feature);
        binding = ImagePagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        new AdHelper(this).loadBanner(binding.container, AdHelper.getAdSize(this));
        UiUtils.setFullscreen(this);

        // A limit equal to the page count (3) keeps every page alive off screen, so nothing a page
        // holds is rebuilt when the user comes back to it.
        binding.pager.setOffscreenPageLimit(fragments.length);
        binding.pager.setUserInputEnabled(false);
        UiUtils.setStatusBarColor(R.color.teal_700, this);
        binding.pager.setAdapter(new FragmentArrayPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments));
        binding.image.setOnClickListener(this::goToPreviousPage);
    }


}
