/*
 * Adds extra dex or archive files to an existing class loader at run time by reflecting into the
 * loader's private fields and appending new entries after the existing ones. install chooses a
 * strategy from the SDK level: makePathElements from API 23, makeDexElements with a
 * suppressed-exception list from API 19, the two-argument makeDexElements from API 14, and the
 * older path, mPaths, mZips and mDexs fields below that. Each strategy builds new entries through
 * the loader's own factory methods or DexFile and splices them in with appendToArrayField. Field
 * and method lookups walk up the class hierarchy.
 */
package com.lorvetor.sdk.runtime;

import android.os.Build;
import android.util.Log;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.zip.ZipFile;

public final class MultiDexInstaller
{
    public static void install(ClassLoader classLoader, File dexOptDir, List<File> additionalClassPathEntries) throws Exception {
        // An empty entry list returns without touching the loader.
        if (!additionalClassPathEntries.isEmpty())
            try {
                // Pick the injection strategy that matches the platform's class loader internals.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Api23DexInstaller.installDexElements(classLoader, additionalClassPathEntries, dexOptDir);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        BaseDexInstaller.installDexElements(classLoader, additionalClassPathEntries, dexOptDir);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        Api14DexInstaller.installApi14(classLoader, additionalClassPathEntries, dexOptDir);
                    } else {
                        LexFileDexInstaller.installLegacy(classLoader, additionalClassPathEntries);
                    }
                }
            } catch (Exception e) {
                // From KitKat upward no fallback is tried; the failure is rethrown wrapped in a
                // plain Exception.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    throw new Exception(e);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    throw new Exception(e);
                }

                // On older platforms retry with the other legacy strategy before giving up.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    // If the legacy fallback also fails, the first exception is rethrown, not the
                    // fallback's.
                    try {
                        LexFileDexInstaller.installLegacy(classLoader, additionalClassPathEntries);
                    } catch (Exception ignored) {
                        throw new Exception(e);
                    }
                } else {
                    // Below API 14 the pathList strategy is the fallback, again rethrowing the
                    // first failure.
                    try {
                        Api14DexInstaller.installApi14(classLoader, additionalClassPathEntries, dexOptDir);
                    } catch (Exception ignored) {
                        throw new Exception(e);
                    }
                }
            }
    }

    /**
     * A missing field still throws NoSuchFieldException, but failures of the assignment itself are
     * printed and swallowed, so the caller cannot tell whether the value was set.
     */
    protected static void setFieldValue(Object instance, String fieldName, Object value) throws Exception {
        Field field = findField(instance, fieldName);
        field.setAccessible(true);
        try {
            field.set(instance, value);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the read fails, which callers cannot tell apart from a field holding null;
     * a missing field still throws.
     */
    protected static Object getFieldValue(Object instance, String fieldName) throws Exception {
        Field field = findField(instance, fieldName);
        field.setAccessible(true);
        Object value = null;
        try {
            value = field.get(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Searches declared methods from the runtime class up through its superclasses, so private
     * methods of a parent are found. The first class whose method has exactly these parameter
     * types wins, and the method is made accessible before it is returned.
     */
    private static Method findMethod(Object instance, String methodName, Class... parameterTypes) throws NoSuchMethodException {
        Class clazz = instance.getClass();
        while (clazz != null) {
            try {
                Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                return method;
            } catch (NoSuchMethodException e) {
                clazz = clazz.getSuperclass();
            }
        }

        throw new NoSuchMethodException("Method " + methodName + " with parameters " + Arrays.asList(parameterTypes) + " not found in " + instance.getClass());
    }

    /**
     * Same upward walk as findField's method counterpart; a field declared in a subclass hides one
     * of the same name higher up.
     */
    private static Field findField(Object instance, String name) throws NoSuchFieldException {
        Class clazz = instance.getClass();
        while (clazz != null) {
            try {
                Field field = clazz.getDeclaredField(name);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                return field;
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
            }
        }

        throw new NoSuchFieldException("Field " + name + " not found in " + instance.getClass());
    }

    /**
     * Replaces the field's array with a new one of the same component type, original elements
     * first and extras after, so classes already on the path keep precedence. For example, 3
     * existing entries and 2 extras give a length-5 array with the extras at indices 3 and 4. An
     * extra that is not assignable to the component type raises ArrayStoreException, and a null
     * field value raises NullPointerException.
     */
    private static void appendToArrayField(Object instance, String fieldName, Object[] extraElements) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        Field field = findField(instance, fieldName);
        Object[] original = (Object[])field.get(instance);
        Object[] combined = (Object[])Array.newInstance(original.getClass().getComponentType(), original.length + extraElements.length);

        System.arraycopy(original, 0, combined, 0, original.length);
        System.arraycopy(extraElements, 0, combined, original.length, extraElements.length);
        field.set(instance, combined);
    }

    /**
     * Strategy for loaders whose pathList builds entries with makeDexElements and a
     * suppressed-exception list; Api23DexInstaller extends it to reuse appendSuppressedExceptions.
     */
    private static class BaseDexInstaller
    {
        /**
         * IOExceptions collected while building elements are logged and recorded on the path list's
         * dexElementsSuppressedExceptions. Errors reaching that field are printed and ignored.
         */
        protected static void appendSuppressedExceptions(Object instance, ArrayList<IOException> exceptions)
                throws NoSuchFieldException, IllegalAccessException
        {
            if (exceptions.size() > 0) {
                for (IOException exception : exceptions) {
                    Log.w("MultiDex", "Exception in makeDexElement", exception);
                }
                try {
                    Field field = findField(instance, "dexElementsSuppressedExceptions");
                    IOException[] existing = (IOException[])field.get(instance);
                    IOException[] combined;
                    if (existing == null) {
                        combined = exceptions.toArray(new IOException[exceptions.size()]);
                    } else {
                        // New exceptions go first, then the existing ones: with 2 new and 1
                        // existing the result has length 3 and the old entry sits at index 2.
                        combined = new IOException[exceptions.size() + existing.length];
                        exceptions.toArray(combined);
                        System.arraycopy(existing, 0, combined, exceptions.size(), existing.length);
                    }
                    field.set(instance, combined);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Four-argument form that also passes the class loader to the factory.
         */
        private static Object[] makeDexElementsWithLoader(Object pathList, ArrayList<File> dexFiles, File optDir, ArrayList<IOException> exceptions, ClassLoader classLoader)
                throws IllegalAccessException, InvocationTargetException, NoSuchMethodException
        {
            Method method = findMethod(pathList, "makeDexElements", new Class[] { ArrayList.class, File.class, ArrayList.class, ClassLoader.class });

            return (Object[])method.invoke(pathList, new Object[] { dexFiles, optDir, exceptions, classLoader });
        }

        private static Object[] makeDexElements(Object pathList, ArrayList<File> sources, File optDir, ArrayList<IOException> exceptions) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException
        {
            Method method = findMethod(pathList, "makeDexElements", new Class[] { ArrayList.class, File.class, ArrayList.class });

            return (Object[])method.invoke(pathList, new Object[] { sources, optDir, exceptions });
        }

        /**
         * The three-argument factory is tried first; if its lookup, invocation or append fails,
         * the four-argument form that takes the loader is tried, and that attempt's failures
         * propagate.
         */
        private static void installDexElements(ClassLoader classLoader, List<File> additionalClassPathEntries, File optimizedDirectory) throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, InvocationTargetException, NoSuchMethodException
        {
            Field pathListField = findField(classLoader, "pathList");
            Object pathList = pathListField.get(classLoader);
            ArrayList<IOException> suppressedExceptions = new ArrayList<IOException>();
            try {
                appendToArrayField(pathList, "dexElements", makeDexElements(pathList, new ArrayList<File>(additionalClassPathEntries), optimizedDirectory, suppressedExceptions));
            } catch (Exception e) {
                e.printStackTrace();
                // The same exceptions list is reused, so anything the first attempt added before
                // failing is recorded together with the second attempt's entries.
                appendToArrayField(pathList, "dexElements", makeDexElementsWithLoader(pathList, new ArrayList<File>(additionalClassPathEntries), optimizedDirectory, suppressedExceptions, classLoader));
            }
            appendSuppressedExceptions(pathList, suppressedExceptions);
        }
    }

    /**
     * Strategy for loaders that keep parallel arrays (path string, mPaths, mFiles, mZips, and
     * mDexs or mLexs) instead of a pathList.
     */
    private static final class LexFileDexInstaller
    {
        private static void installLegacy(ClassLoader classLoader, List<File> additionalClassPathEntries)
                throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, IOException, Exception
        {
            Field pathField = findField(classLoader, "path");
            // The existing path string is extended with ':' and each absolute path, in the
            // colon-separated class path format.
            StringBuilder pathBuilder = new StringBuilder((String)pathField.get(classLoader));
            int i = additionalClassPathEntries.size();
            String[] paths = new String[i];
            File[] files = new File[i];
            ZipFile[] zips = new ZipFile[i];
            DexFile[] dexFiles = new DexFile[i];
            ListIterator<File> iterator = additionalClassPathEntries.listIterator();
            while (iterator.hasNext()) {
                File file = iterator.next();
                String filePath = file.getAbsolutePath();
                pathBuilder.append(':').append(filePath);
                // After next, previousIndex is the index of the entry just returned, so all four
                // arrays stay aligned with the input list.
                int j = iterator.previousIndex();
                paths[j] = filePath;
                files[j] = file;
                // An unreadable file makes ZipFile or loadDex throw an IOException, which ends the
                // install before any loader field has been changed.
                zips[j] = new ZipFile(file);
                // The optimized output is written next to the input, at its path plus ".dex".
                dexFiles[j] = DexFile.loadDex(filePath, filePath + ".dex", 0);
            }

            // The fields are updated one after another, so a failure partway leaves the earlier
            // fields already extended.
            pathField.set(classLoader, pathBuilder.toString());
            appendToArrayField(classLoader, "mPaths", paths);
            appendToArrayField(classLoader, "mFiles", files);
            appendToArrayField(classLoader, "mZips", zips);
            try {
                appendToArrayField(classLoader, "mDexs", dexFiles);
            }catch (Exception e){
                e.printStackTrace();
                // Loaders without mDexs keep LexFile instances; build them from the loaded dex files.
                Object[] lexFiles = new Object[i];
                // Each LexFile is built from the DexFile's file name and given its mCookie; if any
                // step fails, that slot stays null and is appended as null.
                for (int k = 0; k < i; k++) {
                    Object lexFile = null;
                    try {
                        Class cls = Class.forName("dalvik.system.LexFile");
                        Class[] paramsType = {String.class, int.class};
                        Object[] params = {getFieldValue(dexFiles[k], "mFileName"), 1};
                        Constructor constructor = cls.getDeclaredConstructor(paramsType);
                        constructor.setAccessible(true);
                        lexFile = constructor.newInstance(params);
                        Log.d("DexClassLoader", "获取lexFile 实例成功");
                        setFieldValue(lexFile, "mCookie", getFieldValue(dexFiles[k], "mCookie"));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    if (lexFile != null) {
                        lexFiles[k] = lexFile;
                    }
                }
                // A failure here propagates to install, unlike the mDexs attempt.
                appendToArrayField(classLoader, "mLexs", lexFiles);
            }

        }
    }

    /**
     * Strategy for loaders whose makeDexElements takes only the file list and the output
     * directory, with no suppressed-exception list.
     */
    static final class Api14DexInstaller
    {
        private static void installApi14(ClassLoader classLoader, List<File> additionalClassPathEntries, File optimizedDirectory)
                throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, InvocationTargetException, NoSuchMethodException
        {
            Field pathListField = findField(classLoader, "pathList");
            Object pathList = pathListField.get(classLoader);
            appendToArrayField(pathList, "dexElements", makeDexElements(pathList,
                    new ArrayList<File>(additionalClassPathEntries), optimizedDirectory));
        }

        private static Object[] makeDexElements(Object pathList, ArrayList<File> additionalClassPathEntries, File optimizedDirectory)
                throws IllegalAccessException, InvocationTargetException, NoSuchMethodException
        {
            Method method = findMethod(pathList, "makeDexElements", new Class[] { ArrayList.class, File.class });

            return (Object[])method.invoke(pathList, new Object[] { additionalClassPathEntries, optimizedDirectory });
        }
    }

    /**
     * Strategy for API 23 and up, where pathList builds entries through makePathElements.
     */
    private static final class Api23DexInstaller extends MultiDexInstaller.BaseDexInstaller
    {
        private static Object[] makeElements(Object pathList, ArrayList<File> files, File optimizedDirectory, ArrayList<IOException> exceptions)
                throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
            // Reflection matches parameter types exactly, so the List interface is named here
            // rather than ArrayList.
            Method method = findMethod(pathList, "makePathElements", new Class[]{List.class, File.class, List.class});

            return (Object[])method.invoke(pathList, new Object[] { files, optimizedDirectory, exceptions });
        }

        /**
         * Unlike the base strategy there is no fallback factory; a missing makePathElements
         * reaches install as NoSuchMethodException.
         */
        private static void installDexElements(ClassLoader classLoader, List<File> additionalClassPathEntries, File optimizedDirectory) throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, InvocationTargetException, NoSuchMethodException { Field pathListField = findField(classLoader, "pathList");
            Object pathList = pathListField.get(classLoader);
            ArrayList<IOException> suppressedExceptions = new ArrayList<IOException>();
            Object[] elements = makeElements(pathList, new ArrayList<File>(additionalClassPathEntries), optimizedDirectory, suppressedExceptions);
            appendToArrayField(pathList, "dexElements", elements);
            // As in the base strategy, suppressed exceptions are recorded on pathList.
            appendSuppressedExceptions(pathList, suppressedExceptions); }
    }
}
