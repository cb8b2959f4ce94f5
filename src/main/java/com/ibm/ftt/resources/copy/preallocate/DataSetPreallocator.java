package com.ibm.ftt.resources.copy.preallocate;

import com.ibm.ftt.common.tracing.Trace;
import com.ibm.ftt.resources.copy.preallocate.wizard.AllocateDSWizard;
import com.ibm.ftt.resources.core.CoreResourcesResources;
import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.core.physical.IPhysicalFile;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.core.physical.util.OperationFailedException;
import com.ibm.ftt.resources.eclipse.eclipsephysical.impl.ZResource;
import com.ibm.ftt.resources.zos.PBResourceMvsUtils;
import com.ibm.ftt.resources.zos.PBSystemIFileProperties;
import com.ibm.ftt.resources.zos.filesystem.IDataSet;
import com.ibm.ftt.resources.zos.filesystem.IMVSResource;
import com.ibm.ftt.resources.zos.filesystem.IMember;
import com.ibm.ftt.resources.zos.filesystem.MVSResource;
import com.ibm.ftt.resources.zos.zosphysical.IZOSCatalog;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSet;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.IZOSPartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSet;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSResource;
import com.ibm.ftt.rse.mvs.client.tso.utils.TSOCommandProcessor;
import com.ibm.ftt.ui.wizards.WizardsResources;
import com.ibm.ftt.ui.wizards.allocate.PBWizardDialog;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.window.Window;
import org.eclipse.rse.services.files.RemoteFileException;
import org.eclipse.swt.widgets.Display;

/**
 * This class is used to allocate datasets before copying into them.
 */
public class DataSetPreallocator {

	public static final String	COPY_RIGHT							= "  Licensed Materials - Property of Acme Software, 5724-T07, Copyright Acme Software 2001, 2002 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	// each of these is keyed by the destination
	private static Hashtable			instances							= new Hashtable();												// used to cache the objects
	private static ArrayList			freeList							= new ArrayList();												// used to manage the cache

	private IPhysicalResource			source;

	// this is where we will put all of the members.... the IZOSCatalog object
	private IPhysicalResource			destination;

	protected String					name;

	private IDataSet					dataSet								= null;
	protected static int				FIXED								= 0;
	protected static int				LINES								= 1;
	protected static int				LRECL								= 2;
	protected static int				TOTAL								= 3;
	protected static int				LENGTH								= 4;

	private String						DEFAULT_PRIMARYSPACE				= "300";						//$NON-NLS-1$
	private String						DEFAULT_SECONDARYSPACE				= "150";						//$NON-NLS-1$

	protected final byte[]				buffer								= new byte[8192];
	private static final int			MAX_BLOCK_SIZE						= 32764;										// The maximum block size that is allowed by ISPF
	private static final int			RECORDS_PER_BLOCK					= 40;											// the desired number of records per block (standard ISPF block size)
	private static final int			LENGTH_SPACE						= 4;											// The space required by the length field for variable(V) and undefined(U) datasets

	public DataSetPreallocator() {
	}

	/**
	 * Returns null when the destination is not a catalog. Otherwise it returns one instance per
	 * destination, reusing one from freeList before creating a new one. Source and name are
	 * overwritten on every call, even for a cached instance.
	 */
	public static synchronized DataSetPreallocator getInstance(IPhysicalResource source, IPhysicalResource destination, String name) {
		DataSetPreallocator instance = null;

		// if it isnt an catalog, then return null... 
		if (!(destination instanceof IZOSCatalog)) {
			return instance;
		}

		// otherwise, we try to get a preallocator so that we can do the copy into that destination
		Object entry = instances.get(destination);
		if (entry == null) {
			// create one
			if (freeList.size() == 0) {
				instance = new DataSetPreallocator();
			} else {
				instance = (DataSetPreallocator) freeList.remove(freeList.size() - 1);
			}
			instances.put(destination, instance);
		} else {
			instance = (DataSetPreallocator) entry;
		}
		// set this thing to use that destination
		instance.setDestination(destination);
		instance.setSource(source);
		instance.setName(name);

		return instance;
	}

	/**
	 * Looks up the cached instance whose destination has this path. Returns null if none was
	 * registered.
	 */
	public static synchronized DataSetPreallocator getInstance(IPath destination) {
		for (Object key : instances.keySet())
			if (((IPhysicalResource) key).getFullPath().equals(destination))
				return (DataSetPreallocator) instances.get(key);
		return null;
	}

