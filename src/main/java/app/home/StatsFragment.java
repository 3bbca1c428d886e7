package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BlogCategoryAdapter;

import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.R;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ModelClasses.Category.BlogCategory;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.Api.ContentLoader;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.UiUtils;

import java.util.List;

/**
 * Tab of MainActivity and SeparateBlogsActivity code 1: the blog categories, each a row of its
 * articles, under the featured strip. Counts itself in UiUtils.createdTabs as HomeFragment does.
 */
public class StatsFragment extends Fragment {
    private RecyclerView list;
    private FragmentActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UiUtils.createdTabs += 1;
        View view = inflater.inflate(R.layout.section_list, container, false);
        list = view.findViewById(R.id.section_list);
        activity = requireActivity();
        ContentLoader.getBlogCategories(activity, this::showCategories);
        return view;
    }

    // A null result (offline with nothing stored) leaves the list empty.
    private void showCategories(List<BlogCategory> categories) {
        if (categories != null) {
            list.setAdapter(new BlogCategoryAdapter(categories, activity));
        }
    }
}
