/*
 * Copies one physical resource into a destination container, choosing a path from the runtime
 * types of both sides: z/OS data set to catalog, member to partitioned data set, workspace file or
 * folder to a data set or catalog, and workspace or HFS copies. Before any branch it checks the
 * host code page of each z/OS side, and it rejects a partitioned-data-set target whose record
 * format value is 12 unless the source qualifies. Whole-container copies preallocate the target
 * with DataSetPreallocator, ask checkForCollisions which colliding names to keep, and then call
 * copyToFolder again once per remaining member. During each member loop the SystemUIEventBroker
 * singleton has forced cancel and cancel event 50 turned on, and a finally block turns them off
 * again. Most failures are logged and rethrown as OperationFailedException.
 */
package com.ibm.ftt.resources.copy.preallocate;

import com.ibm.ftt.bidi.extensions.Activator;
import com.ibm.ftt.bidi.extensions.IBIDIHandler;
import com.ibm.ftt.common.logging.LogUtil;
import com.ibm.ftt.common.tracing.Trace;
import com.ibm.ftt.core.impl.utils.CodepageUtil;
import com.ibm.ftt.resources.core.ResourcesCorePlugin;
import com.ibm.ftt.resources.core.factory.IPhysicalResourceFactory;
import com.ibm.ftt.resources.core.factory.IPhysicalResourceFinder;
import com.ibm.ftt.resources.core.impl.events.SystemUIEventBroker;
import com.ibm.ftt.resources.core.physical.IMVSFileMapping;
import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.core.physical.IPhysicalContainer;
import com.ibm.ftt.resources.core.physical.IPhysicalFile;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.core.physical.util.OperationFailedException;
import com.ibm.ftt.resources.eclipse.eclipsefactory.impl.EclipsePhysicalResourceFactory;
import com.ibm.ftt.resources.eclipse.eclipsephysical.impl.ZFile;
import com.ibm.ftt.resources.eclipse.eclipsephysical.impl.ZFolder;
import com.ibm.ftt.resources.eclipse.eclipsephysical.impl.ZProject;
import com.ibm.ftt.resources.eclipse.eclipsephysical.impl.ZResource;
import com.ibm.ftt.resources.uss.ussphysical.IHFSDirectory;
import com.ibm.ftt.resources.uss.ussphysical.IHFSFile;
import com.ibm.ftt.resources.uss.ussphysical.impl.USSPhysicalResourceUtility;
import com.ibm.ftt.resources.zos.PBResourceMvsUtils;
import com.ibm.ftt.resources.zos.ZOSResourcesResources;
import com.ibm.ftt.resources.zos.filesystem.IDataSet;
import com.ibm.ftt.resources.zos.filesystem.IMVSResource;
import com.ibm.ftt.resources.zos.filesystem.IMember;
import com.ibm.ftt.resources.zos.filesystem.IPartitionedDataSet;
import com.ibm.ftt.resources.zos.model.MVSFileResource;
import com.ibm.ftt.resources.zos.util.extension.IMappingProposer;
import com.ibm.ftt.resources.zos.util.extension.MappingProposerContributorFinder;
import com.ibm.ftt.resources.zos.zosfactory.IZOSResourceIdentifier;
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSPhysicalResourceFinder;
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifierUtility;
import com.ibm.ftt.resources.zos.zosphysical.IZOSCatalog;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.IZOSPartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.IZOSResource;
import com.ibm.ftt.resources.zos.zosphysical.RecordFormat;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSResource;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSSequentialDataSet;
import com.ibm.ftt.rse.mvs.client.MVSClientResources;
import com.ibm.ftt.rse.mvs.client.subsystems.MVSFileSubSystem;
import com.ibm.ftt.rse.mvs.util.FFSMessageUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.internal.files.ui.FileResources;
import org.eclipse.rse.internal.ui.SystemResources;
import org.eclipse.rse.services.files.RemoteFileException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.undo.CopyResourcesOperation;
import org.eclipse.ui.ide.undo.WorkspaceUndoUtil;

/**
 * <p>
 * Class containing Copy operations specific to MVS Resources.
 * </p>
 */

