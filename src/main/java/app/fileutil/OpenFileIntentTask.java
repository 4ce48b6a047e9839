/*
 * Opens a file in another app with an ACTION_VIEW intent built on a URI from
 * FileUtilsKt.getShareUri; when no URI comes back, nothing happens. The MIME type is the given one
 * unless it is empty, in which case FileUtilsKt.getFileType works it out. Each entry of extras
 * becomes a boolean intent extra.
 */
package app.fileutil;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import com.velvatra.mlfilemanager.R;
import java.util.HashMap;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class OpenFileIntentTask extends Lambda implements Function0 {
  public final String authority;
  
  public final boolean chooser;
  
  public final Activity activity;
  
  public final String filePath;
  
  public final HashMap<String, Boolean> extras;
  
  public final String mimeType;
  
  public OpenFileIntentTask(Activity activity, String filePath, String authority, String mimeType, HashMap<String, Boolean> extras, boolean chooser) {
    super(0);
    this.activity = activity;
    this.filePath = filePath;
    this.authority = authority;
    this.mimeType = mimeType;
    this.extras = extras;
    this.chooser = chooser;
  }
  
  @Override
  public Object invoke() {
    Uri uri = FileUtilsKt.getShareUri(this.activity, this.filePath, this.authority);
    if (uri != null) {
      boolean opened = true;
      String type;
      if (this.mimeType.length() > 0) {
        type = this.mimeType;
      } else {
        type = FileUtilsKt.getFileType(this.activity, this.filePath, uri);
      } 
      Intent intent = new Intent();
      Map<String, Boolean> extras = this.extras;
      Activity activity = this.activity;
      boolean chooser = this.chooser;
      intent.setAction("android.intent.action.VIEW");
      intent.setDataAndType(uri, type);
      // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the content
      // URI.
      intent.addFlags(1);
      for (Map.Entry<String, Boolean> entry : extras.entrySet())
        intent.putExtra(entry.getKey(), entry.getValue().booleanValue()); 
      try {
        // The chooser is built every time but started only when chooser is true.
        Intent chooserIntent = Intent.createChooser(intent, activity.getString(R.string.open_with));
        activity.startActivity(!chooser ? intent : chooserIntent);
      } catch (ActivityNotFoundException exception) {
        // retry with the generic type of the same family, e.g. "image/*"
        if (StringsKt.contains(type, "/", false)) {
          String prefix = type.substring(0, StringsKt.indexOf(type, "/", 0, false));
          type = Intrinsics.stringPlus(prefix, "/*");
        } 
        intent.setDataAndType(uri, (type.length() == 0) ? "*/*" : type);
        try {
          activity.startActivity(intent);
        } catch (Exception retryException) {
          opened = false;
        } 
        if (!opened)
          FileUtilsKt.showToast(activity, activity.getString(R.string.no_app_found), 0); 
      } catch (Exception exception) {
        // Any other failure from startActivity goes to h.x.s.a1 with the activity and the
        // exception, with no retry.
        h.x.s.a1(activity, exception, 0, 2);
      } 
    } 
    return Unit.INSTANCE;
  }
}
