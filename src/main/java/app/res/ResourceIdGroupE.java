/*
 * Holds a single resource ID, an int constant inlined wherever used.
 */
package app.res;

public final class ResourceIdGroupE{
	public static final int resIdFirst=0x7f0702a6;
}
