/*
 * Checks how NativeAssetParser turns a native ad's JSON into typed assets and how BeaconList
 * collects beacon URLs, using plain JUnit and org.json with no Android runtime. The parser keeps
 * its result in a private field, so the tests read that field by reflection.
 */
package com.briletix.adfalcon.android.sdk.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class NativeParsingTest {

	@SuppressWarnings("unchecked")
	private static List<NativeAsset> assets(NativeAssetParser parser) throws Exception {
		// Reads the private assets field by reflection. If that field is renamed, every test using
		// this helper fails at run time, not at compile time.
		Field assets = NativeAssetParser.class.getDeclaredField("assets");
		assets.setAccessible(true);
		return (List<NativeAsset>) assets.get(parser);
	}

	@Test
	public void readsTheAssetsInOrder() throws Exception {
		// Five entries go in, but the expected size is four, so the empty video entry must yield
		// no asset while the others keep their input order. The JSON is in org.json's lenient
		// form, with unquoted keys and single quotes.
		List<NativeAsset> assets = assets(new NativeAssetParser(new JSONObject("{native:{assets:["
				+ "{title:{text:'Best offer'}},"
				+ "{img:{url:'http://ads.example/a.png',type:2,w:320,h:50}},"
				+ "{data:{type:1,value:'4.5'}},"
				+ "{xhtml:{content:'<b>hi</b>'}},"
				+ "{video:{}}]}}")));

		assertEquals(4, assets.size());
		assertEquals("Best offer", ((NativeTextAsset) assets.get(0)).text);
		NativeImageAsset image = (NativeImageAsset) assets.get(1);
		// Joining the four image fields into one string checks them in a single assert, and a
		// mismatch shows all four values at once.
		assertEquals("http://ads.example/a.png 2 320 50", image.url + " " + image.type + " " + image.width + " " + image.height);
		assertEquals("4.5", ((NativeDataAsset) assets.get(2)).value);
		assertEquals(NativeXhtmlAsset.class, assets.get(3).getClass());
	}

	@Test(expected = JSONException.class)
	public void aMissingRequiredFieldFailsTheParse() throws Exception {
		// The image has no h, so the parser is expected to throw rather than fill in a height.
		new NativeAssetParser(new JSONObject("{native:{assets:[{img:{url:'http://ads.example/a.png',type:2,w:320}}]}}"));
	}

	@Test
	public void aSingleBeaconUrlComesBeforeTheList() throws Exception {
		// Both beacon_url and beacons are given here, yet only one beacon comes out: the single
		// URL, not yet fired.
		List<Beacon> one = new BeaconList(new JSONObject("{beacon_url:'http://b.example/1',beacons:['http://b.example/2']}")).getBeacons();
		assertEquals(1, one.size());
		assertEquals("http://b.example/1", one.get(0).getUrl());
		assertFalse(one.get(0).isFired());
		List<Beacon> list = new BeaconList(new JSONObject("{beacons:['http://b.example/2','http://b.example/3']}")).getBeacons();
		assertEquals("http://b.example/3", list.get(1).getUrl());
	}
}
