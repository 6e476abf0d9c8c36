/*
 * Holds the text that NativeAssetParser reads from an asset's title object.
 */
package com.briletix.adfalcon.android.sdk.nativead;

public class NativeTextAsset extends NativeAsset {

  String text;
  
  public void setText(String text) {
    this.text = text;
  }
  
}
