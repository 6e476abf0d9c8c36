/*
 * Mutable holder for one element of a rendered native ad: its kind code, image bitmap, URL, text
 * fields, placement bounds, gravity, line limit, size, style and Android view. It does no work of
 * its own; other code fills it through the setters and reads it back through the getters.
 */
package com.briletix.adfalcon.android.sdk.nativead;

import android.graphics.Bitmap;
import android.view.View;

import com.briletix.adfalcon.android.sdk.style.ElementStyle;

public class NativeElement {

  /**
   * Kind codes for the type field. setType accepts any string, so nothing limits type to these
   * three values.
   */
  public static final String ELEMENT_TYPE_TEXT = "t";
  public static final String ELEMENT_TYPE_IMAGE = "i";
  public static final String ELEMENT_TYPE_BG = "bg";
  
  /**
   * Declared as a non-static inner class, so a Bounds can only be created through an existing
   * NativeElement, as element.new Bounds(x, y, w, h).
   */
  public class Bounds {

    /**
     * These fields are public as well as having accessors, so callers can write them directly and
     * bypass the setters.
     */
    public int x;
    public int y;
    public int width;
    public int height;
    
    /**
     * Values are stored as given, with no check that width or height is positive.
     */
    public Bounds(int x, int y, int width, int height) {
      setX(x);
      setY(y);
      setWidth(width);
      setHeight(height);
    }

    public int getX() {
      return x;
    }

    public void setX(int x) {
      this.x = x;
    }

    public int getY() {
      return y;
    }

    public void setY(int y) {
      this.y = y;
    }

    public int getWidth() {
      return width;
    }

    public void setWidth(int width) {
      this.width = width;
    }

    public int getHeight() {
      return height;
    }

    public void setHeight(int height) {
      this.height = height;
    }

  }
  
  private String type;
  private Bitmap image;
  private String url;
  private String title;
  private String description;
  private Bounds bounds;
  private String label;
  private String value;
  private int gravity;
  private int maxLines;
  /**
   * Kept separate from bounds: changing width or height here leaves the Bounds object untouched,
   * and the reverse.
   */
  private int width;
  private int height;
  private ElementStyle style;
  private View view;
  
  public String getType() {
    return type;
  }
  public void setGravity(int gravity) {
    this.gravity = gravity;
  }
  
  public void setImage(Bitmap image) {
    this.image = image;
  }
  
  public void setView(View view) {
    this.view = view;
  }
  
  public void setBounds(Bounds bounds) {
    this.bounds = bounds;
  }
  
  public void setStyle(ElementStyle style) {
    this.style = style;
  }
  
  public void setType(String type) {
    this.type = type;
  }
  
  public Bounds getBounds() {
    return bounds;
  }
  
  public void setTitle(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }
  
  public void setMaxLines(int maxLines) {
    this.maxLines = maxLines;
  }
  
  public int getGravity() {
    return gravity;
  }
  
  public void setWidth(int width) {
    this.width = width;
  }
  
  public void setUrl(String url) {
    this.url = url;
  }
  
  public int getMaxLines() {
    return maxLines;
  }
  
  public void setHeight(int height) {
    this.height = height;
  }
  
  public void setDescription(String description) {
    this.description = description;
  }
  
  public String getUrl() {
    return url;
  }
  
  public void setValue(String value) {
    this.value = value;
  }
  
  public void setLabel(String label) {
    this.label = label;
  }
  
  public Bitmap getImage() {
    return image;
  }

  public String getDescription() {
    return description;
  }
  
  public int getWidth() {
    return width;
  }
  
  public int getHeight() {
    return height;
  }
  
  public String getValue() {
    return value;
  }
  
  public ElementStyle getStyle() {
    return style;
  }
  
  public String getLabel() {
    return label;
  }
  
  public View getView() {
    return view;
  }
  
}
