/*
 * Holds a single menu right that gates one page.
 */
package fensaro.xqsmanager.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of LoginResult's MenuList, also stored as JSON in the cache under the key "list".
 * MenuUrl names the page the user may open: "operative", "monitored", "contacts" or "reports".
 */
public class MenuListBean {

	/**
	 * SerializedName keeps the JSON key as MenuUrl even if the field is renamed; any other keys of
	 * a menu entry are ignored.
	 */
	@SerializedName("MenuUrl")
	private String MenuUrl;

	public String getMenuUrl() {
		return MenuUrl;
	}

	public void setMenuUrl(String MenuUrl) {
		this.MenuUrl = MenuUrl;
	}

}
