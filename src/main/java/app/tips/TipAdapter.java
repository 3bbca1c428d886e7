/*
 * Binds a list of tips to horizontal cards, each showing a heading and an image that Glide loads
 * from a URL built from the tip's image name. A loading animation on each card is stopped and
 * hidden once the image arrives or the load fails. Tapping a card opens the article screen for
 * premium users, passing heading, image URL and body as intent extras, and opens the subscription
 * screen for everyone else. Premium status is read from a static flag when a card is bound, so a
 * card reflects the flag as it was at its last bind.
 */
package app.tips;

import app.premium.BillingManager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.R;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ActivityClasses.ReadArticlesActivity;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ActivityClasses.SubscriptionActivity;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ModelClasses.Tips.Tip;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.Api.ContentLoader;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import java.util.List;
import java.util.Locale;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.Target;

public class TipAdapter extends RecyclerView.Adapter {

    List tips;
    Activity activity;

    public TipAdapter(List tips, Activity activity) {
        this.tips = tips;
        this.activity = activity;
    }

    private void openSubscription(View view) {
        activity.startActivity(new Intent(activity, SubscriptionActivity.class));
    }

    /**
     * pos is the bind position captured by the click lambda; heading and body are read from the
     * list at click time, while the image URL is the one built during bind.
     */
    private void openArticle(int pos, String imageUrl, View view) {
        Intent intent = new Intent(activity, ReadArticlesActivity.class);
        intent.putExtra("heading", ((Tip) tips.get(pos)).getHeading());
        intent.putExtra("imgRes", imageUrl);
        intent.putExtra("body", ((Tip) tips.get(pos)).getBody());
        intent.putExtra("categories", true);
        intent.putExtra("color", "#FFFFFF");
        activity.startActivity(intent);
        // An article opened from an article screen replaces it.
        if ((activity instanceof ReadArticlesActivity))
            activity.finish();
    }

    /**
     * Called from onBindViewHolder for every bind, so a recycled holder gets its heading, image
     * request and click listener set again each time.
     */
    public void bindTip(TipViewHolder holder, int position) {
        final Tip tip = (Tip) tips.get(position);
        holder.heading.setText(tip.getHeading());
        String link = ContentLoader.tipImageUrl(tip.getImage());

        // Skips the memory cache, so each bind decodes from disk or network, and the placeholder
        // shows until the load ends. The later diskCacheStrategy(ALL) on the request builder
        // overrides AUTOMATIC here, because Glide applies options in call order.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(true)
                .centerCrop()
                .dontAnimate()
                .dontTransform()
                .placeholder(R.drawable.tip_error_placeholder)
                .priority(Priority.IMMEDIATE)
                .encodeFormat(Bitmap.CompressFormat.PNG)
                .format(DecodeFormat.DEFAULT);

        // Both listener callbacks return false.
        Glide.with(holder.image).load(link).apply(options).addListener(new RequestListener<Drawable>() {
            // Returning false leaves the failure display to Glide; this callback only stops and
            // hides the loading animation.
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.animation.cancelAnimation();
                holder.animation.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return handleResource(resource, model, target, dataSource, isFirstResource);
            }

            // Sets the drawable itself and then returns false, so Glide also delivers the same
            // drawable to the ImageView target.
            public boolean handleResource(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.image.setImageDrawable(resource);
                holder.animation.cancelAnimation();
                holder.animation.setVisibility(View.GONE);
                return false;
            }
        }).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.image);

        // Mirror the image for right-to-left locales.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL){
            holder.image.setScaleX(-1);
        }

        // For premium users the view found by the ad_container id is hidden. For everyone else it
        // is left as inflated and the card opens the subscription screen instead.
        if (BillingManager.isPremium) {
            holder.container.setVisibility(View.GONE);
            // position and link are captured at bind time, so the click uses the values from this
            // bind.
            holder.itemView.setOnClickListener(view -> openArticle(position, link, view));
        } else
            holder.itemView.setOnClickListener(this::openSubscription);
    }

    @Override
    public TipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        return new TipViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_next_period_row, parent, false));
    }

    @Override
    public int getItemCount() {
        return tips.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTip((TipViewHolder) holder, position);
    }

    /**
     * Looks up the card's views once at creation. container stays package-visible because bindTip
     * hides it for premium users.
     */
    public class TipViewHolder extends RecyclerView.ViewHolder {

        private final ImageView image;
        private final TextView heading;
        private final LottieAnimationView animation;
        RelativeLayout container;

        public TipViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.card);
            container = view.findViewById(R.id.ad_container);
            heading = view.findViewById(R.id.headingView2);
            animation = view.findViewById(R.id.lottieProcessing);
        }
    }
}
