// Stand-in for the remote system explorer's command helpers: cp and mv, in z/OS cp notation, on the stand-in system's folder.
package org.eclipse.rse.shells.ui;

import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.zos.filesystem.MVSResource;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSSystemImage;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.eclipse.swt.widgets.Shell;

public class RemoteCommandHelpers
{
	public static IRemoteCmdSubSystem getCmdSubSystem(IOSImage host)
	{
		return () -> host;
	}

	public static boolean runUniversalCommand(Shell shell, String command, String workingDir, IRemoteCmdSubSystem cmdSubSystem, boolean isCompile)
	{
		File system = new File(ZOSSystemImage.getRoot(), cmdSubSystem.getHost().getName());
		System.out.println("Remote shell " + cmdSubSystem.getHost().getName() + ':' + workingDir + "> " + command);
		try
		{
			List<String> words = splitWords(command);
			String verb = words.remove(0);
			if (words.size() > 2 && words.get(0).equals("-F"))
				words.subList(0, 2).clear();
			// Only cp and mv are handled here, with exactly two operands left after dropping a
			// leading -F and its value, and they act on local folders under the system's root; any
			// other command fails and returns false, whereas the RSE helper runs the command on
			// the remote host.
			if (!(verb.equals("cp") || verb.equals("mv")) || words.size() != 2)
				throw new IOException("unsupported command: " + command);
			File source = resolve(system, workingDir, words.get(0));
			File target = resolve(system, workingDir, words.get(1));
			if (!source.isFile())
				throw new IOException(words.get(0) + ": no such file");
			if (target.isDirectory())
				target = new File(target, words.get(1).startsWith("//") ? MVSResource.memberName(source.getName()) : source.getName());
			if (verb.equals("cp"))
				Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			else
				Files.move(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		}
		catch (IOException | InterruptedException e)
		{
			System.err.println(command + ": " + e.getMessage());
			return false;
		}
	}

	private static List<String> splitWords(String command) throws IOException, InterruptedException
	{
		Process process = new ProcessBuilder("/bin/sh", "-c", "printf '%s\\0' " + command).start();
		String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (process.waitFor() != 0)
			throw new IOException("cannot parse: " + command);
		return new ArrayList<String>(Arrays.asList(out.split("\0")));
	}

	private static File resolve(File system, String workingDir, String word)
	{
		if (word.startsWith("//'") && word.endsWith("'"))
		{
			String[] segments = word.substring(3, word.length() - 1).replaceAll("^/+", "").split("/");
			File dataSet = new File(new File(system, "mvs"), segments[0].toUpperCase());
			return segments.length > 1 ? new File(dataSet, MVSResource.memberName(segments[1])) : dataSet;
		}
		File hfs = new File(system, "hfs");
		return new File(word.startsWith("/") ? hfs : new File(hfs, workingDir), word);
	}
}
