/*
 * Single callback object that takes one of many roles, chosen by which interface method the caller
 * invokes and by the object it wraps. Each method casts the delegate to the type its role needs,
 * such as a CoordinatorLayout, DrawerLayout, billing host, camera controller, SharedPreferences,
 * transcoder list, crash handler or comparator. An instance must therefore only receive calls that
 * match its delegate. The kind field picks the delegate type in the one-argument constructor and
 * selects the branch in onApplyInsets and build. The billing roles chain together: onSetupFinished
 * queries purchases, and onDisconnected starts a new connection through a fresh instance of kind
 * 23.
 */
package app.libversion;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.hardware.camera2.CameraAccessException;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.b4_2;
import androidx.appcompat.widget.n_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.f_2;
import androidx.work.impl.WorkDatabase;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.tasks.Task;
import com.dravevel.converter.ui.MainActivity;
import com.dravevel.converter.ui.home.HomeFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

import accessibility.ViewCommand;
import app.remoteconfig.ModeSwitch;
import app.support.HomeActivityHolder;
import app.support.IndexedRunnable;
import app.support.InsetsHandler;
import billing.BillingState;
import billing.DetailsListener;
import billing.FlowParams;
import billing.ProductInfo;
import billing.ProductParams;
import billing.PurchaseResult;
import billing.PurchasesListener;
import billing.SetupListener;
import bindings.BoundLambda;
import builders.ParamsBuilder;
import cameracore.CallbackRegistry;
import cameracore.ImmutableOptions;
import cameracore.MutableOptions;
import cameracore.SessionListener;
import cameracore.SessionSetup;
import cameracore.SurfaceException;
import cameracore.SurfaceHandle;
import camerastate.StateError;
import collect.FixedList;
import collect.ListFactory;
import common.ExecutorSupplier;
import coordinator.ChildLayoutParams;
import crash.CrashHandler;
import crash.TaskWaiter;
import crash.UncaughtTask;
import fonts.FontApplier;
import functions.Function;
import futures.Observer;
import impl.CallbackRunnable;
import impl.CameraController;
import impl.FlowParamsBuilder;
import listeners.CompletionListener;
import loader.ModelLoader;
import loader.ModelLoaderFactory;
import loader.MultiModelLoaderFactory;
import loaders.DefaultLoaders;
import loaders.LambdaLoader;
import loaders.ResourceLoader;
import menu.MenuModel;
import menu.PresenterCallback;
import menu.SubMenuModel;
import modes.Mode;
import nullness.NullChecks;
import screens.Controllers;
import screens.Screen;
import settings.SettingsSource;
import threads.LoopExecutor;
import transcode.Transcoder;
import transcode.TranscoderEntry;
import transcoders.DefaultTranscoders;
import typography.TextHelper;
import util.Equality;
import windowinsets.InsetsImpl;
import windowinsets.InsetsListener;
import windowinsets.ViewFlags;
import windowinsets.ViewSupport;
import windowinsets.WindowInsetsData;

/**
 * Shared callback class: the kind chosen at construction decides which role the delegate plays.
 */
public final class Dispatcher implements InsetsListener, b4_2, PresenterCallback, Observer, ViewCommand, ModelLoaderFactory, FontApplier, CompletionListener, PurchasesListener, SetupListener, DetailsListener, Function {

  /**
   * Declared volatile, so a write made on one thread is seen by readers on other threads without
   * extra locking.
   */
  public static volatile Dispatcher instance;
  /**
   * Role selector. onApplyInsets and build branch on it, and the one-argument constructor uses it
   * to choose what delegate to create.
   */
  public final int kind;
  /**
   * Every method casts this to the type it expects. Calling a method on an instance built with a
   * different delegate type fails with ClassCastException at that cast.
   */
  public final Object delegate;

  /**
   * Creates its own delegate from kind. For example, kind 15 gives an empty ArrayList of the kind
   * findTranscoder iterates, kind 21 leaves the delegate null, and any unlisted kind gives an
   * empty HashSet for getRegisteredSet.
   */
  public Dispatcher(int kind) {
    this.kind = kind;
    this.delegate = switch (kind) {
      case 5 -> MutableOptions.create();
      case 11 -> new HashMap();
      // Kind 13 hands this to the lambda before the delegate field is assigned. Later, build with
      // kind 13 wraps that lambda in a LambdaLoader.
      case 13 -> new BoundLambda(this, 13);
      case 15 -> new ArrayList();
      case 21 -> null;
      default -> new HashSet();
    };
  }

