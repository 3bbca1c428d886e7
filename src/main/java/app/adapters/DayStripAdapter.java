package app.adapters;

import app.theme.SettingsLoader;
import app.theme.ThemeConfig;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.R;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

// Adapter for the week strip of day cells.
public class DayStripAdapter extends RecyclerView.Adapter {

    /**
     * Every element must be a Calendar, because bindDayView casts to it.
     */
    private final List items;
    private final Context context;
    // Appearance provider used for colors.
    private final ThemeConfig theme;
    private int previousPosition;
    private int selectedPosition;

    /**
     * context must be an Activity, because the theme is loaded from it and the cast throws
     * otherwise.
     */
    public DayStripAdapter(Context context, int selectedPosition, List items) {
        this.context = context;
        this.selectedPosition = selectedPosition;
        this.previousPosition = selectedPosition;
        this.items = items;
        theme = new SettingsLoader().load((Activity) context);
    }

    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DayViewHolder((LayoutInflater.from(parent.getContext()).inflate(R.layout.week_day_item, parent, false)));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindDay((DayViewHolder) holder, position);
    }

    public void bindDay(DayViewHolder holder, int position) {
        holder.bindDayView(position);
    }

    /**
     * Both positions are stored at once, but the redraw waits 100 ms. The runnable keeps its own
     * copy of the previous position, so a second call within that delay does not replace it.
     */
    public void selectPosition(int position) {
        previousPosition = selectedPosition;
        selectedPosition = position;
        final int previous = previousPosition;
        // Redraw both the newly selected and the previously selected cell.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(position);
                notifyItemChanged(previous);
            }
        }, 100);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Single day cell in the weekly strip.
    public class DayViewHolder extends RecyclerView.ViewHolder {
        private final TextView dayNumberText;
        private final TextView dayNameText;
        private final LinearLayout dayContainer;

        public DayViewHolder(@NonNull View v) {
            super(v);
            dayNumberText = v.findViewById(R.id.day);
            dayNameText = v.findViewById(R.id.dayName);
            dayContainer = v.findViewById(R.id.container);
        }

        void bindDayView(int position) {
            Calendar useDate = (Calendar) items.get(position);
            UiUtils.setLayoutTint(dayContainer, theme.getColorRes());
            if (selectedPosition == position) {
                dayNameText.setTextColor(context.getResources().getColor(R.color.white));
                dayNumberText.setTextColor(context.getResources().getColor(R.color.white));
                dayContainer.setBackgroundResource(R.drawable.selected_day_bg);

            } else {

                // getColorRes() is passed to getColor, so it is a color resource id here, not a
                // color value.
                dayNameText.setTextColor(context.getResources().getColor(theme.getColorRes()));
                dayNumberText.setTextColor(context.getResources().getColor(R.color.black));
                dayContainer.setBackgroundResource(R.drawable.unselected_day_bg);

            }


            // "dd" pads the day to two digits, for example 5 becomes "05". "EEE" gives the short
            // day name in the default locale, such as "Mon" in English.
            dayNumberText.setText(new SimpleDateFormat("dd", Locale.getDefault()).format(useDate.getTime()));
            dayNameText.setText(new SimpleDateFormat("EEE", Locale.getDefault()).format(useDate.getTime()));

        }

    }


}
