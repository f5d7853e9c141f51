package com.google.firebase.a;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.b.dh;

/**
 * Thin wrapper that forwards event logging and the enabled flag to the component held in the
 * field, reached through its m() accessor.
 */
public final class a_2 {
    private final dh a;

    public static class c {
    }

    public static class b {
    }

    public static class a_3 {
    }

    public a_2(dh delegate) {
        // The delegate is checked before it is stored, so every later call can use the field
        // directly.
        com.google.android.gms.common.internal.c.a(delegate);
        this.a = delegate;
    }

    public static a_2 a(Context context) {
        return dh.a(context).n();
    }

    public void a(String name, Bundle params) {
        this.a.m().a(name, params);
    }

    public void a(boolean enabled) {
        this.a.m().a(enabled);
    }
}