  /**
   * Wraps a delegate supplied by the caller. The second argument becomes kind even for roles that
   * never read it, such as 23 for billing reconnection or 26 for sorting.
   */
  public Dispatcher(Object delegate, int kindOrIgnored) {
    this.kind = kindOrIgnored;
    this.delegate = delegate;
  }

  /**
   * Kind 19 opens the app-id preferences in mode 0 as the delegate, then wipes them at once if the
   * data looks restored from a backup.
   */
  public Dispatcher(Context context) {
    this.kind = 19;
    this.delegate = context.getSharedPreferences("com.google.android.gms.appid", 0);
    // Must run after delegate is assigned, because clearIfRestored reads and clears that
    // preferences object.
    clearIfRestored(context);
  }

  public Dispatcher(WorkDatabase workDatabase) {
    this.kind = 10;
    NullChecks.checkNotNull(workDatabase, "workDatabase");
    this.delegate = workDatabase;
  }

  /**
   * Creates a kind-5 instance holding fresh MutableOptions and registers a CallbackRunnable that
   * holds both the instance and the registry. buildFetchPipeline later turns the options into
   * ImmutableOptions.
   */
  public static Dispatcher observe(CallbackRegistry sheet) {
    Dispatcher d = new Dispatcher(5);
    sheet.register(new CallbackRunnable(1, d, sheet));
    return d;
  }

