/*
 * Registers the Vungle provider with MediationAdaptersManager, keyed by
 * VungleAdaptersProvider.adNetwork, when the androidx App Startup library runs this initializer.
 */
package com.unity3d.mediation.vungleadapter

import android.content.Context

import androidx.startup.Initializer

import com.unity3d.mediation.mediationadapter.MediationAdaptersManager

/**
 * Initializer to setup Vungle module.
 */
class VungleModuleInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        registerAdNetwork(context)
    }

    /**
     * Returning an empty list puts no other initializer ahead of this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    internal fun registerAdNetwork(context: Context) {
        MediationAdaptersManager.registerAdNetwork(
            VungleAdaptersProvider.adNetwork,
            VungleAdaptersProvider(),
        )
    }
}
