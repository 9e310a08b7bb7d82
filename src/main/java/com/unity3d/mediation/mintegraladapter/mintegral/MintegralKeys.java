/*
 * Holds no members, and its private constructor blocks instantiation.
 */
package com.unity3d.mediation.mintegraladapter.mintegral;

public class MintegralKeys {
    private MintegralKeys() {}
}
