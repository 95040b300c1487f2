package android.support.v4.b;

import android.support.v4.app.FragmentManager;

/** Stand-in for the shrunk support library's FragmentManager, handing on to the real one. */
public class t {

    final FragmentManager manager;

    t(FragmentManager manager) {
        this.manager = manager;
    }

    /** beginTransaction. */
    public u a() {
        return new u(manager.beginTransaction());
    }
}
