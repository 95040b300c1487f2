package android.support.v4.c;

/** Stand-in for the shrunk support library's Loader: the type the loader callbacks pass around. */
public interface m<D> {
}
