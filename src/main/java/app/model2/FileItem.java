package app.model2;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FileItem {

	public String path;
    public transient Bitmap thumbnail;
    public String displayName;
    public Long size;
    public String mimeType;
    public Long dateAdded;
    public boolean selected;
	public String parentName;

	/**
	 * Returns null when path is null. Otherwise returns StringsKt.removeSuffix applied to path and "/" joined
	 * with h.x.s.K(path).
	 */
	public final String getParentPath() {
		String path = this.path;
		String parentPath = (path == null)
		    ? null
		    : StringsKt.removeSuffix(path,
		          Intrinsics.stringPlus("/", h.x.s.K(path)));
		return parentPath;
	}
}
