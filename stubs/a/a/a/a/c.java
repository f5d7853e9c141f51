// Stand-in for the crash-reporting service's starter under its short name: Fabric.with.
package a.a.a.a;

import android.content.Context;

import io.fabric.sdk.android.Fabric;

public class c {

    public static Fabric a(Context context, Object... kits) {
        return Fabric.with(context, kits);
    }
}
