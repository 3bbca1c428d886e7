/*
 * Hosts the app's five tab pages and runs a timed startup in which a progress bar fills while an
 * interstitial may load, then the lock screen or the main content appears. onCreate starts a
 * BillingManager whose purchase callback creates the ad helpers and posts initFromIntent, which
 * calls setupViewPager. A polling task there calls startLoadingSequence once UiUtils.createdTabs
 * reaches 4, and that drives animateProgress. The animation's end calls startLoading once, guarded
 * by dataLoaded. The ad helpers exist only after the purchase callback, so anything using them
 * must run after it.
 */
package com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ActivityClasses;

import app.ads.AdCallback;
import app.ads.AdHelper;
import app.ads.AdLoadListener;

import security.PatternLockPrefs;
import security.AppSettingsHolder;
import security.LockScreenLauncher;

import app.home.CalendarFragment;
import app.home.HomeFragment;
import app.home.InsightsFragment;
import app.home.StatsFragment;
import app.home.ToolsFragment;

import app.premium.BillingManager;

import app.adapters.FragmentArrayPagerAdapter;

import app.theme.SettingsLoader;
import app.theme.ThemeConfig;

import app.ui.binding.AnimatedTabsBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.R;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.GiveFeedbackRatingDialog;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.ImageUtils;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.UserPrefs;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.UiUtils;

public class MainActivity extends AppCompatActivity {
    public static int refreshCount = 0;
    public static int startTab = 1;
    /**
     * One tab per icon, in the same order as the fragments array in setupViewPager; the header
     * titles in onTabSelected rely on these positions.
     */
    private final int[] tabIcons = {R.drawable.ic_remain_one, R.drawable.ic_tab_icon_4, R.drawable.ic_tab_icon_3, R.drawable.ic_delete_calendar, R.drawable.ic_add_empty_category};
    AnimatedTabsBinding binding;
    private AdHelper primaryAdManager;
    private AdHelper secondaryAdManager;
    boolean fromWalkthrough;
    private ObjectAnimator progressAnimator;
    private GiveFeedbackRatingDialog feedbackDialog;
    /**
     * Set on the first startLoading call; later animation ends see it and skip startLoading, so
     * the lock screen or interstitial runs at most once per instance.
     */
    private boolean dataLoaded = false;
    /**
     * Read from the launching intent in onCreate; when true, startLoading skips the lock screen.
     */
    public boolean isForget = false;

    /**
     * isErrorOrDismissed is true when the bar was restarted by an ad-load callback (see
     * animateProgress). True chooses showMainContent, which also shows the interstitial; false
     * only reveals the content and applies the theme.
     */
    private void startLoading(boolean isErrorOrDismissed) {
        dataLoaded = true;
        // The launcher runs only when the lock is on, a pattern is saved, and the screen was not
        // opened with isForget. Its callback then takes the same branches as below.
        if (PatternLockPrefs.isLockEnabled(this) && !PatternLockPrefs.getPattern(this).isEmpty() && !isForget) {
            new LockScreenLauncher(
                    this,
                    () -> onUnlocked(isErrorOrDismissed)
            ).show();
            // Set after the launcher is shown; FWReminderActivity clears the same shared flag
            // before opening system settings.
            AppSettingsHolder.getInstance().setLockRequired(true);
        } else if (isErrorOrDismissed) {
            showMainContent();
        } else {
            binding.mainLayout.setVisibility(View.GONE);
            binding.actionRow.setVisibility(View.VISIBLE);
            applyThemeColors();
        }
    }

    private void onUnlocked(boolean isErrorOrDismissed) {
        if (isErrorOrDismissed) {
            showMainContent();
        } else {
            binding.mainLayout.setVisibility(View.GONE);
            binding.actionRow.setVisibility(View.VISIBLE);
            applyThemeColors();
        }
    }

