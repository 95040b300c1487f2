package android.support.v4.b;

import android.support.v4.app.FragmentTransaction;

/** Stand-in for the shrunk support library's FragmentTransaction, handing on to the real one. */
public class u {

    private final FragmentTransaction transaction;

    u(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** replace. */
    public u b(int containerViewId, o fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    /** addToBackStack. */
    public u a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** commit. */
    public int b() {
        return transaction.commit();
    }
}
