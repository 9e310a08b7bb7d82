/*
 * Converts VungleException values into the mediation layer's error types: a readable message, a
 * load error and a show error, each chosen from the exception code. The private constructor makes
 * this a static-only utility.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;
import com.vungle.warren.error.VungleException;

public class VungleErrorCode {
    private VungleErrorCode() {
    }

    /**
     * Produces "Vungle error with code (N) and message (M)" from the error's code and localized
     * message.
     */
    @NonNull
    public static String formatError(@NonNull VungleException error) {
        return "Vungle error with code (" + error.getExceptionCode() + ") and message (" + error.getLocalizedMessage() + ")";
    }

    /**
     * The lint suppression allows a switch over an int that names only some of its possible
     * values.
     */
    @SuppressLint("SwitchIntDef")
    @NonNull
    public static AdapterLoadError toLoadError(@NonNull VungleException error) {
        // Codes other than NO_SERVE and 8 fall back to ADAPTER_AD_NETWORK_ERROR.
        switch (error.getExceptionCode()) {
            case VungleException.NO_SERVE:
                return AdapterLoadError.NO_FILL;
            case 8:
                return AdapterLoadError.TOO_MANY_REQUESTS;
            default:
                return AdapterLoadError.ADAPTER_AD_NETWORK_ERROR;
        }
    }

    @SuppressLint("SwitchIntDef")
    @NonNull
    public static AdapterShowError toShowError(@NonNull VungleException error) {
        // NO_SERVE and the numeric codes 11, 19, 23 and 24 all map to AD_NOT_LOADED; every other
        // code gives AD_NETWORK_ERROR.
        switch (error.getExceptionCode()) {
            case VungleException.NO_SERVE:
            case 11:
            case 19:
            case 23:
            case 24:
                return AdapterShowError.AD_NOT_LOADED;
            default:
                return AdapterShowError.AD_NETWORK_ERROR;
        }
    }
}