public class PBResourceMvsCopyUtils
{
	public static final String COPY_RIGHT = 
	                                          "  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. 2004, 2005 All rights reserved. "
	                                        + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
	                                        + "GSA ADP Schedule Contract with IBM Corp.";

	
	/**
	 * This method is responsible for copying a single IPhysicalResource to another IPhysicalContainer
	 * @param source
	 * @param dest
	 * @param name 
	 * @param force
	 * @param monitor 
	 * @return
	 */
	public static boolean copyToFolder(IPhysicalResource source,
			IPhysicalResource dest, String name, boolean force,
			IProgressMonitor monitor) throws OperationFailedException {
		
		// Stays true unless copyMembersToPDS returns false; the other failure paths either throw
		// or return false directly when an MVS resource is missing.
		boolean success = true;

		// Set only in the z/OS source branch other than the PDS-to-catalog case; the streamed
		// member copy further down uses it to carry the source's file mapping into the new member
		// when bidi is enabled.
		IMVSFileMapping srcMap = null;
		
		// Check host codepage if source is zOS resource
		if(source instanceof IZOSResource){
			// Any RemoteFileException from checkHostCp stops the copy before anything is allocated
			// or written, and is rewrapped with its own message.
			IMVSResource mSrc = ((ZOSResource)source).getMvsResource();
			try {
				mSrc.checkHostCp();
			} catch (RemoteFileException e1) {
				throw new OperationFailedException(e1.getMessage(),
						"com.ibm.ftt.resources.zos",
						268435460, e1);
			}
			
		}
				
		// Check host codepage if target is zOS resource
		if(dest instanceof IZOSResource){
			// The same check runs for the destination, so a failure on either side ends the copy
			// at this point.
			IMVSResource mDest = ((ZOSResource)dest).getMvsResource();
			try {
				mDest.checkHostCp();
			} catch (RemoteFileException e1) {
				throw new OperationFailedException(e1.getMessage(),
						"com.ibm.ftt.resources.zos",
						268435460, e1);
			}
			
		}
		
		// TODO Will patterns use would fix ugly nested if statements
		if(dest instanceof IZOSPartitionedDataSet)
		{
			// Only a partitioned-data-set target whose record format value is 12 is restricted
			// here; targets with any other value go straight on to the type dispatch below.
			IZOSPartitionedDataSet pdsDest = (IZOSPartitionedDataSet)dest;
			RecordFormat destRecfm = pdsDest.getCharacteristics().getRecordFormat();
			if (destRecfm.getValue() == 12)
			{
				// Becomes true only when three things hold: the source is a member, its host
				// passes isMinerSince("8.0"), and its own data set also has record format value
				// 12. A local file, or a member of a data set with another value, leaves it false.
				boolean supported = false;
				if (source instanceof IZOSDataSetMember)
				{
					IMVSResource mSrc = ((ZOSResource)source).getMvsResource();
					if (mSrc.isMinerSince("8.0"))		// host OK?
					{
						IZOSDataSetMember memSource = (IZOSDataSetMember)source;
						
						// Source recfm same as target?
						RecordFormat sourceRecfm = memSource.getDataset().getCharacteristics().getRecordFormat();
						if (sourceRecfm.getValue() == 12)
						{
							supported = true;
						}
					}
				}
				
				if (!supported)
				{
					// Raised before any allocation or write, so a rejected copy leaves the target
					// untouched.
					throw new OperationFailedException(
							FFSMessageUtil.getMessage(2037, 0, 0, 0, null), 
									"com.ibm.ftt.resources.zos",
									268435460);
				}
			}		
		}

		if (source instanceof IZOSResource)
		{
			// Special case when the source data set not yet allocated
			if(source instanceof IZOSPartitionedDataSet && dest instanceof IZOSCatalog)
			{
				// Receives the data set that the preallocator creates; the partitioned-data-set
				// lookup below is then bound to it.
				IDataSet dataSet = null;

				// Allocate the target PDS
				DataSetPreallocator preallocator = DataSetPreallocator.getInstance(source, dest, name);
				// When no preallocator is returned, this whole branch is skipped and the method
				// returns true without copying anything.
				if (preallocator != null) // Could be null if user selects cancel
				{
					try {
						// A null result is treated as an allocation failure, is logged, and ends
						// the copy before any member is touched.
						dataSet = preallocator.preallocate();
						if(dataSet == null) {
							LogUtil.log(IStatus.ERROR,
									"PBResourceMvsCopyUtils.copyToFolder(): "
									+"The PDS could not be allocated",
									"com.ibm.ftt.resources.copy");
							throw new OperationFailedException("The PDS could not be allocated",
											"com.ibm.ftt.resources.zos", 
											268435460);
						}
						
						// Looks up the newly allocated data set by name on the destination
						// catalog's system, so the members have a physical container to be copied
						// into; the cast expects the finder to return a ZOSPartitionedDataSet for
						// this name.
						IZOSResourceIdentifier identifier = ZOSResourceIdentifierUtility.createZOSResourceIdentifier();
						IPhysicalResourceFinder finder = ResourcesCorePlugin.getPhysicalResourceFinder("zos");
						
						identifier.setDataSetName(name);
						identifier.setSystem(((IZOSCatalog)dest).getSystem().getName());
						
						ZOSPartitionedDataSet physicalResource = 
							(ZOSPartitionedDataSet)finder.findPhysicalResource(identifier);
						
						if(physicalResource == null) {
							LogUtil.log(IStatus.ERROR,
								"PBResourceMvsCopyUtils#copyToFolder() "
								+"-- The PDS "+name+"could not be found. Reason: May not have been allocated",
								"com.ibm.ftt.resources.copy");
							throw new OperationFailedException("The PDS "+name+" could not be found",
											"com.ibm.ftt.resources.zos",
											268435460);
						}
						
						// Attaches the data set returned by preallocate to the physical object
						// found by the lookup, so the member copies below use that allocation as
						// their MVS resource.
						physicalResource.setMvsResource(dataSet);
						
						// Forced-cancel mode and cancel event 50 are set only while the members
						// are copied, and both are reset after the loop, even when a member fails.
						SystemUIEventBroker eventBroker = SystemUIEventBroker.getInstance();
						eventBroker.setForceCancel(true);
						eventBroker.addCancelEvent(50);
						
						try {
							// Start the copying of the members themselves
							if(source instanceof IZOSPartitionedDataSet) {
							
								// Returns the names the user chose to keep at the target, and those
								// members are skipped below. If the user chose to overwrite, or
								// nothing collided, the list is empty and every member is copied,
								// replacing the colliding members the user chose to overwrite.
								List<String> duplicateMemberNames = checkForCollisions((IPhysicalContainer)source, physicalResource); 
								// Used to shrink the progress total. For example, with 10 source
								// members and 3 names kept, the messages run from 1 of 7 up to 7
								// of 7.
								int numDuplicates = duplicateMemberNames.size();
								int cpyIndex=0;
								IAdaptable[] members = ((IZOSPartitionedDataSet)source).members();
								for(int j = 0; j < members.length; j++) {
									IZOSDataSetMember member = (IZOSDataSetMember)members[j];
									String memberName = member.getName();
									// Drops everything from the first dot onward, so a member
									// shown as ABC.cbl is written to the target as ABC.
									int k = memberName.indexOf('.');
									if(k > -1){
										memberName = memberName.substring(0,k);
									}
									// The size test skips the list search in the usual case where
									// nothing collided or the user chose to overwrite.
									if(numDuplicates == 0 || !duplicateMemberNames.contains(memberName)){
										cpyIndex++;
										String monitorMsg = NLS.bind(MVSClientResources.PBResourceMvsCopyUtils_Copy_DataSetMember_Progress_Msg,
												cpyIndex, members.length-numDuplicates);
										if(monitor != null)
											monitor.setTaskName(monitorMsg);
										// Recurses with force true, so each member takes the
										// member-to-partitioned-data-set branch and skips its own
										// existing-name check. Collisions were already settled by
										// the dialog above.
										copyToFolder(member, physicalResource, memberName,
												true, monitor);
									}
							
								}
							
							}
						} finally {
							eventBroker.setForceCancel(false);
							eventBroker.removeCancelEvent(50);
						}
						
						// Reveals the target only after every member has been copied and the
						// broker state has been restored.
						PBResourceMvsUtils.dataSetSelectandReveal(physicalResource);
					} catch (RemoteFileException e) {
						// RemoteFileException from preallocation or from a member copy is logged
						// here and rewrapped with its original message.
						LogUtil.log(IStatus.ERROR,e.getMessage(),"com.ibm.ftt.resources.copy",e);
						throw new OperationFailedException(e.getMessage(),
									"com.ibm.ftt.resources.zos",
									268435460,
									e);
					} catch (InterruptedException e) {
						// Marks the caller's monitor as cancelled before rethrowing, so an outer
						// loop that checks isCanceled stops as well.
						if(monitor != null)
							monitor.setCanceled(true);
						throw new OperationFailedException(MVSClientResources.PBResourceMvsCopyUtils_Copy_Operation_Canceled,
								"com.ibm.ftt.resources.zos",
								268435460,
								e); 
					}
				}
			}
			else
			{
				// A z/OS source that has no MVS resource ends the copy with false instead of an
				// exception.
				IMVSResource mSrc = ((ZOSResource)source).getMvsResource();
				if(mSrc == null)
					return false;
				srcMap = mSrc.getMVSFileMapping(); // need for later to pass down
				// A catalog target means the whole source data set is copied under a new data set
				// name.
				if (dest instanceof IZOSCatalog)
				{
					if(!force)
					{
						// check to overwrite
						IAdaptable member = ((IZOSCatalog)dest).findMember(name.toUpperCase(), monitor);
						if(member != null)
							throw new OperationFailedException(NLS.bind("A resource with the name ''{0}'' already exists.", name), "com.ibm.ftt.resources.zos", 268435460);
					}
					else
					{
						// With force, an existing sequential data set of that name is deleted
						// first, before mSrc.copy runs. Existing resources of any other kind are
						// not deleted here.
						IAdaptable obj = ((IZOSCatalog)dest).findMember(name.toUpperCase(), monitor);
						if (obj != null && obj instanceof ZOSSequentialDataSet)
						{							
							ZOSSequentialDataSet ds = (ZOSSequentialDataSet)obj;
							
							try {
								ds.getMvsResource().delete(monitor);
							} catch (RemoteFileException e) {
								LogUtil.log(IStatus.ERROR,e.getMessage(),"com.ibm.ftt.resources.copy",e);
								success = false;
								throw new OperationFailedException(e.getMessage(),
											"com.ibm.ftt.resources.zos",
											268435457,
											e);
							} catch (InterruptedException e) {
								LogUtil.log(IStatus.ERROR,e.getMessage(),"com.ibm.ftt.resources.copy",e);
								success = false;
								throw new OperationFailedException(MVSClientResources.PBResourceMvsCopyUtils_Copy_Operation_Canceled,
										"com.ibm.ftt.resources.zos",
										268435460,
										e);
							}														
						}
					}
					try {
						// The host copies the source data set to the new name; an interruption is
						// reported to the caller as a cancelled operation.
						mSrc.copy(name,monitor);
					} catch (RemoteFileException e) {
						LogUtil.log(IStatus.ERROR,e.getMessage(),"com.ibm.ftt.resources.copy",e);
						success = false;
						throw new OperationFailedException(e.getMessage(),
									"com.ibm.ftt.resources.zos",
									268435460,
									e);
					} catch (InterruptedException e) {
						LogUtil.log(IStatus.ERROR,e.getMessage(),"com.ibm.ftt.resources.copy",e);
						success = false;
						throw new OperationFailedException(MVSClientResources.PBResourceMvsCopyUtils_Copy_Operation_Canceled,
								"com.ibm.ftt.resources.zos",
								268435460,
								e);
					}
					
					// Select and reveal the newly created data set
					// Create a zOS resource identifier and pass it to the physical
					// resource finder object.
					IZOSResourceIdentifier identifier = ZOSResourceIdentifierUtility.createZOSResourceIdentifier();
					identifier.setDataSetName(name);
					identifier.setSystem(source.getSystem().getName());
					IPhysicalResourceFinder finder = ResourcesCorePlugin.getPhysicalResourceFinder("zos");
					// A null result only skips the reveal step; the copy itself has already
					// completed.
					IZOSResource zRes = (IZOSResource)finder.findPhysicalResource(identifier);
					if(zRes != null){
						PBResourceMvsUtils.dataSetSelectandReveal(zRes);
					}
				}
				else if(dest instanceof IZOSPartitionedDataSet)
				{
					// A partitioned-data-set target without an MVS resource ends the copy with
					// false.
					IMVSResource mDest = ((ZOSResource)dest).getMvsResource();
					if(mDest == null)
						return false;
					
					// Build the full path name to the member
					if(name == null)
					{
						// No name means the member keeps the source's own name.
						name = dest.getFullPath().append(source.getName()).toOSString();
					}
					else
					{
						// Replaces the last path segment with the given name. For example, a
						// destination path X/Y with name M yields X/M, which is then used as the
						// member's full name.
						name = dest.getFullPath().removeLastSegments(1).append(name).toOSString();
					}
						
					if(!force)
					{
						// check to overwrite
						IPartitionedDataSet mdest = (IPartitionedDataSet)mDest;
						// The existing-name check upper-cases the full path name built above, and
						// it runs only when force is false.
						if(mdest.findMember(name.toUpperCase()) != null)
							throw new OperationFailedException(NLS.bind("A resource with the name ''{0}'' already exists.", name), "com.ibm.ftt.resources.zos", 268435460);
					}
					
					// Load modules (RECFM U on both sides) are copied as modules.
					// If both the source and dest have same encoding copy is straightforward.
					if (mSrc.isMinerSince("8.0") && mSrc instanceof IMember
							&& ((IMember)mSrc).getPartitionedDataSet().getRecfm().equals("U")
							&& ((IDataSet)mDest).getRecfm().equals("U")) {
							// Because this test comes first, a pair of partitioned data sets that
							// are both RECFM U use copyModule even when their code pages also
							// match.
							try {
								((IMember)mSrc).copyModule(((IPartitionedDataSet)mDest), name,monitor);
							} catch (RemoteFileException e) {
								LogUtil.log(IStatus.ERROR,e.getMessage(),"com.ibm.ftt.resources.copy",e);
								throw new OperationFailedException(e.getMessage(),
											"com.ibm.ftt.resources.zos",
											268435460,
											e);
							} catch (InterruptedException e) {
								LogUtil.log(IStatus.ERROR,e.getMessage(),"com.ibm.ftt.resources.copy",e);
								throw new OperationFailedException(MVSClientResources.PBResourceMvsCopyUtils_Copy_Operation_Canceled,
										"com.ibm.ftt.resources.zos",
										268435460,
										e);
							}
					}		
					else if(mDest.getHostCp().equalsIgnoreCase(mSrc.getHostCp()) &&
							mDest.getLocalCp().equalsIgnoreCase(mSrc.getLocalCp()) &&
							!mDest.isBinary() &&
							CodepageUtil.isEBCDICEncoding(mDest.getHostCp()))
					{
						// A direct host copy is used only when host and local code pages match on
						// both sides, the target is not binary, and the host code page is EBCDIC.
						// For example, a binary target always takes the streamed path, even with
						// identical code pages.
						try {
							mSrc.copy((IPartitionedDataSet)mDest, name,monitor);
						} catch (RemoteFileException e) {
							LogUtil.log(IStatus.ERROR,e.getMessage(),"com.ibm.ftt.resources.copy",e);
							throw new OperationFailedException(e.getMessage(),
										"com.ibm.ftt.resources.zos",
										268435460,
										e);
						} catch (InterruptedException e) {
							LogUtil.log(IStatus.ERROR,e.getMessage(),"com.ibm.ftt.resources.copy",e);
							throw new OperationFailedException(MVSClientResources.PBResourceMvsCopyUtils_Copy_Operation_Canceled,
									"com.ibm.ftt.resources.zos",
									268435460,
									e);
						}
					}
					else
					{
						// The source and dest have different encoding.
						// Do a streamed copy.
						
						IPhysicalResourceFactory physicalFactory = ResourcesCorePlugin.getPhysicalResourceFactory("zos");
						// Builds a member handle under the full name computed above; the source
						// contents are read with the same force flag that is passed to create.
						IZOSDataSetMember mem = (IZOSDataSetMember)physicalFactory.getPhysicalResource((IZOSPartitionedDataSet)dest, IZOSDataSetMember.class, name);
						InputStream is = ((IZOSDataSetMember)source).getContents(force);
						// ensure mvsfilemapping set when necessary
						IBIDIHandler bidiHandler = Activator.getBIDIHandler();
						// With bidi enabled and a source mapping available, the member is created
						// with that mapping. The same mapping is then stored as an override on the
						// member after creation.
						if(bidiHandler != null && bidiHandler.isBidiEnabled() && srcMap != null) {
							((ZOSDataSetMember)mem).createWithMapping(is, force, srcMap, monitor);
						} else {
							mem.create(is, force, monitor);
						}						
						// if bidi was enabled then set the mvsFileMappingOverride to get it passed down to the data service as is							
						if(bidiHandler != null && bidiHandler.isBidiEnabled() && srcMap != null) {
							mem.setMVSFileMappingOverride(srcMap);
						}
					}
				}
			}
		}
		else if (source instanceof IPhysicalFile && dest instanceof IZOSPartitionedDataSet)
		{
			// A local or workspace file uploaded into a partitioned data set becomes a single
			// member named by the name parameter.
			IPhysicalFile src = (IPhysicalFile)source;
	
			// Returns null when no contributed proposer supplies a mapping; in that case a plain
			// create is used below.
			IMVSFileMapping specifiedTransferMapping = getSpecifiedTransferFileMapping(src, dest);
			
			// TODO: what was the encoding used for the source PC file - is setting to null here correct?
			String encoding = null;
			if (src instanceof ZFile)
			{
				IFile file = (IFile)((ZFile)src).getReferent();
				try {
					// The workspace file's charset becomes the upload encoding. If reading it
					// fails, the failure is only logged and the upload continues with a null
					// encoding.
					encoding = file.getCharset();
				} catch (CoreException e) {
					LogUtil.log(IStatus.ERROR,e.getMessage(),"com.ibm.ftt.resources.copy",e);
				}
			}

			IPhysicalResourceFactory physicalFactory = ResourcesCorePlugin.getPhysicalResourceFactory("zos");
			IZOSDataSetMember mem = (IZOSDataSetMember)physicalFactory.getPhysicalResource((IZOSPartitionedDataSet)dest, IZOSDataSetMember.class, name);
			// Without a proposed mapping, the member is created and filled in one call.
			if (specifiedTransferMapping == null) {
				((ZOSDataSetMember)mem).create(src.getContents(force), force, encoding, monitor);
			}
			else
			{
				// create the member empty first so that put file can be used with a mapping
				ByteArrayInputStream bais = new ByteArrayInputStream(new byte[0]);
				((ZOSDataSetMember)mem).create(bais, force, encoding, monitor);
				InputStream is = src.getContents(force);
				try {
					((ZOSDataSetMember)mem).getMvsResource().putFile(is, encoding, false, specifiedTransferMapping, monitor);
				} catch (Exception e) {
					// Any failure of putFile, not only a remote one, is rewrapped here, under the
					// copy plugin id and its own code.
					throw new OperationFailedException(e.getMessage(),
												"com.ibm.ftt.resources.copy",
												268435456,
												e);
				}
			}	
		}
		else if((source instanceof IPhysicalFile || source instanceof ZFolder) && dest instanceof IZOSCatalog)
		{
			// Special case uploading to a HLQ - allocate a new data set and copy contents from the physical resource
			IDataSet dataSet = null;
			// Set only for a folder source; the member loop at the end of this branch needs it to
			// list the workspace files.
			ZFolder zfld = null;
			if(source instanceof ZFolder)
			{
				zfld = (ZFolder)source;
				
				// Make a remote call to get the physical resource
				IResource lres = zfld.getReferent();
				IContainer hlqRes = lres.getParent();
				// The folder's parent is taken as the high-level-qualifier folder and its
				// grandparent as the system. For example, a workspace path SYS/HLQ/DSN looks up
				// data set DSN on system SYS.
				String systemName = hlqRes.getParent().getName();
				
				IZOSResourceIdentifier identifier = ZOSResourceIdentifierUtility.createZOSResourceIdentifier();
				identifier.setDataSetName(zfld.getName());
				identifier.setSystem(systemName);
				ZOSPhysicalResourceFinder finder = (ZOSPhysicalResourceFinder)ResourcesCorePlugin.getPhysicalResourceFinder("zos");
				// From here on, source is the remote data set that matches the folder, so the
				// preallocator can model the new data set on it.
				source = finder.findPhysicalResource(identifier);
			}
			
			// Allocate the target data set
			DataSetPreallocator preallocator = DataSetPreallocator.getInstance(source, dest, name);
			// Without a preallocator nothing is allocated; the lookup below then succeeds only if
			// a data set with this name already exists, and otherwise it throws.
			if (preallocator != null) // Could be null if user selects cancel
			{
				try {
					dataSet = preallocator.preallocate();
					if(dataSet == null){
						LogUtil.log(IStatus.ERROR,
								"PBResourceMvsCopyUtils.copyToFolder(): "
								+"The data set could not be allocated",
								"com.ibm.ftt.resources.copy"
							);
						throw new OperationFailedException(MVSClientResources.PBResourceMvsCopyUtils_AllocateSeqDataSetFailedMsg, 
								"com.ibm.ftt.resources.zos", 
								268435460);
					}
					else{
						// The allocated data set's own name replaces name, so the lookup below
						// finds exactly what was allocated.
						name = dataSet.getName();
					}
				} catch (RemoteFileException e) {
					LogUtil.log(IStatus.ERROR,e.getMessage(),"com.ibm.ftt.resources.copy",e);
					throw new OperationFailedException(e.getMessage(),
								"com.ibm.ftt.resources.zos",
								268435460,
								e);
				} catch (InterruptedException e) {
					if(monitor != null)
						monitor.setCanceled(true);
					throw new OperationFailedException(MVSClientResources.PBResourceMvsCopyUtils_Copy_Operation_Canceled,
							"com.ibm.ftt.resources.zos",
							268435460,
							e); 
				}
			}
	
			// Now that the data set has been allocated on remote file system,
			// go ahead and get its physical resource
			IZOSResourceIdentifier identifier = ZOSResourceIdentifierUtility.createZOSResourceIdentifier();
			identifier.setDataSetName(name);
			identifier.setSystem(((IZOSCatalog)dest).getSystem().getName());
			IPhysicalResourceFinder finder = ResourcesCorePlugin.getPhysicalResourceFinder("zos");
			IPhysicalResource physicalResource = finder.findPhysicalResource(identifier);
			// A null lookup result ends the copy with an exception, even when allocation was
			// skipped.
			if(physicalResource == null) {
				LogUtil.log(IStatus.ERROR,
					"PBResourceMvsCopyUtils#copyToFolder() "
					+"-- The SEQ File "+name+"could not be found. "
					+"Reason: May not have been allocated",
					"com.ibm.ftt.resources.copy");
				throw new OperationFailedException("The data set "+name+" could not be found",
						"com.ibm.ftt.resources.zos",
						268435460);
			}
			
			if(source instanceof IPhysicalFile){			
				IPhysicalFile src = (IPhysicalFile)source;
				
				IMVSFileMapping specifiedTransferMapping = getSpecifiedTransferFileMapping(src, dest);
				
				// TODO: what was the encoding used for the source PC file - is setting to null here correct?
				String encoding = null;
				if (src instanceof ZFile)
				{
					IFile file = (IFile)((ZFile)src).getReferent();
					try {
						// Unlike the member upload above, a charset failure here aborts the upload
						// instead of continuing with a null encoding.
						encoding = file.getCharset();
					} catch (CoreException e) {
						LogUtil.log(IStatus.ERROR,e.getMessage(),"com.ibm.ftt.resources.copy",e);
						throw new OperationFailedException(e.getMessage(),
								"com.ibm.ftt.resources.zos",
								268435460,
								e);
					}
				}
				
				// The cast on the next lines expects the allocated target to be a sequential data
				// set, which then receives the allocated MVS resource before its contents are
				// written.
				InputStream is = src.getContents(force);
				
				((ZOSSequentialDataSet)physicalResource).setMvsResource(dataSet);
				
				// doSetContents is used only when a transfer mapping was proposed, so that the
				// mapping reaches the data transfer; otherwise the plain setContents is used.
				if (specifiedTransferMapping == null) {
					((ZOSSequentialDataSet)physicalResource).setContents(is, force, encoding, monitor);
				}
				else
				{
					((ZOSSequentialDataSet)physicalResource).doSetContents(null, is, force, encoding, false, specifiedTransferMapping, monitor);
				}
				
				PBResourceMvsUtils.dataSetSelectandReveal(physicalResource);
			}
			else if(source instanceof IPhysicalContainer && zfld != null){
			    // copyMembersToPDS calls isCanceled on its monitor directly, so a
			    // NullProgressMonitor stands in when the caller passed none.
			    IProgressMonitor monitor_new;
                if (monitor == null)
                    monitor_new = new NullProgressMonitor();
                else
                    monitor_new = monitor;
				// The workspace folder's files, not the remote source data set's members, are what
				// get copied into the newly found data set.
				success = copyMembersToPDS(zfld, (IPhysicalContainer) physicalResource, force, monitor_new);
			} 
			
		}
		else
		{
			// Container sources other than workspace folders, and unmatched target types, fall
			// through with nothing copied and a true result.
			if(source instanceof IPhysicalContainer){
				if(source instanceof ZFolder){
					if(dest instanceof IZOSPartitionedDataSet){
						// Each file in the workspace folder becomes a member of the target
						// partitioned data set, named by the part of its name before the first
						// dot.
						success = copyMembersToPDS((IPhysicalContainer)source, (IPhysicalContainer)dest, force, monitor == null ? new NullProgressMonitor() : monitor);
					}
					else if(dest instanceof ZFolder || dest instanceof ZProject){
						IFolder sourceFolder = (IFolder)((ZFolder)source).getReferent();
						IResource destRes = ((ZResource)dest).getReferent(); 
						IPath path = destRes.getFullPath();
						path = path.append(name);
						try {
							// A workspace-to-workspace folder copy is delegated to the Eclipse
							// resource API at the target's path plus name.
							sourceFolder.copy(path, force, monitor);
						} catch (CoreException e) {
							LogUtil.log(IStatus.ERROR,e.getMessage(),"com.ibm.ftt.resources.copy",e);
							throw new OperationFailedException(e.getMessage(),
										"com.ibm.ftt.resources.zos",
										268435460,
										e);
						}
					}
				}
			}
			else if(source instanceof IPhysicalFile && dest instanceof IPhysicalContainer){
				IPhysicalFile src = (IPhysicalFile)source;
				// For an HFS directory target, a new file with the given name is created under it,
				// and the source stream is written as its contents.
				if(dest instanceof IHFSDirectory){
					
					// Read data from original file (PDS or USS)
					InputStream is = src.getContents(force);
					
					IHFSFile mem = USSPhysicalResourceUtility.createHFSFile();
					mem.setName(name);
					mem.setParent((IHFSDirectory)dest);
					
					// Write data to destination (USS directory presumably)
					mem.create(is, force, monitor);
				}
				else if(source instanceof ZFile && (dest instanceof ZFolder || dest instanceof ZProject)){
					// Use the CopyResourcesOperation that forces a pre-save before doing the actual copy
					IResource resource = ((ZFile)src).getReferent();
					
					try {
						// Refreshes the whole project first, so the workspace copy sees the file's
						// current state on disk; a refresh failure is only logged and the copy
						// still proceeds.
						resource.getProject().refreshLocal(IResource.DEPTH_INFINITE,null);
					} catch (CoreException e1) {
						LogUtil.log(
								IStatus.ERROR,
								"PBResourceMvsCopyUtils#copyToFolder() - "+
								"Exception trying to refresh local resources before copying: " + e1.getMessage(),
								"com.ibm.ftt.resources.copy");						
					}

					IPath folderPath = dest.getFullPath().append(name);
					
					// Running the copy as an undoable operation through the workbench operation
					// history lets the user undo it from the UI.
					CopyResourcesOperation op = new CopyResourcesOperation(resource, folderPath, SystemResources.RESID_COPY_TITLE);
				    IAdaptable adaptable = WorkspaceUndoUtil.getUIInfoAdapter(PBResourceMvsUtils.getShell());
				    try {
						PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().execute(op,
								monitor, adaptable);
					} catch (ExecutionException e) {
						throw new OperationFailedException(e.getMessage(),
									"com.ibm.ftt.resources.zos",
									268435460,
									e);
					}
				}
			}
		}
		// Reaching this point means no branch threw an exception.
		return success;
	}
		
