/*
 * Process-wide static strings plus the country picker's three parallel arrays.
 * DeviceInfo.loadDeviceValues writes the device fields, MainActivity.handleCommand overwrites
 * country when a country is chosen, and readers see whatever was written last, since every field
 * is public, static and not final. The arrays line up by position: index 0 is the "all" entry in
 * each, and index 2 is "United Arab Emirates", "Asia" and "AE". The codes run in alphabetical
 * order after "All" and the names follow the codes, so the name list is not alphabetical by name;
 * "Germany" sits next to "Czechia" because DE follows CZ.
 */
package com.norlalor.procallercaller.id.call.location.number.search;

/**
 * Values the screens, the widget and the push registration share. Filled from the device by
 * DeviceInfo.loadDeviceValues when the main screen opens; "" until then.
 */
public class AppConstants {

	/**
	 * Set to the platform's ANDROID_ID setting, or "" when the platform returns none; it is
	 * rewritten each time loadDeviceValues runs.
	 */
	public static String deviceUid = "";
	/**
	 * An upper-case two-letter code, in the same form as the entries of countryIsoCodes: a SIM
	 * that reports "ae" gives "AE". Without a SIM country the default locale's country is used,
	 * which may itself be "". MainActivity replaces it with the picker's "country_iso" extra,
	 * stored as it comes, null included.
	 */
	public static String country = "";
	/**
	 * The installed package's versionName, or "" when the package can't be found or reports none.
	 */
	public static String version = "";
	/**
	 * phoneNumber, imei and imsi are read in one guarded block; when the platform refuses one of
	 * them, that one and the ones after it keep their earlier values, which in a fresh process are
	 * "".
	 */
	public static String phoneNumber = "";
	public static String imei = "";
	public static String imsi = "";
	/**
	 * The Wi-Fi connection's MAC address as the platform reports it; set to "" when reading it is
	 * refused.
	 */
	public static String macAddress = "";
	/**
	 * Starts as "" and loadDeviceValues does not set it.
	 */
	public static String callerImageUrl = "";

