package app.ads;

import app.premium.BillingManager;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Banners, native ads and interstitials of one screen. Premium users get no ad at all. A Runnable
 * handed to showInterstitial is the rest of a save or a navigation: it runs once in every case,
 * after the ad is closed, when no ad is ready or could be shown, or when the ad is skipped.
 */
public class AdHelper {
    // Ad unit ids, set by Application.checkAdStatus from the remote flags.
    public static String appOpenAdId = "";
    public static String appOpenFAdId = "";
    public static String bannerAdId = "";
    public static String interstitialAdId = "";
    public static String interstitialFAdId = "";
    public static String nativeAdId = "";
    public static String nativeAdvancedAdId = "";

    // The interstitial on screen, from shown until closed.
    public static InterstitialAd activeAd;

    private final Activity activity;
    private InterstitialAd interstitialAd;

    public AdHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * A banner as wide as the screen.
     */
    public static AdSize getAdSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int widthDp = (int) (metrics.widthPixels / metrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp);
    }

    public static String getAdUnitId(Activity activity) {
        return nativeAdvancedAdId;
    }

    public void loadBanner(FrameLayout container) {
        loadBanner(container, getAdSize(activity));
    }

    public void loadBanner(FrameLayout container, AdSize size) {
        if (BillingManager.isPremium) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdUnitId(bannerAdId);
        adView.setAdSize(size);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void loadNative(FrameLayout container) {
        loadNative(container, nativeAdId);
    }

    public void loadNative(FrameLayout container, String unitId) {
        loadNative(container, unitId, null);
    }

    /**
     * A native ad for a list row. onLoaded runs only when an ad has arrived and is in the frame.
     */
    public void loadAdInto(FrameLayout container, Runnable onLoaded) {
        loadNative(container, nativeAdId, onLoaded);
    }

    private void loadNative(FrameLayout container, String unitId, Runnable onLoaded) {
        if (BillingManager.isPremium) {
            return;
        }
        AdLoader loader = new AdLoader.Builder(activity, unitId)
                .forNativeAd(nativeAd -> {
                    if (activity.isFinishing()) {
                        nativeAd.destroy();
                        return;
                    }
                    container.removeAllViews();
                    container.addView(buildNativeView(nativeAd));
                    if (onLoaded != null) {
                        onLoaded.run();
                    }
                })
                .build();
        loader.loadAd(new AdRequest.Builder().build());
    }

    private NativeAdView buildNativeView(NativeAd nativeAd) {
        NativeAdView adView = new NativeAdView(activity);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView headline = new TextView(activity);
        headline.setText(nativeAd.getHeadline());
        TextView body = new TextView(activity);
        body.setText(nativeAd.getBody());
        Button action = new Button(activity);
        action.setText(nativeAd.getCallToAction());
        action.setVisibility(nativeAd.getCallToAction() == null ? View.GONE : View.VISIBLE);
        column.addView(headline);
        column.addView(body);
        column.addView(action);
        adView.addView(column);
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(action);
        adView.setNativeAd(nativeAd);
        return adView;
    }

    /**
     * Loads the interstitial that a later show uses.
     */
    public void loadAd() {
        loadInterstitial(interstitialAdId, null);
    }

    /**
     * Loads the start-up interstitial; the listener hears how the load ended, also when it is
     * skipped for a premium user.
     */
    public void loadInterstitial(AdLoadListener listener) {
        loadInterstitial(interstitialFAdId, listener);
    }

    private void loadInterstitial(String unitId, AdLoadListener listener) {
        if (BillingManager.isPremium) {
            if (listener != null) {
                listener.onAdFailedToLoad();
            }
            return;
        }
        InterstitialAd.load(activity, unitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
                if (listener != null) {
                    listener.onAdFailedToLoad();
                }
            }
        });
    }

    /**
     * Shows the loaded interstitial, if there is one.
     */
    public void showAd() {
        showInterstitial((Runnable) null);
    }

    public void showInterstitial(AdCallback callback) {
        showThen(callback::onAdClosed, callback::onAdFailed);
    }

    public void showInterstitial(Runnable then) {
        showThen(then, then);
    }

    private void showThen(Runnable onClosed, Runnable onNotShown) {
        InterstitialAd ad = interstitialAd;
        if (BillingManager.isPremium || ad == null) {
            run(onNotShown);
            return;
        }
        // An interstitial is shown only once.
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                activeAd = ad;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                activeAd = null;
                run(onClosed);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                activeAd = null;
                run(onNotShown);
            }
        });
        ad.show(activity);
    }

    /**
     * The SDK closes a full-screen ad only on the user's tap, so this forgets the given ad as the
     * one on screen.
     */
    public void hideAd(InterstitialAd ad) {
        if (ad != null && ad == activeAd) {
            activeAd = null;
        }
    }

    private static void run(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }
}
