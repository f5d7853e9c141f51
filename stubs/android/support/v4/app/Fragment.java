// Stand-in for the support library's Fragment: the long name of l.
package android.support.v4.app;

public class Fragment extends android.support.v4.b.l {
}
