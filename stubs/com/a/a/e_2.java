// Stand-in for the image-loading library: b(context).a(drawable).a(view) shows the drawable in the
// view.
package com.a.a;

import android.content.Context;
import android.widget.ImageView;

public class e_2 {

    private int drawable;

    public static e_2 b(Context context) {
        return new e_2();
    }

    public e_2 a(int drawable) {
        this.drawable = drawable;
        return this;
    }

    public void a(ImageView view) {
        view.setImageResource(drawable);
    }
}