    private void openSettings(View view) {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    private void openProfile(View view) {
        startActivity(new Intent(this, ProfileActivity.class));
    }

    private void startLoadingSequence() {
        // Premium users, an offline device or arrival from the walkthrough get a 1 s bar with no
        // ad wait. Otherwise a 9 s bar starts while the interstitial loads, and either load
        // callback restarts the bar to finish in one second. For example, an ad loaded at 3 s,
        // with progress near 33, then runs 33 to 100 in 1 s.
        if (BillingManager.isPremium || !UiUtils.isNetworkAvailable(this) || fromWalkthrough) {
            animateProgress(1000L);
            return;
        }
        animateProgress(9000L);
        primaryAdManager.loadInterstitial(new AdLoadListener() {
            @Override
            public final void onAdLoaded() {
                MainActivity.this.animateProgress(1000L);
            }

            @Override
            public final void onAdFailedToLoad() {
                MainActivity.this.animateProgress(1000L);
            }
        });
    }

    private void applyThemeColors() {
        UiUtils.showSystemUi(this);
        UiUtils.setEdgeToEdge(this, true);
        ThemeConfig theme = new SettingsLoader().load(this);
        Glide.with(getApplicationContext()).load(theme.getBackgroundRes()).into(binding.backgroundImage);
        binding.tabs.setSelectedTabIndicatorColor(getResources().getColor(theme.getColorRes()));
    }

    /**
     * Shows a banner for non-premium users only. With an offscreen limit of 6 and five pages,
     * every page stays created. Pager state saving is off, so pages are built fresh rather than
     * restored.
     */
    private void setupViewPager() {
        binding.iconImage.setOnClickListener(this::openSettings);
        binding.badgeImage.setOnClickListener(this::openProfile);
        if (!BillingManager.isPremium) {
            new AdHelper(this).loadBanner(binding.container, AdHelper.getAdSize(this));
        }
        FragmentManager fm = getSupportFragmentManager();
        Fragment[] fragments = new Fragment[]{new HomeFragment(), new CalendarFragment(), new StatsFragment(), new ToolsFragment(), new InsightsFragment()};
        binding.pager.setSaveEnabled(false);
        binding.pager.setAdapter(new FragmentArrayPagerAdapter(fm, getLifecycle(), fragments));
        binding.pager.setOffscreenPageLimit(6);
        binding.pager.setUserInputEnabled(false); // Disable swiping on ViewPager2

        TabLayout tabsView = binding.tabs;
        // Clearing first keeps the tab count at five if this method runs again.
        tabsView.removeAllTabs();

        for (int iconRes : tabIcons) {
            TabLayout.Tab tab = tabsView.newTab().setIcon(iconRes);
            tabsView.addTab(tab);
        }

        tabsView.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.pager.setCurrentItem(tab.getPosition());
                // Header mapping: position 0 keeps the app name, 1 shows calendar, 2 shows stats,
                // and 3 and 4 both show tools_tip.
                int position = tab.getPosition();
                int titleRes = R.string.app_name; // Default label
                if (position == 1) {
                    titleRes = R.string.calendar;
                } else if (position == 2) {
                    titleRes = R.string.stats;
                } else if (position == 3 || position == 4) {
                    titleRes = R.string.tools_tip;
                }
                binding.headerText.setText(titleRes);
            }
        });

        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with the pager; selecting the tab can fire
                // onTabSelected again, which sets the same page.
                tabsView.selectTab(tabsView.getTabAt(position));
                // On page 3 the rating dialog opens only if the user has not rated and it is not
                // already showing.
                if (position == 3 && !GiveFeedbackRatingDialog.hasRated(MainActivity.this)
                        && feedbackDialog != null && !feedbackDialog.isShowing()) {
                    feedbackDialog.show();
                }
                // On page 1 for non-premium users, the secondary ad is shown 200 ms later; any
                // other page, or a premium user, hides AdHelper.activeAd.
                if (position == 1 && !BillingManager.isPremium) {
                    new Handler().postDelayed(this::showPageAd, 200);
                } else {
                    secondaryAdManager.hideAd(AdHelper.activeAd);
                }
            }

            private void showPageAd() {
                secondaryAdManager.showAd();
            }
        });

        // Waits until four tab pages are created before starting the loading sequence
        Handler handler = new Handler();
        // Polls every 500 ms with no limit. If createdTabs never reaches 4, the loading sequence
        // never starts.
        Runnable latchTask = new Runnable() {
            @Override
            public void run() {
                if (UiUtils.createdTabs < 4) {
                    handler.postDelayed(this, 500);
                } else {
                    startLoadingSequence();
                }
            }
        };
        handler.post(latchTask);
    }

    private void showMainContent() {
        applyThemeColors();
        binding.mainLayout.setVisibility(View.GONE);
        binding.actionRow.setVisibility(View.VISIBLE);
        secondaryAdManager.hideAd(AdHelper.activeAd);
        // Both callbacks are empty, because the content was already made visible above whether the
        // interstitial shows or fails.
        primaryAdManager.showInterstitial(new AdCallback() {
            @Override
            public final void onAdClosed() {
            }

            @Override
            public final void onAdFailed() {
            }
        });
    }

    private void initFromIntent() {
        fromWalkthrough = getIntent().getBooleanExtra("fromWalkthrough", false);
        setupViewPager();
    }

    /**
     * The first call animates from 0, and its end calls startLoading(false). A later call removes
     * the listeners before cancel, so the cancelled run's end handler never calls
     * startLoading(false). It then animates from the current progress to 100, ending with
     * startLoading(true). Both ends reapply the theme colors.
     */
    private void animateProgress(long duration) {
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
            ObjectAnimator animator = ObjectAnimator.ofInt(binding.loadingBar, "progress", binding.loadingBar.getProgress(), 100);
            progressAnimator = animator;
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    if (!dataLoaded) {
                        startLoading(true);
                    }
                    applyThemeColors();
                }
            });
        } else {
            ObjectAnimator animator2 = ObjectAnimator.ofInt(binding.loadingBar, "progress", 0, 100);
            progressAnimator = animator2;
            animator2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    if (!dataLoaded) {
                        startLoading(false);
                    }
                    applyThemeColors();
                }
            });
        }
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The counter is static, so it outlives this activity instance.
        if (requestCode == 222 && resultCode == RESULT_OK) {
            refreshCount++;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AnimatedTabsBinding.inflate(getLayoutInflater());

        setTheme(R.style.Theme_Period_Calendar);
        setContentView(binding.getRoot());
        feedbackDialog = new GiveFeedbackRatingDialog(this);
        isForget = getIntent().getBooleanExtra("isForget", false);

        UiUtils.initialize(this);
        // Everything that needs the ad helpers or the pager waits for the purchase check, and
        // initFromIntent is then posted 100 ms later.
        new BillingManager() {
            @Override
            public void onPurchaseChecked() {
                primaryAdManager = new AdHelper(MainActivity.this);
                secondaryAdManager = new AdHelper(MainActivity.this);
                Handler handler = new Handler();
                handler.postDelayed(() -> initFromIntent(), 100);
            }
        }.connect(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String userName = UserPrefs.getUserName(this);
        ImageUtils.loadImageWithPlaceholder(binding.badgeImage, R.drawable.badge_bronze);
        // With an empty name, the caption keeps its previous text.
        if (!userName.isEmpty()) {
            binding.captionText.setText(getResources().getString(R.string.welcome) + " " + userName);
        }
    }
}
