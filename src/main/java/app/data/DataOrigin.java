/*
 * Five origins of a loaded resource, from local source to memory cache.
 */
package app.data;

/**
 * Where a loaded resource came from (decides which transition a listener factory builds).
 */
public enum DataOrigin {
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE
}
