/*
 * Holds four resource IDs with consecutive values, each an inlined int constant.
 */
package app.res;

public final class ResourceIdGroupJ{
	public static final int resIdFirst=0x7f100001;
	public static final int resIdSecond=0x7f100002;
	public static final int resIdThird=0x7f100003;
	public static final int resIdFourth=0x7f100004;
}
