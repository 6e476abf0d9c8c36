/*
 * Holds one image asset's URL, width, height and integer type, read from the img object.
 */
package com.briletix.adfalcon.android.sdk.nativead;

public class NativeImageAsset extends NativeAsset {
  
  /**
   * Named type codes. setType stores any integer, including values other than 1 and 2.
   */
  public static final int TYPE_ICON = 1;
  public static final int TYPE_MAIN_IMAGE = 2;
  
  int width;
  int height;
  String url;
  int type;

  public void setType(int type) {
    this.type = type;
  }
  
  public void setUrl(String url) {
    this.url = url;
  }
  
  public void setWidth(int width) {
    this.width = width;
  }
  
  public void setHeight(int height) {
    this.height = height;
  }

}
