/*
 * Bundles many unrelated callbacks, factories and readers into one class, with each instance built
 * for one role. The int type picks the branch in methods that switch on it. The target field holds
 * the one collaborator that methods cast to what their role needs: an InputStream for the byte
 * readers, a Trace for buildTraceRecord, a HomeActivity for PDF import, a ResultFragment for
 * billing setup or an ActivityDelegate for the home-indicator methods. Casting target to a type it
 * does not hold throws ClassCastException, so only the methods matching the constructor's role can
 * be used. Some methods create fresh instances with other types to hand off the next step.
 */
package app.support;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.Purchase;
import androidx.appcompat.R;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.perf.metrics.Counter;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.util.Timer;
import com.dravevel.converter.HomeActivity;
import com.dravevel.converter.ui.home.HomeFragment;
import com.dravevel.converter.ui.result.ResultFragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import accessibility.LegacyNodeProvider;
import accessibility.ModernNodeProvider;
import accessibility.NodeInfo;

import analytics.AnalyticsListenerHolder;

import base.Checks;

import billing.BillingState;
import billing.PurchaseListener;
import billing.PurchaseResult;
import billing.SetupListener;

import bridges.CallbackAdapter;

import androidx.appcompat.content.res.AppCompatResources;

import emitter.Emitter;

import androidx.core.provider.FontsContractCompat.FontInfo;

import futures.Observer;

import helpers.Logging;
import helpers.NavHelper;

import imageheader.ByteReader;
import imageheader.EndOfStreamException;

import lambdas.PairCallback;

import loader.AssetFetcherFactory;
import loader.AssetUriLoader;
import loader.LocalUriFetcherFactory;
import loader.ModelLoader;
import loader.ModelLoaderFactory;
import loader.MultiModelLoaderFactory;
import loader.UriLoader;

import menu.MenuCallback;
import menu.MenuModel;

import navigation.ActivityDestination;
import navigation.Destination;
import navigation.DestinationGraph;
import navigation.NavControl;
import navigation.NavigateOptions;

import navutil.GraphUtils;

import navview.ItemSelectedListener;

import perfmetrics.SessionRecord;
import perfmetrics.TraceRecord;
import perfmetrics.TraceRecordBuilder;

import purchases.PurchaseCallbacks;

import querybuilder.QueryParamsBuilder;

import queryparams.QueryParams;

import quirks.DeviceQuirk;
import quirks.QuirkRegistry;

import reports.LogEntry;
import utils.BlockUtils;

import rx.EmitterSource;

import timing.TimeUnitHolder;

import typeface.StyleExtractor;

import viewsupport.InsetsListener;
import viewsupport.ViewSupport;
import viewsupport.WindowFitHelper;
import viewsupport.WindowInsetsWrapper;

import widgets.DrawerContainer;

