/*
 * Common base type for the asset kinds that NativeAssetParser collects; it has no state.
 */
package com.briletix.adfalcon.android.sdk.nativead;

public abstract class NativeAsset {

  public NativeAsset() {
  }
  
}
