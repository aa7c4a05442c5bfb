/*
 * Holds a single resource ID, an int constant inlined wherever used.
 */
package app.res;

public final class ResourceIdGroupC{
	public static final int resIdFirst=0x7f030001;
}