public class MultiRoleAdapter
        implements DrawerToggleDelegate, androidx.appcompat.widget.q_2, Observer, StyleExtractor,
                   ModelLoaderFactory, AssetFetcherFactory, LocalUriFetcherFactory, ByteReader, InsetsListener,
                   MenuCallback, EmitterSource, androidx.activity.result.ActivityResultCallback,
                   PurchaseListener, SetupListener
{
    /**
     * Role selector read by build and onPurchasesResponse; the constructors set it and nothing
     * here changes it afterwards.
     */
    public int type;
    /**
     * Collaborator for the current role, cast on each use; it is public and may be replaced after
     * construction, as the type 6 constructor does.
     */
    public Object target;

    /**
     * Static helpers choose target and type because this(...) must come first. For 6 a null target
     * is stored first, and the node provider, which needs this, is assigned afterwards.
     */
    public MultiRoleAdapter(int i) {
        this(initialTarget(i), initialType(i));
        if (i == 6) {
            if (Build.VERSION.SDK_INT >= 26)
            {
                this.target = new ModernNodeProvider(this);
            }
            else
            {
                this.target = new LegacyNodeProvider(this);
            }
        }
    }

    // Types other than 6, 16 and 25 fall back to type 4 holding the device quirk.
    private static Object initialTarget(int i) {
        switch (i) {
            case 6:
            case 16:
                return null;
            case 25:
                return new TimeUnitHolder(TimeUnit.MINUTES);
            default:
                return (DeviceQuirk) QuirkRegistry.get(DeviceQuirk.class);
        }
    }

    /**
     * Must stay in step with initialTarget, since both are called with the same argument and each
     * role's methods cast target to match its type.
     */
    private static int initialType(int i) {
        switch (i) {
            case 6:
            case 16:
            case 25:
                return i;
            default:
                return 4;
        }
    }

    public MultiRoleAdapter(Object a, int c) {
        this.type = c;
        this.target = a;
    }

    /**
     * The holder's value must be a zzu, or the cast throws ClassCastException.
     */
    public MultiRoleAdapter(Holder c) {
        this.type = 8;
        this.target = (zzu)c.value;
    }

    /**
     * Same role as new MultiRoleAdapter(25), which fixes the unit to minutes, but with a unit
     * chosen by the caller.
     */
    public MultiRoleAdapter(TimeUnit c) {
        this.type = 25;
        this.target = new TimeUnitHolder(c);
    }

    @Override
    public final com.bumptech.glide.load.data.k_2 createAssetFetcher(AssetManager manager, String path) {
        return new com.bumptech.glide.load.data.k_2(manager, path, 1);
    }

    @Override
    public final int getWeight(Object c) {
        // The argument must be a FontInfo; target is not used here or in isItalic.
        return ((FontInfo)c).getWeight();
    }

    @Override
    public final boolean isItalic(Object c) {
        return ((FontInfo)c).isItalic();
    }

    @Override
    public final short readShort() throws IOException {
        // Returns one byte, 0 to 255, widened to short; at end of stream it throws
        // EndOfStreamException instead of returning -1.
        InputStream stream = (InputStream)target;
        int i = stream.read();
        if (i != -1)
            return (short)i;

        throw new EndOfStreamException();
    }

    @Override
    public final int readBytes(int length, byte[] targetBuffer) throws IOException {
        int i = 0;
        int rv = 0;
        InputStream stream = (InputStream)target;
        // InputStream.read may return fewer bytes than asked, so the loop keeps filling the rest
        // of the buffer until length bytes arrive or the stream ends.
        for (; i < length; i += rv)
        {
            rv = stream.read(targetBuffer, i, length - i);
            if (rv == -1)
            {
                break;
            }
        }
        // Only an end of stream before any byte throws. A partial read returns its count, so
        // getting 3 of 8 requested bytes returns 3, and a length of 0 skips the loop and returns
        // 0.
        if (i == 0 && rv == -1)
        {
            throw new EndOfStreamException();
        }

        return i;
    }

    @Override
    public final void setMenuCallback(MenuModel c) {
        // no implementation
    }

    public NodeInfo createHolder(int c) {
        // inert
        return null;
    }

    @Override
    public final int readUnsignedShort() throws IOException {
        // Java evaluates the left readShort first, so the first byte is the high one: bytes 0x12
        // then 0x34 give 0x1234.
        return (readShort() << 8) | readShort();
    }

    public NodeInfo createFallbackHolder(int c) {
        // inert
        return null;
    }

    public boolean handleAction(int action, int index, Bundle bundle) {
        return false;
    }

    @Override
    public final void onSuccess(Object v) {
        // inert
    }

    /**
     * Returns the consumed insets. The layout keeps its own copy in a field that is not public, so
     * it is not stored here.
     */
    @Override
    public final WindowInsetsWrapper onApplyInsets(View c, WindowInsetsWrapper insets) {
        CollapsingToolbarLayout layout = (CollapsingToolbarLayout)target;
        WeakHashMap animators = ViewSupport.animatorMap;
        WindowInsetsWrapper newInsets;
        if (WindowFitHelper.fitsSystemWindows(layout))
        {
            newInsets = insets;
        }
        else
        {
            newInsets = null;
        }
        // The same consumed insets come back whether or not the layout fits system windows.
        return insets.impl.consumeInsets();
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory c) {
        // Type 10 expects an AssetManager target. Any other type builds a UriLoader, and both
        // cases pass this instance as the fetcher factory.
        switch (type) {
            case 10:
                return new AssetUriLoader((AssetManager)target, this);

            default:
                return new UriLoader(this);
        }
    }

    @Override
    public final long skip(long total) throws IOException {
        // A negative count skips nothing and returns 0.
        if (total < 0L)
        {
            return 0L;
        }
        long remaining;
        long skipped;
        for (remaining = total; remaining > 0L; remaining -= skipped)
        {
            skipped = ((InputStream)target).skip(remaining);
            // InputStream.skip may return 0 before the end, so one byte is read to tell a stall
            // from end of stream; a successful read counts as one skipped byte.
            if (skipped <= 0L)
            {
                if (((InputStream)target).read() == -1)
                {
                    break;
                }
                skipped = 1L;
            }
        }
        // Returns how many bytes were passed over: asking for 10 with only 4 left returns 4.
        return total - remaining;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuModel c, MenuItem item) {
        ItemSelectedListener listener = null; // NavigationView keeps its listener private
        if (listener != null) {
            PairCallback pair = (PairCallback)listener;
            NavControl navController = (NavControl)pair.first;
            View navigationView = (NavigationView)pair.second;
            boolean handled = false;
            // The item's id is looked up in the parent graph of the current destination. An
            // activity destination takes the anim resources, and any other kind takes the animator
            // resources.
            Destination current = navController.getCurrentDestination();
            DestinationGraph graph = current.parent;
            int enterAnim;
            int exitAnim;
            int popEnterAnim;
            int popExitAnim;
            if (graph.findNode(item.getItemId(), true) instanceof ActivityDestination) {
                enterAnim = com.dravevel.converter.R.anim.nav_default_enter_anim;
                exitAnim = com.dravevel.converter.R.anim.nav_default_exit_anim;
                popEnterAnim = com.dravevel.converter.R.anim.nav_default_pop_enter_anim;
                popExitAnim = com.dravevel.converter.R.anim.nav_default_pop_exit_anim;
            } else {
                enterAnim = com.dravevel.converter.R.animator.nav_default_enter_anim;
                exitAnim = com.dravevel.converter.R.animator.nav_default_exit_anim;
                popEnterAnim = com.dravevel.converter.R.animator.nav_default_pop_enter_anim;
                popExitAnim = com.dravevel.converter.R.animator.nav_default_pop_exit_anim;
            }
            int popUpTo;
            boolean inclusive;
            // An order with neither bit of 0x30000 set pops back to the graph's start destination
            // with inclusive true; order 0x10000, for example, keeps popUpTo at -1.
            if ((item.getOrder() & 0x30000) == 0) {
                popUpTo = GraphUtils.findStartDestination(navController.getGraph()).id;
                inclusive = true;
            } else {
                inclusive = false;
                popUpTo = -1;
            }
            NavigateOptions options = new NavigateOptions(true, true, popUpTo, false, inclusive,
                    enterAnim, exitAnim, popEnterAnim, popExitAnim);
            // An id that navigate rejects with IllegalArgumentException leaves handled false;
            // success also needs the new current destination to match the item.
            try {
                navController.navigate(item.getItemId(), null, options);
                Destination destination = navController.getCurrentDestination();
                if (destination != null && NavHelper.matchesDestination(destination, item.getItemId())) {
                    handled = true;
                }
            } catch (IllegalArgumentException ignored) {
            }
            // A handled click closes the containing drawer; otherwise a bottom sheet behavior
            // found for the view is set to state 5.
            if (handled) {
                ViewParent parent = navigationView.getParent();
                if (parent instanceof DrawerContainer) {
                    ((DrawerLayout)parent).close();
                } else {
                    BottomSheetBehavior behavior = NavHelper.findBottomSheetBehavior(navigationView);
                    if (behavior != null) {
                        behavior.setState(5);
                    }
                }
            }
            if (handled) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onPurchasesResponse(PurchaseResult c, List purchases) {
        // Only a result code of 0 is acted on; any other code leaves everything unchanged.
        switch (type) {
            case 21:
                // Type 21 reaches the fragment through the CallbackAdapter's target. An empty
                // in-app list starts a second query for subscriptions, answered by a type 29
                // Holder.
                if (c.code == 0) {
                    if (purchases.isEmpty()) {
                        Log.i("BILLING", "NO INAPP PURCHASES");
                        BillingState billing = (BillingState)((androidx.fragment.app.f_2)((CallbackAdapter)target).target).f;
                        QueryParamsBuilder builder = new QueryParamsBuilder(0);
                        builder.productType = "subs";
                        QueryParams params = builder.build();
                        billing.queryPurchases(
                            (String)params.productType,
                            new Holder(this, 29)
                        );
                    } else {
                        Log.i("BILLING", "INAPP PURCHASES FOUND");
                        ((androidx.fragment.app.f_2)((CallbackAdapter)target).target).k(purchases);
                    }
                }
                break;

            case 22:
                // Type 22 holds the fragment directly, and its subscription query is answered by
                // PurchaseCallbacks with 0.
                if (c.code == 0) {
                    if (purchases.isEmpty()) {
                        Log.i("BILLING", "NO INAPP PURCHASES");
                        BillingState billing = (BillingState)((androidx.fragment.app.f_2)target).f;
                        QueryParamsBuilder builder = new QueryParamsBuilder(0);
                        builder.productType = "subs";
                        QueryParams params = builder.build();
                        billing.queryPurchases(
                            (String)params.productType,
                            new PurchaseCallbacks(this, 0)
                        );
                    } else {
                        Log.i("BILLING", "INAPP PURCHASES FOUND");
                        ((androidx.fragment.app.f_2)target).k(purchases);
                    }
                }
                break;

            default:
                // Any other type treats target as a HomeFragment: no purchases turns ads on,
                // otherwise each purchase goes to handlePurchase in list order.
                if (c.code == 0) {
                    if (purchases.isEmpty()) {
                        BlockUtils.setShowAds(((HomeFragment)target).context, true);
                    } else {
                        for (Purchase token : (List<Purchase>) purchases) {
                            ((HomeFragment)target).handlePurchase(token);
                        }
                    }
                }
        }
    }

    @Override
    public com.bumptech.glide.load.data.e_2 createUriFetcher(Uri c) {
        // Needs a ContentResolver as target.
        return new com.bumptech.glide.load.data.a_2(1, (ContentResolver)target, c);
    }

    /**
     * Converts the Trace held in target into a TraceRecord. Each subtrace is wrapped in a new type
     * 18 instance and converted the same way, so nested subtraces come out nested.
     */
    public final TraceRecord buildTraceRecord() {
        TraceRecordBuilder builder = TraceRecord.newBuilder();
        Trace trace = (Trace)target;
        builder.setName(trace.j);
        builder.setClientStartTime(trace.q.c);
        Timer start = trace.q;
        Timer end = trace.r;
        // Duration is the difference between the d fields of the end and start timers: values 1500
        // and 4000 give 2500.
        builder.setDuration(end.d - start.d);
        for (Counter counter : (Collection<Counter>) trace.k.values()) {
            String name = counter.c;
            // Each counter is written under its name, with the value read through d.get() at this
            // moment.
            builder.putCounter(counter.d.get(), name);
        }
        ArrayList subtraces = trace.n;
        if (!subtraces.isEmpty()) {
            for (Trace subtrace : (ArrayList<Trace>) subtraces) {
                builder.addSubtrace(new MultiRoleAdapter(subtrace, 18).buildTraceRecord());
            }
        }
        Map<String, String> attributes = trace.getAttributes();
        // copyOnWrite runs before each direct change to builder.instance, so the change lands in
        // the builder's own message.
        builder.copyOnWrite();
        TraceRecord.mutableCustomAttributes((TraceRecord)builder.instance).putAll(attributes);
        List sessions;
        // Sessions are copied, without null entries, while the lock on the list is held, so the
        // snapshot is not torn by code that synchronizes on the same list.
        synchronized (trace.m) {
            ArrayList validSessions = new ArrayList<>();
            for (PerfSession session : (List<PerfSession>) trace.m) {
                if (session != null) {
                    validSessions.add(session);
                }
            }
            sessions = Collections.unmodifiableList(validSessions);
        }
        SessionRecord[] records = PerfSession.d(sessions);
        // A null result from PerfSession.d adds no sessions.
        if (records != null) {
            List recordList = Arrays.asList(records);
            builder.copyOnWrite();
            TraceRecord.addAllSessions((TraceRecord)builder.instance, recordList);
        }
        return (TraceRecord)builder.build();
    }

    @Override
    public final void subscribe(Emitter emitter) {
        Logging.debug("Subscribing to analytics events.");
        AnalyticsListenerHolder holder = (AnalyticsListenerHolder)target;
        // The emitter is wrapped in a type 17 CallbackAdapter and registered under the name
        // "fiam"; the returned handle is kept on the holder.
        holder.handle = holder.connector.registerListener("fiam", new CallbackAdapter(emitter, 17));
    }

    public final LogEntry buildLogEntry() {
        String missing;
        // A null target gives IllegalStateException with the message "Missing required properties:
        // content"; any non-null string is passed to LogEntry.
        if ((String)target == null) {
            missing = " content";
        } else {
            missing = "";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new LogEntry((String)target);
    }

    /**
     * A result with no Intent does nothing. Otherwise resultList is replaced by the rendered PDF
     * pages, pageCount takes the page count and pageIndex is reset before the dialog shows.
     */
    @Override
    public final void onActivityResult(Object result) {
        Intent data = ((ActivityResult)result).getData();
        if (data != null) {
            Uri lURI =  data.getData();
            String uriString = lURI.getPath();
            new File(uriString);
            ((HomeActivity)target).resultList.clear();
            ((HomeActivity)target).resultList = LodfFile(lURI);
            ((HomeActivity)target).pageCount = ((HomeActivity)target).resultList.size();
            ((HomeActivity)target).pageIndex = 0;
            ((HomeActivity)target).showExtractingDialog();
        }
    }

    @Override
    public final void onSetupFinished(PurchaseResult purchaseResult) {
        // Only a code of 0 queries in-app purchases, and the PurchaseCallbacks with 2 receives
        // them.
        if (purchaseResult.code == 0)
        {
            ((ResultFragment)target).billingClient.queryPurchases(
                "inapp",
                new PurchaseCallbacks(this, 2)
            );
        }
    }

    @Override
    public final void onFailure(Throwable e) {
        androidx.camera.core.Logger.e("ProcessingCaptureSession", "open session failed ", e);
        Checks.check(target);
        throw null;
    }

    @Override
    public final Context getContext() {
        // Needs an ActivityDelegate target; getHomeAsUpIndicator resolves its attribute against
        // this themed context.
        return ((ActivityDelegate)target).getThemedContext();
    }

    @Override
    public final Drawable getHomeAsUpIndicator() {
        Drawable drawable;
        Context context = getContext();
        TypedArray ta = context.obtainStyledAttributes(null, new int[] { R.attr.homeAsUpIndicator });
        // A non-zero resource id goes through AppCompatResources. A zero id, or no value at all,
        // falls back to reading the drawable from the typed array directly.
        if (ta.hasValue(0))
        {
            int resourceId = ta.getResourceId(0, 0);
            if (resourceId != 0)
            {
                drawable = AppCompatResources.getDrawable(context, resourceId);
            }
            else
            {
                drawable = ta.getDrawable(0);
            }
        }
        else
        {
            drawable = ta.getDrawable(0);
        }

        // The TypedArray is recycled only after the drawable has been read from it.
        ta.recycle();

        return drawable;
    }

    @Override
    public final void setLevel(int i) {
        ActivityDelegate lfc = (ActivityDelegate)target;
        // initActionBar runs first, so actionBar is read after the delegate has set it up; if it
        // is still null, nothing is changed.
        lfc.initActionBar();
        androidx.appcompat.app.ActionBar ab = lfc.actionBar;
        if (ab != null)
        {
            // i is passed as the resource id of the home action's content description.
            ab.setHomeActionContentDescription(i);
        }
    }

    /**
     * The new type 24 instance keeps the fragment as its target, which onSetupFinished casts to
     * ResultFragment.
     */
    @Override
    public final void onDisconnected() {
        ResultFragment f = (ResultFragment)target;
        // Every disconnect starts a new connection, so repeated disconnects each trigger another
        // reconnect attempt.
        f.billingClient.startConnection(new MultiRoleAdapter(f, 24));
    }

    /**
     * Each page is scaled by densityDpi / 72 in integer division, at most 2, since every page is
     * held at once: a page 612 wide becomes at most 1224 pixels. A failure (or running out of
     * memory) is printed, the file is closed and no page is returned.
     */
    ArrayList<Bitmap> LodfFile(Uri fileUri)
    {
        ArrayList<Bitmap> resultBitmaps = new ArrayList<>();
        ParcelFileDescriptor fileDescriptor = null;
        PdfRenderer pdfRenderer = null;
        PdfRenderer.Page page = null;
        try {
            fileDescriptor = ((HomeActivity)target).getContentResolver().openFileDescriptor(fileUri, "r");
            pdfRenderer = new PdfRenderer(fileDescriptor);
            int pageCount = pdfRenderer.getPageCount();
            // The toast is shown on the calling thread before any page is rendered.
            if(pageCount > 20)
            {
                Toast.makeText(((HomeActivity)target).getApplicationContext(), "Preparing PDF...", Toast.LENGTH_SHORT).show();
            }
            for (int index = 0; index < pageCount; index++) {
                page = pdfRenderer.openPage(index);
                // For example, densityDpi 160 gives 160 / 72 = 2 and 100 gives 1; anything from
                // 144 up is capped at 2.
                int scale = Math.min(((DisplayMetrics)((HomeActivity)target).getResources().getDisplayMetrics()).densityDpi / 72, 2);
                Bitmap bitmap = Bitmap.createBitmap(scale * page.getWidth(), scale * page.getHeight(), Bitmap.Config.ARGB_8888);
                android.graphics.Canvas canvas = new Canvas(bitmap);
                // The bitmap is filled with white before rendering, so areas the page does not
                // paint stay white instead of transparent.
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(bitmap, 0, 0, null);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                resultBitmaps.add(bitmap);
                // PdfRenderer allows one open page at a time, so each page is closed before the
                // next opens. page is then set to null so the catch block does not close it again.
                page.close();
                page = null;
            }
            // Closing the renderer also closes the file descriptor it was given.
            pdfRenderer.close();
        }
        catch (Exception | OutOfMemoryError ex){
            ex.printStackTrace();
            // Pages rendered before the failure are dropped, so the caller gets all pages or none.
            resultBitmaps.clear();
            try {
                if (page != null) page.close();
                // The descriptor is closed directly only when no renderer took it over, since
                // closing the renderer closes it too.
                if (pdfRenderer != null) pdfRenderer.close();
                else if (fileDescriptor != null) fileDescriptor.close();
            } catch (Exception closeError) {
                closeError.printStackTrace();
            }
        }
        return resultBitmaps;
    }
}
