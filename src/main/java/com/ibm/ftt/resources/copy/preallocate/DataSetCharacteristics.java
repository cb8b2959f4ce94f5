/*
 * Holds one data set's allocation attributes as plain mutable fields, which
 * DataSetCharacteristicsRegistry fills through the setters and callers read back through the
 * getters; values are stored exactly as given, with no parsing or checks.
 */
package com.ibm.ftt.resources.copy.preallocate;

public class DataSetCharacteristics {

    public static final String COPY_RIGHT = "  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. 2007 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Each String field stays null until set; for example, the three SMS class fields stay null
	 * when extractCharacteristics runs with includeSMSDetails false.
	 */
	private String managementClass;
	private String storageClass;
	private String dataClass;
	private String volumeSerial;
	/**
	 * The registry stores "0" here for sequential data sets and "20" when the source reports
	 * NO_LIM.
	 */
	private String directoryBlocks;
	/**
	 * Holds the space unit; the registry maps UNITS values such as "TRACK" to "TRACKS", and its
	 * defaults use "BLOCK".
	 */
	private String type;
	private String firstExtentBlocks;
	private String secondaryBlocks;
	private String organization;
	/**
	 * The registry stores an empty string for sequential data sets and maps PDSE and library kinds
	 * to "LIBRARY(PDSE)".
	 */
	private String dataSetNameType;
    /**
     * The registry strips commas before storing, so "VA,CC" arrives as "VACC".
     */
    private String recordFormat;
    private String recordLength;
    private String blockSize;
    private String expirationDate;
    private int    maxgens;
    
    
    
    
	
	public DataSetCharacteristics(){
        // Matches the int default; extractCharacteristics never changes it.
        maxgens = 0;
	}
	
	// getter methods
	public String getBlockSize(){ return this.blockSize; }
	public String getDataClass(){ return this.dataClass; }
	public String getDataSetNameType(){ return this.dataSetNameType; }
	public String getDirectoryBlocks(){ return this.directoryBlocks; }
	public String getExpirationDate(){ return this.expirationDate; }
	public String getFirstExtentBlocks(){ return this.firstExtentBlocks; }
	public String getManagementClass(){ return this.managementClass; }
	public String getOrganization(){ return this.organization; }
    public String getRecordFormat(){ return this.recordFormat; }
    public String getRecordLength(){ return this.recordLength; }
	public String getSecondaryBlocks(){ return this.secondaryBlocks; }
	public String getStorageClass(){ return this.storageClass; }
	public String getType(){ return this.type; }
	public String getVolumeSerial(){ return this.volumeSerial; }
	
	// setter methods
	public void setBlockSize(String value){
		blockSize = value;
	}
	public void setDataClass(String value){
	    dataClass = value;
	}
	public void setDataSetNameType(String value){
		dataSetNameType = value;
	}
	public void setDirectoryBlocks(String value){
		directoryBlocks = value;
	}
	public void setExpirationDate(String value){
		expirationDate = value;
	}
	public void setFirstExtentBlocks(String value){
		firstExtentBlocks = value;
	}
	public void setManagementClass(String value){
		managementClass = value;
	}
	public void setOrganization(String value){
		organization = value;
	}
    public void setRecordFormat(String value){
        recordFormat = value;
    }
    public void setRecordLength(String value){
        recordLength = value;
    }
	public void setSecondaryBlocks(String value){
		secondaryBlocks = value;
	}
	public void setStorageClass(String value){
	    storageClass = value;
	}
	public void setType(String value){
	    type = value;
	}
	public void setVolumeSerial(String value){
		volumeSerial = value;
	}
    public int getMaxgens() {
        return maxgens;
    }
    public void setMaxgens(int maxgens) {
        this.maxgens = maxgens;
    }
}
