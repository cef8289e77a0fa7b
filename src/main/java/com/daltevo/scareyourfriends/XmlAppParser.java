/*
 * Downloads the promoted-app XML and builds an AppItem for each app element, with its name, page
 * URL and downloaded icon, then publishes the list through the static MainActivity.appList. Every
 * read blocks on the calling thread.
 */
package com.daltevo.scareyourfriends;

import android.graphics.BitmapFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the promoted app list, one element per app:
 * {@code <apps><app name="..." url="..." icon="..."/></apps>}, where icon is the URL of a PNG.
 */
public final class XmlAppParser {

	/**
	 * Replaces MainActivity.appList only when the list and every icon were read; any failure is
	 * thrown and leaves appList as it was.
	 */
	public final void parseXmlData(String url) throws Exception {
		List<AppItem> apps = new ArrayList<AppItem>();
		NodeList nodes;
		try (InputStream in = new URL(url).openStream()) {
			nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getElementsByTagName("app");
		}
		// A missing attribute reads as an empty string, so the item gets an empty field. An empty
		// icon URL, though, makes new URL throw and drops the whole list.
		for (int i = 0; i < nodes.getLength(); i++) {
			Element element = (Element) nodes.item(i);
			AppItem appItem = new AppItem();
			appItem.setAppName(element.getAttribute("name"));
			appItem.setAppUrl(element.getAttribute("url"));
			try (InputStream in = new URL(element.getAttribute("icon")).openStream()) {
				// An icon that can't be decoded gives null, not an exception.
				appItem.setImage(BitmapFactory.decodeStream(in));
			}
			apps.add(appItem);
		}
		MainActivity.appList = apps;
	}
}