	/**
	 * Unmaps the first destination whose value equals the instance and parks the instance on
	 * freeList for reuse. If the instance is not mapped, nothing happens. Its fields keep their
	 * old values until getInstance sets them again.
	 */
	public static synchronized void freeInstance(DataSetPreallocator instance) {
		Set entrySet = instances.entrySet();
		Iterator iterator = entrySet.iterator();
		Map.Entry entry = null;

		while (iterator.hasNext()) {
			entry = (Map.Entry) iterator.next();
			if (entry.getValue().equals(instance)) {
				// put this object on the end of the freelist
				iterator.remove();
				freeList.add(instance);

				// leave if we released this object
				return;
			}
		}
	}

	/**
	 * The remote path is tried first. The local-file path runs only when no dataset was allocated
	 * from an MVS source. RemoteFileException, OperationFailedException and InterruptedException
	 * (raised when the wizard is cancelled) propagate; any other failure is printed and gives
	 * null. A dataset allocated by an earlier call on this cached instance is never returned.
	 */
	public IDataSet preallocate() throws RemoteFileException, OperationFailedException, InterruptedException {
		IZOSCatalog dest = getDestination();
		if (dest == null) {
			return null; // destination should be the dataset name
		}
		dataSet = null;

		boolean retVal = false;
		// if the source is a dataset
		if (PBResourceMvsUtils.isMVS(getSource())) {
			retVal = handleRemoteSource();
		}

		if (retVal == true) {
			refreshFFS();
		}

		IPhysicalResource pResource = getSource();
		if (retVal == false && pResource instanceof IPhysicalFile) {
			// if the local file has the same name as the target catalog and that name is an MVS dataset, use the MVS dataset record length and block size to allocate 	
			// any dataset that is created when the name conflicts with an existing MVS dataset will have System managed storage disabled.

			try {
				ZResource localResource = (ZResource) source;
				PBSystemIFileProperties prop = new PBSystemIFileProperties(localResource.getReferent());
				Object mvsResource = prop.getMVSResource();
				// If the local file's metadata points at a member, the attributes are taken from
				// the partitioned dataset that holds it.
				if (mvsResource instanceof IMember) {
					IMember mvsMember = (IMember) mvsResource;
					mvsResource = mvsMember.getPartitionedDataSet(); // this is the PDS in which the member lives
				}

				if (mvsResource instanceof IDataSet) {
					IDataSet mvsDataset = (IDataSet) mvsResource;
					// A sequential dataset is allocated with the recorded dataset's space and
					// record attributes.
					dataSet = allocateSequentialDataset(dest, name, mvsDataset);
				} else {
					// if there is no metadata for the local resource, use the default allocate panel over which
					// the user has some influence
					dataSet = allocate(dest, name);
				}
			} catch (RemoteFileException re) {
				throw re;
			} catch (OperationFailedException ofe) {
				throw ofe;
			} catch (InterruptedException e) {
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return dataSet;
	}

	private void refreshFFS() {
	}

	/**
	 * Handles the case where the file is being copied from the local file system to MVS
	 * @return true if the dataset was allocated, false otherwise
	 */
	private boolean handleLocalSource() {
		// Attributes come from the registry entry for the file extension. Returns false when there
		// is no extension or no entry for it.
		DataSetCharacteristics characteristics = null;
		TSOCommandProcessor tso = new TSOCommandProcessor();
		IPhysicalResource sourceResource = getSource();
		IPhysicalFile sourceFile = null;
		if (sourceResource instanceof IPhysicalFile) {
			sourceFile = (IPhysicalFile) sourceResource;
		}
		String fileExtension = sourceFile.getFileExtension();
		if (fileExtension != null && !fileExtension.equalsIgnoreCase("")) { //$NON-NLS-1$
			// look for that file extension in the registry
			characteristics = DataSetCharacteristicsRegistry.getRegistry().getDefaultDataSetCharacteristics(fileExtension, true);
		}
		if (characteristics == null) {
			return false; // no characteristics registered for this extension
		}

		// otherwise, lets do the allocate
		IZOSCatalog catalog = getDestination();
		IZOSSystemImage system = (IZOSSystemImage) catalog.getSystem();
		boolean pds = (getSource() instanceof IZOSPartitionedDataSet);

		IZOSDataSet ds = (IZOSDataSet) PBResourceMvsUtils.getResource(system, new Path(name), pds);

		try {
			// The PDSE flag is set only when the registered name type is exactly LIBRARY(PDSE).
			dataSet = tso.allocateNewMvsDS(ds, ds.getName(), null, "LIBRARY(PDSE)".equals(characteristics.getDataSetNameType()), /*$NON-NLS-1$*/
					characteristics.getDirectoryBlocks(), characteristics.getType(), characteristics.getFirstExtentBlocks(), characteristics.getSecondaryBlocks(), characteristics.getOrganization(), characteristics.getDataSetNameType(), characteristics.getRecordFormat(), characteristics.getRecordLength(), characteristics.getBlockSize(), characteristics.getVolumeSerial(), characteristics.getMaxgens());
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (dataSet == null) {
			Trace.trace(this, "com.ibm.ftt.resources.core", 3, //$NON-NLS-1$
					"*** com.ibm.ftt.ui.utils.resource.DataSetPreallocator#handleDatasetSource(IPhysicalResource, IPath): could not perform the preallocate. "); //$NON-NLS-1$
			return false;
		}
		return true;
	}

	/**
	 * A member source is measured through its containing dataset. Returns true only when the field
	 * dataSet holds a target dataset.
	 */
	private boolean handleRemoteSource() {
		TSOCommandProcessor tso = new TSOCommandProcessor();

		IPhysicalResource pRes = getSource();
		IZOSDataSet sourceDataSet = null;
		if (pRes instanceof IZOSDataSet) {
			sourceDataSet = (IZOSDataSet) pRes;
		} else if (pRes instanceof IZOSDataSetMember) {
			IZOSDataSetMember mem = (IZOSDataSetMember) pRes;
			sourceDataSet = mem.getDataset();
		}

		//System information from the target is used for the TSO allocate command.
		//Determine whether the source and target are on the same system
		IZOSCatalog catalog = getDestination();
		// scan the preference store to see if we should copy the SMS stuff
		IPreferenceStore store = PBResourceMvsUtils.getPreferenceStore();
		// SMS details are copied only when the preference is on and source and target share a
		// system.
		boolean includeSMSDetails = store.getBoolean("com.ibm.ftt.rse.mvs.preferences.mvs.copy.sms.details") && catalog.getSystem() == sourceDataSet.getSystem(); //$NON-NLS-1$
		boolean differentSystems = catalog.getSystem() != sourceDataSet.getSystem();
		boolean pds = (getSource() instanceof IZOSPartitionedDataSet);

		// look up the source dataset's characteristics:
		Hashtable properties = tso.listdsi(sourceDataSet);
		// Passes !pds into extractCharacteristics alongside the SMS choice.
		DataSetCharacteristics characteristics = DataSetCharacteristicsRegistry.getRegistry().extractCharacteristics(properties, !pds, includeSMSDetails);

		if (characteristics == null) {
			return false; // the source characteristics could not be determined
		}

		// otherwise, lets do the allocate
		IZOSSystemImage system = (IZOSSystemImage) catalog.getSystem();
		IZOSDataSet targetDataSet = (IZOSDataSet) PBResourceMvsUtils.getResource(system, new Path(getName()), pds);

		// if it already exists, then use it
		if (targetDataSet.exists()) {
			MVSResource mvsRes = ((ZOSResource) targetDataSet).getMvsResource();
			if (mvsRes instanceof IDataSet) {
				dataSet = (IDataSet) mvsRes;
				return true;
			}
		}

		String dataSetName = sourceDataSet.getName();

		// check for the library type before even trying to do the allocate
		// if we got back a PDSE, then even though we will only use the LIBRARY
		// type for the allocate purposes, we want to create a PDSE
		String datasetType = characteristics.getDataSetNameType();
		// The allocate is issued with type LIBRARY even for a PDSE source.
		if (datasetType.equals("LIBRARY(PDSE)")) { //$NON-NLS-1$
			datasetType = "LIBRARY"; //$NON-NLS-1$
		}

		try {
			boolean copySMSDetails = true;
			// With SMS details or across systems, no like-name, volume or block size is passed;
			// block size "0" is sent. Otherwise the allocate is modelled on the source name, block
			// size and volume. Management, storage and data classes are always passed because
			// copySMSDetails is true.
			dataSet = tso.allocateNewMvsDS(targetDataSet, targetDataSet.getName(), (includeSMSDetails || differentSystems) ? "" : dataSetName, pds, characteristics.getDirectoryBlocks(), characteristics.getType(), characteristics.getFirstExtentBlocks(), characteristics.getSecondaryBlocks(), characteristics.getOrganization(), datasetType, characteristics.getRecordFormat(), characteristics.getRecordLength(), (includeSMSDetails || differentSystems) ? "0" : characteristics.getBlockSize(), (includeSMSDetails || differentSystems) ? "" : characteristics.getVolumeSerial(), characteristics.getMaxgens(), //$NON-NLS-1$ //$NON-NLS-2$
					copySMSDetails ? characteristics.getManagementClass() : "", copySMSDetails ? characteristics.getStorageClass() : "", copySMSDetails ? characteristics.getDataClass() : ""); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (dataSet == null) {
			Trace.trace(this, "com.ibm.ftt.resources.core", 3, //$NON-NLS-1$
					"*** com.ibm.ftt.ui.utils.resource.DataSetPreallocator#handleDatasetSource(IPhysicalResource, IPath): could not perform the preallocate. "); //$NON-NLS-1$
			return false;
		}
		return true;
	}

	public IZOSCatalog getDestination() {
		return (IZOSCatalog) destination;
	}

	public IPhysicalResource getSource() {
		return source;
	}

	public void setDestination(IPhysicalResource dest) {
		this.destination = dest;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Sets the current source container.
	 * @param resource
	 */
	public void setSource(IPhysicalResource resource) {
		source = resource;
	}

	protected void printIt(byte[] buffer, int len) {
	}

	/**
	 * Builds the dataset handle for the name on the catalog's system. Callers issue the allocate.
	 */
	protected IZOSDataSet createDataSet(IZOSCatalog catalog, String dataSetName, boolean pds) {
		// we need to create a dataset from the catalog and 
		IPath path = new Path(dataSetName);
		IOSImage system = catalog.getSystem();
		IZOSDataSet ds = (IZOSDataSet) PBResourceMvsUtils.getResource((IZOSSystemImage) system, path, pds);
		return ds;
	}

	/**
	 * Always allocates a PS dataset with directory "0", no like-name and no volume. Space units,
	 * primary, secondary, recfm, lrecl and block size are copied from baseDataSet.
	 */
	protected IDataSet allocateSequentialDataset(IZOSCatalog container, String fileName, IDataSet baseDataSet) throws RemoteFileException, InterruptedException {
		// This is used if we are trying to mimic another dataset of the essence of trying to create a dataset of the same type.  
		String dir = "0"; //$NON-NLS-1$
		String dsorg = "PS"; //$NON-NLS-1$
		String dsnType = ""; //$NON-NLS-1$
		String likeFileName = null;// if we are trying to match another type

		// load the attributes of the base dataset
		baseDataSet.listds(null);

		String spaceUnit = baseDataSet.getSpaceUnits();
		String primarySpace = baseDataSet.getPrimary();
		String secondarySpace = baseDataSet.getSecondary();
		String recfm = baseDataSet.getRecfm();
		String lrecl = baseDataSet.getLrecl();
		String blockSize = baseDataSet.getBlksize();
		String volume = ""; //$NON-NLS-1$

		boolean pds = false;

		IZOSDataSet ds = createDataSet(container, fileName, pds);

		TSOCommandProcessor processor = new TSOCommandProcessor();
		return processor.allocateNewMvsDS(ds, fileName, likeFileName, pds, dir, spaceUnit, primarySpace, secondarySpace, dsorg,
				dsnType, recfm, lrecl, blockSize, volume, 0);
	}

	/**
	 * allocate is invoked to allocate a new dataset with the given name on the specified MVS connection.
	 * @param container
	 * @param fileName
	 * @throws RemoteFileException
	 * @throws InterruptedException if the user cancels the allocate wizard
	 */
	protected IDataSet allocate(IZOSCatalog container, String fileName) throws RemoteFileException, InterruptedException, OperationFailedException {
		// The wizard runs on the UI thread through syncExec. The one-element arrays carry the
		// outcome out of the Runnable.
		final boolean results[] = new boolean[1];
		final IZOSDataSet resultDS[] = new IZOSDataSet[1];

		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				AllocateDSWizard wizard = new AllocateDSWizard(fileName, getDestination());
				PBWizardDialog dialog = new PBWizardDialog(Display.getCurrent().getActiveShell(), wizard);
				wizard.setWindowTitle(WizardsResources.NewPBFolderResourceWizard_title0);
				wizard.setNeedsProgressMonitor(true);
				// results stay false on cancel
				if (dialog.open() == Window.OK) {
					// the wizard finished
					results[0] = true;
					resultDS[0] = wizard.getCreatedDataSet();
				}
			}
		});

		if (results[0]) {
			if (resultDS[0] instanceof ZOSDataSet) {
				IMVSResource createdResource = ((ZOSDataSet) resultDS[0]).getMvsResource();
				if (createdResource instanceof IDataSet) {
					return (IDataSet) createdResource;
				}
			}
		} else {
			// user canceled
			throw new InterruptedException();
		}
		// Reached when the wizard finished but its dataset was not a ZOSDataSet holding an
		// IDataSet.
		return null;
	}

	/**
	 * Copies input to tempFileName while measuring its lines, closes input, and returns a new
	 * stream on the temp file. info needs at least four slots; the LENGTH slot is not written.
	 * Line lengths include a '\r' before '\n', hence the -1 below. Example: "ab\r\nabc\r\n" gives
	 * lengths 3 and 4, LINES 2, TOTAL 7, LRECL 3 and FIXED 0.
	 */
	protected InputStream retrieve(InputStream input, int[] info, String tempFileName) throws IOException {
		InputStream source = input;
		FileOutputStream output = null;

		try {
			output = new FileOutputStream(tempFileName);

			int total = 0;
			boolean fixed = true;
			int len = 0;
			int maxLength = -1;
			int lines = 0;

			// read until last retrieval attempt returned EOF
			// len carries across reads, so a line split between two buffers is counted once.
			for (int rc = source.read(buffer); rc != -1; rc = source.read(buffer)) {
				output.write(buffer, 0, rc);
				System.out.println("RT: " + rc + ", " + buffer); //$NON-NLS-1$ //$NON-NLS-2$
				printIt(buffer, rc);
				// determine line endings
				for (int i = 0; i < rc; i++) {
					if (buffer[i] == '\n') {
						lines++;
						if (maxLength == -1) {
							// only for first occurence
							maxLength = len;
						} else {
							if (maxLength != len) // store, if different from previous line
							{
								fixed = false;
							}
						}

						if (maxLength < len) {
							maxLength = len; // store if maxLength
						}

						total += len;
						len = 0;
					} else {
						len++;
					}
				}
			}

			// count extra carriage return, when last line NOT empty
			if (len != 0) {
				// check for all consecutive lines have the same length,
				// and store the longest line length
				if (maxLength == -1) {
					// only for first occurrence
					maxLength = len;
				} else {
					// maxLength already stored, and if different,
					// maxLength will be re-initialized with '\r'
					if (maxLength != len + 1) {
						// '+1' for immediate '\r'
						fixed = false;
					}
				}
				if (maxLength < len) {
					maxLength = len + 1;
				} // keep track of line containing most chars
			}

			// Empty input leaves maxLength at -1 and len at 0, so LRECL defaults to 80.
			if (len <= 0)
			{
				len = 80;
			}

			// set array of LRECL information
			info[FIXED] = fixed ? 1 : 0;
			info[LINES] = lines;

			info[LRECL] = (maxLength == -1) ? len : maxLength - 1;
			info[TOTAL] = total;

			source.close();
			source = null;

			output.close();

			source = new FileInputStream(tempFileName);
		} catch (IOException ioe) {
			// close what is still open before passing the error on
			if (output != null)
				output.close();
			if (source != null)
				source.close();
			throw ioe;
		}
		return source;
	}

	/**
	 * Aims for 40 records per block, plus 4 bytes for variable or undefined records. Lrecl 80
	 * gives 3200 fixed or 3204 variable. A zero lrecl returns 0 before any division.
	 */
	private int calculateBlockSize(int lreclSize, boolean fixedLength) throws OperationFailedException {
		// Determine the largest block size that keeps to the number of records specified by RECORDS_PER_BLOCK and 
		// is less than or equal to the maximum block size that was defined.				
		int blockSize = lreclSize * RECORDS_PER_BLOCK;

		// for variable and undefined records types allocate space for the block length field
		if (fixedLength == false) {
			blockSize += LENGTH_SPACE;
		}
		// If the default block size is  less than or equal to the maximum allowed block size then return it
		if (blockSize <= DataSetPreallocator.MAX_BLOCK_SIZE) {
			return blockSize;
		}
		// set the maximum block size for ISPF
		int maxBlockSize = DataSetPreallocator.MAX_BLOCK_SIZE;

		// for variable and undefined record types allocate space for the block length field
		if (fixedLength == false) {
			maxBlockSize -= LENGTH_SPACE;
		}
		// If the record length is large then the maximum block size then don't allocate
		if (lreclSize > maxBlockSize) {
			throw new OperationFailedException(CoreResourcesResources.PREALLOCATOR_ERROR_LRECL_TOO_BIG, "com.ibm.ftt.resources.zos", 268435460); //$NON-NLS-1$
		}
		// Determine the largest block size that keeps to the number of records per block and 
		// is less than or equal to the maximum block size that was defined.
		int recordsPerBlock = maxBlockSize / lreclSize;
		blockSize = lreclSize * recordsPerBlock;

		// for variable and undefined records types allocate space for the block length field
		if (fixedLength == false) {
			blockSize += LENGTH_SPACE;
		}
		// return the block size
		return blockSize;
	}
}