	/**
	 * Proposes the transfer mapping for a local-to-MVS upload by asking every contributed mapping
	 * proposer and merging their answers in order. A later proposer's non-null fields override
	 * those of earlier ones.
	 */
	private static IMVSFileMapping getSpecifiedTransferFileMapping(IPhysicalFile src, IPhysicalResource dest) {
		// we are copying between an OS/390 resource and a local resource
		// search the extension point to see if someone has a mapping proposer
		IMVSFileMapping specified = null;
		IPhysicalFile input = src;
		// if the input file is rooted in the workspace attempt to use the current location on the file system to find transfer mapping
		if (src instanceof ZFile)
		{
			IFile file = (IFile)((ZFile)src).getReferent();
			// The session property, when it holds a string, is a file-system location. Proposers
			// are then given the workspace file found at that location instead of the copy itself.
			QualifiedName qname = new QualifiedName("com.ibm.ftt.resources", "localFileLocation");
			try {
				Object prop = file.getSessionProperty(qname);
				if (prop instanceof String) {
					IPath path= new Path((String) prop);
					// getFileForLocation yields null for a location outside the workspace; in that
					// case input stays the original source file.
					IFile originalFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
					if (originalFile != null) {
						IPhysicalResourceFactory factory = ResourcesCorePlugin.getPhysicalResourceFactory("eclipse");
						IPhysicalResource resource = ((EclipsePhysicalResourceFactory) factory).createPhysicalResource(originalFile);
						if (resource instanceof IPhysicalFile) {
							input = ((IPhysicalFile)resource);
						}
					}
				}
			} catch (CoreException e) {
				// session property unavailable; keep using the source file
			}
		}
		List<IMappingProposer> proposers = MappingProposerContributorFinder.findMappingProposers();
		if (proposers != null) {
			for (IMappingProposer proposer : proposers) {
				// A proposer returning null leaves the merged result unchanged, so with no
				// proposers, or only null answers, the method returns null.
				IMVSFileMapping mapping = proposer.proposeMapping(input, dest);
				specified = mergeMappings(specified, mapping);
			}
		}
		return specified;
	}

