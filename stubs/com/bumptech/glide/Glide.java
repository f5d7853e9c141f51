// Stand-in for the image-loading library: with(context).load(drawable).into(view) shows the
// drawable in the view.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

public class Glide {

    private int drawable;

    public static Glide with(Context context) {
        return new Glide();
    }

    public Glide load(int drawable) {
        this.drawable = drawable;
        return this;
    }

    public void into(ImageView view) {
        view.setImageResource(drawable);
    }
}
