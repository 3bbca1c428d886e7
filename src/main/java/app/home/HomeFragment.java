/*
 * Builds the home screen: it reads the stored cycle records once, sets up a day-by-day pager over
 * three calendar years centred on today, and, for the day the pager lands on, fills in the
 * heading, the status labels and a horizontal list of next-period, ovulation and fertile-window
 * cards. Control runs from onCreateView through setupPager to scheduleDateRefresh, which calls
 * onDateSelected 200 ms later; that calls refreshCycleData and then walks the records to pick the
 * heading. dateList is shared by the pager adapter and onDateSelected, so a pager position is
 * always an index into it. Page swipes by non-premium users also drive ad loading and showing.
 */
package app.home;

import app.premium.BillingManager;

import app.theme.ThemeConfig;
import app.theme.SettingsLoader;

import app.ui.binding.HomeScreenBinding;

import app.ads.AdHelper;

import app.models.CycleRecord;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.R;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ActivityClasses.DataInputActivity;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ActivityClasses.SeparateBlogsActivity;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ActivityClasses.SetRemindersActivity;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ActivityClasses.ThemeSelectionActivity;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.DatabaseClasses.PeriodDetailsHandler;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ModelClasses.Category.BlogCategory;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ModelClasses.PeriodData;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.AppPrefs;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.CycleDateUtils;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.DateRangeUtils;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.UiUtils;

