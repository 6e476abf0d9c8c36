/*
 * Holds the content string that NativeAssetParser reads from an asset's xhtml object.
 */
package com.briletix.adfalcon.android.sdk.nativead;

public class NativeXhtmlAsset extends NativeAsset {

  private String content;
  
  public void setContent(String content) {
    this.content = content;
  }


}
