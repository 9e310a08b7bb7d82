package com.unity3d.mediation.mediationadapter.ad.banner;

import android.content.Context;
import android.util.Size;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

/* Stand-in for the host mediation SDK (the program that loads the adapters; not served): creates banners of a requested size. */
public interface IMediationBannerAdapter {
    IMediationBannerAd a(Context context, Size size, MediationAdapterConfiguration configuration);
}
