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

/**
 * Appends extra dex or zip files to an existing class loader by reflecting into its private
 * fields. There is one strategy for each platform range.
 */
public final class MultiDexInstaller
{
    /**
     * An empty list does nothing. On API 19 and up, any failure is rethrown wrapped. Below 19, the
     * other legacy strategy is tried, and if it also fails, the first exception is rethrown.
     */
    public static void install(ClassLoader classLoader, File dexOptDir, List<File> additionalClassPathEntries) throws Exception {
        if (!additionalClassPathEntries.isEmpty())
            try {
                // Pick the injection strategy that matches the platform's class loader internals.
                if (Build.VERSION.SDK_INT >= 23) {
                    Api23DexInstaller.installDexElements(classLoader, additionalClassPathEntries, dexOptDir);
                } else {
                    if (Build.VERSION.SDK_INT >= 19) {
                        BaseDexInstaller.installDexElements(classLoader, additionalClassPathEntries, dexOptDir);
                    } else if (Build.VERSION.SDK_INT >= 14) {
                        Api14DexInstaller.installApi14(classLoader, additionalClassPathEntries, dexOptDir);
                    } else {
                        LexFileDexInstaller.installLegacy(classLoader, additionalClassPathEntries);
                    }
                }
            } catch (Exception e) {
                if (Build.VERSION.SDK_INT >= 23) {
                    throw new Exception(e);
                }
                if (Build.VERSION.SDK_INT >= 19) {
                    throw new Exception(e);
                }

                // On older platforms retry with the other legacy strategy before giving up.
                if (Build.VERSION.SDK_INT >= 14) {
                    try {
                        LexFileDexInstaller.installLegacy(classLoader, additionalClassPathEntries);
                    } catch (Exception ise) {
                        throw new Exception(e);
                    }
                } else {
                    try {
                        Api14DexInstaller.installApi14(classLoader, additionalClassPathEntries, dexOptDir);
                    } catch (Exception ize) {
                        throw new Exception(e);
                    }
                }
            }
    }