	/**
	 * Combines two mappings field by field. When both are present, every non-null field of
	 * override is written onto baseMapping itself, and baseMapping is returned. For example, a
	 * base with host code page A and an override that sets only a local code page comes back with
	 * host page A and the override's local page.
	 */
	private static IMVSFileMapping mergeMappings(IMVSFileMapping baseMapping, IMVSFileMapping override) {
		if (baseMapping == null && override == null) {
			return null;
		}
		if (baseMapping == null) {
			return override;
		}
		if (override == null) {
			return baseMapping;
		}
		// for now manually check for each known field
		if (override.getTransferMode2() != null) { // TODO - make isExplicit or other such get method on the MVSFileMapping
			baseMapping.setTransferMode(override.getTransferMode2()); 
		}
		if (override.getHostCodePage() != null) {
			baseMapping.setHostCodePage(override.getHostCodePage());
		}
		if (override.getLocalCodePage() != null) {
			baseMapping.setLocalCodePage(override.getLocalCodePage());
		}
		if (override.getPLILogicalNotSymbol() != null) {
			baseMapping.setPLILogicalNotSymbol(override.getPLILogicalNotSymbol());
		}
		if (override.getLanguageForExtension() != null) {
			baseMapping.setLanguageForExtension(override.getLanguageForExtension());
		}
		if (override.getBCTFilePath() != null) {
			try {
				// A rejected BCT file path is logged and skipped, so the remaining fields are
				// still merged.
				baseMapping.setBCTFilePath(override.getBCTFilePath());
			} catch (OperationFailedException e) {
				LogUtil.log(IStatus.ERROR,e.getMessage(),"com.ibm.ftt.resources.copy",e);
			}
		}
		if (override.getBidiOptionsSpec() != null) {
			baseMapping.setBidiOptionsSpec(override.getBidiOptionsSpec());
		}
		return baseMapping;
	}

	
	
