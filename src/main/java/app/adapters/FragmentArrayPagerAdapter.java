package app.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.f_2;
import androidx.fragment.app.x_2;
import androidx.lifecycle.j_2;

import w0.a_2;

// Pager adapter backed by a fixed array of fragments.
public class FragmentArrayPagerAdapter extends a_2 {

    /**
     * The array is stored as given, so the page count and the pages come straight from it.
     */
    private final f_2[] fragments;

    public FragmentArrayPagerAdapter(x_2 fm,
                                     j_2 lifecycle,
                                     f_2[] fragments) {
        super(fm, lifecycle);
        this.fragments = fragments;
    }

    @Override
    public int e() {
        return fragments.length;
    }

    @NonNull
    @Override
    public f_2 z(int position) {
        // The same instance is returned on every call. An index outside 0 to length-1 throws
        // ArrayIndexOutOfBoundsException.
        return fragments[position];
    }
}
