/*
 * Checks that MultiDexInstaller.install grows a class loader's dex list by reflection. It uses a
 * loader whose pathList field has the fields and factory method install looks up. The first test
 * shows that new entries follow the existing ones and that suppressed IOExceptions are stored. The
 * second shows that a loader without pathList fails with a wrapped NoSuchFieldException.
 */
package com.lorvetor.sdk.runtime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Extra dex files join a loader: here one of the test's own that has the device loader's fields.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiDexInstallerTest {

    /**
     * Has the two array fields install reads and writes: dexElements starts with one entry so the
     * test can check that it is kept in front.
     */
    static class PathList {
        Object[] dexElements = {"base.apk"};
        IOException[] dexElementsSuppressedExceptions;

        /**
         * Adds one IOException per call, named after the first file, and turns each file into its
         * name, so the result is easy to compare with assertArrayEquals.
         */
        Object[] makePathElements(List<File> files, File optimizedDirectory, List<IOException> suppressed) {
            suppressed.add(new IOException("cannot open " + files.get(0).getName()));
            List<Object> elements = new ArrayList<Object>();
            for (File file : files) {
                elements.add(file.getName());
            }
            return elements.toArray();
        }
    }

    /**
     * install reaches pathList through this ClassLoader subclass, so the field name must stay as
     * written.
     */
    static class DexLoader extends ClassLoader {
        final PathList pathList = new PathList();
    }

    @Test
    public void appendsElementsAfterExistingAndRecordsSuppressed() throws Exception {
        DexLoader loader = new DexLoader();
        MultiDexInstaller.install(loader, new File("opt"), Arrays.asList(new File("a.dex"), new File("b.dex")));
        // Shows that the new entries are appended in list order after the old one, not put in its
        // place.
        assertArrayEquals(new Object[] {"base.apk", "a.dex", "b.dex"}, loader.pathList.dexElements);
        // The single makePathElements call added one exception, so exactly one must be stored.
        assertEquals(1, loader.pathList.dexElementsSuppressedExceptions.length);

        // With an empty list the three entries must stay as they are.
        MultiDexInstaller.install(loader, new File("opt"), Collections.<File>emptyList());
        assertEquals(3, loader.pathList.dexElements.length);
    }

    @Test
    public void loaderWithoutPathListThrowsWrapped() {
        try {
            // An anonymous ClassLoader has no pathList field, so install must throw and keep
            // NoSuchFieldException as the cause.
            MultiDexInstaller.install(new ClassLoader() { }, new File("opt"), Arrays.asList(new File("a.dex")));
            fail();
        } catch (Exception e) {
            assertTrue(e.getCause() instanceof NoSuchFieldException);
        }
    }
}
