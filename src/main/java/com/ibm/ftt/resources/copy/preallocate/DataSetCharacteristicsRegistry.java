package com.ibm.ftt.resources.copy.preallocate;

import com.ibm.ftt.core.language.manager.ILanguageActionCorrellatorConstants;
import com.ibm.ftt.core.language.manager.ILanguageManager;
import com.ibm.ftt.language.manager.LanguageManagerFactory;

import java.util.Hashtable;

/**
 * Builds DataSetCharacteristics either from a table of attribute strings or from defaults chosen
 * by the language group of a file extension.
 */
public class DataSetCharacteristicsRegistry implements ILanguageActionCorrellatorConstants {

	public static final String COPY_RIGHT = "  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. 2007 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Created eagerly, so getRegistry always returns this same instance.
     */
    private static DataSetCharacteristicsRegistry registry = new DataSetCharacteristicsRegistry();
    
    public static DataSetCharacteristicsRegistry getRegistry() {
        return registry;
    }

    /**
     * These defaults are read only by getDefaultDataSetCharacteristics. recordLength and
     * fixedRecordFormat apply to the fixed group, and variableRecordFormat applies to the variable
     * group.
     */
    protected String primaryQuantity = "300"; //$NON-NLS-1$
    protected String secondaryQuantity = "150"; //$NON-NLS-1$
    protected String recordLength = "80"; //$NON-NLS-1$
    protected String blockSize = "0"; //$NON-NLS-1$
    protected String fixedRecordFormat = "FB"; //$NON-NLS-1$
    protected String variableRecordFormat = "VBA"; //$NON-NLS-1$
    
    /**
     * Returns null when neither SPACE nor PRIMARY is present. A value of exactly "." is stored as
     * an empty string.
     */
    public DataSetCharacteristics extractCharacteristics(Hashtable characteristics, boolean sequentialDataSet, boolean includeSMSDetails) {
        DataSetCharacteristics retVal = new DataSetCharacteristics();
        
        retVal.setVolumeSerial(convertPeriodToEmptyString((String)characteristics.get("VOLUME")));   //$NON-NLS-1$
        retVal.setType(convertPeriodToEmptyString((String)characteristics.get("TYPE")));    //$NON-NLS-1$
        
        String directoryBlocks = (String)characteristics.get("ADIRBLK"); //$NON-NLS-1$
        // A sequential data set always gets "0" directory blocks, whatever ADIRBLK says. If
        // ADIRBLK is absent, directory blocks stay null.
        if (sequentialDataSet) {
            retVal.setDirectoryBlocks("0"); //$NON-NLS-1$
        } else {
            if(directoryBlocks != null){
                if(directoryBlocks.equalsIgnoreCase("NO_LIM")){ //$NON-NLS-1$
                    retVal.setDirectoryBlocks("20"); //$NON-NLS-1$
                }else{
                    retVal.setDirectoryBlocks(convertPeriodToEmptyString(directoryBlocks));
                }
            }
        }

        String space = (String)characteristics.get("SPACE"); //$NON-NLS-1$

        // For example, "300,150" gives first extent 300 and secondary 150, while "300" leaves the
        // secondary null. On this path DSORG and UNITS are not read.
        if (space != null) {
            int commaIndex = space.indexOf(',');
            // the space string holds the primary quantity, optionally followed
            // by a comma and the secondary quantity
            if (commaIndex > -1) {
                retVal.setFirstExtentBlocks(convertPeriodToEmptyString(space.substring(0, commaIndex)));
                retVal.setSecondaryBlocks(convertPeriodToEmptyString(space.substring(commaIndex + 1)));                                
            } else {
                retVal.setFirstExtentBlocks(convertPeriodToEmptyString(space));
            }
        } else {
            String primary = (String)characteristics.get("PRIMARY"); //$NON-NLS-1$
            if (primary == null) {
                // This returns before any record or SMS attribute is read.
                return null;
            }                    
            retVal.setFirstExtentBlocks(convertPeriodToEmptyString(primary));
            String seconds = (String)characteristics.get("SECONDS"); //$NON-NLS-1$
            if(seconds == null){
                seconds = "0"; //$NON-NLS-1$
            }
            retVal.setSecondaryBlocks(convertPeriodToEmptyString(seconds));   
            
            retVal.setOrganization((String)characteristics.get("DSORG")); //$NON-NLS-1$
            
            String units = (String)characteristics.get("UNITS"); //$NON-NLS-1$
            
            // A recognised unit replaces the TYPE value stored earlier. Any other unit, or none,
            // keeps that TYPE value.
            if ("CYLINDER".equalsIgnoreCase(units) || "CYLINDERS".equalsIgnoreCase(units)) //$NON-NLS-1$ //$NON-NLS-2$
                retVal.setType("CYLINDERS"); //$NON-NLS-1$
            else
            if ("TRACK".equalsIgnoreCase(units) || "TRACKS".equalsIgnoreCase(units)) //$NON-NLS-1$ //$NON-NLS-2$
                retVal.setType("TRACKS"); //$NON-NLS-1$
            else
            if ("BLOCK".equalsIgnoreCase(units)) //$NON-NLS-1$
                retVal.setType("BLOCK"); //$NON-NLS-1$
        }
                
        retVal.setRecordLength(convertPeriodToEmptyString((String)characteristics.get("LRECL"))); //$NON-NLS-1$
        retVal.setBlockSize(convertPeriodToEmptyString((String)characteristics.get("BLKSIZE"))); //$NON-NLS-1$
        retVal.setExpirationDate(convertPeriodToEmptyString((String)characteristics.get("EXPDT"))); //$NON-NLS-1$

        // there maybe an extra comma on the recfm ie. VA,CC needs to be VACC
        String recordFormat = (String)characteristics.get("RECFM"); //$NON-NLS-1$
        // The commas are stripped before the period check, so "." still becomes empty and "VA,CC"
        // becomes "VACC". A missing RECFM stays null.
        if (recordFormat != null) {
            String temp = ""; //$NON-NLS-1$
            // remove the comma
            for (int index=0;index<recordFormat.length();index++) {
                if (recordFormat.charAt(index)!=',') {
                    temp += recordFormat.charAt(index);
                }
            }
            recordFormat = temp;
        }
                
        retVal.setRecordFormat(convertPeriodToEmptyString(recordFormat));
        
        String dataSetNameType = (String)characteristics.get("DSSMS"); //$NON-NLS-1$
        
        if (dataSetNameType != null) {
            // All four library kinds collapse to "LIBRARY(PDSE)". Any other value, including null,
            // passes through unchanged.
            if (dataSetNameType.equalsIgnoreCase("LIBRARY") //$NON-NLS-1$
                ||
                dataSetNameType.equalsIgnoreCase("PROGRAM_LIBRARY") //$NON-NLS-1$
                ||
                dataSetNameType.equalsIgnoreCase("DATA_LIBRARY") //$NON-NLS-1$
                ||
                dataSetNameType.equalsIgnoreCase("PDSE")  //$NON-NLS-1$
                ) 
            {
                dataSetNameType = "LIBRARY(PDSE)";                 //$NON-NLS-1$
            }
                
        }
        
        // For a sequential data set this overrides whatever DSSMS held.
        if (sequentialDataSet) {
            dataSetNameType = ""; //$NON-NLS-1$
        }
        
        retVal.setDataSetNameType(dataSetNameType);
        
        // Without SMS details, the management, data and storage classes stay null.
        if (includeSMSDetails) {
        
            retVal.setManagementClass(convertPeriodToEmptyString((String)characteristics.get("MGMTCLASS"))); //$NON-NLS-1$
            retVal.setDataClass(convertPeriodToEmptyString((String)characteristics.get("DATACLASS"))); //$NON-NLS-1$
            retVal.setStorageClass(convertPeriodToEmptyString((String)characteristics.get("STORCLASS"))); //$NON-NLS-1$
        }
       
        return retVal;
        
    }
    /**
     * Only an exact "." is mapped to an empty string. Null and every other value are returned
     * unchanged.
     */
    private String convertPeriodToEmptyString(String str) {
    	if (".".equals(str)) { //$NON-NLS-1$
    		return ""; //$NON-NLS-1$
    	}
    	return str; 
    }

