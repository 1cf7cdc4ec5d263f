/*
 * One contact-list row, with all three values kept as strings.
 */
package fensaro.xqsmanager.bean;

/**
 * One row of the contact list, an entry of GetcontactsResult's "Contacts" array. Type "1" is a
 * group title, whose Data holds the member count; any other Type is a person, whose Data holds
 * the phone number (may be null).
 */
public class Info {

	/**
	 * Type : 1
	 * Name : 景区管理处
	 * Data : 3
	 */

	private String Type;
	private String Name;
	/**
	 * Always text: a group's member count such as "3" needs Integer.parseInt, and a person's Data
	 * may be null.
	 */
	private String Data;

	/**
	 * Type is a string, so compare with "1".equals(getType()), which also copes with a null Type.
	 */
	public String getType() {
		return Type;
	}

	public void setType(String Type) {
		this.Type = Type;
	}

	public String getName() {
		return Name;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public String getData() {
		return Data;
	}

	public void setData(String Data) {
		this.Data = Data;
	}
}
