/*
 * Holds the login reply that Gson builds from JSON: an error status, the user's id and name, and a
 * list of MenuListBean entries; DataManager stores the parsed object and logs it through toString.
 */
package fensaro.xqsmanager.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginResult {

	@SerializedName("ErrStatus")
	private int ErrStatus;
	@SerializedName("MenuList")
	private List<MenuListBean> MenuList;
	@SerializedName("UserId")
	private String UserId;
	@SerializedName("UserName")
	private String UserName;

	public int getErrStatus() {
		return ErrStatus;
	}

	public void setErrStatus(int ErrStatus) {
		this.ErrStatus = ErrStatus;
	}

	public List<MenuListBean> getMenuList() {
		return MenuList;
	}

	public void setMenuList(List<MenuListBean> MenuList) {
		this.MenuList = MenuList;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String UserId) {
		this.UserId = UserId;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String UserName) {
		this.UserName = UserName;
	}

	@Override
	public String toString() {
		return "LoginResult [ErrStatus=" + ErrStatus + ", MenuList=" + MenuList
				+ ", UserId=" + UserId + ", UserName=" + UserName + "]";
	}

}
