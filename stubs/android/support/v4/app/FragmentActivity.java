/* Stand-in for the support library's FragmentActivity: only its name and its kind (an Activity),
 * which Glide 3 links to; no screen of the app is one. */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
