/*
 * Plain holder of two mutable string fields, key and value, with no behaviour of its own.
 */
package app.model2;

public final class PathCrumb {
	public String key;
	public String value;
}
