package com.vungle.warren;

import android.content.Context;
import android.view.View;

/* Stand-in for the Vungle SDK (an ad service, not served): a banner's view, of its size; l destroys it. */
public class f0 extends View {
    f0(Context context, AdConfig.AdSize size) {
        super(context);
        setMinimumWidth(size.getWidth());
        setMinimumHeight(size.getHeight());
    }

    public void l() {
        setVisibility(GONE);
    }
}
