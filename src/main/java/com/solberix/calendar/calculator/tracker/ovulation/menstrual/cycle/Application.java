/*
 * Keeps app-wide state: the database is built on first request and then reused, and AdHelper's
 * static ad unit IDs are refreshed from Remote Config every time an activity starts. The Mobile
 * Ads SDK is started only after the billing check reports no premium purchase. When the whole
 * process comes to the foreground, the inner manager shows a loaded app open ad on the last
 * tracked activity, or starts a load if none is ready. The activity callbacks and the process
 * lifecycle observer share currentActivity and the manager's isShowingAd flag, and
 * BillingManager.isPremium gates every load and show.
 */
package com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle;

import app.ads.AdHelper;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.appopen.AppOpenAd;

import com.google.android.gms.ads.initialization.InitializationStatus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.premium.BillingManager;

import com.google.android.gms.ads.MobileAds;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.RoomDatabase.DatabaseClass;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Date;

public class Application extends android.app.Application implements android.app.Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /**
     * Assigned at the end of onCreate, which is why both lifecycle paths check it for null.
     */
    private AppOpenAdManager appOpenAdManager;
    /**
     * The activity an app open ad is shown on; it is not replaced while an ad is on screen.
     */
    private Activity currentActivity;

    private DatabaseClass database;

    /**
     * Epoch milliseconds at which the last app open ad finished loading; it stays 0 until the
     * first load succeeds.
     */
    public long adLoadTime = 0;

    private void checkAdStatus(Activity activity) {
        Log.d("APP_TAG", "checking ad status");
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // An interval of 0 lets every call fetch instead of waiting for a cached result to expire.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        // The fetch runs asynchronously and its listener is scoped to the activity. The getBoolean
        // calls below therefore read the values that were active before this fetch, so new values
        // take effect on a later activity start.
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity, Application::onConfigFetched);
        boolean enableTestAds = remoteConfig.getBoolean("enableTestAdsPT");
        boolean appOpenAdStatus = remoteConfig.getBoolean("appOpenAdStatusPT");
        boolean appOpenFAdStatus = remoteConfig.getBoolean("appOpenFAdStatusPT");
        boolean bannerAdStatus = remoteConfig.getBoolean("bannerAdStatusPT");
        boolean interstitialAdStatus = remoteConfig.getBoolean("interstitialAdStatusPT");
        boolean interstitialFAdStatus = remoteConfig.getBoolean("interstitialFAdStatusPT");
        boolean nativeAdStatus = remoteConfig.getBoolean("nativeAdStatusPT");
        boolean nativeAdvancedAdStatus = remoteConfig.getBoolean("nativeAdvancedAdStatusPT");
        // Each ID is overwritten only when its flag is true. A false flag leaves the field with
        // whatever it held before; for example, bannerAdStatusPT false keeps the previous
        // bannerAdId.
        if (enableTestAds) {
            if (appOpenAdStatus) {
                AdHelper.appOpenAdId = "ca-app-pub-3940256099942544/9257395921";
            }
            if (appOpenFAdStatus) {
                AdHelper.appOpenFAdId = "ca-app-pub-3940256099942544/9257395921";
            }
            if (bannerAdStatus) {
                AdHelper.bannerAdId = "ca-app-pub-3940256099942544/6300978111";
            }
            if (interstitialAdStatus) {
                AdHelper.interstitialAdId = "ca-app-pub-3940256099942544/1033173712";
            }
            if (interstitialFAdStatus) {
                AdHelper.interstitialFAdId = "ca-app-pub-3940256099942544/1033173712";
            }
            if (nativeAdStatus) {
                AdHelper.nativeAdId = "ca-app-pub-3940256099942544/2247696110";
            }
            if (nativeAdvancedAdStatus) {
                AdHelper.nativeAdvancedAdId = "ca-app-pub-3940256099942544/2247696110";
            }
        } else {
            if (bannerAdStatus) {
                AdHelper.bannerAdId = "YOUR_BANNER_AD_UNIT_ID";
            }
            if (interstitialAdStatus) {
                AdHelper.interstitialAdId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
            }
            if (nativeAdStatus) {
                AdHelper.nativeAdId = "YOUR_NATIVE_AD_UNIT_ID";
            }
            if (nativeAdvancedAdStatus) {
                AdHelper.nativeAdvancedAdId = "YOUR_NATIVE_ADVANCED_AD_UNIT_ID";
            }
            if (appOpenAdStatus) {
                AdHelper.appOpenAdId = "YOUR_APP_OPEN_AD_UNIT_ID";
            }
            if (appOpenFAdStatus) {
                // Copies appOpenAdId as it stands at this point, which is the value assigned just
                // above only when appOpenAdStatusPT is also true, so these two assignments must
                // stay in this order.
                AdHelper.appOpenFAdId = AdHelper.appOpenAdId;
            }
            if (interstitialFAdStatus) {
                AdHelper.interstitialFAdId = "YOUR_INTERSTITIAL_F_AD_UNIT_ID";
            }
        }
    }

    /**
     * Only logs the outcome; the values are read by the next checkAdStatus call.
     */
    private static void onConfigFetched(Task configUpdate) {
        if (configUpdate.isSuccessful()) {
            Log.d("TAG", "Config params updated.");
        } else {
            Log.d("TAG", "Failed to update remote config parameters");
        }
    }

    /**
     * Created on first call and reused after, so callers such as the diary screen share one
     * database instance.
     */
    public DatabaseClass getDatabase() {
        if (database == null) {
            database = DatabaseClass.getDatabase(this);
        }
        return database;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d("APP_TAG", "onActivityStarted called for activity: " + activity.getLocalClassName());
        // Runs on every activity start, and app open loads use AdHelper.appOpenFAdId as set here.
        checkAdStatus(activity);
        // Update the current activity only when an ad is not showing.

        if (appOpenAdManager != null && !appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }


    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }


    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        // Show the ad (if available) when the app moves to foreground.
        if (appOpenAdManager != null) {
            // currentActivity is the last activity started while no app open ad was showing.
            appOpenAdManager.showAdIfAvailable(currentActivity);
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("APP_TAG", "Application onCreate called");
        registerActivityLifecycleCallbacks(this);
        // The anonymous BillingManager reports through onPurchaseChecked once the purchase state
        // is known, and ads are initialized only if isPremium is false at that moment.
        new BillingManager() {

            private static void onInitializationComplete(InitializationStatus initializationStatus) {
            }

            @Override
            public void onPurchaseChecked() {
                if (!BillingManager.isPremium) {
                    // Initialize the Google Mobile Ads SDK.
                    MobileAds.initialize(
                            Application.this, initializationStatus -> onInitializationComplete(initializationStatus));
                }
            }
        }.connect(
                this);
        // The observer is added before the manager exists, and the null checks in onStart and
        // onResume cover that gap.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager(this);
    }

    /**
     * Inner class that loads and shows app open ads.
     */
    private class AppOpenAdManager {
        /**
         * Holds at most one loaded, not yet shown ad; null means none is ready and a load may
         * start.
         */
        private AppOpenAd appOpenAd = null;
        /**
         * True from the moment show is called until the ad is dismissed or fails to show.
         */
        private boolean isShowingAd = false;

        /**
         * The argument is not stored, because the inner class reaches the outer Application
         * directly.
         */
        public AppOpenAdManager(Application application) {
        }

        /**
         * Check if ad exists and can be shown.
         */
        private boolean isAdAvailable() {
            return appOpenAd != null;
        }

        /**
         * Load an ad.
         *
         * @param context the context used to load the ad
         */
        private void loadAd(Context context) {
            // Do not load ad if there is an unused ad or the user has premium.
            if (isAdAvailable() || BillingManager.isPremium) {
                return;
            }
            Log.d("AppOpenAdManager_TAG", "loadAd method called");
            AdRequest adRequest = new AdRequest.Builder().build();
            // The ad unit is whatever checkAdStatus last put in appOpenFAdId.
            AppOpenAd.load(
                    context,
                    AdHelper.appOpenFAdId,
                    adRequest,
                    1,
                    new AppOpenAd.AppOpenAdLoadCallback() {

                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            Log.d("AppOpenAdManager_TAG", "Ad was loaded.");
                            // Storing the ad makes isAdAvailable true, so later loadAd calls
                            // return early until the ad is used.
                            appOpenAd = ad;
                            adLoadTime = (new Date()).getTime();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // appOpenAd stays null, so the next showAdIfAvailable starts another
                            // load.
                            Log.d("AppOpenAdManager_TAG", "onAdFailedToLoad ---> " + loadAdError.getMessage());
                        }
                    });
        }

        /**
         * Show the ad if one isn't already showing.
         *
         * @param activity the activity that shows the app open ad
         */
        public void showAdIfAvailable(Activity activity) {
            // Only show ad if there is not already an app open ad currently showing
            // and an ad is available.
            if (isShowingAd || BillingManager.isPremium) {
                // The same early return and log also cover premium users.
                Log.d("AppOpenAdManager_TAG", "The app open ad is already showing.");
                return;
            }

            if (!isAdAvailable()) {
                Log.d("AppOpenAdManager_TAG", "The app open ad is not ready yet.");
                // The first foreground after launch only starts a load and shows nothing. Once
                // onAdLoaded has stored the ad, the next foreground shows it.
                loadAd(Application.this);
                return;
            }

            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Log.d("AppOpenAdManager_TAG", "Ad dismissed fullscreen content.");
                            // Clearing the ad and the flag here, and in the failure callback, lets
                            // the reload below proceed and lets a later foreground show the next
                            // ad.
                            appOpenAd = null;
                            isShowingAd = false;
                            loadAd(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.d("AppOpenAdManager_TAG", "onAdFailedToShowFullScreenContent ---> " + adError.getMessage());
                            appOpenAd = null;
                            isShowingAd = false;
                            loadAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            Log.d("AppOpenAdManager_TAG", "Ad showed fullscreen content.");
                        }
                    });
            // Set before show, so a foreground or activity start during the ad neither shows a
            // second ad nor moves currentActivity.
            isShowingAd = true;
            appOpenAd.show(activity);
        }
    }
}