	/**
	 * Copies an individual MVS Data Set Member onto the target member,
	 * replacing its contents.
	 * @param source
	 * @param dest
	 * @param name
	 * @param force
	 * @param monitor
	 * @return
	 */
	public static boolean copyToFile(IZOSDataSetMember source,
			IZOSDataSetMember dest, String name, boolean force,
			IProgressMonitor monitor) throws OperationFailedException {
		
		// Routes through copyToFolder with the destination member's data set and name, and force
		// true. The member-to-partitioned-data-set branch therefore writes over the existing
		// member without its existing-name check.
		return copyToFolder(source, dest.getDataset(), dest.getName(), true, monitor);
	}

    /**
     * Returns the MVS file subsystem of the resource's system, or null if it has none.
     * @param res
     * @return
     */
    private static MVSFileSubSystem getSubSystemFor(IPhysicalResource res) {
		IOSImage image = res.getSystem();
		// The system's implementation object is the RSE subsystem only when it is an
		// MVSFileSubSystem; a null result is passed on into the MVSFileResource objects built by
		// the collision checks.
		Object sysImpl = image.getSystemImplementation();
		if (sysImpl instanceof MVSFileSubSystem) {
			return (MVSFileSubSystem) sysImpl;
		} else {
			return null;
		}		
	}