    /**
     * A missing field throws. Once the field is found, errors while setting it are printed and
     * swallowed.
     */
    protected static void setFieldValue(Object paramObject1, String paramString, Object paramObject2) throws Exception {
        Field localField = findField(paramObject1, paramString);
        localField.setAccessible(true);
        try {
            localField.set(paramObject1, paramObject2);
        } catch (IllegalArgumentException localIllegalArgumentException) {
            localIllegalArgumentException.printStackTrace();
        } catch (IllegalAccessException localIllegalAccessException) {
            localIllegalAccessException.printStackTrace();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    /**
     * Returns null when reading the field fails.
     */
    protected static Object getFieldValue(Object paramObject, String paramString) throws Exception {
        Field localField = findField(paramObject, paramString);
        localField.setAccessible(true);
        Object localObject = null;
        try {
            localObject = localField.get(paramObject);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return localObject;
    }

    /**
     * Walks up from the runtime class so that private methods declared on a superclass are found
     * too. The most-derived declaration wins.
     */
    private static Method findMethod(Object instance, String methodName, Class... parameterTypes) throws NoSuchMethodException {
        Class localClass = instance.getClass();
        while (localClass != null) {
            try {
                Method localMethod = localClass.getDeclaredMethod(methodName, parameterTypes);
                if (!localMethod.isAccessible()) {
                    localMethod.setAccessible(true);
                }
                return localMethod;
            } catch (NoSuchMethodException localNoSuchMethodException) {
                localClass = localClass.getSuperclass();
            }
        }

        throw new NoSuchMethodException("Method " + methodName + " with parameters " + Arrays.asList(parameterTypes) + " not found in " + instance.getClass());
    }

    /**
     * Same superclass walk as findMethod, applied to fields.
     */
    private static Field findField(Object instance, String name) throws NoSuchFieldException {
        Class localClass = instance.getClass();
        while (localClass != null) {
            try {
                Field localField = localClass.getDeclaredField(name);
                if (!localField.isAccessible()) {
                    localField.setAccessible(true);
                }
                return localField;
            } catch (NoSuchFieldException localNoSuchFieldException) {
                localClass = localClass.getSuperclass();
            }
        }

        throw new NoSuchFieldException("Field " + name + " not found in " + instance.getClass());
    }

    /**
     * Builds a new array of the field's own component type, with the existing entries first and
     * the extras after. For example, 3 existing plus 2 extra gives 5, with the extras at indexes 3
     * and 4. Entries already on the path keep lookup priority. The extras must be storable in that
     * component type or arraycopy throws ArrayStoreException.
     */
    private static void appendToArrayField(Object instance, String fieldName, Object[] extraElements) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        Field localField = findField(instance, fieldName);
        Object[] arrayOfObject1 = (Object[])localField.get(instance);
        Object[] arrayOfObject2 = (Object[])Array.newInstance(arrayOfObject1.getClass().getComponentType(), arrayOfObject1.length + extraElements.length);

        System.arraycopy(arrayOfObject1, 0, arrayOfObject2, 0, arrayOfObject1.length);
        System.arraycopy(extraElements, 0, arrayOfObject2, arrayOfObject1.length, extraElements.length);
        localField.set(instance, arrayOfObject2);
    }

    private static class BaseDexInstaller
    {
        /**
         * IOExceptions collected while building elements are logged and recorded on the path list's
         * dexElementsSuppressedExceptions. Errors reaching that field are printed and ignored.
         */
        protected static void appendSuppressedExceptions(Object instance, ArrayList<IOException> localArrayList)
                throws NoSuchFieldException, IllegalAccessException
        {
            if (localArrayList.size() > 0) {
                for (IOException localIOException : localArrayList) {
                    Log.w("MultiDex", "Exception in makeDexElement", localIOException);
                }
                try {
                    Field localField = findField(instance, "dexElementsSuppressedExceptions");
                    IOException[] localObject = (IOException[])localField.get(instance);
                    IOException[] arrayOfIOException;
                    if (localObject == null) {
                        arrayOfIOException = (IOException[])localArrayList.toArray(new IOException[localArrayList.size()]);
                    } else {
                        // New exceptions go first and the existing ones follow. For example, 2 new
                        // plus 1 existing puts the new ones at indexes 0 and 1 and the old one at
                        // 2.
                        arrayOfIOException = new IOException[localArrayList.size() + localObject.length];
                        localArrayList.toArray(arrayOfIOException);
                        System.arraycopy(localObject, 0, arrayOfIOException, localArrayList.size(), localObject.length);
                    }
                    localField.set(instance, arrayOfIOException);
                }
                catch (Exception localException) {
                    localException.printStackTrace();
                }
            }
        }

        /**
         * This variant of makeDexElements also takes the defining class loader.
         */
        private static Object[] makeDexElementsWithLoader(Object suppressedExceptions, ArrayList<File> dexFiles, File optDir, ArrayList<IOException> exceptions, ClassLoader classLoader)
                throws IllegalAccessException, InvocationTargetException, NoSuchMethodException
        {
            Method localMethod = findMethod(suppressedExceptions, "makeDexElements", new Class[] { ArrayList.class, File.class, ArrayList.class, ClassLoader.class });

            return (Object[])localMethod.invoke(suppressedExceptions, new Object[] { dexFiles, optDir, exceptions, classLoader });
        }

        private static Object[] makeDexElements(Object pathList, ArrayList<File> sources, File optDir, ArrayList<IOException> exceptions) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException
        {
            Method localMethod = findMethod(pathList, "makeDexElements", new Class[] { ArrayList.class, File.class, ArrayList.class });

            return (Object[])localMethod.invoke(pathList, new Object[] { sources, optDir, exceptions });
        }

        private static void installDexElements(ClassLoader classLoader, List<File> additionalClassPathEntries, File optimizedDirectory) throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, InvocationTargetException, NoSuchMethodException
        {
            Field paramField = findField(classLoader, "pathList");
            Object localObject1 = paramField.get(classLoader);
            ArrayList<IOException> localArrayList = new ArrayList();
            try {
                // The three-argument makeDexElements is tried first. On any failure, the variant
                // that also takes the class loader is used with the same exception list.
                appendToArrayField(localObject1, "dexElements", makeDexElements(localObject1, new ArrayList<File>(additionalClassPathEntries), optimizedDirectory, localArrayList));
            } catch (Exception e) {
                e.printStackTrace();
                appendToArrayField(localObject1, "dexElements", makeDexElementsWithLoader(localObject1, new ArrayList<File>(additionalClassPathEntries), optimizedDirectory, localArrayList, classLoader));
            }
            appendSuppressedExceptions(localObject1, localArrayList);
        }
    }

    private static final class LexFileDexInstaller
    {
        private static void installLegacy(ClassLoader classLoader, List<File> additionalClassPathEntries)
                throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, IOException, Exception
        {
            // This loader keeps parallel lists: the path string plus the mPaths, mFiles, mZips and
            // mDexs arrays. Each must grow by the same entries in the same order, so that index j
            // names one file in all of them.
            Field path = findField(classLoader, "path");
            StringBuilder localStringBuilder = new StringBuilder((String)path.get(classLoader));
            int i = additionalClassPathEntries.size();
            String[] arrayOfString1 = new String[i];
            File[] arrayOfFile = new File[i];
            ZipFile[] arrayOfZipFile = new ZipFile[i];
            DexFile[] arrayOfDexFile = new DexFile[i];
            ListIterator<File> localListIterator = additionalClassPathEntries.listIterator();
            while (localListIterator.hasNext()) {
                File localFile = (File)localListIterator.next();
                String str = localFile.getAbsolutePath();
                localStringBuilder.append(':').append(str);
                // After next(), previousIndex() is the index of the element just returned, so j
                // runs from 0 to i-1.
                int j = localListIterator.previousIndex();
                arrayOfString1[j] = str;
                arrayOfFile[j] = localFile;
                arrayOfZipFile[j] = new ZipFile(localFile);
                // The optimized output is written beside the source file as "<path>.dex".
                arrayOfDexFile[j] = DexFile.loadDex(str, str + ".dex", 0);
            }

            path.set(classLoader, localStringBuilder.toString());
            appendToArrayField(classLoader, "mPaths", arrayOfString1);
            appendToArrayField(classLoader, "mFiles", arrayOfFile);
            appendToArrayField(classLoader, "mZips", arrayOfZipFile);
            try {
                appendToArrayField(classLoader, "mDexs", arrayOfDexFile);
            }catch (Exception e){
                e.printStackTrace();
                // Loaders without mDexs keep LexFile instances; build them from the loaded dex files.
                Object[] arrayObject = new Object[i];
                for (int k = 0; k < i; k++) {
                    Object lexFile = null;
                    try {
                        Class cls = Class.forName("dalvik.system.LexFile");
                        Class[] paramsType = {String.class, int.class};
                        // Each LexFile is built from the loaded DexFile's file name and takes over
                        // that DexFile's mCookie.
                        Object[] params = {getFieldValue(arrayOfDexFile[k], "mFileName"), 1};
                        Constructor constructor = cls.getDeclaredConstructor(paramsType);
                        constructor.setAccessible(true);
                        lexFile = constructor.newInstance(params);
                        Log.d("DexClassLoader", "获取lexFile 实例成功");
                        setFieldValue(lexFile, "mCookie", getFieldValue(arrayOfDexFile[k], "mCookie"));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // A slot whose LexFile could not be built stays null in the array appended to
                    // mLexs.
                    if (lexFile != null) {
                        arrayObject[k] = lexFile;
                    }
                }
                appendToArrayField(classLoader, "mLexs", arrayObject);
            }

        }
    }

    /**
     * For API 14 to 18. Here makeDexElements takes only the file list and the optimized directory,
     * and collects no suppressed exceptions.
     */
    static final class Api14DexInstaller
    {
        private static void installApi14(ClassLoader classLoader, List<File> additionalClassPathEntries, File optimizedDirectory)
                throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, InvocationTargetException, NoSuchMethodException
        {
            Field localField = findField(classLoader, "pathList");
            Object localObject = localField.get(classLoader);
            appendToArrayField(localObject, "dexElements", makeDexElements(localObject,
                    new ArrayList<File>(additionalClassPathEntries), optimizedDirectory));
        }

        private static Object[] makeDexElements(Object classLoader, ArrayList<File> additionalClassPathEntries, File optimizedDirectory)
                throws IllegalAccessException, InvocationTargetException, NoSuchMethodException
        {
            Method localMethod = findMethod(classLoader, "makeDexElements", new Class[] { ArrayList.class, File.class });

            return (Object[])localMethod.invoke(classLoader, new Object[] { additionalClassPathEntries, optimizedDirectory });
        }
    }

    /**
     * For API 23 and up. Elements are built with makePathElements(List, File, List) in place of
     * makeDexElements.
     */
    private static final class Api23DexInstaller extends MultiDexInstaller.BaseDexInstaller
    {
        private static Object[] makeElements(Object paramObject1, ArrayList<File> paramArrayList, File paramFile, ArrayList<IOException> paramArrayList1)
                throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
            Method localMethod = findMethod(paramObject1, "makePathElements", new Class[]{List.class, File.class, List.class});

            return (Object[])localMethod.invoke(paramObject1, new Object[] { paramArrayList, paramFile, paramArrayList1 });
        }

        private static void installDexElements(ClassLoader paramClassLoader, List<File> paramList, File paramFile) throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, InvocationTargetException, NoSuchMethodException { Field localField = findField(paramClassLoader, "pathList");
            Object localObject1 = localField.get(paramClassLoader);
            ArrayList<IOException> localArrayList = new ArrayList();
            Object[] localObject2 = makeElements(localObject1, new ArrayList<File>(paramList), paramFile, localArrayList);
            appendToArrayField(localObject1, "dexElements", localObject2);
            // As in the base strategy, suppressed exceptions are recorded on pathList.
            appendSuppressedExceptions(localObject1, localArrayList); }
    }
}
