/*
 * Holds one beacon URL with a flag recording whether it has been fired; the flag starts out false.
 */
package com.briletix.adfalcon.android.sdk.nativead;

public class Beacon {
  private String url;
  private boolean fired;
  
  public Beacon(String url) {
    setUrl(url);
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setFired(boolean fired) {
    this.fired = fired;
  }

  public boolean isFired() {
    return fired;
  }
  
}