	/**
	 * Uploads every child of source as a member of dest, named by the text before its first dot,
	 * and skips the names the user chose to keep. It needs a non-null monitor. It returns false if
	 * cancelled and true otherwise, including when source has no member array.
	 */
	private static boolean copyMembersToPDS(IPhysicalContainer source,
			IPhysicalContainer dest, boolean force,
			IProgressMonitor progressMonitor) throws OperationFailedException
	{
		IAdaptable[] members = source.members();
		if(members != null)
		{
			// One unit of work per child; each one counts as worked whether it was copied or
			// skipped, so the bar always reaches its end.
			SubMonitor subMonitor = SubMonitor.convert(progressMonitor);
			subMonitor.beginTask(FileResources.MSG_UPLOADING_PROGRESS, members.length);
			// The collision dialog is shown before the event broker switches to forced-cancel
			// mode.
			List<String> duplicateMemberNames = checkForCollisions(source, dest);
			int numDuplicates = duplicateMemberNames.size();
			int cpyIndex=0;
			SystemUIEventBroker eventBroker = SystemUIEventBroker.getInstance();
			eventBroker.setForceCancel(true);
			eventBroker.addCancelEvent(50);
			try {
				// Cancellation is checked only between members, so a member already being copied
				// finishes first.
				for(int i = 0; i < members.length && !progressMonitor.isCanceled(); i++)
				{
					IPhysicalFile mem = (IPhysicalFile)members[i];
					String fullName = mem.getName();
					int j = fullName.indexOf('.');
					String memName = fullName;
					if(j > -1)
					{
						memName = fullName.substring(0,j);
					}
					if(numDuplicates == 0 || !duplicateMemberNames.contains(memName)){
						cpyIndex++;
						String monitorMsg = NLS.bind(MVSClientResources.PBResourceMvsCopyUtils_Copy_DataSetMember_Progress_Msg,
								cpyIndex, members.length-numDuplicates);
						subMonitor.subTask(monitorMsg);
						// Passes the caller's force flag through, unlike the loop for a
						// partitioned data set into a catalog, which always forces.
						copyToFolder(mem, dest, memName, force, progressMonitor);
					}
					subMonitor.worked(1);						
				}
			} finally {
				eventBroker.setForceCancel(false);
				eventBroker.removeCancelEvent(50);
			}
			// SubMonitor reports the cancelled state of the monitor it wraps, so stopping the loop
			// early turns into a false result here.
			if(subMonitor.isCanceled())
				return false;
						
		}
		return true;
	}
	
