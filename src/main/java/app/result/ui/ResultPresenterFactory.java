/*
 * Builds a new d_2 on every get() call by asking each stored provider for its value, casting each
 * result and passing the results to the d_2 constructor in a fixed order. Seven providers come
 * from the constructor. loggerProvider and secondaryLoggerProvider both hold u0.a_2.c, so that
 * provider is queried twice per call.
 */
package app.result.ui;

import android.app.Application;

import java.util.Map;

import k8.t_2;

import o8.g_2;
import o8.l_2;

public final class ResultPresenterFactory implements he.a_2 {

    public final he.a_2 taskProvider;

    public final he.a_2 analyticsProvider;

    public final he.a_2 optionsProvider;

    public final he.a_2 sessionProvider;

    public final he.a_2 mapProvider;

    public final he.a_2 cacheProvider;

    public final he.a_2 loggerProvider;

    public final he.a_2 secondaryLoggerProvider;

    public final he.a_2 appProvider;

    public ResultPresenterFactory(
            he.a_2 sessionProvider,
            he.a_2 mapProvider,
            he.a_2 cacheProvider,
            he.a_2 taskProvider,
            he.a_2 appProvider,
            he.a_2 analyticsProvider,
            he.a_2 optionsProvider) {
        o8.d_2 secondaryLoggerProvider = u0.a_2.c;
        this.sessionProvider = sessionProvider;
        this.mapProvider = mapProvider;
        this.cacheProvider = cacheProvider;
        this.loggerProvider = secondaryLoggerProvider;
        this.secondaryLoggerProvider = this.loggerProvider;
        this.taskProvider = taskProvider;
        this.appProvider = appProvider;
        this.analyticsProvider = analyticsProvider;
        this.optionsProvider = optionsProvider;
    }


    @Override
    public final Object get() {

        // Nothing is cached: each get() calls every provider again, so a provider that makes new
        // objects yields fresh ones for each d_2.
        final t_2 sessionInstance = (t_2) sessionProvider.get();
        final Map mapInstance = (Map) this.mapProvider.get();
        final o8.e_2 providerInstance = (o8.e_2) this.cacheProvider.get();
        final l_2 loggerInstance = (l_2) loggerProvider.get();
        final l_2 secondaryLoggerProviderInstance = (l_2) this.secondaryLoggerProvider.get();
        final g_2 gcInstance = (g_2) this.taskProvider.get();
        final Application applicationInstance = (Application) this.appProvider.get();
        final o8.a_2 amInstance = (o8.a_2) this.analyticsProvider.get();
        final o8.c_2 optionsInstance = (o8.c_2) this.optionsProvider.get();
        // Argument order differs from the constructor's: the logger results go fourth and fifth
        // and the taskProvider result sixth. Any provider that yields another type fails here with
        // a ClassCastException.
        return new d_2(sessionInstance, mapInstance, providerInstance, loggerInstance, secondaryLoggerProviderInstance, gcInstance, applicationInstance, amInstance, optionsInstance);

    }
}
