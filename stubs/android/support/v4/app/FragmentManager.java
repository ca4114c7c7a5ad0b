/* Stand-in for the support library's FragmentManager: only its name, which Glide 3 links to. */
package android.support.v4.app;

public class FragmentManager {
}
