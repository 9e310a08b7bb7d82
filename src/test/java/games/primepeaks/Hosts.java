/*
 * Provides the host's side of adapter calls for Robolectric tests: the test application, draining
 * the main looper, a fresh run of androidx.startup's initializers, a configuration built from key
 * and value pairs with fixed consent, and Calls, one object that fits every host listener and logs
 * each call as a string. A test can start the app, pass a Calls where a listener is expected, run
 * idle() so posted work finishes, and then compare Calls.list.
 */
package games.primepeaks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAd;
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerListener;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialShowListener;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationReward;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedShowListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;
import com.unity3d.mediation.mediationadapter.errors.HeaderBiddingTokenError;
import com.unity3d.mediation.mediationadapter.privacy.AdapterConsentStatus;
import com.unity3d.mediation.mediationadapter.privacy.AdapterDataPrivacyLaw;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Test helper: the hosts' part, as the example does it, and a listener that records each call. */
public final class Hosts {
    private Hosts() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs every task queued on the main looper, so work posted there, such as the Vungle stub's
     * start and loads, has finished before a test checks its calls.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs androidx.startup's provider from the manifest, afresh. */
    public static void startApp() throws Exception {
        // AppInitializer keeps one instance in this private static field, and that instance
        // records which initializers already ran; clearing the field lets the provider below run
        // every initializer again.
        Field instance = AppInitializer.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // setupContentProvider creates the provider under this authority and calls its onCreate,
        // which runs the initializers the manifest lists.
        Robolectric.setupContentProvider(InitializationProvider.class, "games.primepeaks.androidx-startup");
    }

    /** The host's parameters, given as key, value, ...; GDPR consent given, CCPA denied. */
    public static MediationAdapterConfiguration config(String... keysAndValues) {
        Map<String, String> parameters = new HashMap<>();
        // For example, config("appId", "a1", "appKey", "k1") gives {appId=a1, appKey=k1}; a
        // repeated key keeps its last value, and an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            parameters.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        Map<AdapterDataPrivacyLaw, AdapterConsentStatus> consent = new HashMap<>();
        consent.put(AdapterDataPrivacyLaw.GDPR, AdapterConsentStatus.GIVEN);
        consent.put(AdapterDataPrivacyLaw.CCPA, AdapterConsentStatus.DENIED);
        return new MediationAdapterConfiguration(parameters, consent);
    }

    /** Records each call as its letter and its first argument, e.g. "d TOO_MANY_REQUESTS". */
    public static class Calls implements IMediationInitializationListener, IHeaderBiddingTokenFetchListener,
            IMediationInterstitialLoadListener, IMediationInterstitialShowListener, IMediationRewardedLoadListener,
            IMediationRewardedShowListener, IMediationBannerListener, IMediationBannerAd.OnBannerViewReadyListener {
        public final List<String> list = new ArrayList<>();
        public View view;

        /**
         * Methods with the same name serve every interface that declares them. a() is the
         * impression of both show listeners and of the banner listener, and also the no-view
         * answer; b() is start success, load success and show start. So an entry gives the call,
         * not the role the object was passed in.
         */
        @Override public void a() { list.add("a"); }
        @Override public void a(AdapterInitializationError error, String message) { list.add("a " + error); }
        @Override public void a(String token) { list.add("a " + token); }
        @Override public void b() { list.add("b"); }
        @Override public void b(HeaderBiddingTokenError error, String message) { list.add("b " + error); }
        @Override public void b(View view) {
            this.view = view;
            list.add("b view");
        }
        @Override public void c() { list.add("c"); }
        @Override public void d() { list.add("d"); }
        @Override public void d(AdapterLoadError error, String message) { list.add("d " + error); }
        /**
         * A reward of type "coin" and amount "1" logs "e coin 1".
         */
        @Override public void e(IMediationReward reward) { list.add("e " + reward.getType() + " " + reward.getAmount()); }
        @Override public void f(AdapterShowError error, String message) { list.add("f " + error); }
    }
}
