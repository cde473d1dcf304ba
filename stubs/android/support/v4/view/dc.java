package android.support.v4.view;

/**
 * Stand-in for the support library's page change listener, under its obfuscated names: a(int) is
 * the page selected, b(int) the scroll state, a(int, float, int) the scroll.
 */
public interface dc {
    void a(int position);

    void b(int state);

    void a(int position, float offset, int offsetPixels);
}
