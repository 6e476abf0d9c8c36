/*
 * Builds a list of Beacon objects from a JSON object that holds either one beacon_url string or a
 * beacons array of URL strings.
 */
package com.briletix.adfalcon.android.sdk.nativead;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeaconList {
  private final static String TAG_BEACONS = "beacons";
  private final static String TAG_BEACON_URL = "beacon_url";
  private Vector<Beacon> beacons;
  
  public BeaconList(JSONObject beaconsJsonObject) throws JSONException {
    
    beacons = new Vector<Beacon>();
    
    // beacon_url wins when both keys are present. If neither key is present, or both are null, the
    // list stays empty rather than null.
    if (!beaconsJsonObject.isNull(TAG_BEACON_URL)) {
      final String beaconUrl = beaconsJsonObject.getString(TAG_BEACON_URL);
      beacons.add(new Beacon(beaconUrl));
    } else if (!beaconsJsonObject.isNull(TAG_BEACONS)) {
      final JSONArray beaconsJsonArray = beaconsJsonObject.getJSONArray(TAG_BEACONS);
      for (int i = 0; i < beaconsJsonArray.length(); i++) {
        beacons.add(new Beacon(beaconsJsonArray.getString(i)));
      }
    }
    
  }

  public Vector<Beacon> getBeacons() {
    return beacons;
  }
  
}
