package fr.zenvitro;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dagger.ObjectGraph;

import fr.zenvitro.modules.BirdsModule;
import fr.zenvitro.services.BirdAPI;
import fr.zenvitro.services.BirdServiceHelper;

public class BirdsApp extends Application {

    private ObjectGraph mGraph;

    private static final String PROPERTY_ID = "UA-XXXXXXX-X";


    @Override
    public void onCreate() {
        super.onCreate();

        BirdServiceHelper service = new BirdServiceHelper();
        BirdAPI api = new BirdAPI(this);

        // The graph must exist before anything is injected. api gets its fields before
        // registerBus runs, and service is injected before it is handed to api.
        mGraph = ObjectGraph.create(new BirdsModule(this));
        mGraph.inject(api);
        api.registerBus();
        mGraph.inject(service);
        api.service = service;
    }

    public void inject(Object object) {
        mGraph.inject(object);
    }

    /**
     * Each call builds a new Tracker from the shared GoogleAnalytics instance, so callers keep
     * their own tracker and screen name.
     */
    synchronized Tracker getTracker() {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        return analytics.newTracker(PROPERTY_ID);
    }
}
