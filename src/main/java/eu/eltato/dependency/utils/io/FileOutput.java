/*
 * Writes text in UTF-8 to one file, either replacing its contents or appending to them. Every
 * public method ends in the private write, which creates any missing parent folders and the file,
 * then opens a writer in truncate or append mode. The multi-string variants first join their
 * inputs with the platform line separator. Instances are built only through the static factory to.
 * IOExceptions are swallowed or printed rather than thrown, so callers get no signal that a write
 * failed.
 */
package eu.eltato.dependency.utils.io;

import eu.eltato.dependency.utils.strings.Joiner;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Collection;

public class FileOutput {

	private static final Charset ENCODING = StandardCharsets.UTF_8;

	private final File _file;

	private void write(String string, boolean append) {
		final File parent = _file.getParentFile();
		if (parent != null)
			if (!parent.isDirectory())
				parent.mkdirs();
		// A failure here is ignored; the CREATE option below makes another attempt when the writer
		// opens.
		if (!_file.exists())
			try {
				_file.createNewFile();
			} catch (IOException e1) {
			}
		BufferedWriter writer = null;
		try {
			// In append mode, text goes after the existing content; otherwise TRUNCATE_EXISTING
			// empties the file first, so every write and writeString call replaces the whole file.
			if (append)
				writer = Files.newBufferedWriter(_file.toPath(), ENCODING, StandardOpenOption.WRITE,
						StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			else
				writer = Files.newBufferedWriter(_file.toPath(), ENCODING, StandardOpenOption.WRITE,
						StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
			writer.write(string);
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			// The writer is still null if opening failed, so only an opened writer is closed.
			if (writer != null)
				try {
					writer.close();
				} catch (IOException e) {
				}
		}
	}

	public void writeString(String string) {
		write(string, false);
	}

	public void writeStrings(String... strings) {
		// Separators go between the strings, so writing "a" and "b" puts each on its own line.
		final String string = Joiner.on(System.lineSeparator()).join(strings).create();
		write(string, false);
	}

	public void writeStrings(Collection<String> collection) {
		final String string = Joiner.on(System.lineSeparator()).join(collection).create();
		write(string, false);
	}

	public void writeStrings(Iterable<String> collection) {
		final String string = Joiner.on(System.lineSeparator()).join(collection).create();
		write(string, false);
	}

	public void writeChars(char[] chars) {
		write(String.valueOf(chars), false);
	}

	public void appendString(String string) {
		write(string, true);
	}

	public void appendStrings(String... strings) {
		final String string = Joiner.on(System.lineSeparator()).join(strings).create();
		write(string, true);
	}

	public void appendStrings(Collection<String> collection) {
		final String string = Joiner.on(System.lineSeparator()).join(collection).create();
		write(string, true);
	}

	public void appendStrings(Iterable<String> collection) {
		final String string = Joiner.on(System.lineSeparator()).join(collection).create();
		write(string, true);
	}

	public void appendChars(char[] chars) {
		write(String.valueOf(chars), true);
	}

	private FileOutput(File file) {
		this._file = file;
	}

	public static FileOutput to(File file) {
		return new FileOutput(file);
	}
}
