/*
 * Exercises the Mintegral adapter through the provider registered at app start, and its inner
 * pieces directly: MintegralAds for sharing one SDK start, RequestData for reading parameters, and
 * MintegralRewardedAd for the reward rules. config builds a configuration from alternating keys
 * and values, and, as the expected lists show, each Calls records listener calls in order as a
 * letter plus arguments. Successful starts and loads report only after idle, while parameter
 * failures are reported at once and leave the looper idle.
 */
package com.unity3d.mediation.mintegraladapter.mintegral;

import static games.primepeaks.Hosts.app;
import static games.primepeaks.Hosts.config;
import static games.primepeaks.Hosts.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.out.RewardInfo;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.AdUnitFormat;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.mediationadapter.MediationAdaptersProvider;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mintegraladapter.InitializationAdapter;
import com.unity3d.mediation.mintegraladapter.InterstitialAdapter;
import com.unity3d.mediation.mintegraladapter.MintegralAdaptersProvider;
import com.unity3d.mediation.mintegraladapter.RewardedAdapter;

import games.primepeaks.Hosts;
import games.primepeaks.Hosts.Calls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MintegralAdapterTest {
    /**
     * Alternating keys and values for the three ids; without adm, a load with only these fails
     * with ADAPTER_PARAM_FAILURE, so the load tests add a bid through ids.
     */
    private static final String[] IDS = {"appId", "app-1", "placementId", "p-1", "adUnitId", "u-1"};

    private MediationAdaptersProvider provider;

    @Before
    public void setUp() throws Exception {
        Hosts.startApp();
        provider = MediationAdaptersManager.getProvider(AdNetwork.MINTEGRAL);
    }

    /**
     * ids("adm", "bid-1") gives the six IDS entries followed by adm and bid-1: copyOf pads the
     * array with nulls and arraycopy fills them.
     */
    private static String[] ids(String... more) {
        String[] all = java.util.Arrays.copyOf(IDS, IDS.length + more.length);
        System.arraycopy(more, 0, all, IDS.length, more.length);
        return all;
    }

    @Test
    public void registersProviderAtAppStart() throws Exception {
        // Starting the app again registers a fresh provider, so the one fetched in setUp is a
        // different object.
        Hosts.startApp();
        MediationAdaptersProvider registered = MediationAdaptersManager.getProvider(AdNetwork.MINTEGRAL);
        assertNotSame(provider, registered);
        assertTrue(registered instanceof MintegralAdaptersProvider);
        assertEquals("MAL_16.1.31", registered.a());
        assertEquals("1.0.0", registered.b());
        assertTrue(registered.d() instanceof InitializationAdapter);
        assertTrue(registered.e() instanceof InterstitialAdapter);
        assertTrue(registered.f() instanceof RewardedAdapter);
    }

    @Test
    public void startsSdkAndFetchesBuyerUid() {
        Calls start = new Calls();
        // A full start answers b only after idle; without placementId, the same call fails at once
        // with ADAPTER_AD_NETWORK_ERROR.
        provider.d().a(app(), start, config(IDS));
        idle();
        assertEquals(List.of("b"), start.list);

        Calls noPlacement = new Calls();
        provider.d().a(app(), noPlacement, config("appId", "app-1"));
        assertEquals(List.of("a ADAPTER_AD_NETWORK_ERROR"), noPlacement.list);

        Calls token = new Calls();
        // No idle is needed: a arrives at once, carrying BidManager's buyer uid.
        provider.d().b(app(), AdUnitFormat.REWARDED, token);
        assertEquals(List.of("a " + BidManager.getBuyerUid(app())), token.list);
    }

    @Test
    public void loadsAndShowsInterstitial() {
        IMediationInterstitialAd ad = provider.e().a(app(), config(ids("adm", "bid-1")));
        Calls load = new Calls();
        ad.c(load);
        idle();
        assertEquals(List.of("b"), load.list);
        assertEquals("p-1", ad.a());

        Calls show = new Calls();
        ad.b(app(), show);
        // The show runs without the looper and reports b, a, d in order: start, impression, close.
        assertEquals(List.of("b", "a", "d"), show.list);
    }

    @Test
    public void loadsAndShowsRewardedWithReward() {
        IMediationRewardedAd ad = provider.f().a(app(), config(ids("adm", "bid-1")));
        Calls load = new Calls();
        ad.c(load);
        idle();
        assertEquals(List.of("b"), load.list);

        Calls show = new Calls();
        ad.b(app(), show);
        // Unlike VUNGLE, the reward comes after close, as e with type coin and amount 1.0.
        assertEquals(List.of("b", "a", "d", "e coin 1.0"), show.list);
    }

    @Test
    public void sharesOneStartAndStartsAfreshAfterFailure() {
        MintegralAds ads = new MintegralAds();
        Calls first = new Calls();
        Calls second = new Calls();
        // Both calls made before idle join one pending start: nothing is reported until the looper
        // runs, then each listener gets b; a call after success answers b at once.
        ads.initialize(app(), RequestData.fromConfiguration(config(IDS)), first);
        ads.initialize(app(), RequestData.fromConfiguration(config(IDS)), second);
        assertEquals(List.of(), first.list);
        idle();
        assertEquals(List.of("b"), first.list);
        assertEquals(List.of("b"), second.list);
        Calls later = new Calls();
        ads.initialize(app(), RequestData.fromConfiguration(config(IDS)), later);
        assertEquals(List.of("b"), later.list);

        MintegralAds failing = new MintegralAds();
        Calls failed = new Calls();
        failing.initialize(app(), RequestData.fromConfiguration(config(IDS)), failed);
        // onInitFailed is called by hand as the SDK's failure callback; the waiting listener gets
        // the error, and the next initialize starts afresh rather than replaying the failure,
        // leaving the old listener untouched.
        failing.onInitFailed("no network");
        assertEquals(List.of("a ADAPTER_AD_NETWORK_ERROR"), failed.list);
        Calls retry = new Calls();
        failing.initialize(app(), RequestData.fromConfiguration(config(IDS)), retry);
        idle();
        assertEquals(List.of("b"), retry.list);
        assertEquals(List.of("a ADAPTER_AD_NETWORK_ERROR"), failed.list);
    }

    @Test
    public void missingIdsFailWithoutStarting() {
        Calls noApp = new Calls();
        Calls noPlacement = new Calls();
        new MintegralAds().initialize(app(), RequestData.fromConfiguration(config("placementId", "p-1")), noApp);
        new MintegralAds().initialize(app(), RequestData.fromConfiguration(config("appId", "app-1")), noPlacement);
        assertEquals(List.of("a ADAPTER_PARAM_FAILURE"), noApp.list);
        assertEquals(List.of("a ADAPTER_PARAM_FAILURE"), noPlacement.list);
        // An idle looper proves that the id checks fail before anything is posted.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void loadNeedsAdmUnlessTestMode() {
        Calls noAdm = new Calls();
        // One Calls is shared, so both synchronous failures land in it in call order.
        provider.f().a(app(), config(IDS)).c(noAdm);
        provider.e().a(app(), config(IDS)).c(noAdm);
        assertEquals(List.of("d ADAPTER_PARAM_FAILURE", "d ADAPTER_PARAM_FAILURE"), noAdm.list);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());

        Calls testMode = new Calls();
        // testInternal set to Test lets the load through without adm; the RequestData checks below
        // show that the match ignores case but not extra letters, and that an empty adm still
        // counts as present.
        provider.e().a(app(), config(ids("testInternal", "Test", "adUnitId", "u-test"))).c(testMode);
        idle();
        assertEquals(List.of("b"), testMode.list);

        assertTrue(RequestData.fromConfiguration(config("testInternal", "TEST")).isTestMode());
        assertFalse(RequestData.fromConfiguration(config("testInternal", "TESTS")).isTestMode());
        assertTrue(RequestData.fromConfiguration(config("adm", "")).hasAdm());
        assertFalse(RequestData.fromConfiguration(config()).hasAdm());
    }

    @Test
    public void secondLoadCancelsFirstAndSdkFailureIsNoFill() {
        Calls first = new Calls();
        Calls second = new Calls();
        // Two loads on one adUnitId before idle: the first is answered TOO_MANY_REQUESTS and only
        // the later one loads. The interstitial and rewarded loads share u-twice, yet second still
        // loads, so cancelling happens per format.
        provider.e().a(app(), config(ids("adm", "bid-1", "adUnitId", "u-twice"))).c(first);
        provider.e().a(app(), config(ids("adm", "bid-2", "adUnitId", "u-twice"))).c(second);
        Calls rewardedFirst = new Calls();
        provider.f().a(app(), config(ids("adm", "bid-1", "adUnitId", "u-twice"))).c(rewardedFirst);
        provider.f().a(app(), config(ids("adm", "bid-2", "adUnitId", "u-twice"))).c(new Calls());
        idle();
        assertEquals(List.of("d TOO_MANY_REQUESTS"), first.list);
        assertEquals(List.of("d TOO_MANY_REQUESTS"), rewardedFirst.list);
        assertEquals(List.of("b"), second.list);

        Calls emptyBid = new Calls();
        // An empty adm passes the parameter check, as hasAdm shows, but the load then fails and
        // surfaces as NO_FILL.
        provider.e().a(app(), config(ids("adm", "", "adUnitId", "u-empty"))).c(emptyBid);
        provider.f().a(app(), config(ids("adm", "", "adUnitId", "u-empty"))).c(emptyBid);
        idle();
        assertEquals(List.of("d NO_FILL", "d NO_FILL"), emptyBid.list);
    }

    @Test
    public void showBeforeLoadFails() {
        Calls show = new Calls();
        provider.e().a(app(), config(ids("adm", "bid-1"))).b(app(), show);
        provider.f().a(app(), config(ids("adm", "bid-1"))).b(app(), show);
        assertEquals(List.of("f AD_NOT_LOADED", "f AD_NOT_LOADED"), show.list);
    }

    @Test
    public void rewardsOnlyCompleteViewWithAmount() {
        // Built directly so that onAdClose can be fed RewardInfo values; the show before load
        // fails but keeps the listener, so every later close reports d. Only a complete view with
        // a numeric amount adds e: an incomplete view, "five" and a null amount all close without
        // a reward, and "5" gives gem 5.0.
        MintegralRewardedAd ad = new MintegralRewardedAd(app(), RequestData.fromConfiguration(config(IDS)));
        Calls show = new Calls();
        ad.show(show);
        ad.onAdClose(null, new RewardInfo(false, "gem", "5"));
        ad.onAdClose(null, new RewardInfo(true, "gem", "five"));
        ad.onAdClose(null, new RewardInfo(true, "gem", null));
        ad.onAdClose(null, new RewardInfo(true, "gem", "5"));
        assertEquals(List.of("f AD_NOT_LOADED", "d", "d", "d", "d", "e gem 5.0"), show.list);
    }
}