import app.adapters.CategoryArticleAdapter;
import app.adapters.DayStripAdapter;
import app.adapters.PeriodDataAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class HomeFragment extends Fragment {

    /**
     * Assigned in onCreateView; every view-touching method below reads it, so none may run before
     * inflation.
     */
    HomeScreenBinding binding;

    /**
     * Raw list read once per view creation; each loop casts its entries to CycleRecord, and it is
     * not reloaded while the view lives.
     */
    private List periodDetailsList = new ArrayList();
    private ThemeConfig settings;
    private PeriodDetailsHandler detailsHandler;

    private AdHelper adManager;
    /**
     * Counts selected pages for the ad cadence; it only grows and is never reset.
     */
    private int swipeCount = 0;

    /**
     * The same list is handed to DayStripAdapter, so pager position i and dateList.get(i) always
     * name the same day.
     */
    private List dateList = new ArrayList();
    private DayStripAdapter pagerAdapter;
    /**
     * Stays null until the first refreshCycleData, which creates it once and reuses it afterwards.
     */
    private PeriodDataAdapter periodAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,
                             Bundle savedInstanceState) {
        binding = HomeScreenBinding.inflate(inflater);
        // Static counter raised once per view creation, including re-creations of this fragment.
        UiUtils.createdTabs += 1;

        settings = new SettingsLoader().load(getActivity());
        detailsHandler = new PeriodDetailsHandler(getActivity());
        adManager = new AdHelper(getActivity());

        // Loads the records under the "period_details_home" key before any listener or pager
        // refresh can read them.
        periodDetailsList = detailsHandler.getAllDetails("period_details_home");

        binding.primaryButton.setOnClickListener(this::onDataInputClick);
        binding.secondaryButton.setOnClickListener(this::onRemindersClick);
        binding.section.setOnClickListener(this::onBlogTabFirstClick);
        binding.panel.setOnClickListener(this::onBlogTabSecondClick);
        binding.content.setOnClickListener(this::onBlogTabThirdClick);
        binding.wrapper.setOnClickListener(this::onThemesClick);

        // applyTheme needs settings from above; setupPager and loadBlogCategories need the
        // inflated binding.
        applyTheme();
        setupPager();
        loadBlogCategories();

        return binding.getRoot();
    }

    private void onDataInputClick(View view) {
        Intent intent = new Intent(getActivity(), DataInputActivity.class);
        startActivity(intent);
    }

    private void onRemindersClick(View view) {
        Intent intent = new Intent(getActivity(), SetRemindersActivity.class);
        startActivity(intent);
    }

    private void onBlogTabFirstClick(View view) {
        openBlogSection( 0);
    }

    private void onBlogTabSecondClick(View view) {
        openBlogSection( 1);
    }

    private void onBlogTabThirdClick(View view) {
        openBlogSection( 2);
    }

    private void onThemesClick(View view) {
        Intent intent = new Intent(getActivity(), ThemeSelectionActivity.class);
        startActivity(intent);
    }

    /**
     * Tints the main button and both arrow views with the theme colour; if settings or any view is
     * null, the NullPointerException is caught and the remaining tints keep their defaults.
     */
    private void applyTheme() {
        try {
            UiUtils.setButtonBackgroundTint(binding.primaryButton, settings.getColorRes());
            UiUtils.setBackgroundTint(binding.banner, settings.getColorRes());
            UiUtils.setBackgroundTint(binding.avatar, settings.getColorRes());
        } catch (NullPointerException ignored) {

        }
    }

    private void setupPager() {
        dateList = buildDateList();
        // Today always falls in the middle year of dateList, so the index is past the previous
        // year's days; when last year had 365 days, January 1 this year is index 365.
        int todayIndex = findDateIndex(dateList, Calendar.getInstance());

        pagerAdapter = new DayStripAdapter(getContext(),todayIndex, dateList);
        binding.pager.setAdapter(pagerAdapter);

        // Fills in today's data before any page-selection callback fires.
        scheduleDateRefresh(todayIndex);

        // Keeps five pages on each side built, so neighbouring pages exist for the transformer to
        // shift.
        binding.pager.setOffscreenPageLimit(5);

        binding.pager.setPageTransformer((page, position) -> applyPageTransform(page, position));

        // Posted so the jump runs after the pager has laid out; it jumps without animation.
        binding.pager.post(() -> scrollToPage(todayIndex));

        // The banner steps back one day and the avatar steps forward one day.
        binding.banner.setOnClickListener(this::onPreviousClick);
        binding.avatar.setOnClickListener(this::onNextClick);

        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {

                // Landing on the first page jumps back to today's page
                if (position == 0 && todayIndex != 0) {
                    // The jump is posted rather than done inside the callback; returning here also
                    // skips the refresh, the selection highlight and the swipe count for page 0.
                    binding.pager.post(() -> scrollToPosition(todayIndex));
                    return;
                }

                // Each selection schedules its own delayed refresh; none are cancelled, so fast
                // swipes queue several that run in order.
                scheduleDateRefresh(position);
                if (pagerAdapter != null) {
                    pagerAdapter.selectPosition(position);
                }
                // Premium users never touch the swipe counter.
                if (!BillingManager.isPremium) {
                    countSwipeAndShowAd();
                }
            }

            private void scrollToPosition(int pos) {
                binding.pager.setCurrentItem(pos, false);
            }
        });
    }

    /**
     * position is the page's offset from the centred page in page widths; the shift is width times
     * 0.8 times position, so a 1000 px page at position 1 gets 800, negated to -800 in
     * left-to-right layouts, pulling neighbours toward the centre page.
     */
    private void applyPageTransform(View view, float position) {

        float zoom = 0.8F;
        float translation = view.getWidth() * zoom * position;

        if (ViewCompat.getLayoutDirection(binding.getRoot()) == ViewCompat.LAYOUT_DIRECTION_LTR)
            translation = -translation;

        view.setTranslationX(translation);
    }

    /**
     * Compares first, so a pager already on the target page is left untouched.
     */
    private void scrollToPage(int position) {
        if (binding.pager.getCurrentItem() != position) {
            binding.pager.setCurrentItem(position, false);
        }
    }

    /**
     * Steps one page forward with a smooth scroll, which goes through onPageSelected like a swipe.
     */
    private void onNextClick(View view) {
        int next = binding.pager.getCurrentItem() + 1;
        binding.pager.setCurrentItem(next);
    }

    private void onPreviousClick(View v) {
        int previous = binding.pager.getCurrentItem() - 1;
        binding.pager.setCurrentItem(previous);
    }

    /**
     * Returns every day of last year, this year and next year in date order, e.g. 365 + 366 + 365
     * = 1096 entries.
     */
    private List buildDateList() {

        List days = new ArrayList();
        int todayYear = Calendar.getInstance().get(Calendar.YEAR);

        addYearDays(days, todayYear - 1);
        addYearDays(days, todayYear);
        addYearDays(days, todayYear + 1);

        return days;
    }

    /**
     * Linear scan that returns the first day matching target by isSameDay, or 0 when none matches.
     */
    private int findDateIndex(List dates, Calendar target) {

        for (int i = 0; i < dates.size(); i++) {
            if (isSameDay((Calendar) dates.get(i), target)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Only labelRes reaches the screen; it becomes the heading text.
     */
    private void showDayEvent(CycleRecord record, String date, int labelRes) {
        binding.heading.setText(labelRes);
    }

    /**
     * The three blog-tab listeners pass 0, 1 and 2 as the fragmentCode extra.
     */
    private void openBlogSection(int fragmentCode) {
        Intent intent = new Intent(getActivity(), SeparateBlogsActivity.class);
        intent.putExtra("fragmentCode", fragmentCode);
        startActivity(intent);
    }

    /**
     * Null or empty input returns early, leaving the grid as it was.
     */
    private void showBlogCategories(List categories) {
        if (categories == null || categories.isEmpty()) return;

        // nextInt(size) yields 0 to size minus 1, so each call may show a different category's
        // blog list.
        int index = new Random().nextInt(categories.size());
        binding.grid.setLayoutManager(new LinearLayoutManager(
                getActivity(), RecyclerView.HORIZONTAL, false));

        CategoryArticleAdapter adapter =
                new CategoryArticleAdapter(((BlogCategory) categories.get(index)).getBlogList(), getActivity());

        binding.grid.setAdapter(adapter);
    }

    /**
     * Compares calendar fields only, so the time of day is ignored; both sides come from
     * Calendar.getInstance and share the default time zone.
     */
    private boolean isSameDay(Calendar day1, Calendar day2) {
        return day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR)
                && day1.get(Calendar.MONTH) == day2.get(Calendar.MONTH)
                && day1.get(Calendar.DAY_OF_MONTH) == day2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Fills the subtitle, recomputes the cards and labels through refreshCycleData, then sets the
     * heading from the records; position must be a valid index into dateList.
     */
    private void onDateSelected(int position) {

        Date selectedDate = ((Calendar) dateList.get(position)).getTime();

        // Uses the default locale, giving text such as "05 Mar 2024" in English.
        binding.subtitle.setText(
                new SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                        .format(selectedDate.getTime())
        );

        Log.d("DatesMatching", "pos : " + position);

        androidx.fragment.app.FragmentActivity context = getActivity();
        // This runs 200 ms after scheduling, so the fragment may have been detached in between;
        // the check guards the preference reads and everything after.
        if (!isAdded() || context == null) {
            return;
        }

        // This stored date is passed to refreshCycleData as its lastPeriod argument.
        String ovulation = AppPrefs.getOvulationDate(context);

        // Both stay 0 if either preference is not a number; cycles becomes refreshCycleData's
        // cycleLength and length its periodLength.
        int length = 0;
        int cycles = 0;

        try {
            length = Integer.parseInt(AppPrefs.getOvulationLength(getActivity()));
            cycles = Integer.parseInt(AppPrefs.getOvulationCycles(getActivity()));
        } catch (NumberFormatException ignored) {
        }

        try {
            // A ParseException shows a toast, but the heading loop below still runs.
            refreshCycleData(selectedDate, ovulation, cycles, length);
        } catch (ParseException e) {
            Toast.makeText(getActivity(), "failed", Toast.LENGTH_SHORT).show();
        }

        // A record whose period or fertile window holds the day sets the heading and returns;
        // otherwise it sets not_fertile and the loop moves on, so the last record decides when
        // none match, and an empty list leaves the heading unchanged.
        for (CycleRecord record : (List<CycleRecord>) periodDetailsList) {
            try {
                String formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                        .format(selectedDate);

                // The period span runs from the start to the start plus the length read above (0
                // when the stored value is no number). The start day is also matched by string
                // equality.
                if (CycleDateUtils.isDateInRange(
                        formattedDate,
                        record.getPeriodStart(),
                        DateRangeUtils.addDays(
                                record.getPeriodStart(),
                                length
                        ),
                        "yyyy-MM-dd")
                        || record.getPeriodStart()
                        .equals(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(selectedDate))) {

                    showDayEvent(
                            record,
                            new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(selectedDate),
                            R.string.you_are_on_your_period
                    );
                    return;
                }

                // The window string is split on "---" and trimmed, then widened by one day at each
                // end; "2024-03-10 --- 2024-03-15" gives bounds 2024-03-09 and 2024-03-16.
                if (CycleDateUtils.isDateInRange(
                        new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(selectedDate),
                        DateRangeUtils.subtractDays(record.getFertileWindow().split("---")[0].trim(), 1),
                        DateRangeUtils.addDays(record.getFertileWindow().split("---")[1].trim(), 1),
                        "yyyy-MM-dd")) {

                    // Inside the window, only an exact string match with the record's ovulation
                    // date shows the ovulation heading.
                    if (record.getOvulationDate()
                            .equals(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(selectedDate))) {

                        showDayEvent(
                                record,
                                new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(selectedDate),
                                R.string.ovulation_day
                        );
                    } else {
                        showDayEvent(
                                record,
                                new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(selectedDate),
                                R.string.fertile_window_status
                        );
                    }
                    return;
                }

                // Reached only when this record's period and window both miss; a later record can
                // still replace this heading.
                showDayEvent(
                        record,
                        new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(selectedDate),
                        R.string.not_fertile
                );

            } catch (ParseException e) {
                // A parse failure for one record is logged and the loop goes on to the next
                // record.
                Log.d("TAG", "error --> " + e.getMessage());
            }

        }

    }

    /**
     * Starts from dates derived from lastPeriod and cycleLength, then replaces each with the first
     * stored record, in list order, whose date lies strictly between the selected day and the
     * selected day plus cycleLength, or equals the selected day; the results feed three cards and
     * the labels.
     */
    private void refreshCycleData(Date selectedDate, String lastPeriod, int cycleLength, int periodLength)
            throws ParseException {
        String ovulation = DateRangeUtils.shiftDaysBeforeCycle(lastPeriod, cycleLength);
        String nextPeriod = DateRangeUtils.addDays(lastPeriod, cycleLength);
        String fertileWindow = DateRangeUtils.windowRange(lastPeriod, cycleLength);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String currentDate = sdf.format(selectedDate);

        Log.d("DatesMatching", "currentDate --> " + currentDate);

        DateRangeUtils.formatDaysWithRange(lastPeriod, cycleLength, periodLength);

        // With cycleLength 28 and the selected day 2024-03-01, a start strictly between 03-01 and
        // 03-29 matches, as does a start string equal to 2024-03-01; the first such record wins,
        // not the nearest.
        for (CycleRecord record : (List<CycleRecord>) periodDetailsList) {
            if ((CycleDateUtils.parseDate(record.getPeriodStart(), "-").after(selectedDate)
                    && CycleDateUtils.parseDate(record.getPeriodStart(), "-").before(
                    CycleDateUtils.parseDate(DateRangeUtils.addDays(currentDate, cycleLength), "-")))
                    || record.getPeriodStart().equals(currentDate)) {
                nextPeriod = record.getPeriodStart();
                Log.d("DatesMatchingTrue", "nextPeriod --> " + nextPeriod);
                break;
            }
        }

        for (CycleRecord record : (List<CycleRecord>) periodDetailsList) {
            if ((CycleDateUtils.parseDate(record.getFertileWindow().split(" --- ")[1], "-").after(selectedDate)
                    && CycleDateUtils.parseDate(record.getFertileWindow().split(" --- ")[1], "-").before(
                    CycleDateUtils.parseDate(DateRangeUtils.addDays(currentDate, cycleLength), "-")))
                    || record.getFertileWindow().split(" --- ")[1].equals(currentDate)) {
                record.getFertileWindow();
                break;
            }
        }

        for (CycleRecord record : (List<CycleRecord>) periodDetailsList) {
            // The end of the window is tested against both the selected date and the limit, so a
            // window that holds the selected date still matches.
            if ((CycleDateUtils.parseDate(record.getFertileWindow().split(" --- ")[1], "-").after(selectedDate)
                    && CycleDateUtils.parseDate(record.getFertileWindow().split(" --- ")[1], "-").before(
                    CycleDateUtils.parseDate(DateRangeUtils.addDays(currentDate, cycleLength), "-")))
                    || record.getFertileWindow().split(" --- ")[1].equals(currentDate)) {
                // Replaces the computed window with the whole stored string, both ends included.
                fertileWindow = record.getFertileWindow();
                break;
            }
        }

        for (CycleRecord record : (List<CycleRecord>) periodDetailsList) {
            if ((CycleDateUtils.parseDate(record.getOvulationDate(), "-").after(selectedDate)
                    && CycleDateUtils.parseDate(record.getOvulationDate(), "-").before(
                    CycleDateUtils.parseDate(DateRangeUtils.addDays(currentDate, cycleLength), "-")))
                    || record.getOvulationDate().equals(currentDate)) {
                // Same rule as above applied to the ovulation date; the first record in list order
                // wins.
                ovulation = record.getOvulationDate();
                break;
            }
        }

        // Cards appear in this order: next period, ovulation, fertile window; each shows a short
        // date and a day count from the selected day.
        List list = new ArrayList();
        list.add(new PeriodData(
                R.drawable.red_button_shape,
                getResources().getString(R.string.my_next_period),
                CycleDateUtils.convertDateFormat(nextPeriod, "yyyy-MM-dd", "MMM dd"),
                String.valueOf(DateRangeUtils.daysBetween(currentDate, nextPeriod)),
                "0", R.color.nextPeriod, R.color.nextPeriodText
        ));

        list.add(new PeriodData(
                R.drawable.gray_button_shape,
                getResources().getString(R.string.ovulation),
                CycleDateUtils.convertDateFormat(ovulation, "yyyy-MM-dd", "MMM dd"),
                String.valueOf(DateRangeUtils.daysBetween(currentDate, ovulation)),
                "0", R.color.ovulationDay, R.color.ovulationDayText
        ));

        // The day count uses only the window's start, taken by splitting on " --- ", so the window
        // string must contain that separator.
        list.add(new PeriodData(
                R.drawable.darkgreen_button_shape,
                getResources().getString(R.string.fertile_window),
                CycleDateUtils.convertDateFormat(fertileWindow, "yyyy-MM-dd", "dd MMM"),
                String.valueOf(DateRangeUtils.daysBetween(currentDate, fertileWindow.split(" --- ")[0])),
                "0", R.color.fertileWindow, R.color.fertileWindowText
        ));

        // The labels use the same overridden dates as the cards, so the two always agree.
        updateCycleLabels(currentDate, nextPeriod, ovulation, fertileWindow);

        // A fresh layout manager is set on every refresh; the adapter itself is created once and
        // then only given new items.
        binding.list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        if (periodAdapter != null) {
            periodAdapter.setItems(list);
        } else {
            periodAdapter = new PeriodDataAdapter(list, getActivity());
            binding.list.setAdapter(periodAdapter);
        }
    }

    /**
     * A zero-day gap to ovulation shows the ovulation label as ongoing with the days to the next
     * period; otherwise it shows the next-period label, ongoing when the gap is 0 or equals the
     * stored cycle count (with "28" stored, a gap of 28 is ongoing while a gap of 5 reads "5
     * Away"), with the days to ovulation as the caption.
     */
    private void updateCycleLabels(String currentDate, String nextPeriod, String ovulation, String fertileWindow) {
        int periodGap = (int) DateRangeUtils.daysBetween(currentDate, nextPeriod);
        int ovulationGap = (int) DateRangeUtils.daysBetween(currentDate, ovulation);

        if (ovulationGap == 0) {
            binding.label.setText(R.string.ovulation);
            binding.status.setText(R.string.ongoing);
            binding.caption.setText(getResources().getString(R.string.my_next_period) + " "
                    + DateRangeUtils.daysBetween(currentDate, nextPeriod) + " " + getResources().getString(R.string.days));
        } else {
            binding.label.setText(R.string.my_next_period);

            // A non-numeric stored cycle count makes parseInt throw NumberFormatException here,
            // since this call has no catch around it.
            if (periodGap == 0 || periodGap == Integer.parseInt(AppPrefs.getOvulationCycles(getActivity()))) {
                binding.status.setText(R.string.ongoing);
            } else {
                binding.status.setText(periodGap + " " + getResources().getString(R.string.Away));
            }
            binding.caption.setText(getResources().getString(R.string.ovulation) + " "
                    + DateRangeUtils.daysBetween(currentDate, ovulation) + " " + getResources().getString(R.string.days));
        }
    }

    /**
     * Appends one Calendar per day of the given year, in order; each keeps the current time of
     * day, because only year, month and day are set.
     */
    private void addYearDays(List days, int year) {
        for (int month = 0; month <= 11; month++) {
            Calendar calendar = Calendar.getInstance();

            // Sets the first of the month before asking for its length, so getActualMaximum gives
            // 28 or 29 for February and 30 or 31 for the others.
            calendar.set(year, month, 1);
            int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            for (int day = 1; day <= maxDays; day++) {
                Calendar date = Calendar.getInstance();

                date.set(year, month, day);
                days.add(date);
            }
        }
    }

    // Every third swipe shows an ad, the others load one
    private void countSwipeAndShowAd() {
        // Swipes 1 and 2 only load an ad, swipe 3 shows one, and the cycle repeats at 6, 9 and so
        // on.
        swipeCount++;

        if (adManager != null) {
            if (swipeCount % 3 == 0) {
                adManager.showAd();
            } else {
                adManager.loadAd();
            }
        }
    }

    private void scheduleDateRefresh(int position) {
        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // onDateSelected runs on the UI thread.
        new Handler().postDelayed(() -> onDateSelected(position), 200);
    }

    private void loadBlogCategories() {
        androidx.fragment.app.FragmentActivity context = getActivity();
        // Skips the request when the fragment is detached; the loaded list is delivered to
        // showBlogCategories.
        if (!isAdded() || context == null) return;

        com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.Api.ContentLoader.getBlogCategories(
                context,
                this::showBlogCategories
        );
    }

}
