/*
 * Holds the list it is given, not a copy, so later changes to that list show through getElements.
 */
package com.briletix.adfalcon.android.sdk.nativead;

import java.util.List;

/**
 * A native ad's content: the elements a banner renders, in order.
 */
public class AdContent {

	private final List<NativeElement> elements;

	public AdContent(List<NativeElement> elements) {
		this.elements = elements;
	}

	public List<NativeElement> getElements() {
		return elements;
	}
}
