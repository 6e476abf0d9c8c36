/*
 * Parses the native section of an ad response into a list of assets. The constructor walks
 * native.assets in order and hands each entry to one helper, chosen by the key it carries: title,
 * img, data or xhtml. Each helper reads the nested object, fills a new asset of the matching kind
 * and appends it, so the list keeps the order of the response. A missing required field aborts the
 * whole parse with a JSONException.
 */
package com.briletix.adfalcon.android.sdk.nativead;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeAssetParser {
  
  private static final String TAG_NATIVE = "native";
  private static final String TAG_ASSETS = "assets";
  private static final String TAG_TITLE = "title";
  private static final String TAG_TEXT = "text";
  private static final String TAG_IMG = "img";
  private static final String TAG_URL = "url";
  private static final String TAG_DATA = "data";
  private static final String TAG_VALUE = "value";
  private static final String TAG_XHTML = "xhtml";
  private static final String TAG_CONTENT = "content";
  private static final String TAG_TYPE = "type";
  private static final String TAG_W = "w";
  private static final String TAG_H = "h";
  
  private ArrayList<NativeAsset> assets;

  public NativeAssetParser(JSONObject jsonObject) throws JSONException {
    
    assets = new ArrayList<NativeAsset>();
    
    // getJSONObject and getJSONArray throw when native or its assets array is absent, so a
    // response without them fails before any asset is read.
    final JSONObject nativeObject = jsonObject.getJSONObject(TAG_NATIVE);
    final JSONArray assetsArray = nativeObject.getJSONArray(TAG_ASSETS);
    
    for (int i = 0; i < assetsArray.length(); i++) {
      
      final JSONObject assetObject = assetsArray.getJSONObject(i);
      
      // The checks run in a fixed order, so an entry with both title and img becomes only a text
      // asset. An entry with none of the four keys is skipped without error.
      if (!assetObject.isNull(TAG_TITLE)) {
        parseTextAsset(assetObject);
      } else if (!assetObject.isNull(TAG_IMG)) {
        parseImageAsset(assetObject);
      } else if (!assetObject.isNull(TAG_DATA)) {
        parseDataAsset(assetObject);
      } else if (!assetObject.isNull(TAG_XHTML)) {
        parseXhtmlAsset(assetObject);
      }
      
    }
    
  }

  private void parseXhtmlAsset(JSONObject assetObject) throws JSONException {
    final JSONObject xhtmlObject = assetObject.getJSONObject(TAG_XHTML);
    final NativeXhtmlAsset xhtmlAsset = new NativeXhtmlAsset();
    xhtmlAsset.setContent(xhtmlObject.getString(TAG_CONTENT));
    assets.add(xhtmlAsset);
  }

  private void parseTextAsset(JSONObject assetObject) throws JSONException {
    final JSONObject titleObject = assetObject.getJSONObject(TAG_TITLE);
    final NativeTextAsset textAsset = new NativeTextAsset();
    textAsset.setText(titleObject.getString(TAG_TEXT));
    assets.add(textAsset);
  }

  private void parseImageAsset(JSONObject assetObject) throws JSONException {
    final JSONObject imgObject = assetObject.getJSONObject(TAG_IMG);
    final NativeImageAsset imageAsset = new NativeImageAsset();
    imageAsset.setUrl(imgObject.getString(TAG_URL));
    // getInt accepts numbers or numeric strings. A missing type, w or h throws and discards the
    // whole parse, including assets already added.
    imageAsset.setType(imgObject.getInt(TAG_TYPE));
    imageAsset.setWidth(imgObject.getInt(TAG_W));
    imageAsset.setHeight(imgObject.getInt(TAG_H));
    assets.add(imageAsset);
  }

  private void parseDataAsset(JSONObject assetObject) throws JSONException {
    final JSONObject dataObject = assetObject.getJSONObject(TAG_DATA);
    final NativeDataAsset dataAsset = new NativeDataAsset();
    dataAsset.setType(dataObject.getInt(TAG_TYPE));
    dataAsset.setValue(dataObject.getString(TAG_VALUE));
    assets.add(dataAsset);
  }

}
