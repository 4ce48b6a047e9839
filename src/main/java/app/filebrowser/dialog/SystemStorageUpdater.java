/*
 * UI-side step that shows the system-reserved size as formatted text and as a percentage on a
 * linear progress bar, reading both Ref values when it runs.
 */
package app.filebrowser.dialog;

import android.view.View;
import android.widget.TextView;

import com.velvatra.mlfilemanager.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class SystemStorageUpdater extends Lambda implements Function0 {
    public final DetailsFragment storageFragment;
    public final Ref.LongRef usedSize;
    public final Ref.LongRef totalSize;

    public SystemStorageUpdater(DetailsFragment storageFragment, Ref.LongRef usedSize, Ref.LongRef totalSize) {
        super(0);
        this.storageFragment = storageFragment;
        this.usedSize = usedSize;
        this.totalSize = totalSize;
    }

    @Override
    public Object invoke() {
        // Views are looked up each time it runs, so the fragment must have a view when this
        // executes.
        View view = this.storageFragment.getView();
        ((TextView) (view == null ? null : view.findViewById(R.id.tvSystemSize))).setText(
                h.x.s.formatSize(usedSize.element));
        View view2 = this.storageFragment.getView();
        ((LinearProgressIndicator) (view2 == null ? null : view2.findViewById(R.id.systemProgress))).setProgress(
                (int) (usedSize.element * 100 / totalSize.element));
        return Unit.INSTANCE;
    }
}
