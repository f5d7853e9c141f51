// Stand-in for the support library's Fragment (short name l): a page whose view its activity's
// fragment manager makes.
package android.support.v4.b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class l {

    private Bundle arguments;
    Activity host;

    public void g(Bundle arguments) {
        this.arguments = arguments;
    }

    public void setArguments(Bundle arguments) {
        g(arguments);
    }

    public Bundle g() {
        return arguments;
    }

    public Bundle getArguments() {
        return g();
    }

    public Context h() {
        return host;
    }

    public Context getContext() {
        return h();
    }

    public Activity i() {
        return host;
    }

    public Activity getActivity() {
        return i();
    }

    /** Told whether this page is the one the user sees. */
    public void e(boolean isVisibleToUser) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }
}
