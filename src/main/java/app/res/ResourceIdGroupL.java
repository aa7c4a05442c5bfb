/*
 * Holds four resource IDs as int constants, each inlined wherever referenced.
 */
package app.res;

public final class ResourceIdGroupL{
	public static final int resIdFirst=0x7f120002;
	public static final int resIdSecond=0x7f120175;
	public static final int resIdThird=0x7f120176;
	public static final int resIdFourth=0x7f120474;
}
