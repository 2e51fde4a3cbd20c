/*
 * Application subclass that also serves as a store of static configuration strings: font asset
 * names, the interstitial ad unit id used by CropActivity and GalleryActivity, and store and web
 * links.
 */
package com.wellefen.supportusaprofile;

import android.app.Application;

public class AppHelper extends Application {

	public static String roboto_font_path = "ROBOTO-MEDIUM.TTF";
	public static String font_path = "Aller_Rg.ttf";
	public static String admob_interstial_ad_unit = "ca-app-pub-0000000000000000/0000000000";
	
	public static String rate_url = "https://play.google.com/store/apps/details?id=";
	public static String more_url = "https://play.google.com/store/apps/developer?id=Sample+Studio+Apps";

	public static String home_static_url = "http://apps.example/StudioApps/frontpagelink.php";
	public static String home_top_right_url = "http://apps.example/StudioApps/getonelink.php";

	

}