    /**
     * Returns null when the extension's language is in neither MVS source group.
     */
    public DataSetCharacteristics getDefaultDataSetCharacteristics(String fileExtension, boolean sequentialDataSet) {
        
        ILanguageManager manager = LanguageManagerFactory.getSingleton();
        String lang = manager.getExtensionLanguage(fileExtension, false);                                  
    
        if(!(manager.matches(lang, MvsFixedSourceLanguageGroup) ||
              manager.matches(lang, MvsVariableSourceLanguageGroup))) {
            // the file extension matches neither the Fixed nor the Variable language group on MVS
            return null;
        }
            
        DataSetCharacteristics retVal = new DataSetCharacteristics();
                
        retVal.setVolumeSerial(""); //$NON-NLS-1$
        retVal.setType(""); //$NON-NLS-1$
            
        // For a non-sequential data set, directory blocks and the data set name type stay null.
        if (sequentialDataSet) {
            retVal.setDirectoryBlocks("0"); //$NON-NLS-1$
        }
                    
        retVal.setFirstExtentBlocks(primaryQuantity);
        retVal.setSecondaryBlocks(secondaryQuantity);  
            
            // This replaces the empty type set above, so the default quantities 300 and 150 are
            // counted in blocks.
            retVal.setType("BLOCK"); //$NON-NLS-1$
        
        
        retVal.setBlockSize(blockSize); 
            
        retVal.setExpirationDate(""); //$NON-NLS-1$
            
        // The variable group is tested first, so a language matching both groups gets VBA with
        // length 16383. Otherwise it gets FB with length 80.
        if (manager.matches(lang, MvsVariableSourceLanguageGroup)) {
            retVal.setRecordFormat(variableRecordFormat);
            retVal.setRecordLength("16383"); //$NON-NLS-1$
        }
        else 
        { 
            retVal.setRecordFormat(fixedRecordFormat);
            retVal.setRecordLength(recordLength); 
        }
    
        if (sequentialDataSet) {
            retVal.setDataSetNameType(""); //$NON-NLS-1$
        }
        
        // Organization is PS even when sequentialDataSet is false.
        retVal.setOrganization("PS"); //$NON-NLS-1$
        retVal.setMaxgens(0);
        return retVal;
    }
}
