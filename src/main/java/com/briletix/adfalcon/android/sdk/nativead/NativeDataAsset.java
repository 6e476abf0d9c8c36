/*
 * Holds one data asset: the integer type and the string value read from the data object.
 */
package com.briletix.adfalcon.android.sdk.nativead;

public class NativeDataAsset extends NativeAsset {

  String value;
  int type;
  
  public void setType(int type) {
    this.type = type;
  }
  
  public void setValue(String value) {
    this.value = value;
  }

}
