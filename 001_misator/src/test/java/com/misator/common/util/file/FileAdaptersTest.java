/*
 * Writes and reads text and log files under adapters/ in the working directory. It checks that CSV
 * rows are appended below a header that is written once and that writable files can be recreated
 * and overwritten. It also checks that deleting a missing folder raises an error and that
 * colon-separated lists match only whole entries.
 */
package com.misator.common.util.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.misator.common.util.FileLineReader;
import com.misator.common.util.StringUtil;
import com.misator.product.common.score.simple.DefaultCTBSSimpleActivityScore;

/** J14: text and log files in the test's working directory. */
public class FileAdaptersTest {

    @Test
    public void csvRowsAreAppendedBelowTheirHeaderAndReadBack() throws Exception {
        File file = new File("adapters/scores.csv");
        // Removes what earlier runs left behind, so the line counts below start from an empty
        // file.
        if (file.getParentFile().exists()) FileUtil.deleteFolder(file.getParentFile());
        LogFileAdapter.createFolder("adapters");
        assertTrue(file.getParentFile().isDirectory());

        DefaultCTBSSimpleActivityScore row = new DefaultCTBSSimpleActivityScore(1, 2, 3, 4, 5);
        // Two appends of the same row must give one header followed by two rows.
        AppendOnlyFileAdapter.appendToFile(file.getPath(), row);
        AppendOnlyFileAdapter.appendToFile(file.getPath(), row);
        // The file's first line is empty (see the reader below). The list still starts with the
        // header, so readFileToArrayList leaves that empty line out.
        ArrayList lines = LogFileAdapter.readFileToArrayList(file.getPath());
        assertEquals(row.getCSV_HEADER(), lines.get(0));
        assertEquals(Collections.nCopies(2, row.toCsvString()), lines.subList(1, 3));

        try (FileLineReader reader = new FileLineReader(file.getPath())) {
            assertEquals("", reader.readLine());
            assertEquals(row.getCSV_HEADER(), reader.readLine());
        }
    }

    @Test
    public void writableFilesAreRecreatedAndRewritten() {
        TextFileAdapter.createFolder("adapters/text");
        WritableFileAdapter adapter = new WritableFileAdapter();
        adapter.setFileName("adapters/text/notes.txt");
        adapter.reCreateFile();
        adapter.appendLine("old");
        // Replaces the earlier "old" line. The text is split at CRLF, so it reads back as two
        // lines.
        adapter.reWriteFile("new\r\nlines");
        // The stream is closed before the file is read back, so that everything written has
        // reached the file.
        adapter.out.close();
        assertArrayEquals(new String[] {"new", "lines"}, LogFileAdapter.readFile("adapters/text/notes.txt"));

        WritableTextFileAdapter log = new WritableTextFileAdapter();
        log.setFileName("adapters/text/log.csv");
        log.reCreateFile();
        log.append("a,b");
        log.close();
        List<String> lines = LogFileAdapter.readFileToArrayList("adapters/text/log.csv");
        assertEquals(Collections.singletonList("a,b"), lines);
    }

    @Test(expected = FileNotFoundException.class)
    public void deletingAMissingFolderReportsIt() throws Exception {
        // A missing folder is reported by FileNotFoundException, not ignored.
        FileUtil.deleteFolder(new File("adapters/no_such_folder"));
    }

    @Test
    public void colonListsMatchWholeEntriesOnly() {
        // Matching is on whole entries: "or" is not found inside "port", and a null value is never
        // contained.
        assertTrue(StringUtil.isContains("port", "pre:port:dict", ":"));
        assertTrue(StringUtil.isContains("pre", "pre:port", ":"));
        assertTrue(StringUtil.isContains("dict", "port:dict", ":"));
        assertFalse(StringUtil.isContains("or", "pre:port", ":"));
        assertFalse(StringUtil.isContains(null, "pre", ":"));
    }
}
