/*
 * Drives the project's code the way its hosts would, under Robolectric, and prints each result
 * instead of asserting it. run keeps a fixed order: appStart runs androidx.startup first and lists
 * the registered providers, which every later step fetches again. mediationSdk takes one network
 * through start, token, interstitial, rewarded and banner, then one load with a broken parameter;
 * googlePlay and unityScripts follow. Every listener call lands in a Print, which turns the
 * letter-named callback into a word. idle drains the main looper after each asynchronous step, so
 * callbacks posted there print before the next step begins.
 */
package games.primepeaks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Size;
import android.view.View;

import androidx.startup.InitializationProvider;

import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.AdUnitFormat;
import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.mediationadapter.MediationAdaptersProvider;
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAd;
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerListener;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialShowListener;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationReward;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedShowListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;
import com.unity3d.mediation.mediationadapter.errors.HeaderBiddingTokenError;
import com.unity3d.mediation.mediationadapter.privacy.AdapterConsentStatus;
import com.unity3d.mediation.mediationadapter.privacy.AdapterDataPrivacyLaw;
import com.unity3d.player.UnityPlayer;
import com.vungle.warren.Vungle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The start: under Robolectric, does the part of each host (Android, the mediation SDK, Google
 * Play, the Unity scripts) and prints what the project's code gives back. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void run() {
        appStart();
        // The last two arguments overwrite one parameter before the final load: for VUNGLE
        // placementId becomes empty, which VungleAdapterTest shows failing with
        // ADAPTER_PARAM_FAILURE; for MINTEGRAL adm becomes null.
        mediationSdk(AdNetwork.VUNGLE, "placementId", "");
        mediationSdk(AdNetwork.MINTEGRAL, "adm", null);
        googlePlay();
        unityScripts();
    }

    /** Android: starts androidx.startup's provider as the manifest declares it. */
    private void appStart() {
        // The authority must be the one the manifest declares for InitializationProvider; running
        // the provider runs androidx.startup's initializers before any provider is looked up
        // below.
        Robolectric.setupContentProvider(InitializationProvider.class, "games.primepeaks.androidx-startup");
        for (AdNetwork network : AdNetwork.values()) {
            MediationAdaptersProvider provider = MediationAdaptersManager.getProvider(network);
            System.out.println(network + " registered: " + provider.getClass().getSimpleName()
                    + ", SDK " + provider.a() + ", adapter " + provider.b());
        }
    }

    /** The mediation SDK: start, token, interstitial, rewarded, banner; then one mistake. */
    private void mediationSdk(AdNetwork network, String mistakeKey, String mistakeValue) {
        // Kept in a variable because the mistake step at the end writes into this same map again
        // before building one more ad from the same configuration.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("appId", "app-1");
        parameters.put("placementId", "placement-1");
        parameters.put("adUnitId", "unit-1");
        parameters.put("consentGDPR", "true");
        // Only MINTEGRAL gets bid markup: MintegralAdapterTest shows its loads fail with
        // ADAPTER_PARAM_FAILURE without adm unless testInternal is set.
        if (network == AdNetwork.MINTEGRAL) {
            parameters.put("adm", "bid-markup");
        }
        // Consent travels beside the string parameters; for VUNGLE, the line printed after start
        // shows what the SDK recorded for these two entries.
        Map<AdapterDataPrivacyLaw, AdapterConsentStatus> consent = new HashMap<>();
        consent.put(AdapterDataPrivacyLaw.GDPR, AdapterConsentStatus.GIVEN);
        consent.put(AdapterDataPrivacyLaw.CCPA, AdapterConsentStatus.DENIED);
        MediationAdapterConfiguration configuration = new MediationAdapterConfiguration(parameters, consent);
        MediationAdaptersProvider provider = MediationAdaptersManager.getProvider(network);

        // The start must finish, hence the idle, before the token request: VungleAdapterTest shows
        // that a token asked for before the SDK starts gets b NO_TOKEN. START's words name a
        // failed and b started.
        provider.d().a(app, new Print(network + " start", Print.START), configuration);
        idle();
        if (network == AdNetwork.VUNGLE) {
            System.out.println("VUNGLE consent applied: GDPR " + Vungle.getConsentStatus() + ", CCPA " + Vungle.getCCPAStatus());
        }
        provider.d().b(app, AdUnitFormat.INTERSTITIAL, new Print(network + " token", Print.TOKEN));

        // Each format runs create, load, idle, show in that order, because both adapter tests show
        // that a show before the load callback fails with AD_NOT_LOADED.
        IMediationInterstitialAd interstitial = provider.e().a(app, configuration);
        interstitial.c(new Print(network + " interstitial load", Print.LOAD));
        idle();
        // With SHOW's words, the order b, a, d seen in the adapter tests prints as start,
        // impression, close.
        interstitial.b(app, new Print(network + " interstitial show", Print.SHOW));

        IMediationRewardedAd rewarded = provider.f().a(app, configuration);
        rewarded.c(new Print(network + " rewarded load", Print.LOAD));
        idle();
        // Rewarded adds a reward line: VUNGLE prints it between impression and close, MINTEGRAL
        // after close.
        rewarded.b(app, new Print(network + " rewarded show", Print.SHOW));

        if (provider.c() != null) {
            // For VUNGLE, 320x50 falls in BANNER rather than BANNER_SHORT: mapsBannerSizes maps
            // 319x50 to BANNER_SHORT and 320x89 to BANNER.
            IMediationBannerAd banner = provider.c().a(app, new Size(320, 50), configuration);
            banner.c(new Print(network + " banner load", Print.BANNER));
            idle();
            // This Print keeps the delivered view in its field, which is how the destroy check
            // below reaches it.
            Print view = new Print(network + " banner view", Print.VIEW);
            // The view arrives through the looper; VungleAdapterTest shows the banner listener
            // also logs an impression after this idle.
            banner.b(view);
            idle();
            // The printed true relies on destroy leaving the view GONE once the looper has run, as
            // VungleAdapterTest asserts.
            banner.destroy();
            idle();
            System.out.println(network + " banner destroyed: " + (view.view.getVisibility() == View.GONE));
        }

        // Only one rewarded load is tried with the broken value; string concatenation puts the key
        // and value into the label, so a null value shows as the text null.
        parameters.put(mistakeKey, mistakeValue);
        provider.f().a(app, configuration).c(new Print(network + " mistake (" + mistakeKey + "=" + mistakeValue + ") load", Print.LOAD));
        idle();
    }

    /** Google Play: the install referrer broadcast, to both receivers in the manifest. */
    private void googlePlay() {
        // An unset id reads differently in the two receivers, null from tracker and the empty
        // string from helper; the quotes make the empty one visible.
        System.out.println("tracking id before: " + com.selsavo.tracker.InstallReferrerReceiver.getTrackingId(app)
                + " / \"" + com.selsavo.helper.InstallReferrerReceiver.getTrackingId(app) + "\"");
        // The referrer is percent-encoded; InstallReferrerReceiverTest shows both receivers decode
        // it and read tracking_id, so both should print track-42 afterwards.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source%3Dplay%26tracking_id%3Dtrack-42"));
        // sendBroadcast only queues delivery; idle runs the receivers before the second print.
        idle();
        System.out.println("tracking id after: " + com.selsavo.tracker.InstallReferrerReceiver.getTrackingId(app)
                + " / \"" + com.selsavo.helper.InstallReferrerReceiver.getTrackingId(app) + "\"");
    }

    /** The Unity scripts: preferences of the current activity, and the streaming assets. */
    private void unityScripts() {
        // setup takes the activity through create, start and resume, giving a running activity for
        // the script helpers.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set as the current activity before any script helper is called.
        UnityPlayer.currentActivity = activity;
        // commit writes before returning, so the read just after sees player; the missing key then
        // falls back to none.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("player", "Ada").commit();
        System.out.println("preference player: " + games.primepeaks.ads.SharedPreferences.getString("player", "none")
                + ", missing: " + games.primepeaks.ads.SharedPreferences.getString("missing", "none"));
        System.out.println("assets in streaming: " + Arrays.toString(StreamingAssets.list(activity, "streaming")));
        System.out.print("streaming/greeting.txt: "
                + new String(StreamingAssets.read(activity, "streaming/greeting.txt"), StandardCharsets.UTF_8));
        // Printed without decoding, so whatever read returns for an absent file, null included,
        // cannot make new String throw.
        System.out.println("streaming/missing.txt: " + StreamingAssets.read(activity, "streaming/missing.txt"));
    }

    /**
     * Runs the main looper until nothing queued is due, including tasks those tasks post, so SDK
     * callbacks fire before the caller continues.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints each listener call under its meaning: the words name the letters a, b, c... */
    private static class Print implements IMediationInitializationListener, IHeaderBiddingTokenFetchListener,
            IMediationInterstitialLoadListener, IMediationInterstitialShowListener, IMediationRewardedLoadListener,
            IMediationRewardedShowListener, IMediationBannerListener, IMediationBannerAd.OnBannerViewReadyListener {
        /**
         * Each constant lists one word per letter, in order: with START, a() prints failed and b()
         * started. A dash fills letters the listener never calls, so in LOAD b is loaded and d is
         * failed.
         */
        static final String START = "failed started";
        static final String TOKEN = "token no-token";
        static final String LOAD = "- loaded - failed";
        static final String SHOW = "impression start click close reward failed";
        static final String BANNER = "impression loaded click failed";
        static final String VIEW = "no-view view";

        private final String label;
        private final String[] words;
        View view;

        Print(String label, String words) {
            this.label = label;
            this.words = words.split(" ");
        }

        /**
         * letter minus 'a' picks the word, so 'd' on a LOAD Print reads index 3, failed;
         * arguments, if any, follow in brackets.
         */
        private void out(char letter, Object... args) {
            System.out.println(label + ": " + words[letter - 'a'] + (args.length == 0 ? "" : " " + Arrays.toString(args)));
        }

        /**
         * Several listener interfaces share these names and parameter lists, so one override
         * answers for all of them, and the words chosen at construction say which meaning applies.
         */
        @Override public void a() { out('a'); }
        @Override public void a(AdapterInitializationError error, String message) { out('a', error, message); }
        @Override public void a(String token) { out('a', token); }
        @Override public void b() { out('b'); }
        @Override public void b(HeaderBiddingTokenError error, String message) { out('b', error, message); }
        @Override public void b(View view) {
            this.view = view;
            out('b', view.getMinimumWidth() + "x" + view.getMinimumHeight());
        }
        @Override public void c() { out('c'); }
        @Override public void d() { out('d'); }
        @Override public void d(AdapterLoadError error, String message) { out('d', error, message); }
        @Override public void e(IMediationReward reward) { out('e', reward.getType(), reward.getAmount()); }
        @Override public void f(AdapterShowError error, String message) { out('f', error, message); }
    }
}
