/*
 * A unit object that keeps no display name of its own: it sets and reads it through the inherited
 * long-name setter and getter.
 */
package com.valsato.dart2.framework.odxparser;

public class OdxUnit extends OdxObject {

  private static final long serialVersionUID = 1L;

  public OdxUnit(String id) {
    super(id);
  }

  protected void setDisplayName(String displayName) {
    super.setLongName(displayName);
  }

  protected String getDisplayName() {
    return super.getLongName();
  }
}
