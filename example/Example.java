// The host's part for one run: the display and workbench shell, resources from the arguments, and a call into the copy plug-in.
import com.ibm.ftt.resources.copy.HFS2ZOSCopyManager;
import com.ibm.ftt.resources.copy.ZOS2HFSCopyManager;
import com.ibm.ftt.resources.copy.ZOS2ZOSCopyManager;
import com.ibm.ftt.resources.copy.preallocate.DataSetCharacteristics;
import com.ibm.ftt.resources.copy.preallocate.DataSetCharacteristicsRegistry;
import com.ibm.ftt.resources.copy.preallocate.PBResourceMvsCopyUtils;
import com.ibm.ftt.resources.core.ResourcesCorePlugin;
import com.ibm.ftt.resources.core.physical.ICopyManager;
import com.ibm.ftt.resources.core.physical.IPhysicalContainer;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.eclipse.eclipsefactory.impl.EclipsePhysicalResourceFactory;
import com.ibm.ftt.resources.uss.ussphysical.IHFSFile;
import com.ibm.ftt.resources.uss.ussphysical.IHFSResource;
import com.ibm.ftt.resources.uss.ussphysical.impl.USSPhysicalResourceUtility;
import com.ibm.ftt.resources.uss.ussphysical.impl.USSSystem;
import com.ibm.ftt.resources.zos.model.MVSFileResource;
import com.ibm.ftt.resources.zos.zosfactory.IZOSResourceIdentifier;
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifierUtility;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.IZOSResource;
import com.ibm.ftt.rse.mvs.client.subsystems.MVSFileSubSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Holds only static members; the command work happens in run, and main wraps it with the display
 * lifetime and the exit code.
 */
public class Example
{
	public static void main(String[] args)
	{
		Display display = Display.getDefault();
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart().getSite().getShell();
		int rc = 0;
		try
		{
			// The arguments are copied into an ArrayList because run removes "--force" from the
			// list, and the fixed-size list from Arrays.asList would throw
			// UnsupportedOperationException on that remove.
			run(new ArrayList<String>(Arrays.asList(args)));
		}
		catch (Exception e)
		{
			// Any exception from run, including an IllegalArgumentException for bad usage or a
			// ClassCastException from a wrong resource kind, ends up here as one line with exit
			// code 1.
			System.out.println("Error: " + e.getClass().getSimpleName() + ": " + e.getMessage());
			rc = 1;
		}
		// The display is disposed before System.exit, because exit does not return and nothing
		// after it would run.
		display.dispose();
		System.exit(rc);
	}

