/*
 * Plain data holder with three public strings for one app's name, package name and icon URL.
 */
package com.wellefen.supportusaprofile;

public class HomeTopRightAppClass {

	public String app_name = "";
	public String app_pakage_name = "";
	public String app_icon_url = "";

}
