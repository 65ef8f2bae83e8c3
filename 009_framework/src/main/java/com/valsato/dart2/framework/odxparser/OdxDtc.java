/*
 * Holds one diagnostic trouble code as parsed from ODX: its numeric trouble code kept as a decimal
 * string, a display code, a text and optional SDG descriptions. toString shows the trouble code in
 * hex form, and getDescriptionText flattens the SDGs into multi-line text.
 */
package com.valsato.dart2.framework.odxparser;

import com.valsato.dart2.framework.util.ByteArrayConverterUtil;

public class OdxDtc extends OdxObject {

	private static final long serialVersionUID = 1L;
	private String troubleCode = "";
	private String displayCode = "";
	private String text = "";

	private OdxSdg[] arrOdxSdg = null;

	public OdxDtc(String id) {
		super(id);
	}

	@Override
	public String toString() {
		return getHexTroubleCode();
	}

	public String getTroubleCode() {
		return troubleCode;
	}

	public String getHexTroubleCode() {
		// troubleCode must hold a decimal long. The default empty string makes parseLong throw
		// NumberFormatException. For example, "4660" parses to 4660, which is then formatted by
		// longToHexString with length 3.
		long code = Long.parseLong(troubleCode);
		return ByteArrayConverterUtil.longToHexString(code, 3);
	}

	public void setTroubleCode(String troubleCode) {
		this.troubleCode = troubleCode;
	}

	public String getDisplayTroubleCode() {
		return displayCode;
	}

	public void setDisplayTroubleCode(String displayTroubleCode) {
		displayCode = displayTroubleCode;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setDescriptions(OdxSdg[] sdgs) {
		this.arrOdxSdg = sdgs;
	}

	public OdxSdg[] getDescriptions() {
		return this.arrOdxSdg;
	}

	public OdxSdg getDescriptionByID(String ID) {
		if (arrOdxSdg != null) {
			for (OdxSdg element : arrOdxSdg) {
				// Uses exact equality, unlike the regex matching in OdxDocument.
				if (element.getId().equals(ID)) {
					return element;
				}
			}
		}
		return null;
	}

	public String getDescriptionText() {
		// gather additional infos
		StringBuilder description = new StringBuilder();
		if (arrOdxSdg == null) {
			// Returns an empty string when no SDGs were set.
			return description.toString();
		}
		for (OdxSdg mySdg : arrOdxSdg) {
			// For each SDG, writes the long name, or the short name when the long name is empty,
			// followed by a line separator. It then adds the description in parentheses and the
			// text, each on its own line, and skips whichever is empty.
			description.append(!mySdg.getLongName().isEmpty() ? mySdg.getLongName() : mySdg.getShortName());
			description.append(System.lineSeparator());
			if (!mySdg.getDescription().isEmpty()) {
				description.append("(");
				description.append(mySdg.getDescription());
				description.append(")");
				description.append(System.lineSeparator());
			}
			if (!mySdg.getText().isEmpty()) {
				description.append(mySdg.getText());
				description.append(System.lineSeparator());
			}
		}
		return description.toString();
	}

}
