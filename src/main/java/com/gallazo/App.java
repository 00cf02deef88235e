/*
 * Initialises Parse when the application process starts, then starts a push subscription in the
 * background without blocking startup.
 */
package com.gallazo;

import android.app.Application;

import com.parse.Parse;
import com.parse.ParsePush;

public class App extends Application {
  @Override
  public void onCreate() {
    super.onCreate();
    Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
    ParsePush.subscribeInBackground("");
  }
}
