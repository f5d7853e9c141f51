// Stand-in for the support library's FragmentActivity, which Glide's overloads and type check name.
// The screens' AppCompatActivity stand-in does not extend it, so Glide keeps to framework
// fragments.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
