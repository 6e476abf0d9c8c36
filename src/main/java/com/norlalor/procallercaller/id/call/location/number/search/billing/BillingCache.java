package com.norlalor.procallercaller.id.call.location.number.search.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 结算缓存
 * 
 * 
 */
public class BillingCache {

	// 存储 SKUs and 有关我们可用的内购项目的信息
	Map<String, SkuDetails> skuDetails = new HashMap<String, SkuDetails>();
	// 包含了有关购买的购买信息 用户：
	Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	BillingCache() {
	}

	/**
	 * Returns the purchase for a given SKU. Returns null if no such purchase.
	 */
	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}

	/**
	 * Adds a purchase to the cache.
	 * 
	 * @param p
	 *            purchase to cache
	 */
	void addPurchase(Purchase p) {
		purchases.put(p.getSku(), p);
	}

	/**
	 * Adds a sku details to the cache.
	 * 
	 * @param details
	 *            details to cache
	 */
	void addSkuDetails(SkuDetails details) {
		skuDetails.put(details.getProductId(), details);
	}

	/**
	 * Returns a list of purchases that are of a particular type.
	 * 
	 * @param itemType
	 *            the item type to match
	 * @return A list of purchases of the given type
	 */
	List<String> getIdsByType(String itemType) {
		List<String> ids = new ArrayList<String>();
		for (Purchase p : purchases.values()) {
			if (p.getItemType().equals(itemType))
				ids.add(p.getSku());
		}
		return ids;
	}
}
