package com.unity3d.mediation.mintegraladapter;

public final class BuildConfig {
}
