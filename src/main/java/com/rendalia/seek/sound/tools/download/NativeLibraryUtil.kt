/*
 * Makes the private "libs" directory a native-library search location for the app's class loader
 * by reflecting into its DexPathList. If reading pathList fails, the method logs the error and
 * returns. Otherwise it rebuilds path elements for libs plus the system native directories and
 * prepends them to nativeLibraryPathElements, so libs is searched first. If any of those steps
 * throws, it instead appends libs to nativeLibraryDirectories.
 */
package com.rendalia.seek.sound.tools.download

import android.content.Context
import android.os.Build
import dalvik.system.PathClassLoader
import java.io.File
import java.lang.reflect.Method
import java.lang.reflect.Array as ReflectArray

object NativeLibraryUtil {

    fun invoke(context: Context) {
        lateinit var pathClassLoader: PathClassLoader
        lateinit var dexPathList: Any
        lateinit var dexPathListClass: Class<*>
        try {
            pathClassLoader = context.classLoader as PathClassLoader
            val pathListField = Class.forName("dalvik.system.BaseDexClassLoader").getDeclaredField("pathList")
            pathListField.isAccessible = true
            dexPathList = pathListField[pathClassLoader]
            dexPathListClass = dexPathList.javaClass
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        }
        // 第一种方式：把libs目录生成的元素放到nativeLibraryPathElements前面
        val safeWay = kotlin.runCatching {
            val directoryList = ArrayList<File>()
            directoryList.add(context.getDir("libs", Context.MODE_PRIVATE))
            val systemDirArrayField = dexPathListClass.getDeclaredField("systemNativeLibraryDirectories")
            systemDirArrayField.isAccessible = true
            val systemArray = systemDirArrayField[dexPathList] as List<File>
            directoryList.addAll(systemArray)
            val makePathElements: Method
            // Levels above 25 are looked up as makePathElements(List); older levels use the (List,
            // List, ClassLoader) signature, and the empty ArrayList below fills the middle
            // argument.
            if (Build.VERSION.SDK_INT > 25) {
                makePathElements = dexPathListClass.getDeclaredMethod("makePathElements", List::class.java)
            } else {
                makePathElements = dexPathListClass.getDeclaredMethod(
                    "makePathElements",
                    List::class.java, List::class.java, ClassLoader::class.java
                )
            }
            makePathElements.isAccessible = true
            val result: Array<*>
            if (Build.VERSION.SDK_INT > 25) {
                result = makePathElements.invoke(pathClassLoader, directoryList) as Array<*>
            } else {
                result = makePathElements.invoke(
                    pathClassLoader,
                    directoryList,
                    ArrayList<File>(),
                    pathClassLoader
                ) as Array<*>
            }

            val nativeLibraryPathElements = dexPathListClass.getDeclaredField("nativeLibraryPathElements")
            nativeLibraryPathElements.isAccessible = true
            val dexValue = nativeLibraryPathElements.get(dexPathList) as Array<*> // 原nativeLibraryPathElements数组
            // The component type comes from the first rebuilt element. For example, 3 rebuilt and
            // 5 original elements give a length-8 array: indices 0 to 2 hold the rebuilt ones and
            // 3 to 7 the originals.
            val newDexElements = ReflectArray.newInstance(result[0]!!.javaClass, dexValue.size + result.size)

            for (index in result.indices) {
                ReflectArray.set(newDexElements, index, result[index])
            }
            for (index in dexValue.indices) {
                ReflectArray.set(newDexElements, result.size + index, dexValue[index])
            }
            // This set is the only write in the first approach, so a throw at any earlier step
            // leaves the loader unchanged before the fallback runs.
            nativeLibraryPathElements.set(dexPathList, newDexElements)
        }


        if (safeWay.isSuccess) {
            return
        }
        // 第一种方式出问题再使用第二种方式：把libs目录追加到nativeLibraryDirectories
        safeWay.onFailure {
            try {
                val nativeLibraryDirectories = dexPathListClass.getDeclaredField("nativeLibraryDirectories")
                nativeLibraryDirectories.isAccessible = true
                val oldObj = nativeLibraryDirectories[dexPathList]
                if (oldObj is Array<*>) {
                    // An array cannot grow, so a copy one longer, with libs last, is written back;
                    // here libs is searched after the existing directories.
                    val newDexElements = arrayOf(*(oldObj as Array<File>), context.getDir("libs", Context.MODE_PRIVATE))
                    nativeLibraryDirectories[dexPathList] = newDexElements
                } else if (oldObj is ArrayList<*>) {
                    (oldObj as ArrayList<File>).add(context.getDir("libs", Context.MODE_PRIVATE))
                    nativeLibraryDirectories[dexPathList] = oldObj
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
