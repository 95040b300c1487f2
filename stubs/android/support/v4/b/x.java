package android.support.v4.b;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

/** Stand-in for the shrunk support library's FragmentStatePagerAdapter, which does the work. */
public abstract class x extends FragmentStatePagerAdapter {

    public x(t fm) {
        super(fm.manager);
    }

    /** getItem. */
    public abstract o a(int position);

    /** getCount. */
    public abstract int b();

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }

    @Override
    public int getCount() {
        return b();
    }

    /** instantiateItem. */
    public Object a(ViewGroup container, int position) {
        return instantiateItem(container, position);
    }
}