	// The country picker's list: one entry per index in the three arrays.
	public static String[] countryNames = {
		"All countries", "Andorra", "United Arab Emirates", "Afghanistan", "Antigua & Barbuda", "Anguilla",
		"Albania", "Armenia", "Angola", "Argentina", "American Samoa", "Austria", "Australia", "Aruba",
		"Azerbaijan", "Bosnia & Herzegovina", "Barbados", "Bangladesh", "Belgium", "Burkina Faso",
		"Bulgaria", "Bahrain", "Burundi", "Benin", "Bermuda", "Brunei", "Bolivia", "Brazil", "Bahamas",
		"Bhutan", "Botswana", "Belarus", "Belize", "Canada", "Congo - Kinshasa",
		"Central African Republic", "Congo - Brazzaville", "Switzerland", "Côte d’Ivoire", "Cook Islands",
		"Chile", "Cameroon", "China", "Colombia", "Costa Rica", "Cuba", "Cape Verde", "Curaçao", "Cyprus",
		"Czechia", "Germany", "Djibouti", "Denmark", "Dominica", "Dominican Republic", "Algeria",
		"Ecuador", "Estonia", "Egypt", "Eritrea", "Spain", "Ethiopia", "Finland", "Fiji",
		"Falkland Islands", "Micronesia", "Faroe Islands", "France", "Gabon", "United Kingdom", "Grenada",
		"Georgia", "French Guiana", "Guernsey", "Ghana", "Gibraltar", "Greenland", "Gambia", "Guinea",
		"Guadeloupe", "Equatorial Guinea", "Greece", "Guatemala", "Guam", "Guinea-Bissau", "Guyana",
		"Hong Kong SAR China", "Honduras", "Croatia", "Haiti", "Hungary", "Indonesia", "Ireland", "Israel",
		"Isle of Man", "India", "Iraq", "Iran", "Iceland", "Italy", "Jersey", "Jamaica", "Jordan", "Japan",
		"Kenya", "Kyrgyzstan", "Cambodia", "Kiribati", "Comoros", "St. Kitts & Nevis", "North Korea",
		"South Korea", "Kuwait", "Cayman Islands", "Kazakhstan", "Laos", "Lebanon", "St. Lucia",
		"Liechtenstein", "Sri Lanka", "Liberia", "Lesotho", "Lithuania", "Luxembourg", "Latvia", "Libya",
		"Morocco", "Monaco", "Moldova", "Montenegro", "Madagascar", "Marshall Islands", "North Macedonia",
		"Mali", "Myanmar (Burma)", "Mongolia", "Macao SAR China", "Northern Mariana Islands", "Martinique",
		"Mauritania", "Montserrat", "Malta", "Mauritius", "Maldives", "Malawi", "Mexico", "Malaysia",
		"Mozambique", "Namibia", "New Caledonia", "Niger", "Nigeria", "Nicaragua", "Netherlands", "Norway",
		"Nepal", "Nauru", "Niue", "New Zealand", "Oman", "Panama", "Peru", "French Polynesia",
		"Papua New Guinea", "Philippines", "Pakistan", "Poland", "St. Pierre & Miquelon", "Puerto Rico",
		"Palestinian Territories", "Portugal", "Palau", "Paraguay", "Qatar", "Réunion", "Romania",
		"Serbia", "Russia", "Rwanda", "Saudi Arabia", "Solomon Islands", "Seychelles", "Sudan", "Sweden",
		"Singapore", "St. Helena", "Slovenia", "Slovakia", "Sierra Leone", "San Marino", "Senegal",
		"Somalia", "Suriname", "South Sudan", "São Tomé & Príncipe", "El Salvador", "Syria", "Eswatini",
		"Turks & Caicos Islands", "Chad", "Togo", "Thailand", "Tajikistan", "Timor-Leste", "Turkmenistan",
		"Tunisia", "Tonga", "Turkey", "Trinidad & Tobago", "Tuvalu", "Taiwan", "Tanzania", "Ukraine",
		"Uganda", "United States", "Uruguay", "Uzbekistan", "Vatican City", "St. Vincent & Grenadines",
		"Venezuela", "British Virgin Islands", "U.S. Virgin Islands", "Vietnam", "Vanuatu",
		"Wallis & Futuna", "Samoa", "Yemen", "Mayotte", "South Africa", "Zambia", "Zimbabwe"
	};

	/**
	 * Continent of the entry at the same index of countryNames, with "World" for the "all" entry;
	 * the other values are Europe, Asia, Africa, Oceania, North America and South America, so code
	 * that groups by region must match these exact spellings.
	 */
	public static String[] countryRegions = {
		"World", "Europe", "Asia", "Asia", "North America", "North America", "Europe", "Asia", "Africa",
		"South America", "Oceania", "Europe", "Oceania", "North America", "Asia", "Europe",
		"North America", "Asia", "Europe", "Africa", "Europe", "Asia", "Africa", "Africa", "North America",
		"Asia", "South America", "South America", "North America", "Asia", "Africa", "Europe",
		"North America", "North America", "Africa", "Africa", "Africa", "Europe", "Africa", "Oceania",
		"South America", "Africa", "Asia", "South America", "North America", "North America", "Africa",
		"North America", "Europe", "Europe", "Europe", "Africa", "Europe", "North America",
		"North America", "Africa", "South America", "Europe", "Africa", "Africa", "Europe", "Africa",
		"Europe", "Oceania", "South America", "Oceania", "Europe", "Europe", "Africa", "Europe",
		"North America", "Asia", "South America", "Europe", "Africa", "Europe", "North America", "Africa",
		"Africa", "North America", "Africa", "Europe", "North America", "Oceania", "Africa",
		"South America", "Asia", "North America", "Europe", "North America", "Europe", "Asia", "Europe",
		"Asia", "Europe", "Asia", "Asia", "Asia", "Europe", "Europe", "Europe", "North America", "Asia",
		"Asia", "Africa", "Asia", "Asia", "Oceania", "Africa", "North America", "Asia", "Asia", "Asia",
		"North America", "Asia", "Asia", "Asia", "North America", "Europe", "Asia", "Africa", "Africa",
		"Europe", "Europe", "Europe", "Africa", "Africa", "Europe", "Europe", "Europe", "Africa",
		"Oceania", "Europe", "Africa", "Asia", "Asia", "Asia", "Oceania", "North America", "Africa",
		"North America", "Europe", "Africa", "Asia", "Africa", "North America", "Asia", "Africa", "Africa",
		"Oceania", "Africa", "Africa", "North America", "Europe", "Europe", "Asia", "Oceania", "Oceania",
		"Oceania", "Asia", "North America", "South America", "Oceania", "Oceania", "Asia", "Asia",
		"Europe", "North America", "North America", "Asia", "Europe", "Oceania", "South America", "Asia",
		"Africa", "Europe", "Europe", "Europe", "Africa", "Asia", "Oceania", "Africa", "Africa", "Europe",
		"Asia", "Africa", "Europe", "Europe", "Africa", "Europe", "Africa", "Africa", "South America",
		"Africa", "Africa", "North America", "Asia", "Africa", "North America", "Africa", "Africa", "Asia",
		"Asia", "Asia", "Asia", "Africa", "Oceania", "Asia", "North America", "Oceania", "Asia", "Africa",
		"Europe", "Africa", "North America", "South America", "Asia", "Europe", "North America",
		"South America", "North America", "North America", "Asia", "Oceania", "Oceania", "Oceania", "Asia",
		"Africa", "Africa", "Africa", "Africa"
	};

