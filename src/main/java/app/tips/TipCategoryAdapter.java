/*
 * Builds the vertical list of tip categories, where each row shows a category title and a
 * horizontal list of its tips through TipAdapter. Row type is chosen by position. Row 0 gets a
 * featured-articles list, read from local JSON storage or, when that returns null, fetched through
 * ContentLoader. Rows at positions 2, 5, 8 and so on get an ad frame, but only for non-premium
 * users, because onCreateViewHolder otherwise falls back to a plain holder. All other rows are
 * plain.
 */
package app.tips;

import app.adapters.FeaturedArticleAdapter;
import app.premium.BillingManager;

import app.ads.AdHelper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.R;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ModelClasses.Tips.Tip;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ModelClasses.Tips.TipCategory;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.Api.ContentLoader;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.Api.JsonStorageManager;

import java.util.List;

public class TipCategoryAdapter extends RecyclerView.Adapter {


    private final List tipCategories;

    private final Activity activity;

    public TipCategoryAdapter(List tipsCategories, Activity activity) {
        this.tipCategories = tipsCategories;
        this.activity = activity;
    }

    /**
     * Passed as the callback to AdHelper.loadAdInto, which makes the ad frame visible.
     */
    private static void showAdFrame(AdViewHolder holder) {
        holder.frame.setVisibility(View.VISIBLE);
    }

    /**
     * Every holder is a CategoryViewHolder, so title and tips list are bound for every row type,
     * including row 0. Extra work for each subtype is chosen by view type or instanceof.
     */
    public void bindCategory(CategoryViewHolder holder, int position) {
        // View type 99 is returned only for position 0, and onCreateViewHolder builds a
        // FeaturedRowViewHolder for it, which makes this cast hold.
        if (holder.getItemViewType() == 99) {
            ((FeaturedRowViewHolder) holder).loadFeaturedArticles();
        }

        holder.titleView.setText(((TipCategory) tipCategories.get(position)).getCategory());
        List<Tip> tips = ((TipCategory) tipCategories.get(position)).getData();

        // Null data leaves the tips list's layout manager and adapter untouched.
        if (tips != null) {
            holder.tipsList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            holder.tipsList.setAdapter(new TipAdapter(tips, activity));
        }

        // Uses instanceof rather than the view type because premium users get a plain holder for
        // type 2 rows. A new AdHelper is created and an ad requested on every bind of an ad row.
        if (holder instanceof AdViewHolder) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            new AdHelper(activity)
                    .loadAdInto(adHolder.frame, () -> showAdFrame(adHolder));
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 becomes an ad row only if BillingManager.isPremium is false when the holder is
        // created. It inflates the same frag_option_row layout as plain rows.
        if (viewType == 2 && !BillingManager.isPremium)
            return new AdViewHolder(LayoutInflater.from(activity).inflate(R.layout.frag_option_row, parent, false));
        if (viewType == 99)
            return new FeaturedRowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_list, parent, false));
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_option_row, parent, false));
    }

    @Override
    public int getItemCount() {
        return tipCategories.size();
    }

    // First row holds the featured articles, every third row may carry an ad.
    @Override
    public int getItemViewType(int position) {
        // Worked cases: position 0 gives 99; position 2 gives 3 % 3 == 0, so 2; position 3 gives 4
        // % 3 == 1, so 88; position 5 gives 6 % 3 == 0, so 2.
        return position == 0
                ? 99
                : (position + 1) % 3 == 0
                ? 2
                : 88;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCategory((CategoryViewHolder) holder, position);
    }

    /**
     * Holder for row 0, with a nested featuredList found in frag_list and bound separately from
     * the inherited tipsList.
     */
    public class FeaturedRowViewHolder extends CategoryViewHolder {
        RecyclerView featuredList;

        public FeaturedRowViewHolder(View view) {
            super(view);
            featuredList = view.findViewById(R.id.sublist);
        }

        /**
         * Tries stored articles first. Only when storage returns null does it ask ContentLoader,
         * whose callback passes the result to showFeaturedArticles.
         */
        private void loadFeaturedArticles() {
            List featuredArticles = new JsonStorageManager(activity).loadFeaturedArticles();
            if (featuredArticles != null) {
                featuredList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                featuredList.setAdapter(new FeaturedArticleAdapter(featuredArticles, activity));
            } else {
                ContentLoader.getFeaturedArticles(activity, featuredArticleModels -> {
                    showFeaturedArticles(featuredArticleModels);
                });
            }
        }

        /**
         * A null result is ignored, leaving featuredList without a layout manager or adapter from
         * this call.
         */
        private void showFeaturedArticles(List featuredArticleModels) {
            if (featuredArticleModels != null) {
                featuredList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                featuredList.setAdapter(new FeaturedArticleAdapter(featuredArticleModels, activity));
            }
        }
    }

    /**
     * Base holder shared by all row types. It is static because it reads no adapter state, unlike
     * FeaturedRowViewHolder, which uses activity.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        RecyclerView tipsList;

        public CategoryViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.optionTitleView);
            tipsList = view.findViewById(R.id.gl_container);
        }
    }

    /**
     * frame is the ad container inside frag_option_row and is made visible by showAdFrame.
     */
    public static class AdViewHolder extends CategoryViewHolder {

        FrameLayout frame;

        public AdViewHolder(View view) {
            super(view);
            frame = view.findViewById(R.id.ad_fl_container);
        }
    }
}
