package com.valsato.dart2.framework.odxparser;

import com.valsato.dart2.framework.plugins.exceptions.DatabaseException;
import com.valsato.dart2.framework.plugins.interfaces.OdxDatabaseDartPlugin;

import java.util.ArrayList;

public class OdxStructure extends OdxObject implements OdxDatabaseDartPlugin.Structure {

    private static final long serialVersionUID = 1L;
    private byte[] bPdu = null;
    private OdxParam[] odxParams = null;

    public OdxStructure(String ID) {
        super(ID);
    }

    /**
     * Copy constructor
     * 
     * @param source Source-Structure
     */
    public OdxStructure(OdxStructure source) {
        // Copies a structure. The PDU array reference is taken as is and each parameter gets a new
        // OdxParam. The source must have parameters set.
        super(source);

        bPdu = source.getPDU();
        OdxParam[] sourceParams = source.getParameter();
        odxParams = new OdxParam[sourceParams.length];
        for (int n = 0; n < odxParams.length; n++) {
            odxParams[n] = new OdxParam(sourceParams[n]);
        }
    }

    /**
     * Get parameter
     * 
     * @return Parameter
     */
    @Override
    public OdxParam[] getParameter() {
        return odxParams;
    }

    /**
     * Returns Params from deep structure parameter file
     * 
     * @return List of parameters
     */
    public ArrayList<OdxParam> getParameterFromDeep() {
        // Depth-first, in array order. Each parameter with a structure is replaced by its
        // structure's parameters, recursively, so the result holds only parameters without a
        // structure.
        ArrayList<OdxParam> myParamList = new ArrayList<OdxParam>();
        for (OdxParam odxParam : odxParams) {
            if (odxParam.hasStruct()) {
                myParamList.addAll(odxParam.getOdxStructure().getParameterFromDeep());
            } else {
                myParamList.add(odxParam);
            }
        }
        return myParamList;
    }

    /**
     * Get parameter by shortname
     * 
     * @param ShortName Shortname for search
     * @return Parameter
     */
    public OdxParam getParameterByShortname(String ShortName) {
        for (OdxParam odxParam : odxParams) {
            if (odxParam.getShortName().equals(ShortName)) {
                return odxParam;
            }
        }
        return null;
    }

    /**
     * Get parameter by shortname, including those from included Structures. Searches deep within the data
     * 
     * @param ShortName Shortname for search
     * @return Parameter
     */
    public OdxParam getParameterByShortnameFromDeep(String ShortName) {
        // The own shortname is tested before descending, so a structure parameter whose name
        // matches is returned itself rather than a nested parameter.
        for (OdxParam odxParam : odxParams) {
            if (odxParam.getShortName().equals(ShortName)) {
                return odxParam;
            }
            if (odxParam.hasStruct()) {
                OdxParam myParam = odxParam.getOdxStructure().getParameterByShortnameFromDeep(ShortName);
                if (myParam != null) {
                    return myParam;
                }
            }
        }
        return null;
    }

    /**
     * Set an array containing all parameters of the structure (typically in their correct order in a bytestream)
     * 
     * @param Parameters array of parameters
     */
    public void setParameter(OdxParam[] Parameters) {
        odxParams = Parameters;
    }

    /**
     * Gets the size of the structure based on the PDU (if exists) or the byte positions and lengths of the parameters.
     * 
     * @return Size of the data (PDU)
     */
    public int getByteSize() {

        // A non-empty PDU decides the size. Otherwise the size is the largest end offset of the
        // parameters. Example: byte 0 with length 2 and byte 4 with length 1 give 5.
        int byteSize = 0;
        if (bPdu != null) {
            byteSize = bPdu.length;
        }

        if (byteSize == 0) {
            for (OdxParam param : odxParams) {

                final int bytePos = param.getBytePosition();
                final int byteLen = param.getByteLength();
                if ((bytePos + byteLen) > byteSize) {
                    byteSize = bytePos + byteLen;
                }
            }
        }
        return byteSize;
    }

    /**
     * Set bytesize
     *
     * @param size Int
     */
    public void setByteSize(int size) {
        // Allocates a zero-filled PDU of that length, which getByteSize then reports. A size of 0
        // makes getByteSize fall back to the parameters. A negative size throws
        // NegativeArraySizeException.
        bPdu = new byte[size];
    }

    /**
     * Set PDU
     *
     * @param pdu Byte Array of the PDU
     */
    public void setPDU(byte[] pdu) {
        bPdu = pdu;
    }

    /**
     * Get PDU
     *
     * @return Byte Array of the PDU
     */
    public byte[] getPDU() {
        return bPdu;
    }

    /**
     * Updates parameter values using the bPdu bytes stream. This is the back-calculation from PDU (bytestream) to the parameter values
     *
     * @throws DatabaseException
     */
    public void updateParameterValuesFromPdu() throws DatabaseException {
        OdxHelper.calculateParameterValuesFromPdu(odxParams, bPdu);
    }

    /**
     * Re-calculates the bPdu bytestream using the so far set parameters
     */
    public void updatePduFromParameterValues() {
        // Replaces the current PDU, including one allocated by setByteSize.
        bPdu = OdxHelper.calculatePduFromParameterValues(odxParams);
    }

    /**
     * Get Parameter by Shortname
     *
     * @param shortname Shortname of the parameter
     * @return Parameter or null if not found
     */
    @Override
    public OdxDatabaseDartPlugin.Parameter getParameter(String shortname) {
        return getParameterByShortname(shortname);
    }

    /**
     * Get Parameter by shortname, including those from included Structures
     *
     * @param shortname Shortname of the parameter
     * @return Parameter or null if not found
     */
    @Override
    public OdxDatabaseDartPlugin.Parameter getNestedParameter(String shortname) {
        return getParameterByShortnameFromDeep(shortname);
    }

}