	/**
	 * Finds target members whose name without extension exactly equals a source member's name
	 * without extension, in a case-sensitive comparison. It shows the collision dialog on the
	 * display thread and returns the colliding names if the user declines. For example, with
	 * source files ABC.cbl and XYZ.cbl and target ABC, declining returns ["ABC"], so only XYZ is
	 * copied.
	 */
	private static List<String> checkForCollisions(IPhysicalContainer source, IPhysicalContainer target)
	{
		List<String> membersToKeep = new ArrayList<String>();
			MVSFileSubSystem ss = getSubSystemFor(target);
			List<MVSFileResource> collidingMembers = new ArrayList<MVSFileResource>();
			IAdaptable[] sourceMembers = source.members();
			IAdaptable[] targetMembers = target.members();
			for(int i = 0; i < sourceMembers.length; i++)
			{
				IPhysicalFile member = (IPhysicalFile)sourceMembers[i];
				String memberName = member.getNameWithoutExtension();
				boolean match = false;
				// The match flag stops the inner scan at the first hit, so each source member adds
				// at most one colliding entry.
				for(int j=0; j < targetMembers.length && !match; j++)
				{
					IPhysicalFile tgtMember = (IPhysicalFile)targetMembers[j];
					String tgtName = tgtMember.getNameWithoutExtension();
					if(tgtName.equals(memberName))
					{
						match = true;
						MVSFileResource mvsRes = new MVSFileResource(ss);
						mvsRes.setName(tgtMember.getNameWithoutExtension());
						mvsRes.setZOSResource(tgtMember, false);
						
						collidingMembers.add(mvsRes);
					}
				}
			}
			if(collidingMembers.size() > 0)
			{
				MVSMemberCopyRunnable cr = new MVSMemberCopyRunnable(collidingMembers);
				// syncExec blocks the copying thread until the user answers the dialog on the UI
				// thread.
				Display.getDefault().syncExec(cr);
				// When the user accepts, the returned list stays empty and nothing is deleted
				// here; the copy that follows writes over the colliding members.
				if(!cr.getOk()) // Keep one copy
				{
					for(MVSFileResource mres : collidingMembers)
					{
						String memName = mres.getName();
						membersToKeep.add(memName);
					}
				}
			}
		return membersToKeep;
	}
	
