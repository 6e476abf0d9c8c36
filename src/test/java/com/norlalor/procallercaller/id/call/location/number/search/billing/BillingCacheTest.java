/*
 * Checks BillingCache lookups: purchases are found by product id, ids are listed per purchase
 * type, and SKU details are kept under their product id.
 */
package com.norlalor.procallercaller.id.call.location.number.search.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

public class BillingCacheTest {

	@Test
	public void looksUpPurchasesBySkuAndType() throws Exception {
		BillingCache cache = new BillingCache();
		Purchase noAds = new Purchase("inapp", "{\"productId\":\"no_ads\",\"orderId\":\"1\"}");
		cache.addPurchase(noAds);
		cache.addPurchase(new Purchase("inapp", "{\"productId\":\"themes\"}"));
		cache.addPurchase(new Purchase("subs", "{\"productId\":\"premium_month\"}"));
		cache.addSkuDetails(new SkuDetails("no_ads", "{\"productId\":\"no_ads\",\"type\":\"inapp\",\"price\":\"$1\"}"));

		// Uses assertSame, so the cache must return the very object it was given.
		assertSame(noAds, cache.getPurchase("no_ads"));
		assertNull(cache.getPurchase("unknown"));
		// Only the subs purchase is listed, so inapp purchases are kept apart by type.
		assertEquals(Arrays.asList("premium_month"), cache.getIdsByType("subs"));
		assertEquals("no_ads", cache.skuDetails.get("no_ads").getProductId());
	}
}
