package com.valsato.dart2.framework.odxparser;

/**
 * Description for ODX objects
 */
public class OdxSdg extends OdxObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Text to be shown on GUI
	 */
	private String sText = "";

	/**
	 * Detail description
	 */
	private String sDescription = "";

	public OdxSdg(String ID) {
		super(ID);
	}

	/**
	 * Set a Text for ODX objects
	 * 
	 * @param Text
	 *            Text to be shown
	 */
	public void setText(String Text) {
		// Text and description start as empty strings. These setters store whatever is passed,
		// including null.
		sText = Text;
	}

	/**
	 * Get Text
	 * 
	 * @return Text
	 */
	public String getText() {
		return sText;
	}

	/**
	 * Set Description for reference
	 * 
	 * @param Description
	 *            Description to be saved
	 */
	public void setDescription(String Description) {
		sDescription = Description;
	}

	/**
	 * Get Description
	 * 
	 * @return Description
	 */
	public String getDescription() {
		return sDescription;
	}

}
