package android.support.v4.widget;

/**
 * Stand-in for the support library's refresh listener, under its obfuscated name: a() is called
 * when a pull starts a refresh.
 */
public interface bh {
    void a();
}
