package com.wellefen.supportusaprofile.galleryadapter;

/**
 * A saved picture in the My Creations grid: its date title and its file.
 */
public class ImageItem {

	private String title;
	private String imagePath;

	public ImageItem(String title, String imagePath) {
		this.title = title;
		this.imagePath = imagePath;
	}

	public String getTitle() {
		return title;
	}

	public String getImagePath() {
		return imagePath;
	}
}
