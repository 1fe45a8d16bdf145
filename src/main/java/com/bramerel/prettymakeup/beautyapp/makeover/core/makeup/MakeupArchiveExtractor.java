/*
 * Unpacks a zip file entry by entry into a destination folder, creating folders as it goes. Each
 * entry's target path is resolved to its canonical form first, and any entry that would land
 * outside the folder ends the run with false. Read or write errors also give false, and true comes
 * only after every entry has been written.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.core.makeup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Unpacks a makeup archive (zip) into a folder. */
public final class MakeupArchiveExtractor {
    /**
     * Only the static unzip is used; no instance is made.
     */
    private MakeupArchiveExtractor() {
    }

    /** Returns false when the archive can't be read or an entry would land outside destDir. */
    public static boolean unzip(String zipPath, String destDir) {
        File dest = new File(destDir);
        try (InputStream in = new FileInputStream(zipPath); ZipInputStream zip = new ZipInputStream(in)) {
            // The separator is appended so a sibling folder with a longer name fails the prefix
            // test: with dest /a/b the root is /a/b/, and /a/bx/f does not start with it.
            String root = dest.getCanonicalPath() + File.separator;
            ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                // Files written before an entry outside the folder stay on disk; returning from
                // inside the try still closes both streams.
                if (!out.getCanonicalPath().startsWith(root)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    // The read stops at the end of the current entry, so each file gets only its
                    // own bytes.
                    while ((n = zip.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