	/**
	 * List.remove(Object) drops only the first "--force", wherever it stands, so "copy A B
	 * --force" leaves [copy, A, B] with force true. Any remaining words are then read by position.
	 */
	private static void run(List<String> words) throws Exception
	{
		boolean force = words.remove("--force");
		IProgressMonitor monitor = new NullProgressMonitor();
		// With no words, the command is "", which matches no branch and reaches the usage
		// exception.
		String command = words.isEmpty() ? "" : words.get(0);
		// At least three words are needed: the command, the source and the target. A fourth word
		// is passed to copy as the new name.
		if ((command.equals("copy") || command.equals("move")) && words.size() >= 3)
		{
			IPhysicalResource source = resource(words.get(1));
			IPhysicalResource target = resource(words.get(2));
			ICopyManager manager = manager(source, target);
			if (command.equals("move"))
				manager.move(source, target, force, monitor);
			else if (words.size() > 3)
				manager.copy(source, target, words.get(3), force, monitor);
			else
				manager.copy(source, target, force, monitor);
			// Prints, for example, "ZOS2ZOSCopyManager copy: SYSA:ME.SRC(PROG1) -> SYSA:ME.COPY as
			// NEW".
			System.out.println(manager.getClass().getSimpleName() + ' ' + command + ": " + words.get(1) + " -> " + words.get(2) + (words.size() > 3 ? " as " + words.get(3) : ""));
		}
		else if (command.equals("collisions") && words.size() >= 3)
		{
			// The first operand must resolve to a container, or the cast throws and main reports
			// it.
			IPhysicalContainer target = (IPhysicalContainer)resource(words.get(1));
			List<MVSFileResource> members = new ArrayList<MVSFileResource>();
			// Each remaining word is resolved and wrapped the same way HostCallsTest.members
			// builds its entries, taking the name from the resolved resource.
			for (String word : words.subList(2, words.size()))
			{
				IPhysicalResource member = resource(word);
				MVSFileResource entry = new MVSFileResource((MVSFileSubSystem)member.getSystem().getSystemImplementation());
				entry.setName(member.getName());
				entry.setZOSResource(member, false);
				members.add(entry);
			}
			// Prints whatever list checkForCollisions returns after any dialog it shows has been
			// answered.
			System.out.println("Kept: " + PBResourceMvsCopyUtils.checkForCollisions(members, target));
		}
		else if (command.equals("defaults") && words.size() == 2)
		{
			// Exactly one extension word is accepted. A null result means the registry has no
			// defaults for that extension.
			DataSetCharacteristics c = DataSetCharacteristicsRegistry.getRegistry().getDefaultDataSetCharacteristics(words.get(1), true);
			if (c == null)
				System.out.println("No default data set attributes for ." + words.get(1));
			else
				System.out.println("RECFM=" + c.getRecordFormat() + " LRECL=" + c.getRecordLength() + " BLKSIZE=" + c.getBlockSize() + " UNITS=" + c.getType()
						+ " PRIMARY=" + c.getFirstExtentBlocks() + " SECONDARY=" + c.getSecondaryBlocks() + " DSORG=" + c.getOrganization());
		}
		else
			throw new IllegalArgumentException("usage: copy SRC TGT [NAME] [--force] | move SRC TGT | collisions PDS MEMBER... | defaults EXT");
	}

	/**
	 * The checks run in order. A data set member going to HFS and an HFS file going to z/OS get
	 * their own managers, and every other pair, including workspace and HFS-to-HFS copies, falls
	 * through to ZOS2ZOSCopyManager.
	 */
	private static ICopyManager manager(IPhysicalResource source, IPhysicalResource target)
	{
		if (source instanceof IZOSDataSetMember && target instanceof IHFSResource)
			return new ZOS2HFSCopyManager();
		if (source instanceof IHFSFile && target instanceof IZOSResource)
			return new HFS2ZOSCopyManager();
		return new ZOS2ZOSCopyManager();
	}

	private static IPhysicalResource resource(String word)
	{
		int colon = word.indexOf(':');
		// A result below 1 rejects both a word with no colon (-1) and one that starts with a colon
		// (0). Only the first colon splits the word.
		if (colon < 1)
			throw new IllegalArgumentException(word + " is not SYS:DSN, SYS:DSN(MEMBER), SYS:, SYS:/hfs/path or ws:/Project/path");
		String system = word.substring(0, colon);
		String rest = word.substring(colon + 1);
		IPhysicalResource resource;
		if (system.equals("ws"))
		{
			IResource found = ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(rest));
			resource = found == null ? null : ((EclipsePhysicalResourceFactory)ResourcesCorePlugin.getPhysicalResourceFactory("eclipse")).createPhysicalResource(found);
		}
		else if (rest.startsWith("/"))
			resource = USSPhysicalResourceUtility.findHFSResource(USSSystem.get(system), new Path(rest));
		else
		{
			IZOSResourceIdentifier identifier = ZOSResourceIdentifierUtility.createZOSResourceIdentifier();
			identifier.setSystem(system);
			// For "SYSA:ME.SRC(PROG1)" the system is SYSA, the data set is ME.SRC and the member
			// is PROG1.
			int paren = rest.indexOf('(');
			identifier.setDataSetName(paren < 0 ? rest : rest.substring(0, paren));
			if (paren >= 0)
				identifier.setMemberName(rest.substring(paren + 1, rest.length() - 1));
			resource = ResourcesCorePlugin.getPhysicalResourceFinder("zos").findPhysicalResource(identifier);
		}
		// A null from any of the three lookups is reported the same way, so the caller never gets
		// null.
		if (resource == null)
			throw new IllegalArgumentException(word + " does not exist");
		return resource;
	}
}
