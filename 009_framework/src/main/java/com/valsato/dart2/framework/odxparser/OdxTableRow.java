package com.valsato.dart2.framework.odxparser;

import java.util.ArrayList;
import java.util.Arrays;

public class OdxTableRow extends OdxObject {

    private static final long serialVersionUID = 1L;

    /**
     * key value
     */
    private String key = "";

    /**
     * structure reference
     */
    private String structureRef = "";

    /**
     * Description of the tablerow
     */
    private OdxSdg[] sdgs = null;

    public OdxTableRow(String ID) {
        super(ID);
    }

    /**
     * Key and structure reference start as empty strings, not null, until a setter stores
     * something else.
     */
    public String getKey() {
        return key;
    }

    /**
     * Set key-Value
     *
     * @param value key-Value
     */
    public void setKey(String value) {
        key = value;
    }

    /**
     * Get structure reference
     *
     * @return structure reference
     */
    public String getStructureRef() {
        return structureRef;
    }

    public void setStructureRef(String value) {
        structureRef = value;
    }

    /**
     * Returns the descriptions of the tablerow
     *
     * @return Array of descriptions
     */
    public OdxSdg[] getDescriptions() {
        return sdgs;
    }

    public void setDescriptions(OdxSdg[] value) {
        sdgs = value;
    }

    /**
     * Adds one description to the tablerow
     *
     * @param value ODX description
     */
    public void addDescription(OdxSdg value) {
        // Same scheme as OdxTable.addTableRow: a new array per call, null values skipped, and a
        // null array turned into an empty one.
        ArrayList<OdxSdg> mySdgs = new ArrayList<OdxSdg>();
        if (sdgs != null) {
            mySdgs.addAll(Arrays.asList(sdgs));
        }
        if (value != null) {
            mySdgs.add(value);
        }
        sdgs = mySdgs.toArray(new OdxSdg[mySdgs.size()]);
    }
}
