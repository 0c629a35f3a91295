package com.rendalia.tianmi.basic.adapters

/**
 * Copy-on-write helpers for the lists and maps kept in view states: each returns a new collection
 * and leaves the given one unchanged, so LiveData observers and paging sources see a new value.
 * Each is available both as Collections.x(collection, ...) and as collection.x(...).
 */
object Collections {

    @JvmName("addTo")
    fun <T> add(list: List<T>, element: T): List<T> = list + element

    fun <T> List<T>.add(element: T): List<T> = add(this, element)

    @JvmName("addAllTo")
    fun <T> addAll(list: List<T>, elements: List<T>?): List<T> = if (elements == null) list else list + elements

    fun <T> List<T>.addAll(elements: List<T>?): List<T> = addAll(this, elements)

    /**
     * Removes every element equal to element.
     */
    @JvmName("removeFrom")
    fun <T> remove(list: List<T>, element: T?): List<T> = list.filterNot { it == element }

    fun <T> List<T>.remove(element: T?): List<T> = remove(this, element)

    @JvmName("removeIfFrom")
    fun <T> removeIf(list: List<T>, predicate: (T) -> Boolean): List<T> = list.filterNot(predicate)

    fun <T> List<T>.removeIf(predicate: (T) -> Boolean): List<T> = removeIf(this, predicate)

    /**
     * Replaces each element for which replacer gives a value; null keeps the element.
     */
    @JvmName("replaceIfIn")
    fun <T> replaceIf(list: List<T>, replacer: (T) -> T?): List<T> = list.map { replacer(it) ?: it }

    fun <T> List<T>.replaceIf(replacer: (T) -> T?): List<T> = replaceIf(this, replacer)

    /**
     * Replaces each element that filter accepts with replace(element), by default the element itself.
     */
    fun <T> replaceIf(list: List<T>, filter: (T) -> Boolean, replace: (T) -> T = { it }): List<T> =
        list.map { if (filter(it)) replace(it) else it }

    /**
     * Replaces each value for which replacer gives a value; null keeps the value.
     */
    @JvmName("replaceValuesIn")
    fun <K, V> replaceIf(map: Map<K, V>, replacer: (V) -> V?): Map<K, V> =
        LinkedHashMap<K, V>(map.size).apply { map.forEach { (key, value) -> put(key, replacer(value) ?: value) } }

    @JvmName("replaceValuesIf")
    fun <K, V> Map<K, V>.replaceIf(replacer: (V) -> V?): Map<K, V> = replaceIf(this, replacer)

    /**
     * Replaces the first element equal to element, or appends it when there is none.
     */
    @JvmName("insertOrReplaceIn")
    fun <T> insertOrReplace(list: List<T>, element: T): List<T> {
        val index = list.indexOf(element)
        return if (index < 0) list + element else list.toMutableList().apply { set(index, element) }
    }

    fun <T> List<T>.insertOrReplace(element: T): List<T> = insertOrReplace(this, element)

    /**
     * Puts element at position (clamped to the list), taking out the elements equal to it first.
     */
    @JvmName("insertOrReplaceAt")
    fun <T> insertOrReplace(list: List<T>, position: Int, element: T): List<T> {
        val result = list.filterNot { it == element }.toMutableList()
        result.add(position.coerceIn(0, result.size), element)
        return result
    }

    fun <T> List<T>.insertOrReplace(position: Int, element: T): List<T> = insertOrReplace(this, position, element)

    @JvmName("insertOrReplaceEntry")
    fun <K, V> insertOrReplace(map: Map<K, V>, key: K, value: V): Map<K, V> = map + (key to value)

    fun <K, V> Map<K, V>.insertOrReplace(key: K, value: V): Map<K, V> = insertOrReplace(this, key, value)

    @JvmName("insertOrReplaceEntries")
    fun <K, V> insertOrReplace(map: Map<K, V>, entries: List<Pair<K, V>>): Map<K, V> = map + entries

    fun <K, V> Map<K, V>.insertOrReplace(entries: List<Pair<K, V>>): Map<K, V> = insertOrReplace(this, entries)
}
