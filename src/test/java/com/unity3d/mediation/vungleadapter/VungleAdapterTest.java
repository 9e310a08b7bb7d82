/*
 * Exercises the Vungle adapter through the provider registered at app start, plus its helpers for
 * banner sizes, error codes and consent. The SDK keeps process-wide state, so setUp resets it by
 * reflection before each test. Starts, loads and banner calls report through the main looper; a
 * load made before the SDK has started waits for a start that uses its own configuration's appId,
 * and fails together with that start. Expected lists read as listener letters with their
 * arguments.
 */
package com.unity3d.mediation.vungleadapter;

import static games.primepeaks.Hosts.app;
import static games.primepeaks.Hosts.config;
import static games.primepeaks.Hosts.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Size;
import android.view.View;

import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.AdUnitFormat;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.mediationadapter.MediationAdaptersProvider;
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAd;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;
import com.unity3d.mediation.mediationadapter.privacy.AdapterConsentStatus;
import com.unity3d.mediation.mediationadapter.privacy.AdapterDataPrivacyLaw;
import com.unity3d.mediation.vungleadapter.vungle.InitializationRequestData;
import com.unity3d.mediation.vungleadapter.vungle.VungleErrorCode;
import com.vungle.warren.AdConfig.AdSize;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import games.primepeaks.Hosts;
import games.primepeaks.Hosts.Calls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VungleAdapterTest {
    private MediationAdaptersProvider provider;

    /** The SDK stand-in keeps one process-wide state: each test starts with it stopped. */
    @Before
    public void setUp() throws Exception {
        // The field is named by a string, so if it is renamed the test fails here with
        // NoSuchFieldException; set with a null target writes the static field.
        java.lang.reflect.Field context = Vungle.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(null, null);
        // The app starts after the reset, so the provider fetched next sees the SDK not yet
        // started.
        Hosts.startApp();
        provider = MediationAdaptersManager.getProvider(AdNetwork.VUNGLE);
    }

    /**
     * Starts with only appId and drains the looper, so later steps find the SDK started; its
     * listener is discarded.
     */
    private void startSdk() {
        provider.d().a(app(), new Calls(), config("appId", "app-1"));
        idle();
    }

    @Test
    public void registersProviderAtAppStart() throws Exception {
        Hosts.startApp();
        MediationAdaptersProvider registered = MediationAdaptersManager.getProvider(AdNetwork.VUNGLE);
        assertNotSame(provider, registered);
        assertEquals("6.12.0", registered.a());
        assertEquals("1.0.1", registered.b());
        assertTrue(registered.c() instanceof BannerAdapter);
        assertTrue(registered.d() instanceof VungleInitializationAdapter);
        assertTrue(registered.e() instanceof InterstitialAdapter);
        assertTrue(registered.f() instanceof RewardedAdapter);
    }

    @Test
    public void startsSdkOnceWithConsent() {
        Calls empty = new Calls();
        // An empty appId fails at once, before anything is posted.
        provider.d().a(app(), empty, config("appId", ""));
        assertEquals(List.of("a ADAPTER_PARAM_FAILURE"), empty.list);

        Calls first = new Calls();
        // A valid start reports nothing until idle, then b; config's consent reaches the SDK as
        // OPTED_IN for GDPR and OPTED_OUT for CCPA, and a later start answers b at once.
        provider.d().a(app(), first, config("appId", "app-1"));
        assertEquals(List.of(), first.list);
        idle();
        assertEquals(List.of("b"), first.list);
        assertEquals(Vungle.Consent.OPTED_IN, Vungle.getConsentStatus());
        assertEquals(Vungle.Consent.OPTED_OUT, Vungle.getCCPAStatus());

        Calls again = new Calls();
        provider.d().a(app(), again, config("appId", "app-1"));
        assertEquals(List.of("b"), again.list);
    }

    @Test
    public void failedStartFailsEveryQueuedLoad() {
        Calls interstitial = new Calls();
        Calls rewarded = new Calls();
        // Both loads trigger a start with the empty appId; when it fails, each queued load gets
        // INITIALIZATION_ERROR and the SDK stays uninitialized.
        provider.e().a(app(), config("appId", "", "placementId", "p-init")).c(interstitial);
        provider.f().a(app(), config("appId", "", "placementId", "p-init")).c(rewarded);
        idle();
        assertEquals(List.of("d INITIALIZATION_ERROR"), interstitial.list);
        assertEquals(List.of("d INITIALIZATION_ERROR"), rewarded.list);
        assertFalse(Vungle.isInitialized());
    }

    @Test
    public void fetchesBidTokenOnceStarted() {
        Calls before = new Calls();
        // Before any start, the token request fails at once with NO_TOKEN.
        provider.d().b(app(), AdUnitFormat.INTERSTITIAL, before);
        assertEquals(List.of("b NO_TOKEN"), before.list);

        startSdk();
        Calls token = new Calls();
        provider.d().b(app(), AdUnitFormat.INTERSTITIAL, token);
        assertEquals(List.of("a " + Vungle.getAvailableBidTokens(app())), token.list);
    }

    @Test
    public void loadsAndShowsInterstitial() {
        // No startSdk here: the load itself starts the SDK with this configuration's appId, and
        // idle lets both finish.
        IMediationInterstitialAd ad = provider.e().a(app(), config("appId", "app-1", "placementId", "p-inter"));
        Calls load = new Calls();
        ad.c(load);
        idle();
        assertEquals(List.of("b"), load.list);

        Calls show = new Calls();
        ad.b(app(), show);
        assertEquals(List.of("b", "a", "d"), show.list);
    }

    @Test
    public void loadsWithMarkupAndShowsRewarded() {
        // With adm, the ad loads against the placement and markup pair, so canPlayAd answers true
        // only when given the markup too.
        IMediationRewardedAd ad = provider.f().a(app(), config("appId", "app-1", "placementId", "p-rew", "adm", "bid-1"));
        Calls load = new Calls();
        ad.c(load);
        idle();
        assertEquals(List.of("b"), load.list);
        assertTrue(Vungle.canPlayAd("p-rew", "bid-1"));
        assertFalse(Vungle.canPlayAd("p-rew"));

        Calls show = new Calls();
        ad.b(app(), show);
        // The reward comes between impression and close; e  1.0 has two spaces because the reward
        // type is empty.
        assertEquals(List.of("b", "a", "e  1.0", "d"), show.list);
    }

    @Test
    public void loadsShowsAndDestroysBanner() {
        startSdk();
        // This configuration carries no appId, so the SDK was started beforehand.
        IMediationBannerAd banner = provider.c().a(app(), new Size(320, 50), config("placementId", "p-banner"));
        Calls listener = new Calls();
        banner.c(listener);
        idle();
        assertEquals(List.of("b"), listener.list);

        Calls viewReady = new Calls();
        // The view is delivered through the looper: after idle, the view listener gets b with the
        // view and the banner listener adds a, whose BANNER word is impression.
        banner.b(viewReady);
        idle();
        assertEquals(List.of("b view"), viewReady.list);
        assertEquals(List.of("b", "a"), listener.list);
        // The view's minimum width matches the 320 requested.
        assertEquals(320, viewReady.view.getMinimumWidth());

        banner.destroy();
        idle();
        assertEquals(View.GONE, viewReady.view.getVisibility());
    }

    @Test
    public void mapsBannerSizes() {
        // The cases pin the limits: 300x250 and even 800x600 give MREC, 728 wide but 249 high
        // gives leaderboard, 320x89 gives BANNER, 319x50 gives BANNER_SHORT, and below 300 wide
        // null comes back. isMrecSize is exact, so 301x250 fails it.
        assertEquals(AdSize.VUNGLE_MREC, BannerAdapter.Companion.toAdSize(new Size(300, 250)));
        assertEquals(AdSize.VUNGLE_MREC, BannerAdapter.Companion.toAdSize(new Size(800, 600)));
        assertEquals(AdSize.BANNER_LEADERBOARD, BannerAdapter.Companion.toAdSize(new Size(728, 249)));
        assertEquals(AdSize.BANNER, BannerAdapter.Companion.toAdSize(new Size(320, 89)));
        assertEquals(AdSize.BANNER_SHORT, BannerAdapter.Companion.toAdSize(new Size(319, 50)));
        assertNull(BannerAdapter.Companion.toAdSize(new Size(299, 50)));
        assertTrue(BannerAdapter.Companion.isMrecSize(new Size(300, 250)));
        assertFalse(BannerAdapter.Companion.isMrecSize(new Size(301, 250)));
    }

    @Test
    public void bannerFailsWithoutPlacementOrSize() {
        startSdk();
        Calls noPlacement = new Calls();
        // With no placementId, a() gives the empty string and the load fails at once; 100x20 fails
        // the same way, since under 300 wide toAdSize returns null.
        IMediationBannerAd unplaced = provider.c().a(app(), new Size(320, 50), config());
        assertEquals("", unplaced.a());
        unplaced.c(noPlacement);
        Calls tooSmall = new Calls();
        provider.c().a(app(), new Size(100, 20), config("placementId", "p-small")).c(tooSmall);
        assertEquals(List.of("d ADAPTER_PARAM_FAILURE"), noPlacement.list);
        assertEquals(List.of("d ADAPTER_PARAM_FAILURE"), tooSmall.list);
    }

    @Test
    public void emptyPlacementFailsLoadAndShow() {
        startSdk();
        // With and without markup, an empty placement fails the load at once, and the show that
        // follows finds nothing loaded.
        for (MediationAdapterConfiguration configuration : Arrays.asList(config("placementId", ""), config("placementId", "", "adm", "m"))) {
            Calls interstitial = new Calls();
            IMediationInterstitialAd ad = provider.e().a(app(), configuration);
            ad.c(interstitial);
            ad.b(app(), interstitial);
            Calls rewarded = new Calls();
            IMediationRewardedAd rewardedAd = provider.f().a(app(), configuration);
            rewardedAd.c(rewarded);
            rewardedAd.b(app(), rewarded);
            List<String> expected = List.of("d ADAPTER_PARAM_FAILURE", "f AD_NOT_LOADED");
            assertEquals(expected, interstitial.list);
            assertEquals(expected, rewarded.list);
        }
    }

    @Test
    public void secondLoadCancelsFirstAndUnloadedShowFails() {
        startSdk();
        Calls first = new Calls();
        Calls second = new Calls();
        // Same placement twice before idle: the first load is cancelled with TOO_MANY_REQUESTS;
        // the interstitial pair on another placement behaves alike.
        provider.f().a(app(), config("placementId", "p-twice")).c(first);
        provider.f().a(app(), config("placementId", "p-twice")).c(second);
        Calls interstitialFirst = new Calls();
        provider.e().a(app(), config("placementId", "p-twice2")).c(interstitialFirst);
        provider.e().a(app(), config("placementId", "p-twice2")).c(new Calls());
        idle();
        assertEquals(List.of("d TOO_MANY_REQUESTS"), first.list);
        assertEquals(List.of("d TOO_MANY_REQUESTS"), interstitialFirst.list);
        assertEquals(List.of("b"), second.list);

        Calls show = new Calls();
        // A placement that was never loaded fails to show with AD_NOT_LOADED, for both formats.
        provider.e().a(app(), config("placementId", "p-never")).b(app(), show);
        provider.f().a(app(), config("placementId", "p-never")).b(app(), show);
        assertEquals(List.of("f AD_NOT_LOADED", "f AD_NOT_LOADED"), show.list);
    }

    @Test
    public void mapsSdkErrors() {
        // For loads, code 1 becomes NO_FILL, 8 TOO_MANY_REQUESTS and 11 ADAPTER_AD_NETWORK_ERROR;
        // for shows, codes 1, 11, 19, 23 and 24 all become AD_NOT_LOADED, while 8 becomes
        // AD_NETWORK_ERROR. formatError puts the code and the exception's message into one
        // sentence.
        assertEquals(AdapterLoadError.NO_FILL, VungleErrorCode.toLoadError(new VungleException(1)));
        assertEquals(AdapterLoadError.TOO_MANY_REQUESTS, VungleErrorCode.toLoadError(new VungleException(8)));
        assertEquals(AdapterLoadError.ADAPTER_AD_NETWORK_ERROR, VungleErrorCode.toLoadError(new VungleException(11)));
        for (int code : new int[] {1, 11, 19, 23, 24}) {
            assertEquals(AdapterShowError.AD_NOT_LOADED, VungleErrorCode.toShowError(new VungleException(code)));
        }
        assertEquals(AdapterShowError.AD_NETWORK_ERROR, VungleErrorCode.toShowError(new VungleException(8)));
        assertEquals("Vungle error with code (1) and message (No ad to play)",
                VungleErrorCode.formatError(new VungleException(1)));
    }

    @Test
    public void mapsConsent() {
        Map<AdapterDataPrivacyLaw, AdapterConsentStatus> consent = new EnumMap<>(AdapterDataPrivacyLaw.class);
        consent.put(AdapterDataPrivacyLaw.GDPR, AdapterConsentStatus.NOT_DETERMINED);
        // NOT_DETERMINED for GDPR gives null, and CCPA, absent from the map, gives null as well.
        InitializationRequestData undetermined = InitializationRequestData.fromConfiguration(new MediationAdapterConfiguration(Map.of("appId", "a"), consent));
        assertNull(undetermined.getGdprConsent());
        assertNull(undetermined.getCcpaConsent());

        // config's consent maps to OPTED_IN for GDPR and OPTED_OUT for CCPA.
        InitializationRequestData given = InitializationRequestData.fromConfiguration(config("appId", "a"));
        assertEquals("a", given.getAppId());
        assertEquals(Vungle.Consent.OPTED_IN, given.getGdprConsent());
        assertEquals(Vungle.Consent.OPTED_OUT, given.getCcpaConsent());
        assertEquals("1.0.0", given.getVersion());
    }
}
