/*
 * Registers the Mintegral provider with MediationAdaptersManager, keyed by
 * MintegralAdaptersProvider.adNetwork, when the androidx App Startup library runs this
 * initializer.
 */
package com.unity3d.mediation.mintegraladapter

import android.content.Context

import androidx.startup.Initializer

import com.unity3d.mediation.mediationadapter.MediationAdaptersManager

/**
 * Initializer that allow to setup Mintegral module.
 */
class MintegralModuleInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        registerAdNetwork(context)
    }

    /**
     * An empty list means no other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    internal fun registerAdNetwork(context: Context) {
        MediationAdaptersManager.registerAdNetwork(
            MintegralAdaptersProvider.adNetwork,
            MintegralAdaptersProvider(),
        )
    }
}
