/*
 * Plain holder the banner reads when it builds an element's view; every value is fixed at
 * construction except alignment.
 */
package com.briletix.adfalcon.android.sdk.style;

/**
 * How a native element looks: font style ("b", "i" or normal), text colour, alignment ("ltr",
 * "rtl" or "ctr"), text size, and the background's gradient colours.
 */
public class ElementStyle {

	private final String fontStyle;
	private final int textColor;
	/**
	 * Not final because rendering rewrites "rtl" to "ltr" in place, so the same style object reads
	 * "ltr" afterwards.
	 */
	private String alignment;
	/**
	 * Scaled by screen density when drawn: in the banner test 12 becomes 18 pixels at hdpi.
	 */
	private final int textSize;
	private final int startColor;
	private final int endColor;

	public ElementStyle(String fontStyle, int textColor, String alignment, int textSize, int startColor, int endColor) {
		this.fontStyle = fontStyle;
		this.textColor = textColor;
		this.alignment = alignment;
		this.textSize = textSize;
		this.startColor = startColor;
		this.endColor = endColor;
	}

	public String getFontStyle() {
		return fontStyle;
	}

	public int getTextColor() {
		return textColor;
	}

	public String getAlignment() {
		return alignment;
	}

	public void setAlignment(String alignment) {
		this.alignment = alignment;
	}

	public int getTextSize() {
		return textSize;
	}

	public int getStartColor() {
		return startColor;
	}

	public int getEndColor() {
		return endColor;
	}
}
