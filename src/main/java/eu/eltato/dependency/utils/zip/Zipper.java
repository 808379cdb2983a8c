/*
 * Writes every added file and folder into one zip archive at the file given to to. Folders are
 * walked recursively with entry names relative to the folder itself, while a single file is named
 * by its file name alone. The optional filter sees each relative name before the file is opened
 * and drops the ones it rejects.
 */
package eu.eltato.dependency.utils.zip;

import eu.eltato.dependency.utils.AssertUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Zipper {
	private final File _zipFile;
	/**
	 * A set, so adding the same File twice zips it once; its iteration order is unspecified.
	 */
	private final Set<File> _sourceFiles = new HashSet<File>();
	private Filter<String> _filter;

	public Zipper add(File fileOrFolder) {
		_sourceFiles.add(fileOrFolder);
		return this;
	}

	public Zipper filter(Filter<String> filter) {
		_filter = filter;
		return this;
	}

	public void zip() throws IOException {
		AssertUtils.ASSERT(!_sourceFiles.isEmpty());
		AssertUtils.ASSERT(_zipFile != null);
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(this._zipFile));
		try {
			for (File file : _sourceFiles) {
				if (file.isDirectory()) {
					// The folder is its own base, so its own name is left out: adding lib holding
					// lib/a/x.jar yields entry a/x.jar.
					zipFolder(file, file, zos);
				} else {
					// A relative file's parent may be null, so both are taken from its absolute path.
					zipFile(file.getAbsoluteFile(), file.getAbsoluteFile().getParentFile(), zos);
				}
			}
		} finally {
			zos.close();
		}
	}

	private final void zipFolder(File directory, File base, ZipOutputStream zos) throws IOException {
		File[] files = directory.listFiles();
		for (File file : files) {
			if (file.isDirectory()) {
				zipFolder(file, base, zos);
			} else {
				zipFile(file, base, zos);
			}
		}
	}

	private final void zipFile(File file, File base, ZipOutputStream zos) throws IOException {
		// entry name is the path relative to the base directory, with '/' between folders as zip needs
		String fileName = file.getPath().substring(base.getPath().length() + 1).replace(File.separatorChar, '/');
		if (_filter != null && !_filter.keep(fileName)) {
			return;
		}
		int read = 0;
		byte[] buffer = new byte[8192];
		FileInputStream in = new FileInputStream(file);
		try {
			ZipEntry entry = new ZipEntry(fileName);
			// Each putNextEntry closes the previous entry; the close in zip finishes the last one.
			zos.putNextEntry(entry);
			while (-1 != (read = in.read(buffer))) {
				zos.write(buffer, 0, read);
			}
		} finally {
			in.close();
		}
	}

	private Zipper(File zipFile) {
		_zipFile = zipFile;
	}

	public static Zipper to(File zipFile) {
		return new Zipper(zipFile);
	}
}
