package com.valsato.dart2.framework.odxparser;

import java.util.ArrayList;
import java.util.Arrays;

public class OdxTable extends OdxObject {

    private static final long serialVersionUID = 1L;

    /**
     * key DOP reference
     */
    private String keyDopRef = "";

    /**
     * table rows
     */
    private OdxTableRow[] tableRows = null;

    public OdxTable(String ID) {
        super(ID);
    }

    public String getKeyDopRef() {
        return keyDopRef;
    }

    /**
     * Stored as given. Null replaces the empty-string default.
     */
    public void setKeyDopRef(String value) {
        keyDopRef = value;
    }

    /**
     * Set table rows
     *
     * @param value ODX table rows
     */
    public void setTableRows(OdxTableRow[] value) {
        tableRows = value;
    }

    /**
     * Adds one table row to exisitng elements
     *
     * @param value ODX table row
     */
    public void addTableRow(OdxTableRow value) {
        // Builds a new array one element longer on each call. A null row is not added, but a null
        // row array still becomes an empty array.
        ArrayList<OdxTableRow> myRows = new ArrayList<OdxTableRow>();
        if (tableRows != null) {
            myRows.addAll(Arrays.asList(tableRows));
        }
        if (value != null) {
            myRows.add(value);
        }
        tableRows = myRows.toArray(new OdxTableRow[myRows.size()]);
    }

    /**
     * Returns array of table rows
     *
     * @return Table rows array
     */
    public OdxTableRow[] getTableRows() {
        return tableRows;
    }
}
