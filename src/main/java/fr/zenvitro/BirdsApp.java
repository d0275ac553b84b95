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

        BirdServiceHelper mService = new BirdServiceHelper();
        BirdAPI mAPI = new BirdAPI(this);

        // The graph must exist before anything is injected. mAPI gets its fields before
        // registerBus runs, and mService is injected before it is handed to mAPI.
        mGraph = ObjectGraph.create(new BirdsModule(this));
        mGraph.inject(mAPI);
        mAPI.registerBus();
        mGraph.inject(mService);
        mAPI.service = mService;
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