	//TODO - Persistently hold the "Apply" flag for subsequent executions
	public static List<String> checkForCollisions(List<MVSFileResource> sourceMembers, IPhysicalContainer target)
	{
		// Returns the colliding names the user chose to keep. If the user chose to overwrite
		// instead, the colliding target members are deleted here and an empty list is returned.
		List<String> membersToKeep = new ArrayList<String>();
		
		MVSFileSubSystem ss = getSubSystemFor(target);		
		List<MVSFileResource> collidingMembers = new ArrayList<MVSFileResource>();
		IAdaptable[] targetMembers = target.members();
		for(int i = 0; i < sourceMembers.size(); i++)
		{
			MVSFileResource member = sourceMembers.get(i);
			IPhysicalResource zRes = member.getZOSResource();
			// File sources are compared without their extension; other resources, such as data
			// sets, are compared by their full name.
			String memberName = zRes.getName();
			if(zRes instanceof IPhysicalFile)
				memberName = ((IPhysicalFile)zRes).getNameWithoutExtension();
			boolean match = false;
			for(int j=0; j < targetMembers.length && !match; j++)
			{
				IPhysicalFile tgtMember = (IPhysicalFile)targetMembers[j];
				String tgtName = tgtMember.getNameWithoutExtension();
				if(tgtName.equals(memberName))
				{
					match = true;
					MVSFileResource mvsRes = new MVSFileResource(ss);
					mvsRes.setName(tgtMember.getNameWithoutExtension());
					mvsRes.setZOSResource(tgtMember, false);
					
					collidingMembers.add(mvsRes);
				}
			}
		}
		if(collidingMembers.size() > 0)
		{
			// Uses the members-only variant of the collision dialog text, unlike the private
			// overload.
			MVSMemberCopyRunnable cr = new MVSMemberCopyRunnable(collidingMembers, ZOSResourcesResources.RESID_MEMBER_MEMBERS_ONLY_COLLISION_DIALOG);
			Display.getDefault().syncExec(cr);
			if(cr.getOk()) // Overwrite
			{
				// Delete all the target members
				for(MVSFileResource eMember : collidingMembers){
					com.ibm.ftt.resources.zos.zosphysical.ZOSResource  zosResource = eMember.getZOSResource();
					try{
							// Each z/OS target is told about the pending replace before it is
							// deleted; partitioned data sets get the notice but are never deleted.
							if(zosResource instanceof IZOSResource)
								((ZOSResource)zosResource).notifyPendingReplaceOfMVSResource();
							if(!(zosResource instanceof IZOSPartitionedDataSet))
								((IZOSResource)zosResource).delete(true,null);
						}
						catch (OperationFailedException e) {
							// A failed delete is traced and reported in an error dialog, and the
							// loop moves on to the next colliding member.
							Trace.trace(ss, "com.ibm.ftt.resources.core", 1, //$NON-NLS-1$
									NLS.bind("PBResourceMvsCopyUtils#checkForCollisions: Failed to delete overwriting copy target {0}", ((IZOSResource) zosResource).getName()), e);
							MessageDialog.openError(null,
									NLS.bind(FileResources.FILEMSG_DELETE_FILE_FAILED, ((IZOSResource) zosResource).getName()), e.getMessage());
						}
				}
			}
			else // Keep one copy
			{
				for(MVSFileResource mres : collidingMembers)
				{
					String memName = mres.getName();
					membersToKeep.add(memName);
				}
			}
		}
		
		return membersToKeep;
	}
}
