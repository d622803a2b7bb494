/*
 * Checks three utility rules. Util.FlashariData turns one comma-separated listing line into a
 * FaroFile, or into null. ZipControl.ZipFolder writes a folder into a zip whose entry names start
 * with the folder's own name. The price checks accept only plain non-negative amounts. The zip
 * test reads every entry back into a map from name to text, so both files and empty directories
 * are checked.
 */
package com.lorrabex.scan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorrabex.scan.greendao.entity.FaroFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules of the utilities: the FlashAir card listing parsed into FaroFile (camera photos and Faro
 * scans), a scan folder zipped for upload (DownloadFlsService, DownLoadFaroService), and the
 * price check of the house details (SecondHandHouseActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void flashAirListingLinesBecomeFaroFiles() {
        // 2023-05-17 14:30:20: date (43<<9)|(5<<5)|17, time (14<<11)|(30<<5)|10
        FaroFile photo = Util.FlashariData("/DCIM/100__TSB,IMG_0001.JPG,204800,32,22193,29642");
        assertEquals("/DCIM/100__TSB", photo.parent);
        assertEquals("IMG_0001.JPG", photo.fileName);
        assertEquals("204800", photo.fileSize);
        assertFalse(photo.isDir);
        Calendar expected = Calendar.getInstance();
        // clear zeroes every field, milliseconds included, so only the parsed date and time decide
        // the expected value in the local time zone.
        expected.clear();
        expected.set(2023, Calendar.MAY, 17, 14, 30, 20);
        assertEquals(expected.getTimeInMillis(), photo.createTime);

        FaroFile folder = Util.FlashariData("/Scans,Scan001.fls,0,16,22193,29642");
        assertTrue(folder.isDir);
        assertEquals("/Scans", folder.parent);
        // a comma in a file name stays in the name
        assertEquals("Scan 2,b.fls", Util.FlashariData("/Scans,Scan 2,b.fls,0,16,22193,29642").fileName);

        // A header line with too few fields gives null, and so does a size that is not a number.
        assertNull(Util.FlashariData("WLANSD_FILELIST"));
        assertNull(Util.FlashariData("/DCIM,IMG.JPG,big,32,1,1"));
    }

    @Test
    public void zippedScanFolderReadsBackUnderItsName() throws IOException {
        // A file at the top, a file two folders down and an empty folder cover every kind of
        // entry.
        File scan = tmp.newFolder("Scan001.fls");
        write(new File(scan, "Main"), "main");
        new File(scan, "Bitmaps/1").mkdirs();
        write(new File(scan, "Bitmaps/1/pic.jpg"), "jpeg");
        new File(scan, "Empty").mkdirs();
        // The out folder does not exist beforehand, so ZipFolder must create it.
        File zip = new File(tmp.getRoot(), "out/Scan001.zip");

        ZipControl.ZipFolder(scan.getAbsolutePath(), zip.getAbsolutePath());

        Map<String, String> entries = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                // Directory entries have no data and are stored with an empty string.
                entries.put(entry.getName(), out.toString("UTF-8"));
            }
        }
        // Two files plus the empty folder; folders that hold files get no entry of their own.
        assertEquals(3, entries.size());
        assertEquals("main", entries.get("Scan001.fls/Main"));
        assertEquals("jpeg", entries.get("Scan001.fls/Bitmaps/1/pic.jpg"));
        // An empty folder survives only as a name ending in "/".
        assertTrue(entries.containsKey("Scan001.fls/Empty/"));
    }

    @Test
    public void pricesArePlainAmountsWithAtMostTwoDecimals() {
        // Zero, whole numbers and up to two decimals pass, and a trailing zero decimal is allowed.
        for (String ok : new String[]{"0", "12", "0.5", "99.99", "120.0"}) {
            assertTrue(ok, Util.isValidPrice(ok));
        }
        // Rejects empty, leading zeros, signs, three decimals, a missing whole part, exponents,
        // trailing text and null; these go through ToolUtils, while the accepted ones go through
        // Util.
        for (String bad : new String[]{"", "01", "-1", "1.234", ".5", "1e3", "12元", null}) {
            assertFalse(bad, ToolUtils.isValidPrice(bad));
        }
    }

    private static void write(File file, String text) throws IOException {
        // Creates missing parent folders first, so nested paths can be written in one call.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
