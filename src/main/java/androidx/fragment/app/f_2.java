/*
 * One class with two roles, picked by which constructor runs: a settings store over a private
 * SharedPreferences file, and a purchase controller over BillingState. In the purchase role, field
 * e holds a settings-role instance whose o() turns ads off once an owned purchase is found.
 * Control runs purchaseUpgrade, then either r() directly or m() to connect, then onSetupFinished,
 * which queries owned purchases and calls r(). Fields c to f are Objects cast to a different type
 * in each role, so each method may only be called on an instance built for its own role; otherwise
 * a cast or g.equals fails at runtime.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;

import java.util.List;

import app.libversion.Dispatcher;
import app.support.MultiRoleAdapter;
import billing.BillingState;
import billing.PurchaseResult;
import billing.PurchasesListener;
import billing.SetupListener;
import utils.BlockUtils;

/**
 * The app's settings and premium helper; the constructor picks the role.
 * new f_2(context, 14): the settings preferences (d = prefs, f = their editor).
 * new f_2(context, activity): the premium purchase flow over the billing client f for product g.
 */
public final class f_2 implements PurchasesListener, SetupListener {
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public String g;

    /**
     * The int argument is never stored, so any value selects this settings constructor. One editor
     * is taken here and reused by every setter, and each setter calls apply() to write in the
     * background.
     */
    public f_2(Context context, int role) {
        this.c = context;
        this.d = context.getSharedPreferences("com.soulcloud.dravevel.settings", Context.MODE_PRIVATE);
        this.f = ((SharedPreferences) this.d).edit();
    }

    public f_2(Context context, Activity activity) {
        this.c = context;
        this.d = activity;
        // The 14 only picks the settings constructor; this nested instance gives the purchase flow
        // its path to o().
        this.e = new f_2(context, 14);
        this.f = new BillingState(context, this);
        // The default product is the remove-ads id; purchaseUpgrade assigns the same value again
        // before each purchase.
        this.g = "text_snap_soul_cloud_remove_ads";
    }

    // Settings role

    public final int i() {
        return ((SharedPreferences) d).getInt("language", 0);
    }

    public final int j() {
        // When the user has never saved a value, 999 days is returned.
        return ((SharedPreferences) d).getInt("storage_days", 999);
    }

    public final void setStorageDays(int days) {
        ((SharedPreferences.Editor) f).putInt("storage_days", days);
        ((SharedPreferences.Editor) f).apply();
    }

    /**
     * True while the user still sees ads, i.e. has not bought premium.
     */
    public final boolean l() {
        // Reads its own "adsettings" file, not d, and defaults to true, so a fresh install reports
        // ads as on.
        return ((Context) c).getSharedPreferences("com.soulcloud.dravevel.adsettings", Context.MODE_PRIVATE).getBoolean("ads", true);
    }

    public final boolean n() {
        return ((SharedPreferences) d).getBoolean("seen_welcome", false);
    }

    public final void o(boolean showAds) {
        // The ads flag is written through BlockUtils, not through editor f, which only writes the
        // settings file.
        BlockUtils.setShowAds((Context) c, showAds);
    }

    /**
     * Writes "seen_announcement", while n() reads "seen_welcome", so calling p does not change
     * what n returns.
     */
    public final void p(boolean seen) {
        ((SharedPreferences.Editor) f).putBoolean("seen_announcement", seen);
        ((SharedPreferences.Editor) f).apply();
    }

    /**
     * isPremiumLocked, shouldShowInterstitial and requiresPremium all return l(), so each is true
     * exactly while ads are still on.
     */
    public final boolean isPremiumLocked() {
        return l();
    }

    public final boolean shouldShowInterstitial() {
        return l();
    }

    public final boolean requiresPremium() {
        return l();
    }

    public final int getStorageDays() {
        return j();
    }

    public final int getLanguageIndex() {
        return i();
    }

    // Purchase role

    /**
     * Looks up product g (a subscription for the monthly id, otherwise a one-time product); the
     * details listener launches the purchase flow.
     */
    public final void r() {
        // Only the monthly id is queried as a subscription. Example: the default g,
        // "text_snap_soul_cloud_remove_ads", gives type "inapp".
        String type = g.equals("text_snap_pro_soul_cloud_monthly") ? "subs" : "inapp";
        ((BillingState) f).queryProductDetails(g, type, new Dispatcher(this, 22));
    }

    /**
     * Connects the billing client; r() runs once setup succeeds.
     */
    public final void m() {
        ((BillingState) f).startConnection(this);
    }

    public final void g() {
        ((BillingState) f).endConnection();
    }

    public final void purchaseUpgrade() {
        // g is reset on each call, so the purchase always targets the remove-ads product even if g
        // was changed before.
        g = "text_snap_soul_cloud_remove_ads";
        // When the client is already connected, setup is skipped; otherwise onSetupFinished
        // reaches r() once the connection succeeds.
        if (((BillingState) f).isReady()) {
            r();
        } else {
            m();
        }
    }

    /**
     * Owned purchases: a purchased one turns the ads off.
     */
    public final void k(List list) {
        // Each PURCHASED entry turns ads off, and pending or other states are skipped. An empty
        // list changes nothing.
        for (Object purchase : list) {
            if (((Purchase) purchase).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                ((f_2) e).o(false);
            }
        }
    }

    @Override
    public final void onSetupFinished(PurchaseResult result) {
        // Only a zero code goes on; any other setup result stops the flow here with no retry.
        if (result.code == 0) {
            // Owned purchases are restored first (MultiRoleAdapter 22: in-app, then subscriptions).
            ((BillingState) f).queryPurchases("inapp", new MultiRoleAdapter(this, 22));
            // r() follows queryPurchases in the same call; nothing here waits for the restore
            // listener to answer first.
            r();
        }
    }

    /**
     * A disconnect is not handled here; the next purchaseUpgrade calls m() again whenever
     * isReady() reports false.
     */
    @Override
    public final void onDisconnected() {
    }

    @Override
    public final void onPurchasesResult(PurchaseResult result, List list) {
        // A non-zero code or a null list is ignored, so the ads flag keeps its current value.
        if (result.code == 0 && list != null) {
            k(list);
        }
    }
}
