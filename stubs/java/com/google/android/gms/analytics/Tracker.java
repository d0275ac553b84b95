// Stand-in for Google Analytics' Tracker: each hit sent is written to the log, tag "Analytics",
// with the tracking id and the screen name, instead of going to a server.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
  private final String trackingId;
  private String screenName;

  Tracker(String trackingId) {
    this.trackingId = trackingId;
  }

  public void setScreenName(String screenName) {
    this.screenName = screenName;
  }

  public void send(Map<String, String> hit) {
    Log.i("Analytics", trackingId + " " + hit.get("t") + " " + screenName);
  }
}
