// Stand-in for the support library's Fragment: a page whose view its activity's fragment manager
// makes.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    private Bundle arguments;
    Activity host;

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public Context getContext() {
        return host;
    }

    public Activity getActivity() {
        return host;
    }

    /** Told whether this page is the one the user sees. */
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }
}
