/*
 * Shows the article list for one category, chosen by the "pos" extra, under a title taken from the
 * "name" extra. loadArticles shows a shimmer and first tries the locally stored categories. If
 * they are missing, it fetches them over the network and the result arrives in
 * showArticlesFromList. When offline, it shows a retry view whose button reruns loadArticles. Both
 * successful paths end in showArticleList, which stops the shimmer and reveals the list.
 */
package com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ActivityClasses;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import app.adapters.ArticleAdapter;
import app.ads.AdHelper;
import app.theme.SettingsLoader;
import app.theme.ThemeConfig;
import app.ui.binding.ShimmerListBinding2;

import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ModelClasses.Inner.InnerCategory;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.Api.ContentLoader;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.Api.JsonStorageManager;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.UiUtils;

import java.util.List;

public class NextArticlesActivity extends AppCompatActivity {

    ShimmerListBinding2 binding;

    /**
     * position indexes the category list directly, so it must be below the list size. The adapter
     * gets that category's data plus MainActivity.startTab.
     */
    private void loadArticles(int position) {
        binding.shimmerLayout.setVisibility(View.VISIBLE);
        binding.shimmerLayout.startShimmer();

        JsonStorageManager jsonCache = new JsonStorageManager(this);
        List<InnerCategory> cachedCategories = jsonCache.loadInnerCategories();

        // A stored list with zero or one category counts as absent, so a cache holding a single
        // entry still triggers a fetch.
        if (cachedCategories == null || cachedCategories.size() <= 1) {
            if (UiUtils.isNetworkConnected(this)) {
                // The shimmer keeps running until this callback receives a list that passes the
                // size check.
                ContentLoader.getInnerCategories(this, (categories) -> showArticlesFromList(position, categories));
            } else {
                // The shimmer is swapped for the retry placeholder.
                binding.shimmerLayout.setVisibility(View.GONE);
                binding.placeholder.errorView.setVisibility(View.VISIBLE);
                // Retry keeps the same position, hides the error view and starts over, so a device
                // that is still offline lands back on this placeholder.
                binding.placeholder.retryButton.setOnClickListener((view) -> onRetryClick(position, view));
                SettingsLoader settingsLoader = new SettingsLoader();
                // The retry button is tinted with the colour from the saved theme settings.
                UiUtils.setButtonTint(binding.placeholder.retryButton, settingsLoader.load(this).getColorRes());
            }

        } else {
            binding.listView.setAdapter(new ArticleAdapter(cachedCategories.get(position).getData(), this, true, false, MainActivity.startTab, false));
            showArticleList();
        }
    }

    private void showArticlesFromList(int position, List<InnerCategory> categories) {

        // The same one-entry threshold as the cache check applies here. A null or too-short result
        // leaves the shimmer showing and the list hidden.
        if (categories != null && categories.size() > 1) {
            binding.listView.setAdapter(new ArticleAdapter(categories.get(position).getData(), this, true, false, MainActivity.startTab, false));
            showArticleList();
        }
    }

    private void onRetryClick(int position, View view) {
        binding.placeholder.errorView.setVisibility(View.GONE);
        loadArticles(position);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        binding.emptyText.setText(intent.getStringExtra("name"));

        // -1 is the default when no "pos" extra was passed. In that case nothing is loaded and
        // only the title and header image are set.
        int position = intent.getIntExtra("pos", -1);

        if (position != -1) {
            loadArticles(position);
        }
    }

    private void loadHeaderImage() {
        SettingsLoader settingsLoader = new SettingsLoader();
        ThemeConfig settings = settingsLoader.load(this);
        Glide.with(getApplicationContext())
                .load(settings.getBackgroundRes())
                .into(binding.iconImage);
    }

    private void showArticleList() {
        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before any of the calls below touch its views.
        binding = ShimmerListBinding2.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        UiUtils.setEdgeToEdge(this, true);

        AdHelper adHelper = new AdHelper(this);
        adHelper.loadNative(binding.frame, AdHelper.getAdUnitId(this));

        // Tapping the header image acts as back navigation.
        binding.headerImage.setOnClickListener((view) -> onBackClick(view));

        loadHeaderImage();

        // Runs last, because loadArticles needs the bound views and content to be in place.
        readIntentExtras();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
