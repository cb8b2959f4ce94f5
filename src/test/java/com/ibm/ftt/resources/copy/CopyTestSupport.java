/*
 * Gives each copy test a per-test temporary tree, with system SYSA under zos/ and a workspace
 * under ws/, and points the plug-in at it through two system properties. File helpers read and
 * write that tree by relative path, and zos, hfs and ws look up physical resources in it. answer
 * schedules timed presses of dialog buttons on the SWT display; these take effect only while the
 * call under test runs the event loop. Text shown by a dialog being answered is kept in the static
 * shownText for later assertions.
 */
package com.ibm.ftt.resources.copy;

import com.ibm.ftt.resources.core.ResourcesCorePlugin;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.eclipse.eclipsefactory.impl.EclipsePhysicalResourceFactory;
import com.ibm.ftt.resources.uss.ussphysical.impl.USSPhysicalResourceUtility;
import com.ibm.ftt.resources.uss.ussphysical.impl.USSSystem;
import com.ibm.ftt.resources.zos.zosfactory.IZOSResourceIdentifier;
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifierUtility;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Properties;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * A stand-in system SYSA and a workspace in a temporary folder, resources by name, and dialogs
 * answered by pressing their buttons from the event loop.
 */
abstract class CopyTestSupport
{
	/**
	 * One monitor is created per test instance and passed to every copy or move call.
	 */
	final IProgressMonitor monitor = new NullProgressMonitor();

	/**
	 * JUnit supplies a new directory for each test, so files never carry over between tests.
	 */
	@TempDir
	Path root;

	/** The read-only text that a dialog showed while it was being answered. */
	static String shownText;

	/**
	 * The properties must be set before the test looks up any resource. shownText is static, so it
	 * is cleared here or a previous test's dialog text would leak into this one.
	 */
	@BeforeEach
	void makeSystem() throws IOException
	{
		System.setProperty("zos.root", root.resolve("zos").toString());
		System.setProperty("workspace.root", root.resolve("ws").toString());
		Files.createDirectories(root.resolve("zos/SYSA/mvs"));
		Files.createDirectories(root.resolve("zos/SYSA/hfs/u/me"));
		Files.createDirectories(root.resolve("ws/P"));
		shownText = null;
	}

	/**
	 * Parent folders are created first, and an existing file is overwritten.
	 */
	void write(String path, String contents) throws IOException
	{
		Path file = root.resolve(path);
		Files.createDirectories(file.getParent());
		Files.writeString(file, contents);
	}

	String read(String path) throws IOException
	{
		return Files.readString(root.resolve(path));
	}

	boolean exists(String path)
	{
		return Files.exists(root.resolve(path));
	}

	/**
	 * Lines are joined with "\n" and given a trailing newline, then appended, so fixture and test
	 * calls on the same properties file add up.
	 */
	void append(String path, String... lines) throws IOException
	{
		Files.createDirectories(root.resolve(path).getParent());
		Files.writeString(root.resolve(path), String.join("\n", lines) + "\n", StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
	}

	/**
	 * Properties.load undoes backslash escapes, so a line written as "SYSA\\:/x\\#k" is read back
	 * under the key "SYSA:/x#k".
	 */
	Properties properties(String path) throws IOException
	{
		Properties properties = new Properties();
		try (InputStream in = Files.newInputStream(root.resolve(path)))
		{
			properties.load(in);
		}
		return properties;
	}

	/**
	 * A null member asks for the data set itself. The finder's result is returned unchecked.
	 */
	static IPhysicalResource zos(String system, String dataSet, String member)
	{
		IZOSResourceIdentifier identifier = ZOSResourceIdentifierUtility.createZOSResourceIdentifier();
		identifier.setSystem(system);
		identifier.setDataSetName(dataSet);
		identifier.setMemberName(member);
		return ResourcesCorePlugin.getPhysicalResourceFinder("zos").findPhysicalResource(identifier);
	}

	static IPhysicalResource zos(String dataSet, String member)
	{
		return zos("SYSA", dataSet, member);
	}

	static IPhysicalResource hfs(String path)
	{
		// The Eclipse Path is fully qualified because java.nio.file.Path is imported under the
		// same simple name.
		return USSPhysicalResourceUtility.findHFSResource(USSSystem.get("SYSA"), new org.eclipse.core.runtime.Path(path));
	}

	static IPhysicalResource ws(String path)
	{
		return ((EclipsePhysicalResourceFactory)ResourcesCorePlugin.getPhysicalResourceFactory("eclipse"))
				.createPhysicalResource(ResourcesPlugin.getWorkspace().getRoot().findMember(new org.eclipse.core.runtime.Path(path)));
	}

	/**
	 * Presses the buttons with these labels, in order, as they appear. Returns the count pressed so
	 * far; it gives up after five seconds.
	 */
	static int[] answer(String... labels)
	{
		Display display = Display.getDefault();
		// One-element arrays let the lambda change the count and let the caller read it after
		// answer returns.
		int[] pressed = { 0 };
		// The runnable is kept in an array so the lambda can schedule itself again, since a lambda
		// cannot name itself.
		Runnable[] step = new Runnable[1];
		// The five-second deadline is fixed once, when answer is called, not for each tick.
		long end = System.currentTimeMillis() + 5000;
		step[0] = () -> {
			for (Shell shell : display.getShells())
			{
				// On each tick, each open shell can take at most the next expected label.
				Button button = pressed[0] < labels.length ? find(shell, labels[pressed[0]]) : null;
				if (button != null)
				{
					pressed[0]++;
					button.notifyListeners(SWT.Selection, new Event());
					// Text is captured only if pressing left the shell open, for example after
					// "Details >>" has expanded it.
					if (!shell.isDisposed())
						remember(shell);
				}
			}
			// The runnable polls every 50 ms until all labels are pressed or the deadline passes.
			// A caller can stop it early by setting pressed[0] to the label count.
			if (pressed[0] < labels.length && System.currentTimeMillis() < end)
				display.timerExec(50, step[0]);
		};
		// Returns at once; nothing is pressed until the event loop runs, such as inside a modal
		// dialog opened by the call under test.
		display.timerExec(50, step[0]);
		return pressed;
	}

	private static Button find(Control control, String label)
	{
		// Mnemonic ampersands are dropped and case is ignored, so "&Yes" matches "yes". Hidden
		// buttons are skipped.
		if (control instanceof Button && control.isVisible() && ((Button)control).getText().replace("&", "").equalsIgnoreCase(label))
			return (Button)control;
		if (control instanceof Composite)
			for (Control child : ((Composite)control).getChildren())
			{
				Button button = find(child, label);
				if (button != null)
					return button;
			}
		return null;
	}

	/**
	 * The walk is depth-first, so the last read-only Text visited is the one kept.
	 */
	private static void remember(Control control)
	{
		if (control instanceof Text && (control.getStyle() & SWT.READ_ONLY) != 0)
			shownText = ((Text)control).getText();
		if (control instanceof Composite)
			for (Control child : ((Composite)control).getChildren())
				remember(child);
	}
}
