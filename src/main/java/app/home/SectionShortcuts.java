package app.home;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.R;

import java.util.List;
import java.util.function.IntFunction;

/**
 * The row of shortcuts above a section's list (section_list): one item a name, each opening its
 * screen.
 */
public abstract class SectionShortcuts {

    /**
     * Shows the row under titleRes; a tap on item i starts open.apply(i). Nothing shows for no
     * names.
     */
    static void show(View view, FragmentActivity activity, int titleRes, List<String> names, IntFunction<Intent> open) {
        if (names.isEmpty()) {
            return;
        }
        LinearLayout row = view.findViewById(R.id.shortcut_row);
        row.removeAllViews();
        for (int i = 0; i < names.size(); i++) {
            int pos = i;
            TextView item = (TextView) activity.getLayoutInflater().inflate(R.layout.section_shortcut_item, row, false);
            item.setText(names.get(i));
            item.setOnClickListener(v -> activity.startActivity(open.apply(pos)));
            row.addView(item);
        }
        ((TextView) view.findViewById(R.id.shortcut_title)).setText(titleRes);
        view.findViewById(R.id.shortcut_block).setVisibility(View.VISIBLE);
    }
}
