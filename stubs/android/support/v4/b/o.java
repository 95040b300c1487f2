package android.support.v4.b;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the shrunk support library's Fragment: the screens' shrunk names for the members of
 * android.support.v4.app.Fragment, which does the work.
 */
public class o extends Fragment {

    /** onCreateView. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreateOptionsMenu. */
    public void a(Menu menu, MenuInflater inflater) {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        a(menu, inflater);
    }

    /** onOptionsItemSelected. */
    public boolean a(MenuItem item) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }

    public Bundle g() {
        return getArguments();
    }

    public void g(Bundle args) {
        setArguments(args);
    }

    public FragmentActivity h() {
        return getActivity();
    }

    public t j() {
        return new t(getFragmentManager());
    }

    public t k() {
        return new t(getChildFragmentManager());
    }

    public ac o() {
        return new ac(getLoaderManager());
    }

    public void d(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    public String a(int resId) {
        return getString(resId);
    }
}
