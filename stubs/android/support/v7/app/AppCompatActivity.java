// Stand-in for the support library's AppCompatActivity: the long name of c.
package android.support.v7.app;

public class AppCompatActivity extends c {
}
