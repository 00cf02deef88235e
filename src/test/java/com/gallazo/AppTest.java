/*
 * Robolectric tests that boot the App application and check its Parse setup: a running Parse
 * Server must hold this device's installation record with the expected fields, and the manifest
 * must declare C2D_MESSAGE at signature level. The first test polls the server over REST through
 * installationsWith.
 */
package com.gallazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PermissionInfo;

import com.parse.ParseInstallation;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Needs the Parse Server of server/start at the manifest's com.parse.SERVER_URL. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private static final String SERVER = "http://localhost:1337/parse";

  @Test
  public void startSubscribesThisInstallationToTheBroadcastChannel() throws Exception {
    Application application = RuntimeEnvironment.getApplication();
    assertTrue(application instanceof App);

    String installationId = ParseInstallation.getCurrentInstallation().getInstallationId();
    JSONObject installation = null;
    // Up to 300 queries with a 100 ms pause after each empty result, about 30 seconds in all; the
    // first non-empty result ends the loop.
    for (int i = 0; i < 300 && installation == null; i++) {
      JSONArray results = installationsWith(installationId);
      if (results.length() > 0) {
        installation = results.getJSONObject(0);
      } else {
        Thread.sleep(100);
      }
    }
    assertNotNull("the subscription saved no installation " + installationId, installation);
    assertEquals("com.gallazo", installation.getString("appIdentifier"));
    JSONArray channels = installation.getJSONArray("channels");
    // Exactly one channel is allowed, so an extra subscription fails here.
    assertEquals(1, channels.length());
    assertEquals("", channels.getString(0));
  }

  @Test
  public void c2dMessagePermissionIsDeclared() throws Exception {
    Application application = RuntimeEnvironment.getApplication();
    PermissionInfo permission =
        application.getPackageManager().getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
    assertEquals(PermissionInfo.PROTECTION_SIGNATURE, permission.protectionLevel);
  }

  private static JSONArray installationsWith(String installationId) throws Exception {
    // The filter is JSON, for example {"installationId":"abc"}, and is URL-encoded below.
    String where = new JSONObject().put("installationId", installationId).toString();
    HttpURLConnection connection = (HttpURLConnection) new URL(
        SERVER + "/installations?where=" + URLEncoder.encode(where, "UTF-8")).openConnection();
    connection.setRequestProperty("X-Parse-Application-Id", "YOUR_PARSE_APPLICATION_ID");
    // Parse needs the master key to query installations over REST.
    connection.setRequestProperty("X-Parse-Master-Key", "gallazo-master-key");
    // getInputStream throws on an error status, so a server failure fails the test instead of
    // reading as an empty result.
    try (InputStream body = connection.getInputStream()) {
      String json = new String(body.readAllBytes(), StandardCharsets.UTF_8);
      return new JSONObject(json).getJSONArray("results");
    }
  }
}