	/**
	 * Upper-case two-letter codes, the same form loadDeviceValues stores in country, so a device's
	 * country can be found here by exact comparison; the first entry, "All", is not a code. The
	 * last entry, "ZW", lines up with "Zimbabwe" and "Africa". Adding a country means inserting it
	 * at the same index in all three arrays, or every later entry shifts against its name.
	 */
	public static String[] countryIsoCodes = {
		"All", "AD", "AE", "AF", "AG", "AI", "AL", "AM", "AO", "AR", "AS", "AT", "AU", "AW", "AZ", "BA",
		"BB", "BD", "BE", "BF", "BG", "BH", "BI", "BJ", "BM", "BN", "BO", "BR", "BS", "BT", "BW", "BY",
		"BZ", "CA", "CD", "CF", "CG", "CH", "CI", "CK", "CL", "CM", "CN", "CO", "CR", "CU", "CV", "CW",
		"CY", "CZ", "DE", "DJ", "DK", "DM", "DO", "DZ", "EC", "EE", "EG", "ER", "ES", "ET", "FI", "FJ",
		"FK", "FM", "FO", "FR", "GA", "GB", "GD", "GE", "GF", "GG", "GH", "GI", "GL", "GM", "GN", "GP",
		"GQ", "GR", "GT", "GU", "GW", "GY", "HK", "HN", "HR", "HT", "HU", "ID", "IE", "IL", "IM", "IN",
		"IQ", "IR", "IS", "IT", "JE", "JM", "JO", "JP", "KE", "KG", "KH", "KI", "KM", "KN", "KP", "KR",
		"KW", "KY", "KZ", "LA", "LB", "LC", "LI", "LK", "LR", "LS", "LT", "LU", "LV", "LY", "MA", "MC",
		"MD", "ME", "MG", "MH", "MK", "ML", "MM", "MN", "MO", "MP", "MQ", "MR", "MS", "MT", "MU", "MV",
		"MW", "MX", "MY", "MZ", "NA", "NC", "NE", "NG", "NI", "NL", "NO", "NP", "NR", "NU", "NZ", "OM",
		"PA", "PE", "PF", "PG", "PH", "PK", "PL", "PM", "PR", "PS", "PT", "PW", "PY", "QA", "RE", "RO",
		"RS", "RU", "RW", "SA", "SB", "SC", "SD", "SE", "SG", "SH", "SI", "SK", "SL", "SM", "SN", "SO",
		"SR", "SS", "ST", "SV", "SY", "SZ", "TC", "TD", "TG", "TH", "TJ", "TL", "TM", "TN", "TO", "TR",
		"TT", "TV", "TW", "TZ", "UA", "UG", "US", "UY", "UZ", "VA", "VC", "VE", "VG", "VI", "VN", "VU",
		"WF", "WS", "YE", "YT", "ZA", "ZM", "ZW"
	};
}