  @Override
  public final WindowInsetsData onApplyInsets(View v, WindowInsetsData insets) {
    // Kind 1 lets an InsetsHandler adjust the top inset. Any other kind treats the delegate as a
    // CoordinatorLayout.
    switch (this.kind) {
      case 1: {
        int top = insets.getTop();
        // applyInsets returns the new top value. If top 24 comes back as 24, the same insets
        // object is dispatched. If it comes back as 0, a copy with top 0 and the other three sides
        // unchanged is dispatched instead.
        int adjusted = ((InsetsHandler) this.delegate).applyInsets(insets, null);
        return ViewSupport.dispatchInsets(v, top != adjusted ? insets.replace(insets.getLeft(), adjusted, insets.getRight(), insets.getBottom()) : insets);
      }
      default:
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.delegate;
        // Insets equal to the last ones seen skip all the work below, so repeated identical
        // dispatches cause no relayout.
        if (!Equality.areEqual(coordinatorLayout.getLastWindowInsets(), insets)) {
          boolean hasTopInset = insets.getTop() > 0;
          // The layout draws only when it has a top inset or a background. With top 0 and no
          // background, willNotDraw becomes true.
          coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
          InsetsImpl impl = insets.impl;
          // The child scan runs only while the insets are unconsumed. It stops at the first
          // fitsSystemWindows child that has a behavior, once the insets have become consumed.
          if (!impl.isConsumed()) {
            int childCount = coordinatorLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
              View childAt = coordinatorLayout.getChildAt(i);
              if (ViewFlags.fitsSystemWindows(childAt)) {
                if (((ChildLayoutParams) childAt.getLayoutParams()).behavior != null && impl.isConsumed()) {
                  break;
                }
              }
            }
          }
          // Requested after every change in insets, whatever the child scan found.
          coordinatorLayout.requestLayout();
        }
        return insets;
    }
  }

  @Override
  public final void onComplete() {
    // Switches the mode target to AUTO only when both a preview and a mode target exist. The
    // restart below happens in every case.
    if (((Screen) this.delegate).controller.preview != null && ((Screen) this.delegate).controller.modeTarget != null) {
      ((ModeSwitch) ((Screen) this.delegate).controller.modeTarget).setMode(Mode.AUTO);
    }
    Controllers.restart(((Screen) this.delegate).controller, ((Screen) this.delegate).config);
  }

  @Override
  public final boolean onOpenSubMenu(MenuModel menu) {
    n_2 presenter = (n_2) this.delegate;
    // Refuses the menu held in e. Otherwise it records the submenu item's id and forwards the
    // request to g, returning false when g is null.
    if (menu == presenter.e) {
      return false;
    }
    presenter.A = ((SubMenuModel) menu).item.itemId;
    PresenterCallback callback = ((n_2) this.delegate).g;
    if (callback != null) {
      return callback.onOpenSubMenu(menu);
    }
    return false;
  }

  @Override
  public final void onCloseMenu(MenuModel menu, boolean closeAll) {
    // Closing a submenu also closes its root menu, with false passed to close, before the callback
    // is told.
    if (menu instanceof SubMenuModel) {
      menu.getRootMenu().close(false);
    }
    PresenterCallback callback = ((n_2) this.delegate).g;
    if (callback != null) {
      callback.onCloseMenu(menu, closeAll);
    }
  }

  @Override
  public final boolean perform(View view) {
    DrawerLayout drawerLayout = (DrawerLayout) this.delegate;
    if (drawerLayout.isDrawerOpen(view)) {
      int mode = drawerLayout.getDrawerLockMode(view);
      // Closes an open drawer unless its lock mode is 2. It returns true only when it closed a
      // drawer, so a drawer that is already closed and lock mode 2 both give false.
      if (mode != 2) {
        drawerLayout.closeDrawer(view);
        return true;
      }
    }
    return false;
  }

  public final HomeActivityHolder buildFetchPipeline() {
    // Takes the MutableOptions of a kind-5 instance, such as one from observe, into
    // ImmutableOptions, which are wrapped in a HomeActivityHolder with tag 5.
    return new HomeActivityHolder(ImmutableOptions.from((MutableOptions) this.delegate), 5);
  }

  @Override
  public final void onPurchasesResult(PurchaseResult result, List list) {
    // A non-zero result code or a null list ends the call with nothing handled. On code 0, each
    // purchase goes to the HomeFragment in list order.
    if (result.code != 0 || list == null) {
      return;
    }
    for (Purchase purchase : (List<Purchase>) list) {
      ((HomeFragment) this.delegate).handlePurchase(purchase);
    }
  }

  @Override
  public final void onSetupFinished(PurchaseResult result) {
    // Only a setup with code 0 goes on to query in-app purchases. The BoundLambda of kind 26 bound
    // to this instance receives the query result.
    if (result.code != 0) {
      return;
    }
    ((MainActivity) this.delegate).billingClient.queryPurchases("inapp", new BoundLambda(this, 26));
  }

  @Override
  public final void onFailure(Throwable th) {
    // Camera session configuration failure takes one of three paths. A surface error notifies the
    // owning session's first listener, a cancellation is only logged, and any other error may
    // record an error state and is then logged by type.
    if (th instanceof SurfaceException) {
      CameraController camera = (CameraController) this.delegate;
      SessionSetup match = null;
      SurfaceHandle surface = ((SurfaceException) th).surface;
      // Picks the first attached config whose surfaces include the failed surface. If no config
      // matches, nothing is posted.
      for (SessionSetup setup : (Collection<SessionSetup>) camera.attachState.getAttachedConfigs()) {
        if (setup.getSurfaces().contains(surface)) {
          match = setup;
          break;
        }
      }
      if (match != null) {
        CameraController camera2 = (CameraController) this.delegate;
        LoopExecutor mainExecutor = ExecutorSupplier.mainThreadExecutor();
        List listeners = match.listeners;
        // Only the first listener is notified, and on the main thread, after a debug log with a
        // fresh stack trace. A config with no listeners is skipped.
        if (!listeners.isEmpty()) {
          SessionListener listener = (SessionListener) listeners.get(0);
          camera2.debugLog("Posting surface closed", new Throwable());
          mainExecutor.execute(new IndexedRunnable(7, listener, match));
        }
      }
      return;
    }
    if (th instanceof CancellationException) {
      ((CameraController) this.delegate).debugLog("Unable to configure camera cancelled", null);
      return;
    }
    CameraController camera3 = (CameraController) this.delegate;
    // A failure while state is 4 records a StateError wrapping the throwable before the type-based
    // logging below.
    if (camera3.state == 4) {
      camera3.setState(4, new StateError(4, th), true);
    }
    // A CameraAccessException is logged with its message, and a TimeoutException gets an error log
    // naming the camera id. Other types are not logged here.
    if (!(th instanceof CameraAccessException)) {
      if (th instanceof TimeoutException) {
        androidx.camera.core.Logger.e("Camera2CameraImpl", "Unable to configure camera " + ((CameraController) this.delegate).cameraInfo.cameraId + ", timeout!");
        return;
      }
      return;
    }
    ((CameraController) this.delegate).debugLog("Unable to configure camera due to " + th.getMessage(), null);
  }

  /** Clears the stored preferences once after the app data was restored from a backup. */
  public final void clearIfRestored(Context context) {
    // The marker lives in the no-backup directory, so it is missing after a restore from backup
    // even when the restored preferences are present. A missing marker together with non-empty
    // preferences triggers the wipe.
    File appDir = ContextCompat.getNoBackupFilesDir(context);
    File installationIdLockFile = new File(appDir, "com.google.android.gms.appid-no-backup");
    if (installationIdLockFile.exists()) {
      return;
    }
    try {
      // createNewFile returns false if the file appeared in the meantime, so at most one caller
      // goes on to inspect the preferences per marker.
      if (installationIdLockFile.createNewFile()) {
        boolean empty;
        // Synchronizes on this, the same lock as clearPreferences, so this read cannot overlap a
        // clear.
        synchronized (this) {
          empty = ((SharedPreferences) this.delegate).getAll().isEmpty();
        }
        // Empty preferences mean there is nothing to clear, and the marker alone is enough.
        if (!empty) {
          Log.i("FirebaseMessaging", "App restored, clearing state");
          clearPreferences();
        }
      }
    } catch (IOException e) {
      // A failure to create the marker is only logged, at debug level, and the preferences are
      // left alone. The marker is still missing, so a later call tries again.
      if (Log.isLoggable("FirebaseMessaging", 3)) {
        Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
      }
    }
  }

  /**
   * commit writes synchronously, so the preferences are already empty when this method returns.
   */
  public final synchronized void clearPreferences() {
    ((SharedPreferences) this.delegate).edit().clear().commit();
  }

  @Override
  public final void onProductDetailsResult(PurchaseResult result, ArrayList arrayList) {
    // A non-zero code shows the result message in a toast. An empty list shows "Item not Found".
    if (result.code != 0) {
      Toast.makeText((Context) ((f_2) this.delegate).c, " Error " + result.message, 0).show();
      return;
    }
    if (arrayList.size() <= 0) {
      Toast.makeText((Context) ((f_2) this.delegate).c, "Item not Found", 0).show();
      return;
    }
    ParamsBuilder builder = new ParamsBuilder((Object) null);
    // Only the first product is used, and any further entries are ignored.
    ProductInfo productDetailsL = (ProductInfo) arrayList.get(0);
    builder.productInfo = productDetailsL;
    // The offer token is taken from the offer details only when they exist. Without them,
    // builder.offerToken keeps whatever value the builder started with.
    if (productDetailsL.getOfferDetails() != null) {
      builder.offerToken = productDetailsL.getOfferDetails().offerToken;
    }
    zzm.zzc((ProductInfo) builder.productInfo, "ProductDetails is required for constructing ProductDetailsParams.");
    zzm.zzc((String) builder.offerToken, "offerToken is required for constructing ProductDetailsParams.");
    // A one-element list holding the product parameters is copied into the flow builder, and the
    // built flow is passed to launchFlow.
    FixedList productDetailsParams = ListFactory.fromArray(1, new Object[]{new ProductParams(builder)});
    if (arrayList.size() > 0) {
      FlowParamsBuilder flowBuilder = new FlowParamsBuilder();
      flowBuilder.productDetailsParams = new ArrayList(productDetailsParams);
      FlowParams billingFlowParams = flowBuilder.build();
      f_2 host = (f_2) this.delegate;
      ((BillingState) host.f).launchFlow((Activity) host.d, billingFlowParams);
      return;
    }
    Toast.makeText((Context) ((f_2) this.delegate).c, "Item not Found", 0).show();
  }

  public final synchronized Transcoder findTranscoder(Class cls, Class cls2) {
    // If cls2 is a supertype of cls, no conversion is needed and PASS_THROUGH is returned. For
    // example, String to Object needs no entry.
    if (cls2.isAssignableFrom(cls)) {
      return DefaultTranscoders.PASS_THROUGH;
    }
    // Returns the first entry whose from-class accepts cls and whose to-class fits cls2, so
    // registration order decides between several matches.
    for (TranscoderEntry entry : (List<TranscoderEntry>) this.delegate) {
      if (entry.fromClass.isAssignableFrom(cls)) {
        if (cls2.isAssignableFrom(entry.toClass)) {
          return entry.transcoder;
        }
      }
    }
    // No match is an error here, whereas findTranscodeTypes returns an empty list in the same
    // case.
    throw new IllegalArgumentException("No transcoder registered to transcode from " + cls + " to " + cls2);
  }

  public final synchronized ArrayList findTranscodeTypes(Class cls, Class cls2) {
    ArrayList arrayList;
    arrayList = new ArrayList();
    // The direct case yields just cls2, without looking at the entries.
    if (cls2.isAssignableFrom(cls)) {
      arrayList.add(cls2);
      return arrayList;
    }
    for (TranscoderEntry next : (List<TranscoderEntry>) this.delegate) {
      if (next.fromClass.isAssignableFrom(cls) && cls2.isAssignableFrom(next.toClass)) {
        // Keeps each output class only once, even when several entries produce it. The list
        // follows registration order.
        if (!arrayList.contains(next.toClass)) {
          arrayList.add(next.toClass);
        }
      }
    }
    return arrayList;
  }

  public final void handleUncaughtException(SettingsSource settingsProvider, Thread thread, Throwable th) {
    CrashHandler handler = (CrashHandler) this.delegate;
    // Holds the crash handler's monitor while waiting, so concurrent uncaught exceptions are
    // handled one at a time.
    synchronized (handler) {
      String message = "Handling uncaught exception \"" + th + "\" from thread " + thread.getName();
      if (Log.isLoggable("FirebaseCrashlytics", 3)) {
        Log.d("FirebaseCrashlytics", message, null);
      }
      // The time is read before the task is queued, so the report carries the moment of handling
      // rather than the moment the worker runs the task.
      long currentTimeMillis = System.currentTimeMillis();
      UncaughtTask uncaughtTask = new UncaughtTask(handler, currentTimeMillis, th, thread, settingsProvider);
      Task task = handler.worker.submit(uncaughtTask);
      try {
        // A TimeoutException or any other failure from the wait is logged and not rethrown.
        TaskWaiter.await(task);
      } catch (TimeoutException e) {
        Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
      } catch (Exception e2) {
        Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e2);
      }
    }
  }

  @Override
  public final ModelLoader build(MultiModelLoaderFactory params) {
    // Kind 13 wraps the BoundLambda created in the constructor. Every other kind expects a
    // Resources delegate.
    switch (this.kind) {
      case 13: {
        return new LambdaLoader((BoundLambda) this.delegate, 1);
      }
      default:
        return new ResourceLoader((Resources) this.delegate, DefaultLoaders.DEFAULT);
    }
  }

  @Override
  public final Object apply(Object list) {
    // Sorts the given list in place with the delegate comparator and returns that same list, so it
    // can sit in a mapping chain. FetchPipeline uses it this way with kind 26.
    Collections.sort((List) list, (Comparator) this.delegate);
    return list;
  }

  public final Set getRegisteredSet() {
    // Locks the set only while wrapping it. The returned view still reads the live set, so
    // additions made later show through it.
    synchronized ((Set) this.delegate) {
      return Collections.unmodifiableSet((Set) this.delegate);
    }
  }

  @Override
  public final void onSuccess(Object obj) {
    // Nothing to do on success.
  }

  @Override
  public final void applyTypeface(Typeface typeface) {
    TextHelper textHelper = (TextHelper) this.delegate;
    // Recalculates only when setTypeface returns true.
    if (textHelper.setTypeface(typeface)) {
      textHelper.recalculate(false);
    }
  }

  @Override
  public final void onDisconnected() {
    MainActivity activity = (MainActivity) this.delegate;
    // Reconnects at once with a fresh instance of kind 23 around the same activity. That
    // instance's onSetupFinished queries purchases again when setup succeeds.
    activity.billingClient.startConnection(new Dispatcher(activity, 23));
  }

}
